/*
 * Defines an Apollo GraphQL query that asks for at most one station collection matching an
 * optional filter, with each station's body items expanded through six fragments. The query object
 * supplies the minified document, operation id and name, and a variables object built from the
 * filter. Request bodies and response parsing are handed to Apollo helpers, with default scalar
 * adapters unless the caller passes others. Parsing runs top-down: Data reads stationCollection,
 * which reads each Item, which reads its BodyCollection, whose Item1 entries read their __typename
 * and then every fragment through Fragments. Each model's marshaller writes the same fields back
 * in the same order, keyed by its RESPONSE_FIELDS array.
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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.type.StationFilter

/**
 * The filter defaults to Input.absent(), so a query built with no arguments sends no filter
 * variable at all. Because this is a data class, two queries with equal filters compare equal.
 */
data class GetStationsQuery(val filter: Input<StationFilter> = Input.absent()) : Query<GetStationsQuery.Data, GetStationsQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a new mapper that delegates to Data.invoke, so parsing always starts at
     * the root Data model.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * The parsed data type and the wrapped type are both Data, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Passing this lets the parser use this query's responseFieldMapper and variables while it
     * reads the JSON.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that the BufferedSource overload does all the parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Uses autoPersistQueries false and withQueryDocument true, so the full query text goes into
     * the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
            false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
            false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The caller picks both flags; with autoPersistQueries true the body carries the operation id,
     * and with withQueryDocument false the query text is left out.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
            autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the OPERATION_ID constant unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Root of the response; stationCollection is null when the server returns null for it, since
     * its field is declared nullable.
     */
    data class Data(val stationCollection: StationCollection?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Writes null for the field when stationCollection is null, because the safe call
                // yields no marshaller.
                it.writeObject(RESPONSE_FIELDS[0], stationCollection?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map mirrors the document: "where" points at the filter variable, and
             * "limit" is "1" to match limit: 1. If the query text changes, these arguments have to
             * change with it.
             */
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("stationCollection", "stationCollection", mapOf<String, Any>("where" to mapOf<String, Any>("kind" to "Variable", "variableName" to "filter"), "limit" to "1"), true, null))

            /**
             * readObject runs the lambda with a reader for the nested object, and yields null when
             * the field is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS[0]) { reader2 ->
                StationCollection.invoke(reader2)
            })

            /**
             * Returns a mapper with the same behaviour as invoke, for callers that need a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The variables object is derived from filter, so it is marked transient and is not a
     * constructor property of the data class.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // For example, an absent filter gives an empty map, while a filter that is defined but
        // null gives a map with filter mapped to null.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Testing defined, rather than testing for null, separates "not sent" from "sent as
            // null".
            if (filter.defined) {
                result["filter"] = filter.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                if (filter.defined) {
                    // When a defined filter's value is null, the safe call passes a null
                    // marshaller, so filter is written as an explicit null.
                    it.writeObject("filter", filter.value?.marshaller())
                }
            }
        }
    }

    /**
     * The items list itself is required, but any element in it may be null.
     */
    data class StationCollection(val __typename: String = "StationCollection", val items: List<Item?>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // List order is kept, and a null element is written as a null object.
                it.writeList(RESPONSE_FIELDS[1], items) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null),
                    ResponseField.forList("items", "items", null, false,
                            null))

            /**
             * Both fields are declared non-nullable in RESPONSE_FIELDS, so the !! calls throw
             * NullPointerException when a response lacks __typename or items.
             */
            operator fun invoke(reader: ResponseReader) = StationCollection(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Item>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Item> { reader2 ->
                            Item.invoke(reader2)
                        }
                    }!!
            )

            fun Mapper(): ResponseFieldMapper<StationCollection> {
                return object : ResponseFieldMapper<StationCollection> {
                    override fun map(responseReader: ResponseReader): StationCollection {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * A single station: bmId and bodyCollection are optional, and only __typename is required.
     */
    data class Item(val __typename: String = "Station", val bmId: String?, val bodyCollection: BodyCollection?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // The write order follows the indices of RESPONSE_FIELDS: __typename, then bmId,
                // then bodyCollection.
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], bmId)
                it.writeObject(RESPONSE_FIELDS[2], bodyCollection?.marshaller())
            }
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false,
                    null),
                    ResponseField.forString("bmId", "bmId", null, true,
                            null),
                    ResponseField.forObject("bodyCollection", "bodyCollection", null, true,
                            null))

            /**
             * __typename is required and asserted with !!, while bmId and bodyCollection pass
             * through as null when missing.
             */
            operator fun invoke(reader: ResponseReader): Item = Item(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readObject(RESPONSE_FIELDS[2]) { reader2 ->
                        BodyCollection.invoke(reader2)
                    })

            fun Mapper(): ResponseFieldMapper<Item> {
                return object : ResponseFieldMapper<Item> {
                    override fun map(responseReader: ResponseReader): Item {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The body of a station: a required list of entries that may each be null, each parsed as
     * Item1.
     */
    data class BodyCollection(val __typename: String = "StationBodyCollection", val items: List<Item1?>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // Each entry is written through its own marshaller, and null entries are written
                // as null.
                it.writeList(RESPONSE_FIELDS[1], items) { list, listItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
                    null),
                    ResponseField.forList("items", "items", null, false,
                            null))

            /**
             * As in StationCollection, a missing __typename or items throws through !!.
             */
            operator fun invoke(reader: ResponseReader) = BodyCollection(reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList<Item1>(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<Item1> { reader2 ->
                            Item1.invoke(reader2)
                        }
                    }!!)

            fun Mapper(): ResponseFieldMapper<BodyCollection> {
                return object : ResponseFieldMapper<BodyCollection> {
                    override fun map(responseReader: ResponseReader): BodyCollection {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * A body entry has no data fields of its own beyond __typename; its content comes entirely
     * from whichever fragment matched.
     */
    data class Item1(val __typename: String = "StationBodyItem", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragments are written into the same writer, so their fields merge into this
                // item's object rather than into a nested one.
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * The conditions name six different types, so at most one of them matches a given
         * __typename and at most one field here is non-null. For example, an item whose __typename
         * is Teaser fills teaser and leaves the other five null. Note that linkInfo matches the
         * type Link.
         */
        data class Fragments(val contentFeed: ContentFeed?, val titleWithText: TitleWithText?, val teaser: Teaser?, val soundpiecePlaylist: SoundpiecePlaylist?, val slider: Slider?, val linkInfo: LinkInfo?) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    it.writeFragment(contentFeed?.marshaller())
                    it.writeFragment(titleWithText?.marshaller())
                    it.writeFragment(teaser?.marshaller())
                    it.writeFragment(soundpiecePlaylist?.marshaller())
                    it.writeFragment(slider?.marshaller())
                    it.writeFragment(linkInfo?.marshaller())
                }
            }

            companion object {
                /**
                 * The index order here must match the argument order in invoke and in the
                 * constructor: ContentFeed, TitleWithText, Teaser, SoundpiecePlaylist, Slider,
                 * Link.
                 */
                @JvmField
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TitleWithText")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Teaser")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Slider")))),
                        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Link")))))

                /**
                 * Each readFragment checks its type condition against the item's __typename and
                 * runs the lambda only on a match, with a reader over the same JSON object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader2 -> ContentFeed.invoke(reader2) },
                        reader.readFragment(RESPONSE_FIELDS[1]) { reader2 -> TitleWithText.invoke(reader2) },
                        reader.readFragment(RESPONSE_FIELDS[2]) { reader2 -> Teaser.invoke(reader2) },
                        reader.readFragment(RESPONSE_FIELDS[3]) { reader2 -> SoundpiecePlaylist.invoke(reader2) },
                        reader.readFragment(RESPONSE_FIELDS[4]) { reader2 -> Slider.invoke(reader2) },
                        reader.readFragment(RESPONSE_FIELDS[5]) { reader2 -> LinkInfo.invoke(reader2) })

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return invoke(responseReader)
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * invoke and the marshaller use only index 0.
             */
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false,
                    null),
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null))

            /**
             * Fragments.invoke gets the same reader, so the fragments read their fields from this
             * item's own level.
             */
            operator fun invoke(reader: ResponseReader): Item1 = Item1(reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader))

            fun Mapper(): ResponseFieldMapper<Item1> {
                return object : ResponseFieldMapper<Item1> {
                    override fun map(responseReader: ResponseReader): Item1 {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and used by the request composer when persisted queries are
         * requested.
         */
        const val OPERATION_ID: String = "8b159904cc1d8f520f9b98fcb666ea65530561e2fbdd4c34d7c0b26fb4c78c0f"

        /**
         * Minified once, when the companion is first loaded. The \$ escapes keep Kotlin from
         * treating $filter as a string template, so the server receives the variable reference.
         * Every fragment spread on the body items needs a matching entry in
         * Fragments.RESPONSE_FIELDS. linkTargetPage is reached only through nested spreads from
         * contentFeed and linkInfo.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query getStations(\$filter: StationFilter) {\n" +
                "  stationCollection(where: \$filter, limit: 1) {\n" +
                "    __typename\n" +
                "    items {\n" +
                "      __typename\n" +
                "      bmId\n" +
                "      bodyCollection {\n" +
                "        __typename\n" +
                "        items {\n" +
                "          __typename\n" +
                "          ... contentFeed\n" +
                "          ... titleWithText\n" +
                "          ... teaser\n" +
                "          ... soundpiecePlaylist\n" +
                "          ... slider\n" +
                "          ... linkInfo\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment contentFeed on ContentFeed {\n" +
                "  __typename\n" +
                "  title\n" +
                "  manualEntries\n" +
                "  entryTypeGroup\n" +
                "  linkText\n" +
                "  targetUrl\n" +
                "  hideTitle\n" +
                "  automaticEntries\n" +
                "  tagsToInclude\n" +
                "  tagsToExclude\n" +
                "  targetPage {\n" +
                "    __typename\n" +
                "    ... linkTargetPage\n" +
                "  }\n" +
                "  displayStyleMobile\n" +
                "}\n" +
                "fragment titleWithText on TitleWithText {\n" +
                "  __typename\n" +
                "  title\n" +
                "  text {\n" +
                "    __typename\n" +
                "    json\n" +
                "  }\n" +
                "  theme\n" +
                "  position\n" +
                "}\n" +
                "fragment teaser on Teaser {\n" +
                "  __typename\n" +
                "  title\n" +
                "  overlineText\n" +
                "  appImage {\n" +
                "    __typename\n" +
                "    url\n" +
                "  }\n" +
                "  image {\n" +
                "    __typename\n" +
                "    url\n" +
                "  }\n" +
                "  description {\n" +
                "    __typename\n" +
                "    json\n" +
                "  }\n" +
                "  link {\n" +
                "    __typename\n" +
                "    ... linkInfo\n" +
                "  }\n" +
                "}\n" +
                "fragment soundpiecePlaylist on SoundpiecePlaylist {\n" +
                "  __typename\n" +
                "  title\n" +
                "  soundpieces\n" +
                "}\n" +
                "fragment slider on Slider {\n" +
                "  __typename\n" +
                "  title\n" +
                "  sliderItemsCollection(limit: 8) {\n" +
                "    __typename\n" +
                "    items {\n" +
                "      __typename\n" +
                "      backgroundMobile {\n" +
                "        __typename\n" +
                "        url\n" +
                "      }\n" +
                "      shortDescription\n" +
                "      title\n" +
                "      link {\n" +
                "        __typename\n" +
                "        ... linkInfo\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment linkInfo on Link {\n" +
                "  __typename\n" +
                "  title\n" +
                "  targetUrl\n" +
                "  targetPage {\n" +
                "    __typename\n" +
                "    ... linkTargetPage\n" +
                "  }\n" +
                "}\n" +
                "fragment linkTargetPage on LinkTargetPage {\n" +
                "  __typename\n" +
                "  ... on Page {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "    title\n" +
                "    slug\n" +
                "  }\n" +
                "  ... on Podcast {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  ... on Profile {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  ... on Format {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  ... on Category {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  ... on Show {\n" +
                "    sys {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  ... on Station {\n" +
                "    slug\n" +
                "  }\n" +
                "  ... on Article {\n" +
                "    slug\n" +
                "  }\n" +
                "}"
        )

        /**
         * This name matches the operation name declared in QUERY_DOCUMENT, which is getStations.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getStations"
            }
        }
    }
}
