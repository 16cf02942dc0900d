/*
 * Defines a GraphQL query for a card teaser collection with an optional filter, and turns its
 * response into nested immutable data classes. The variables object exposes the filter both as a
 * plain map and through an input marshaller, and composeRequestBody passes the whole operation to
 * OperationRequestBodyComposer to build the request. Going the other way, parse hands the response
 * to SimpleOperationResponseParser, which reaches Data through responseFieldMapper. Each nested
 * companion's invoke then reads its fields from a ResponseReader by index into its RESPONSE_FIELDS
 * array, and each marshaller writes them back by the same indices, so the arrays, constructors and
 * query text must stay in step.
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
import welvifen.app.fragment.LinkInfo
import welvifen.app.type.CardTeaserFilter

/**
 * With the default Input.absent(), the filter is not defined, so neither the variables map nor the
 * marshaller mentions it. An Input that is defined but holds null is still written, with a null
 * value.
 */
data class GetCardTeasersQuery(val filter: Input<CardTeaserFilter> = Input.absent()) : Query<GetCardTeasersQuery.Data, GetCardTeasersQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call. The key "filter" appears only when the Input is defined,
        // so an absent filter yields an empty map.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            if (this@GetCardTeasersQuery.filter.defined) {
                result["filter"] = this@GetCardTeasersQuery.filter.value
            }
            return result
        }

        // Uses the same defined check as valueMap so both views of the variables agree. The
        // filter's value is written through CardTeaserFilter's own marshaller, or as null when the
        // value is null.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                if (this@GetCardTeasersQuery.filter.defined) {
                    it.writeObject("filter", this@GetCardTeasersQuery.filter.value?.marshaller())
                }
            }
        }
    }

    /**
     * Returns the shared minified text built once in the companion, not a new string per instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Defers to Data's companion invoke, which starts the descent through every nested class.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * All four parse overloads end up here. The ByteString ones first wrap the bytes in an okio
     * Buffer, and the ones without adapters pass ScalarTypeAdapters.DEFAULT. Read errors surface
     * as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text and turns off automatic persisted queries. This is the ordinary
     * request shape.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether to mark the request for automatic persisted queries and
     * whether to include the document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Returns the fixed OPERATION_ID constant from the companion, which the composer can use in
     * place of the document text.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data serves as both the raw and the wrapped data type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The collection is nullable because its response field is declared nullable (the fourth
     * argument, true).
     */
    data class Data(val cardTeaserCollection: CardTeaserCollection?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], cardTeaserCollection?.marshaller())
        }

        companion object {
            /**
             * The arguments map binds the field's where argument to the filter variable, matching
             * cardTeaserCollection(where: $filter) in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("cardTeaserCollection", "cardTeaserCollection", mapOf("where" to mapOf("kind" to "Variable", "variableName" to "filter")), true, null)
            )

            /**
             * Returns a Data with a null collection when the response field is null. Otherwise the
             * nested reader builds a CardTeaserCollection.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                cardTeaserCollection = reader.readObject(RESPONSE_FIELDS[0]) { reader -> CardTeaserCollection(reader) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
        }
    }

    /**
     * The items list itself is required, but its entries may be null.
     */
    data class CardTeaserCollection(val __typename: String, val items: List<Item?>) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // Each entry is written as an object, and a null item becomes a null marshaller. The
            // list?. guard covers a null list passed by the writer.
            it.writeList(RESPONSE_FIELDS[1], items) { list, listItemWriter ->
                list?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * The !! turns a missing __typename or items list into a NullPointerException instead
             * of a partial object. Each list element is read as an object and built by Item's
             * invoke.
             */
            operator fun invoke(reader: ResponseReader) = CardTeaserCollection(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                items = reader.readList<Item>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Item> { reader -> Item(reader) } }!!
            )

            fun Mapper(): ResponseFieldMapper<CardTeaserCollection> = ResponseFieldMapper { reader -> CardTeaserCollection(reader) }
        }
    }

    /**
     * Only sys and __typename are required. The other fields come from the CardTeaser type
     * condition in the query and are all nullable.
     */
    data class Item(val __typename: String, val sys: Sys, val appTitle: String?, val overlineText: String?, val image: Image?, val appDescription: String?, val link: Link?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
            it.writeString(RESPONSE_FIELDS[2], appTitle)
            it.writeString(RESPONSE_FIELDS[3], overlineText)
            it.writeObject(RESPONSE_FIELDS[4], image?.marshaller())
            it.writeString(RESPONSE_FIELDS[5], appDescription)
            it.writeObject(RESPONSE_FIELDS[6], link?.marshaller())
        }

        companion object {
            /**
             * Index order 0 to 6 matches both invoke and marshaller. The nullable flag is false
             * only for __typename and sys, matching the two !! reads below.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("sys", "sys", null, false, null),
                ResponseField.forString("appTitle", "appTitle", null, true, null),
                ResponseField.forString("overlineText", "overlineText", null, true, null),
                ResponseField.forObject("image", "image", null, true, null),
                ResponseField.forString("appDescription", "appDescription", null, true, null),
                ResponseField.forObject("link", "link", null, true, null)
            )

            /**
             * Reads fields in array order. Nullable objects such as image and link stay null when
             * absent, without calling their readers.
             */
            operator fun invoke(reader: ResponseReader) = Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys(reader) }!!,
                appTitle = reader.readString(RESPONSE_FIELDS[2]),
                overlineText = reader.readString(RESPONSE_FIELDS[3]),
                image = reader.readObject(RESPONSE_FIELDS[4]) { reader -> Image(reader) },
                appDescription = reader.readString(RESPONSE_FIELDS[5]),
                link = reader.readObject(RESPONSE_FIELDS[6]) { reader -> Link(reader) }
            )

            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { reader -> Item(reader) }
        }
    }

    /**
     * Only url is optional; __typename must be present or invoke throws.
     */
    data class Image(val __typename: String, val url: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = Image(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                url = reader.readString(RESPONSE_FIELDS[1])
            )

            fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { reader -> Image(reader) }
        }
    }

    /**
     * Both fields are required. A card teaser with no sys id fails parsing through the !! reads.
     */
    data class Sys(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null)
            )

            operator fun invoke(reader: ResponseReader) = Sys(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readString(RESPONSE_FIELDS[1])!!
            )

            fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper { reader -> Sys(reader) }
        }
    }

    /**
     * The fields selected by the linkInfo fragment are not properties here. They live in
     * Fragments, reached through fragments.linkInfo.
     */
    data class Link(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer, so its fields sit next to __typename at
            // the same level rather than under a nested key.
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments gets the same reader as Link, so LinkInfo reads from the same JSON object
             * as this link.
             */
            operator fun invoke(reader: ResponseReader) = Link(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<Link> = ResponseFieldMapper { reader -> Link(reader) }
        }

        /**
         * Holds the parsed linkInfo fragment, defined in welvifen.app.fragment, so callers can use
         * the shared LinkInfo type for any link.
         */
        data class Fragments(val linkInfo: LinkInfo) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(linkInfo.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment is read against the __typename fragment field. The !! turns a null
                 * result into a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader) = Fragments(
                    linkInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> LinkInfo(reader) }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
            }
        }
    }

    companion object {
        const val OPERATION_ID = "aa6c8df0407b6015cd51adac66c60ca567bb9366f022df99ba28221a92edc918"
        /**
         * The ${'$'} escape puts a literal dollar sign in the raw string so $filter is not read as
         * a Kotlin template. The document also carries the linkInfo and linkTargetPage fragments
         * it spreads, and minify runs once when the companion is initialised.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            query getCardTeasers(${'$'}filter: CardTeaserFilter) {
              cardTeaserCollection(where: ${'$'}filter) {
                __typename
                items {
                  __typename
                  ... on CardTeaser {
                    sys {
                      __typename
                      id
                    }
                    appTitle
                    overlineText
                    image {
                      __typename
                      url
                    }
                    appDescription
                    link {
                      __typename
                      ... linkInfo
                    }
                  }
                }
              }
            }
            fragment linkInfo on Link {
              __typename
              title
              targetUrl
              targetPage {
                __typename
                ... linkTargetPage
              }
            }
            fragment linkTargetPage on LinkTargetPage {
              __typename
              ... on Page {
                sys {
                  __typename
                  id
                }
                title
                slug
              }
              ... on Podcast {
                sys {
                  __typename
                  id
                }
              }
              ... on Profile {
                sys {
                  __typename
                  id
                }
              }
              ... on Format {
                sys {
                  __typename
                  id
                }
              }
              ... on Category {
                sys {
                  __typename
                  id
                }
              }
              ... on Show {
                sys {
                  __typename
                  id
                }
              }
              ... on Station {
                slug
              }
              ... on Article {
                slug
              }
            }
            """.trimIndent()
        )

        /**
         * The name returned here matches the operation name getCardTeasers in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "getCardTeasers"
        }
    }

}
