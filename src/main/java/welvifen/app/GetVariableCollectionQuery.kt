/*
 * Describes the argument-free GraphQL query and turns its JSON answer into a tree of data classes:
 * Data holds an optional VariableCollection, which holds a list of possibly null Items, each with
 * an optional slug and an optional Text. The parse overloads all end in
 * SimpleOperationResponseParser, which reads the answer through responseFieldMapper, so
 * Data.invoke calls each level's companion invoke in turn. Each marshaller walks the same tree
 * back out to JSON. Every level has one RESPONSE_FIELDS array that both its reader and its
 * marshaller index by position, so the two must keep the same order.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.type.CustomType

/**
 * Reads the CMS text variables (slug and rich text) that the app shows in its bars and buttons.
 * The query takes no arguments, so the request always carries empty variables.
 */
class GetVariableCollectionQuery : Query<GetVariableCollectionQuery.Data, GetVariableCollectionQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant, the same for every instance.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped result type, so the parsed data is passed back unchanged,
   * null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer and handed to the BufferedSource overload,
   * so both kinds of input reach the same parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, which then also reads
   * the JSON custom scalar of Text.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms fix autoPersistQueries to false and withQueryDocument to true, so the full
   * query text goes into the body. Only the three-argument overload below lets a caller change
   * these flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * This is the mapper the parser uses for the top-level object; it hands each reader to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  data class Data(
    public val variableCollection: VariableCollection?,
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], variableCollection?.marshaller())
    }

    public companion object {
      /**
       * The arguments are the response name, the field name, no arguments, optional = true and no
       * conditions; true matches the nullable variableCollection property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("variableCollection", "variableCollection", null, true, null)
        )

      /**
       * readObject gives null when the field is null, so a missing collection yields
       * Data(variableCollection = null) rather than an error.
       */
      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val variableCollection = readObject<VariableCollection>(RESPONSE_FIELDS[0]) { reader ->
          VariableCollection.invoke(reader)
        }

        Data(
          variableCollection = variableCollection
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  /**
   * The __typename default applies only when an instance is built by hand; invoke always passes
   * the value it read.
   */
  data class VariableCollection(
    public val __typename: String = "VariableCollection",
    public val items: List<Item?>,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The list is written element by element; a null Item is written as a null object through
      // value?.marshaller().
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listWriter ->
        value?.forEach { value ->
          listWriter.writeObject(value?.marshaller())
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("items", "items", null, false, null)
        )

      public operator fun invoke(reader: ResponseReader): VariableCollection = reader.run {
        // The !! turns a missing __typename into a NullPointerException, in line with the
        // non-optional field declared above.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object, and a null element stays null in the list; only a
        // null items list as a whole throws at the !!.
        val items = readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader ->
            Item.invoke(reader)
          }
        }!!

        VariableCollection(
          __typename = __typename,
          items = items
        )
      }

      public fun Mapper(): ResponseFieldMapper<VariableCollection> = ResponseFieldMapper {
        VariableCollection.invoke(it)
      }
    }
  }

  data class Item(
    public val __typename: String = "Variable",
    public val slug: String?,
    public val text: Text?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], slug)
      writer.writeObject(RESPONSE_FIELDS[2], text?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("slug", "slug", null, true, null),
          ResponseField.forObject("text", "text", null, true, null)
        )

      public operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // slug and text are optional and stay null when absent; of the three fields, the !! is
        // applied only to __typename.
        val slug = readString(RESPONSE_FIELDS[1])
        val text = readObject<Text>(RESPONSE_FIELDS[2]) { reader ->
          Text.invoke(reader)
        }

        Item(
          __typename = __typename,
          slug = slug,
          text = text
        )
      }

      public fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper {
        Item.invoke(it)
      }
    }
  }

  /**
   * Rich text of a variable, read through the JSON custom scalar.
   */
  data class Text(
    public val __typename: String = "VariableText",
    public val json: Any,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as ResponseField. Index 1 is built with
      // forCustomType, so the cast holds only while that order is kept.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
        )

      public operator fun invoke(reader: ResponseReader): Text = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readCustomType converts the value through the adapter for CustomType.JSON in the
        // adapters passed to parse; a null json throws at the !!.
        val json = readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        Text(
          __typename = __typename,
          json = json
        )
      }

      public fun Mapper(): ResponseFieldMapper<Text> = ResponseFieldMapper {
        Text.invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9f29a5e6d63fde56de2944ef7580db8b830ed741634fa9afd365ada24cab2228"

    /**
     * trimMargin strips the leading "|" margins and minify collapses the whitespace. The text sent
     * is therefore the one-line form of this document, beginning with "query
     * getVariableCollection".
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getVariableCollection {
          |  variableCollection {
          |    __typename
          |    items {
          |      __typename
          |      slug
          |      text {
          |        __typename
          |        json
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name written inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getVariableCollection"
    }
  }
}
