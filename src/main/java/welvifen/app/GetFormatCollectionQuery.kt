/*
 * Defines a GraphQL query that asks for a format collection, with an optional filter, and maps the
 * JSON response into nested immutable data classes. The query object holds the filter and exposes
 * it through variables(), both as a map and as a marshaller that writes it into the request body.
 * Parsing goes through SimpleOperationResponseParser, which calls responseFieldMapper(), then
 * Data.invoke, which descends into FormatCollection, Item, Sys, Image and Description through each
 * class's invoke. Each class also has a marshaller() that writes its fields back out. Reading and
 * writing both index the same private RESPONSE_FIELDS array, so each array's order must stay
 * matched to the indices used.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.type.CustomType
import welvifen.app.type.FormatFilter
import kotlin.jvm.Transient

/**
 * The filter defaults to Input.absent(), which is not defined. With that default, valueMap() is
 * empty and the marshaller writes nothing, so the request carries no filter variable at all.
 */
data class GetFormatCollectionQuery(
  val filter: Input<FormatFilter> = Input.absent()
) : Query<GetFormatCollectionQuery.Data, GetFormatCollectionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Marked transient so Java serialization skips this field. The anonymous object is built once
   * per query instance and reads the filter property captured in that instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The defined check separates two cases: an omitted variable, and a variable sent with a
      // null value. A defined Input whose value is null still puts the key "filter" with null.
      if (filter.defined) {
        result["filter"] = filter.value
      }

      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (this@GetFormatCollectionQuery.filter.defined) {
          // This mirrors valueMap() for the request body. A defined but null filter writes a null
          // object under "filter" because of the safe call.
          writer.writeObject("filter", this@GetFormatCollectionQuery.filter.value?.marshaller())
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * This overload does the actual parsing; the other three parse overloads end up here. The parser
   * uses responseFieldMapper() to build Data from the response's data part.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the composed body includes the
   * full QUERY_DOCUMENT text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString
      =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This is the root of the response. formatCollection is nullable because its ResponseField is
   * declared optional.
   */
  data class Data(val formatCollection: FormatCollection?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], formatCollection?.marshaller())
        }

    companion object {
      /**
       * The argument map binds the where argument to the variable named filter, matching
       * formatCollection(where: $filter) in QUERY_DOCUMENT. The fourth argument, true, marks the
       * field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("formatCollection", "formatCollection", mapOf<String,
            Any?>(
            "where" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "filter"
            )
        ), true, null)
      )

      /**
       * If formatCollection is absent or null in the response, readObject returns null and the
       * result is Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val formatCollection = readObject<FormatCollection>(RESPONSE_FIELDS[0]) { reader ->
          FormatCollection(reader)
        }

        Data(
          formatCollection = formatCollection
        )
      }

      /**
       * Wraps invoke so the parser can be handed a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class FormatCollection(
    val __typename: String = "FormatCollection",
    val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The items list is non-null, but its elements may be null; a null element is written as a
      // null object.
      writer.writeList(RESPONSE_FIELDS[1], this@FormatCollection.items) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): FormatCollection = reader.run {
        // __typename is declared non-null, so a null here throws NullPointerException through !!
        // and parsing fails.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as an object through Item.invoke. The list itself must be
        // present, but elements read as null stay in the list as nulls.
        val items = readList<Item>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Item> { reader ->
          Item(reader) } }!!

        FormatCollection(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<FormatCollection> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Item(
    val __typename: String = "Format",
    val sys: Sys,
    val title: String?,
    val image: Image?,
    val description: Description?,
    val siblingShortName: String?
  ) {
    /**
     * Writes the fields in the same order and at the same indices as RESPONSE_FIELDS below.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], description?.marshaller())
      writer.writeString(RESPONSE_FIELDS[5], siblingShortName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // sys is required; a null sys fails the parse of this Item through !!, unlike the optional
        // fields read after it.
        val sys = readObject<Sys>(RESPONSE_FIELDS[1]) { reader -> Sys(reader) }!!

        // title, image, description and siblingShortName are declared nullable, so a missing value
        // becomes null instead of an error.
        val title = readString(RESPONSE_FIELDS[2])
        val image = readObject<Image>(RESPONSE_FIELDS[3]) { reader ->
          Image(reader) }

        val description = readObject<Description>(RESPONSE_FIELDS[4]) { reader ->
          Description(reader) }

        val siblingShortName = readString(RESPONSE_FIELDS[5])

        Item(
          __typename = __typename,
          sys = sys,
          title = title,
          image = image,
          description = description,
          siblingShortName = siblingShortName
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Sys(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id is required; a missing id fails the parse through !!.
        val id = readString(RESPONSE_FIELDS[1])!!

        Sys(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Image(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // url is optional, so an asset without a URL still yields an Image with url null.
        val url = readString(RESPONSE_FIELDS[1])

        Image(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Description(
    val __typename: String = "FormatDescription",
    val json: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as ResponseField. It holds only while index
      // 1 remains the forCustomType entry; reordering the array would make this cast throw.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): Description = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The value is converted by the adapter registered for CustomType.JSON in the
        // ScalarTypeAdapters given to parse. It is typed as Any, so callers must cast it to
        // whatever shape that adapter produces.
        val json = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        Description(
          __typename = __typename,
          json = json
        )
      }

      fun Mapper(): ResponseFieldMapper<Description> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId() and used to identify this operation when the
     * request refers to it by id.
     */
    const val OPERATION_ID: String =
        "331a0abe86b46fb143911e4947f89245553331a0c75bd012823de6b508e5e919"

    /**
     * trimMargin removes the leading "|" margins, and ${'$'} yields a literal dollar sign, since a
     * bare $ would begin a Kotlin string template. The result is then minified before being sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query getFormatCollection(${'$'}filter: FormatFilter) {
      |  formatCollection: formatCollection(where: ${'$'}filter) {
      |    __typename
      |    items {
      |      __typename
      |      sys {
      |        __typename
      |        id
      |      }
      |      title
      |      image {
      |        __typename
      |        url
      |      }
      |      description {
      |        __typename
      |        json
      |      }
      |      siblingShortName
      |    }
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object: OperationName {
      // Must match the operation name declared in QUERY_DOCUMENT, getFormatCollection.
      override fun name(): String = "getFormatCollection"
    }
  }
}
