/*
 * Sends a fixed GraphQL query with no variables that fetches a category collection, and turns the
 * JSON reply into nested Kotlin data classes. Request bodies come from the composeRequestBody
 * overloads, which hand this operation to OperationRequestBodyComposer so it can take the query
 * text, name and empty variables from the getters below. Replies go through the parse overloads
 * into SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, which
 * then descends through CategoryCollection, Item, Sys and Image. Each nested class reads and
 * writes its fields through one private RESPONSE_FIELDS array, so its marshaller mirrors its
 * invoke field for field.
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

class GetCategoryCollectionQuery : Query<GetCategoryCollectionQuery.Data, GetCategoryCollectionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns its argument unchanged, null included, because Data is both the parsed type and the
   * wrapped type of this query.
   */
  override fun wrapData(`data`: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is itself a BufferedSource, so byte input and
   * stream input share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The one-argument overloads differ from the two-argument ones only by supplying
   * ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms set withQueryDocument to true and autoPersistQueries to false, so every body
   * they build carries the whole query document.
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

  /**
   * Passes the caller's two flags straight to the composer, with no check on how they are
   * combined.
   */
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
   * This mapper is where the parser enters the object tree: it gets the reader for the top-level
   * data object and builds Data from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Root of the result: categoryCollection is null when the reply has null there, because its
   * response field is created with the optional flag (fourth argument) set to true.
   */
  data class Data(
    public val categoryCollection: CategoryCollection?,
  ) : Operation.Data {
    /**
     * A null collection gives a null marshaller, so the field is written out as null.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], categoryCollection?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("categoryCollection", "categoryCollection", null, true, null)
        )

      /**
       * readObject runs the lambda only for an object that is present, so a null field leaves
       * categoryCollection null and never reaches CategoryCollection.invoke.
       */
      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val categoryCollection = readObject<CategoryCollection>(RESPONSE_FIELDS[0]) { reader ->
          CategoryCollection.invoke(reader)
        }

        Data(
          categoryCollection = categoryCollection
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  /**
   * The __typename default applies only when code builds the object directly; invoke always passes
   * the value read from the reply.
   */
  data class CategoryCollection(
    public val __typename: String = "CategoryCollection",
    public val items: List<Item?>,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes one object per element; a null element goes out through a null marshaller, so items
      // [A, null] are written as A's fields followed by null.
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

      public operator fun invoke(reader: ResponseReader): CategoryCollection = reader.run {
        // Both fields are marked non-optional, so a null value here makes !! throw and the
        // exception leaves invoke.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object through Item.invoke, and the element type Item? lets a
        // null entry stay in the list, while a null list itself fails at !!.
        val items = readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader ->
            Item.invoke(reader)
          }
        }!!

        CategoryCollection(
          __typename = __typename,
          items = items
        )
      }

      public fun Mapper(): ResponseFieldMapper<CategoryCollection> = ResponseFieldMapper {
        CategoryCollection.invoke(it)
      }
    }
  }

  /**
   * Only __typename and sys are required; title and image may be null, matching the optional flags
   * in RESPONSE_FIELDS.
   */
  data class Item(
    public val __typename: String = "Category",
    public val sys: Sys,
    public val title: String?,
    public val image: Image?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // sys is non-null, so its marshaller is called directly, while image uses a safe call and is
      // written as null when absent.
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], image?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("sys", "sys", null, false, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forObject("image", "image", null, true, null)
        )

      /**
       * Reads the four fields in RESPONSE_FIELDS order, which follows the query selection; only
       * __typename and sys are forced with !!.
       */
      public operator fun invoke(reader: ResponseReader): Item = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sys = readObject<Sys>(RESPONSE_FIELDS[1]) { reader ->
          Sys.invoke(reader)
        }!!
        val title = readString(RESPONSE_FIELDS[2])
        val image = readObject<Image>(RESPONSE_FIELDS[3]) { reader ->
          Image.invoke(reader)
        }

        Item(
          __typename = __typename,
          sys = sys,
          title = title,
          image = image
        )
      }

      public fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper {
        Item.invoke(it)
      }
    }
  }

  data class Sys(
    public val __typename: String = "Sys",
    public val id: String,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null)
        )

      /**
       * A reply whose sys object lacks an id throws at the second !!, so an Item can only hold a
       * Sys that has an id.
       */
      public operator fun invoke(reader: ResponseReader): Sys = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!

        Sys(
          __typename = __typename,
          id = id
        )
      }

      public fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper {
        Sys.invoke(it)
      }
    }
  }

  data class Image(
    public val __typename: String = "Asset",
    public val url: String?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, true, null)
        )

      /**
       * url is optional, so an image object can exist while its url is null.
       */
      public operator fun invoke(reader: ResponseReader): Image = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])

        Image(
          __typename = __typename,
          url = url
        )
      }

      public fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper {
        Image.invoke(it)
      }
    }
  }

  companion object {
    /**
     * Returned as-is by operationId(); nothing here derives it from QUERY_DOCUMENT, so editing the
     * query text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "016753815217c5e1581164a9bb10ea7562378338b37641ce3e9d537dd0c971b8"

    /**
     * trimMargin strips everything up to each leading pipe, then QueryDocumentMinifier compacts
     * the text once, when the companion initializes, and every request body that includes the
     * document reuses this string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getCategoryCollection {
          |  categoryCollection: categoryCollection {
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
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here is the operation name written in the query document, and name()
     * always hands out this single instance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getCategoryCollection"
    }
  }
}
