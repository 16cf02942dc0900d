/*
 * Defines a GraphQL query with no variables that fetches the event settings collection, plus the
 * nested data classes that hold its result. Parsing goes through SimpleOperationResponseParser,
 * which calls responseFieldMapper. Data.invoke then reads the top-level object, and each nested
 * type's invoke reads its own fields, building a tree of Data, EventSettingsCollection, Item and
 * AppTeaserImage. Each marshaller writes that tree back out in the same field order. Every
 * RESPONSE_FIELDS array is indexed by position, so the reader, the marshaller and the array must
 * list fields in the same order.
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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import welvifen.app.type.CustomType

/**
 * The query holds no state, so every instance returns the same companion constants. Data is both
 * the parsed type and the wrapped result, so wrapData passes its argument through unchanged.
 */
public class GetEventsCollectionQuery :
    Query<GetEventsCollectionQuery.Data, GetEventsCollectionQuery.Data, Operation.Variables> {
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  public override fun name(): OperationName = OPERATION_NAME

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      Data.Mapper()

  public override fun wrapData(`data`: Data?): Data? = data

  public override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, then delegates to the
   * source overload so both paths share one parser.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * The one-argument overloads use ScalarTypeAdapters.DEFAULT, so custom scalar adapters apply
   * only through the overloads that take them.
   */
  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the full query document
   * goes into the body.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Suppress("PropertyName")
  public data class Data(
    public val eventSettingsCollection: EventSettingsCollection?
  ) : Operation.Data {
    // A null collection writes a null marshaller, which the field's nullable flag allows.
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], eventSettingsCollection?.marshaller())
    }

    public companion object {
      /**
       * The fourth argument, true, marks the field nullable, so a null or absent value reads back
       * as null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("eventSettingsCollection", "eventSettingsCollection", null, true,
              null))

      /**
       * Reads the single top-level object and hands a nested reader to
       * EventSettingsCollection.invoke; the result may be null.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val eventSettingsCollection =
            reader.readObject<EventSettingsCollection>(RESPONSE_FIELDS[0]) { reader ->
          EventSettingsCollection.invoke(reader)
        }
        return Data(
            eventSettingsCollection = eventSettingsCollection
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  @Suppress("PropertyName")
  public data class EventSettingsCollection(
    public val __typename: String = "EventSettingsCollection",
    public val items: List<Item?>
  ) {
    /**
     * Writes __typename, then the items list. Each element is written as an object, and a null
     * element writes a null marshaller, so the list keeps its length and positions.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
          value?.forEach { value ->
              listItemWriter.writeObject(value?.marshaller())
          }
        }
      }

    public companion object {
      /**
       * Both fields are declared non-nullable (false), which invoke enforces with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null),

      ResponseField.forList("items", "items", null, false, null))

      /**
       * The lambda passed to readList runs once per element and reads it as an Item object, so a
       * null element stays null in the list. If __typename or items is missing, !! throws
       * NullPointerException and the parse fails.
       */
      public operator fun invoke(reader: ResponseReader): EventSettingsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val items = reader.readList<Item>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item> { reader ->
            Item.invoke(reader)
          }
        }
        return EventSettingsCollection(
            __typename = __typename!!,
            items = items!!
        )
      }

      public fun Mapper(): ResponseFieldMapper<EventSettingsCollection> = ResponseFieldMapper {
          reader ->
        EventSettingsCollection.invoke(reader)
      }
    }
  }

  /**
   * The default __typename values apply only when a caller builds the class directly; invoke
   * always passes the value it read.
   */
  @Suppress("PropertyName")
  public data class Item(
    public val __typename: String = "EventSettings",
    public val title: String?,
    public val eventDateTime: Any?,
    public val eventLocation: String?,
    public val eventUrlSlug: String?,
    public val appTeaserImage: AppTeaserImage?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], title)
          // eventDateTime is a DATETIME custom scalar held as Any?. The cast is needed because
          // writeCustom takes only a CustomTypeField.
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, eventDateTime)
          writer.writeString(RESPONSE_FIELDS[3], eventLocation)
          writer.writeString(RESPONSE_FIELDS[4], eventUrlSlug)
          writer.writeObject(RESPONSE_FIELDS[5], appTeaserImage?.marshaller())
      }

    public companion object {
      /**
       * Index order is 0 __typename, 1 title, 2 eventDateTime, 3 eventLocation, 4 eventUrlSlug, 5
       * appTeaserImage. Both the marshaller and invoke use these positions, so inserting a field
       * means shifting every later index in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null),

      ResponseField.forString("title", "title", null, true, null),

      ResponseField.forCustomType("eventDateTime", "eventDateTime", null, true, CustomType.DATETIME,
          null),

      ResponseField.forString("eventLocation", "eventLocation", null, true, null),

      ResponseField.forString("eventUrlSlug", "eventUrlSlug", null, true, null),

      ResponseField.forObject("appTeaserImage", "appTeaserImage", null, true, null))

      public operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val title = reader.readString(RESPONSE_FIELDS[1])
        // readCustomType decodes through the adapter held for CustomType.DATETIME, so the runtime
        // type of eventDateTime depends on the ScalarTypeAdapters given to parse.
        val eventDateTime = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        val eventLocation = reader.readString(RESPONSE_FIELDS[3])
        val eventUrlSlug = reader.readString(RESPONSE_FIELDS[4])
        val appTeaserImage = reader.readObject<AppTeaserImage>(RESPONSE_FIELDS[5]) { reader ->
          AppTeaserImage.invoke(reader)
        }
        // Only __typename is forced non-null; every other field passes through as possibly null,
        // matching the nullable flags above.
        return Item(
            __typename = __typename!!,
            title = title,
            eventDateTime = eventDateTime,
            eventLocation = eventLocation,
            eventUrlSlug = eventUrlSlug,
            appTeaserImage = appTeaserImage
        )
      }

      public fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { reader ->
        Item.invoke(reader)
      }
    }
  }

  @Suppress("PropertyName")
  public data class AppTeaserImage(
    public val __typename: String = "Asset",
    public val url: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], url)
      }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          "__typename", "__typename", null, false, null),

      ResponseField.forString("url", "url", null, true, null))

      /**
       * A missing __typename throws at the !!, while a null url is kept.
       */
      public operator fun invoke(reader: ResponseReader): AppTeaserImage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val url = reader.readString(RESPONSE_FIELDS[1])
        return AppTeaserImage(
            __typename = __typename!!,
            url = url
        )
      }

      public fun Mapper(): ResponseFieldMapper<AppTeaserImage> = ResponseFieldMapper { reader ->
        AppTeaserImage.invoke(reader)
      }
    }
  }

  public companion object {
    /**
     * Returned by operationId(). It is a fixed string and does not follow edits to the document
     * text below.
     */
    public const val OPERATION_ID: String =
        "9cc81db5f2c0eab71e54893ce8f9c632b6cf08eefc1f23b763defbdafe3b7be8"

    /**
     * Minified once when the companion is initialised. The fields selected here must match the
     * RESPONSE_FIELDS arrays; otherwise the reader finds no value for a requested field, and the
     * non-null ones fail at !!.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getEventsCollection {
          |  eventSettingsCollection {
          |    __typename
          |    items {
          |      __typename
          |      title
          |      eventDateTime
          |      eventLocation
          |      eventUrlSlug
          |      appTeaserImage {
          |        __typename
          |        url
          |      }
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Supplies the name returned by name(), matching the operation name written in the query
     * document.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "getEventsCollection"
    }
  }
}
