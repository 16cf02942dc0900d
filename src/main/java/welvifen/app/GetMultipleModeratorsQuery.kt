/*
 * Defines an Apollo GraphQL query that fetches a profile collection, optionally narrowed by a
 * ProfileFilter, and returns each item's sys id, image url and title. The query object holds the
 * filter and exposes it through variables, both as a map and as a marshaller that writes it into
 * the request body. composeRequestBody hands the whole operation to OperationRequestBodyComposer,
 * which uses the query document, name and variables. parse feeds the response to
 * SimpleOperationResponseParser, which builds Data and then ProfileCollection, Item, Sys and
 * Image, each reading its fields by index from its own RESPONSE_FIELDS array. Each marshaller
 * writes those same fields back in the same order.
 */
package welvifen.app

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.type.ProfileFilter

/**
 * With the default Input.absent(), filter.defined is false, so no "filter" entry is sent and
 * $filter stays unbound. A filter that is defined but holds null is still sent, as an explicit
 * null.
 */
data class GetMultipleModeratorsQuery(val filter: Input<ProfileFilter> = Input.absent()) : Query<GetMultipleModeratorsQuery.Data, GetMultipleModeratorsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // For example, Input.absent() gives an empty map, while a defined null gives {"filter":
      // null}.
      if (filter.defined) {
        result["filter"] = filter.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (filter.defined) {
          // A defined filter with a null value reaches the writer as a null object rather than
          // being skipped.
          writer.writeObject("filter", filter.value?.marshaller())
        }
      }
    }
  }

  /**
   * profileCollection is nullable because its response field below is declared optional (the
   * fourth argument is true).
   */
  data class Data(val profileCollection: ProfileCollection?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], profileCollection?.marshaller())
      }
    }

    companion object {
      /**
       * The "where" argument is a Variable reference to "filter", which ties this field to the
       * query's $filter. Positions in this array are what invoke and marshaller index by, so
       * adding or reordering fields means updating both.
       */
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
      ResponseField.forObject("profileCollection", "profileCollection", mapOf(
        "where" to mapOf(
          "kind" to "Variable",
          "variableName" to "filter"
        )
        
      ), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        
        // readObject runs the lambda only when the field holds an object, so a null
        // profileCollection yields Data(null).
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
        	ProfileCollection(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data(reader) }
      }
    }
  }

  data class ProfileCollection(
    val __typename: String = "ProfileCollection",
    val items: List<Item>
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. Each item is written through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("items", "items", null, false, null))

      operator fun invoke(reader: ResponseReader): ProfileCollection {
        
        // Both fields are declared non-optional, so the !! operators throw NullPointerException if
        // the response lacks __typename or items. The map { it!! } also throws on any null list
        // element.
        return ProfileCollection(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          items = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
            	Item(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<ProfileCollection> {
        return ResponseFieldMapper { reader -> ProfileCollection(reader) }
      }
    }
  }

  data class Item(
    val __typename: String = "Profile",
    val sys: Sys,
    val image: Image?,
    val title: String?
  ) {
    /**
     * sys is written unconditionally because it is required, while a null image is written as
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], image?.marshaller())
        writer.writeString(RESPONSE_FIELDS[3], title)
      }
    }

    companion object {
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sys", "sys", null, false, null),
      ResponseField.forObject("image", "image", null, true, null),
      ResponseField.forString("title", "title", null, true, null))

      operator fun invoke(reader: ResponseReader): Item {
        
        // Reads follow the RESPONSE_FIELDS order. sys is forced with !!, whereas image and title
        // may come back null.
        return Item(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          sys = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          	Sys(reader)
          }!!,
          image = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          	Image(reader)
          },
          title = reader.readString(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> {
        return ResponseFieldMapper { reader -> Item(reader) }
      }
    }
  }

  data class Sys(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null))

      operator fun invoke(reader: ResponseReader): Sys {
        
        // Both strings are required here. A missing id throws rather than producing an Item
        // without an identity.
        return Sys(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys> {
        return ResponseFieldMapper { reader -> Sys(reader) }
      }
    }
  }

  data class Image(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("url", "url", null, true, null))

      operator fun invoke(reader: ResponseReader): Image {
        
        // Only url may be null. __typename is forced with !! like in the other models.
        return Image(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Image> {
        return ResponseFieldMapper { reader -> Image(reader) }
      }
    }
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * This is the overload the other three end in. A ByteString is wrapped in a Buffer first, and
   * the adapter-less variants fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Builds the same top-level Data that Data.Mapper() produces.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { reader -> Data(reader) }
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Sends the full query text and does not request automatic persisted queries.
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * Lets the caller choose whether to use persisted queries and whether to include the document
   * text. The other two overloads fix these values to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  companion object {
    /**
     * Returned unchanged by operationId.
     */
    const val OPERATION_ID: String =
        "a04e9dfb3941eb4463d7f54a1eae4c95cff249fc721811fe1ec3133743031088"

    /**
     * ${'$'} inserts a literal dollar sign so Kotlin does not treat $filter as a string template.
     * trimMargin strips the leading | markers before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getMultipleModerators(${'$'}filter: ProfileFilter) {
          |  profileCollection(where: ${'$'}filter) {
          |    __typename
          |    items {
          |      __typename
          |      sys {
          |        __typename
          |        id
          |      }
          |      image {
          |        __typename
          |        url
          |      }
          |      title
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String  = "getMultipleModerators"
    }
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * The query's data and its wrapped form are both Data, so the value is passed through as it is.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }
}
