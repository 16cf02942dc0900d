/*
 * Defines a GraphQL query that fetches a filtered collection of shows and turns the JSON reply
 * into nested immutable Kotlin objects. The optional filter is exposed by a variables object in
 * two forms: a plain map and a marshaller that writes it into the request body. The request body
 * itself is built by OperationRequestBodyComposer from the minified query text. Replies go through
 * parse to SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data
 * builds ShowCollection, then each Item, then the leaf types, and each type reads fields by index
 * from its own RESPONSE_FIELDS array. Each marshaller writes those same fields back in the same
 * order, so RESPONSE_FIELDS, invoke, marshaller and QUERY_DOCUMENT must be changed together.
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
import welvifen.app.type.ShowFilter

/**
 * Because filter defaults to Input.absent(), omitting it leaves the variable out of both the map
 * and the request body. A defined Input whose value is null is still sent, as an explicit null.
 */
data class GetShowCollectionQuery(
  val filter: Input<ShowFilter> = Input.absent()
) : Query<GetShowCollectionQuery.Data, GetShowCollectionQuery.Data, Operation.Variables> {
  
  /**
   * The variables object is kept out of Java serialization. Because it is declared in the class
   * body rather than the constructor, it is also ignored by the generated equals, hashCode,
   * toString and copy.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Only defined inputs get a key, so an absent filter yields an empty map rather than a map
    // holding null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (filter.defined) {
        result["filter"] = filter.value
      }
      return result
    }
    
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        if (filter.defined) {
          // The ShowFilter marshaller writes the filter's nested fields. A defined but null filter
          // makes value null here, so the key is written with a null object.
          writer.writeObject("filter", filter.value?.marshaller())
        }
      }
    }
  }
  
  override fun queryDocument(): String = QUERY_DOCUMENT
  
  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  /**
   * The response parser calls this with the root reader, and Data then descends into the
   * showCollection field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }
  
  /**
   * Every other parse overload ends here: the ByteString forms wrap the bytes in a Buffer, and the
   * forms without adapters pass ScalarTypeAdapters.DEFAULT, which then decides how JSON custom
   * scalars are converted.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
       SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
       parse(Buffer().write(byteString), scalarTypeAdapters)
  
  override fun parse(source: BufferedSource): Response<Data> =
       parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> =
       parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * With persisted queries off and the document included, the body always carries the full query
   * text along with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
       OperationRequestBodyComposer.compose(
    operation = this@GetShowCollectionQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )
  
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this@GetShowCollectionQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )
  
  /**
   * This overload lets the caller switch on automatic persisted queries and choose whether the
   * query text is included, with operationId identifying the operation.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@GetShowCollectionQuery,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )
  
  override fun operationId(): String = OPERATION_ID
  
  /**
   * Data is both the raw and the wrapped type of this Query, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data
  
  /**
   * Both fields are required. A reply missing either one fails in invoke instead of producing a
   * partial Sys.
   */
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
      /**
       * Index 0 is __typename and index 1 is id. The marshaller and invoke both depend on this
       * order.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )
      
      /**
       * The !! turns a missing or null field into a NullPointerException, which aborts the parse
       * of the enclosing object.
       */
      operator fun invoke(reader: ResponseReader): Sys {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys(__typename, id)
      }
      
      /**
       * Wraps invoke as a ResponseFieldMapper for APIs that take a mapper. The capitalized
       * function name is why the lint warning is suppressed.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Sys> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  data class Description(
    val __typename: String = "ShowDescription",
    val json: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because the array is typed as plain ResponseField. writeCustom uses
        // the scalar adapter registered for CustomType.JSON.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )
      
      operator fun invoke(reader: ResponseReader): Description {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // json is typed Any; its runtime shape depends on the adapter for CustomType.JSON. A null
        // json fails the parse, because the field is declared non-null.
        val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Description(__typename, json)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Description> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  data class Cover(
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
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )
      
      operator fun invoke(reader: ResponseReader): Cover {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // url is nullable, so a null or missing URL gives a Cover whose url is null rather than an
        // error.
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Cover(__typename, url)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Cover> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  data class Station(
    val __typename: String = "Station",
    val siblingShortName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], siblingShortName)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
      )
      
      /**
       * siblingShortName may be null; only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): Station {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val siblingShortName = reader.readString(RESPONSE_FIELDS[1])
        return Station(__typename, siblingShortName)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Station> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  /**
   * sys is the only required nested object; title, description, cover and station may each be
   * null.
   */
  data class Item(
    val __typename: String = "Show",
    val sys: Sys,
    val title: String?,
    val description: Description?,
    val cover: Cover?,
    val station: Station?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeObject(RESPONSE_FIELDS[3], description?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], cover?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[5], station?.marshaller())
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forObject("cover", "cover", null, true, null),
        ResponseField.forObject("station", "station", null, true, null)
      )
      
      /**
       * Fields are read in the same order as RESPONSE_FIELDS, and each nested object gets its own
       * reader scoped to that object.
       */
      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // If sys is missing or null, the !! fails the whole Item and therefore the whole reply.
        val sys = reader.readObject<Sys>(RESPONSE_FIELDS[1]) { reader ->
          Sys(reader)
        }!!
        val title = reader.readString(RESPONSE_FIELDS[2])
        // A null description object returns null without calling Description, so the non-null
        // check on json never runs.
        val description = reader.readObject<Description>(RESPONSE_FIELDS[3]) { reader ->
          Description(reader)
        }
        val cover = reader.readObject<Cover>(RESPONSE_FIELDS[4]) { reader ->
          Cover(reader)
        }
        val station = reader.readObject<Station>(RESPONSE_FIELDS[5]) { reader ->
          Station(reader)
        }
        return Item(__typename, sys, title, description, cover, station)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Item> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  data class ShowCollection(
    val __typename: String = "ShowCollection",
    val items: List<Item>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The value?. and it?. guards match the writer's nullable signature. items itself is never
        // null here.
        writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
      
      operator fun invoke(reader: ResponseReader): ShowCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are forced non-null, so one null item fails the whole
        // parse; for example, items [a, null] throws at the second element.
        val items = reader.readList<Item>(RESPONSE_FIELDS[1]) { list ->
          list.readObject<Item> { reader ->
            Item(reader)
          }
        }!!.map { it!! }
        return ShowCollection(__typename, items)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ShowCollection> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  /**
   * showCollection is nullable, so a null field in the reply produces Data(null) rather than an
   * error.
   */
  data class Data(
    val showCollection: ShowCollection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], showCollection?.marshaller())
      }
    }
    
    companion object {
      /**
       * The where argument is bound to the operation variable named filter rather than to a
       * literal, so the value of this field depends on the filter that was sent.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("showCollection", "showCollection",
                      
                mapOf("where" to mapOf("kind" to "Variable", "variableName" to "filter")),
        true,
        null)
      )
      
      operator fun invoke(reader: ResponseReader): Data {
        val showCollection = reader.readObject<ShowCollection>(RESPONSE_FIELDS[0]) { reader ->
          ShowCollection(reader)
        }
        return Data(showCollection)
      }
      
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }
  
  companion object {
    /**
     * Returned by operationId() and sent unchanged; it must stay paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "a275602e402a2b84cb25206ee3c17929daf266b68e90ed3ee0d7b232c55888e4"
  
    /**
     * The ${'$'} escapes yield a literal $ inside the raw string, where a bare $ would start a
     * Kotlin template. The minifier collapses the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        query getShowCollection(${'$'}filter: ShowFilter) {
          showCollection: showCollection(where: ${'$'}filter) {
            __typename
            items {
              __typename
              sys {
                __typename
                id
              }
              title
              description {
                __typename
                json
              }
              cover {
                __typename
                url
              }
              station {
                __typename
                siblingShortName
              }
            }
          }
        }
        """
        )
  
    /**
     * Returns the same operation name that QUERY_DOCUMENT declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getShowCollection"
      }
    }
  }
}
