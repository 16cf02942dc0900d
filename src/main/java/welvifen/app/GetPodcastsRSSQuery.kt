/*
 * Defines a GraphQL query that fetches a podcast collection, optionally narrowed by a filter, and
 * maps the JSON reply into nested immutable data classes. A caller builds the query with or
 * without a filter. The variables object exposes that filter only when it is defined, and the
 * composeRequestBody overloads serialize the document and variables. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * PodcastCollection, Item, Sys and Cover in turn. In each class, invoke and marshaller index the
 * same RESPONSE_FIELDS array by position, so its order must match both of them.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.type.PodcastFilter

/**
 * The filter defaults to Input.absent(), which leaves the variable out of both valueMap and the
 * marshaller; a defined input whose value is null is still sent, as null.
 */
data class GetPodcastsRSSQuery(
        val filter: Input<PodcastFilter> = Input.absent()
) : Query<GetPodcastsRSSQuery.Data, GetPodcastsRSSQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type here, so wrapping passes it through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser uses this mapper to turn the root reader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * The ByteString overloads wrap the bytes in a Buffer, and the overloads without adapters pass
   * ScalarTypeAdapters.DEFAULT; every path reaches SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true mean no automatic persisted query and the full query document
   * included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This defined check, repeated in the marshaller below, keeps the map view and the written
      // JSON consistent for an absent filter.
      if (filter.defined) {
        result["filter"] = filter.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke {
          if (filter.defined) {
            // A defined filter with a null value writes a JSON null object here.
            it.writeObject("filter", filter.value?.marshaller())
          }
        }
  }

  data class Data(
      val podcastCollection: PodcastCollection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], podcastCollection?.marshaller())
    }

    companion object {
      /**
       * The field takes its where argument from the filter variable, as in the query document;
       * true marks podcastCollection as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("podcastCollection", "podcastCollection", mapOf<String, Any>(
              "where" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "filter"
          )
          ), true, null))

      /**
       * readObject yields null when the field is null, which the nullable podcastCollection
       * accepts.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          podcastCollection = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            PodcastCollection.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class PodcastCollection(
      val __typename: String = "PodcastCollection",
      val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Null entries in items are written as null objects, so the list keeps its length and order.
      it.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is items; both are declared non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("items", "items", null, false, null))

      /**
       * The !! on items makes a missing or null list throw NullPointerException during parsing,
       * while single null elements remain allowed.
       */
      operator fun invoke(reader: ResponseReader): PodcastCollection = PodcastCollection(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          items = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { reader ->
              Item.invoke(reader)
            }
          }!!
      )

      fun Mapper(): ResponseFieldMapper<PodcastCollection> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * The default __typename applies only to hand-built instances; invoke always passes the value it
   * reads.
   */
  data class Item(
      val __typename: String = "Podcast",
      val sys: Sys,
      val title: String?,
      val cover: Cover?,
      val rssFeedUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeObject(RESPONSE_FIELDS[3], cover?.marshaller())
      it.writeString(RESPONSE_FIELDS[4], rssFeedUrl)
    }

    companion object {
      /**
       * The order is 0 __typename, 1 sys, 2 title, 3 cover, 4 rssFeedUrl, and only the first two
       * are non-null; invoke and marshaller both rely on these indices.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("sys", "sys", null, false, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forObject("cover", "cover", null, true, null), ResponseField.forString("rssFeedUrl", "rssFeedUrl", null, true, null))

      /**
       * If sys is null in the response, the !! throws, so one malformed item makes the whole parse
       * fail.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          sys = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            Sys.invoke(reader)
          }!!,
          title = reader.readString(RESPONSE_FIELDS[2]),
          cover = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
            Cover.invoke(reader)
          },
          rssFeedUrl = reader.readString(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class Sys(
      val __typename: String = "Sys",
      val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, false, null))

      /**
       * Both fields are required, and a null from the reader throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Sys = Sys(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class Cover(
      val __typename: String = "Asset",
      val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("url", "url", null, true, null))

      /**
       * Only __typename is enforced; a null url is kept as null.
       */
      operator fun invoke(reader: ResponseReader): Cover = Cover(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this constant as it stands.
     */
    const val OPERATION_ID: String = "9a43d8caff416db999fd25abed40fc1b23f0cf92a58c01746dcda1fece7cc539"

    /**
     * The document is minified once, when the companion initializes; trimMargin strips the "|"
     * prefixes, and ${'$'} yields a literal dollar sign so that $filter reaches the server.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query getPodcastsRSS(${'$'}filter: PodcastFilter) {
        |  podcastCollection: podcastCollection(where: ${'$'}filter) {
        |    __typename
        |    items {
        |      __typename
        |      sys {
        |        __typename
        |        id
        |      }
        |      title
        |      cover {
        |        __typename
        |        url
        |      }
        |      rssFeedUrl
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name returned by name() matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPodcastsRSS"
    }
  }
}
