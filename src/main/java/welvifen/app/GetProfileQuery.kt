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
import welvifen.app.type.CustomType
import welvifen.app.type.EntryFilter

data class GetProfileQuery(
    val filter: Input<EntryFilter> = Input.absent()
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
    /**
     * Transient keeps the anonymous variables object out of Java serialization of this data class;
     * it is rebuilt from filter on construction.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // Only a defined Input is sent, so an absent filter leaves "filter" out of the
            // variables entirely, while Input.fromNullable(null) sends an explicit null.
            if (this@GetProfileQuery.filter.defined) {
                this["filter"] = this@GetProfileQuery.filter.value
            }
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            if (this@GetProfileQuery.filter.defined) {
                // A defined filter whose value is null writes a null object rather than skipping
                // the key, keeping absent and explicit null distinct on the wire.
                writer.writeObject("filter", this@GetProfileQuery.filter.value?.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is built straight from the reader; the same object is returned by wrapData, so the
     * query and its data type are one and the same.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh Buffer so both parse paths share the BufferedSource
     * implementation.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false, true sends the full query document without the automatic persisted-query
     * hash, matching the no-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
            false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
            withQueryDocument, scalarTypeAdapters)

    /**
     * Implemented by each fragment-specific item type so callers can serialize a mixed items list
     * without knowing which concrete entry type each element is.
     */
    interface ItemEntry {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Shared identifier block; id is non-null, so every entry matched by a fragment must carry a
     * sys id.
     */
    data class Sys(
        val __typename: String = "Sys",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            /**
             * Order here is the order marshaller and invoke index into, so entries must not be
             * reordered independently of those two.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forString("id", "id", null, false, null))

            operator fun invoke(reader: ResponseReader): Sys {
                // The double-bang throws if the response lacks __typename or id; both fields are
                // declared non-null in RESPONSE_FIELDS, so a missing value means the payload broke
                // the schema.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!
                return Sys(__typename = __typename, id = id)
            }

            /**
             * Lets nested readers build a Sys from an object field without repeating the field
             * list.
             */
            fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper {
                Sys(it)
            }
        }
    }

    /**
     * Rich-text description returned as the JSON custom scalar; its concrete type depends on the
     * adapter registered for CustomType.JSON in the ScalarTypeAdapters used during parsing.
     */
    data class Description(
        val __typename: String = "ProfileDescription",
        val json: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Index 1 must match the custom-type field built in RESPONSE_FIELDS; reordering that
            // array breaks both this cast and the reader below.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forCustomType("json", "json", null, false,
                    CustomType.JSON, null))

            operator fun invoke(reader: ResponseReader): Description {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The cast is needed because forCustomType is read back from an
                // Array<ResponseField>; RESPONSE_FIELDS[1] must stay the CustomType.JSON field or
                // this cast fails at runtime.
                val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)!!
                return Description(__typename = __typename, json = json)
            }

            fun Mapper(): ResponseFieldMapper<Description> = ResponseFieldMapper {
                Description(it)
            }
        }
    }

    companion object {
        /**
         * This hash identifies the query for persisted-query requests, so it has to be regenerated
         * whenever QUERY_DOCUMENT changes or the server will reject or mismatch it.
         */
        const val OPERATION_ID: String =
                "0829efa2a43d615a65a89f09832f7e78818819d29c06cb5382bb1d685df7883a"

        /**
         * The query asks for limit: 1, so at most one entry comes back; items are matched by
         * inline fragments on Profile, Format, Show, Podcast and Category, and any other entry
         * type yields only __typename.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getProfile(\$filter: EntryFilter) {\n  entryCollection(where: \$filter, limit: 1) {\n    __typename\n    items {\n      __typename\n      ... on Profile {\n        sys {\n          __typename\n          id\n        }\n        title\n        slug\n        isCreator\n        description {\n          __typename\n          json\n        }\n        image {\n          __typename\n          url\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Format {\n        sys {\n          __typename\n          id\n        }\n        description {\n          __typename\n          json\n        }\n        slug\n        title\n        image {\n          __typename\n          url\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        creatorsCollection {\n          __typename\n          items {\n            __typename\n            image {\n              __typename\n              url\n            }\n            title\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        siblingShortName\n        siblingsCollection {\n          __typename\n          items {\n            __typename\n            sys {\n              __typename\n              id\n            }\n            siblingShortName\n          }\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Show {\n        sys {\n          __typename\n          id\n        }\n        description {\n          __typename\n          json\n        }\n        slug\n        title\n        station {\n          __typename\n          title\n        }\n        cover {\n          __typename\n          url\n        }\n        backgroundImageMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        hostsCollection {\n          __typename\n          items {\n            __typename\n            image {\n              __typename\n              url\n            }\n            title\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n        siblingShortName\n        siblingsCollection {\n          __typename\n          items {\n            __typename\n            sys {\n              __typename\n              id\n            }\n            station {\n              __typename\n              siblingShortName\n            }\n          }\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Podcast {\n        sys {\n          __typename\n          id\n        }\n        title\n        backgroundImageMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        slug\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n        rssFeedUrl\n        creatorsCollection {\n          __typename\n          items {\n            __typename\n            title\n            image {\n              __typename\n              url\n            }\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n      }\n      ... on Category {\n        sys {\n          __typename\n          id\n        }\n        title\n        slug\n        image {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        description {\n          __typename\n          json\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... teaser\n          }\n        }\n      }\n    }\n  }\n}\nfragment seo on Seo {\n  __typename\n  title\n  description\n}\nfragment contentFeed on ContentFeed {\n  __typename\n  title\n  manualEntries\n  entryTypeGroup\n  linkText\n  targetUrl\n  hideTitle\n  automaticEntries\n  tagsToInclude\n  tagsToExclude\n  targetPage {\n    __typename\n    ... linkTargetPage\n  }\n  displayStyleMobile\n}\nfragment titleWithText on TitleWithText {\n  __typename\n  title\n  text {\n    __typename\n    json\n  }\n  theme\n  position\n}\nfragment teaser on Teaser {\n  __typename\n  title\n  overlineText\n  appImage {\n    __typename\n    url\n  }\n  image {\n    __typename\n    url\n  }\n  description {\n    __typename\n    json\n  }\n  link {\n    __typename\n    ... linkInfo\n  }\n}\nfragment soundpiecePlaylist on SoundpiecePlaylist {\n  __typename\n  title\n  soundpieces\n}\nfragment slider on Slider {\n  __typename\n  title\n  sliderItemsCollection(limit: 8) {\n    __typename\n    items {\n      __typename\n      backgroundMobile {\n        __typename\n        url\n      }\n      shortDescription\n      title\n      link {\n        __typename\n        ... linkInfo\n      }\n    }\n  }\n}\nfragment linkInfo on Link {\n  __typename\n  title\n  targetUrl\n  targetPage {\n    __typename\n    ... linkTargetPage\n  }\n}\nfragment linkTargetPage on LinkTargetPage {\n  __typename\n  ... on Page {\n    sys {\n      __typename\n      id\n    }\n    title\n    slug\n  }\n  ... on Podcast {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Profile {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Format {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Category {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Show {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Station {\n    slug\n  }\n  ... on Article {\n    slug\n  }\n}"
        )

        /**
         * Must equal the operation name inside QUERY_DOCUMENT, "getProfile", since it is sent
         * alongside the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getProfile"
        }
    }
}
