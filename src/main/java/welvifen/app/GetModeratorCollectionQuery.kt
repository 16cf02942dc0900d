/*
 * Defines one fixed GraphQL query, with no variables, that asks for a profile collection's items
 * (each with a sys id, a title and an image url) and turns the JSON reply into nested immutable
 * data classes. Sending uses composeRequestBody, which packs the minified document and operation
 * id into a request body. Receiving runs the other way: parse hands the bytes and this operation
 * to SimpleOperationResponseParser, and Data, ProfileCollection, Item, Sys and Image each build
 * themselves through their invoke from a ResponseReader. The marshaller methods go back the same
 * way through a ResponseWriter. Reads and writes use indexes into each class's private
 * RESPONSE_FIELDS array, so the order of its entries must match those indexes.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data fills both the raw data and the wrapped view type parameters, so nothing needs converting
 * between them.
 */
class GetModeratorCollectionQuery : Query<GetModeratorCollectionQuery.Data, GetModeratorCollectionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Since both types are Data, the parsed value comes back unchanged, and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query takes no arguments, so the request always carries the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into an okio Buffer so that it can take the BufferedSource path
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The query has no custom scalar fields, so the default adapters are enough.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false and true mean no automatic persisted query, and the full query document goes
   * into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Callers choose these flags themselves, for example true and false to send only the operation
   * id without the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
    scalarTypeAdapters)

  data class Data(
    val profileCollection: ProfileCollection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // When profileCollection is null, the field is written as null and no child marshaller is
        // created.
        writer.writeObject(RESPONSE_FIELDS[0], profileCollection?.marshaller())
      }
    }

    companion object {
      /**
       * The arguments are response name, field name, no arguments, optional true and no
       * conditions; optional matches the nullable profileCollection property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("profileCollection", "profileCollection", null, true, null)
      )

      /**
       * readObject only runs the lambda when the field holds an object, so a null
       * profileCollection in the JSON gives Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<ProfileCollection>(RESPONSE_FIELDS[0]) { reader ->
          ProfileCollection.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  data class ProfileCollection(
    val __typename: String = "ProfileCollection",
    val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each element is written through the list item writer, and a null Item in the list is
        // written as a null object entry.
        writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
          value?.forEach{ value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      /**
       * __typename and items are non-optional, so a reply missing either one throws
       * NullPointerException at !!, while single null entries inside items stay as null elements.
       */
      operator fun invoke(reader: ResponseReader): ProfileCollection = ProfileCollection(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader ->
            Item.invoke(reader)
          }
        }!!
      )

      fun Mapper(): ResponseFieldMapper<ProfileCollection> = object : ResponseFieldMapper<ProfileCollection> {
        override fun map(responseReader: ResponseReader): ProfileCollection = invoke(responseReader)
      }
    }
  }

  data class Item(
    val __typename: String = "Profile",
    val sys: Sys,
    val title: String?,
    val image: Image?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeObject(RESPONSE_FIELDS[3], image?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null)
      )

      /**
       * The argument order follows RESPONSE_FIELDS: sys is required and checked with !!, while
       * title and image may be null and are passed on as they are.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Sys>(RESPONSE_FIELDS[1]) { reader ->
          Sys.invoke(reader)
        }!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readObject<Image>(RESPONSE_FIELDS[3]) { reader ->
          Image.invoke(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Item> = object : ResponseFieldMapper<Item> {
        override fun map(responseReader: ResponseReader): Item = invoke(responseReader)
      }
    }
  }

  /**
   * Holds the item's system metadata; only id is requested.
   */
  data class Sys(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Both fields are required, so a missing __typename or id stops the parse with
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Sys = Sys(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Sys> = object : ResponseFieldMapper<Sys> {
        override fun map(responseReader: ResponseReader): Sys = invoke(responseReader)
      }
    }
  }

  data class Image(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Only __typename is forced non-null; a missing url leaves Image.url null instead of
       * failing.
       */
      operator fun invoke(reader: ResponseReader): Image = Image(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Image> = object : ResponseFieldMapper<Image> {
        override fun map(responseReader: ResponseReader): Image = invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string, and the request composer uses it as the query's
     * identifier.
     */
    const val OPERATION_ID: String = "c5cad94b9c1bb924467d03600db6d84ebf35c5196b23179058f3bb947cd83e50"

    /**
     * Minified once, when the companion object loads; the profileCollection alias equals the field
     * name, so response keys match the ResponseField names used above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query getModeratorCollection {
        profileCollection: profileCollection {
          __typename
          items {
            __typename
            sys {
              __typename
              id
            }
            title
            image {
              __typename
              url
            }
          }
        }
      }
      """
    )

    /**
     * Gives the operation name that name() returns for this query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getModeratorCollection"
    }
  }
}
