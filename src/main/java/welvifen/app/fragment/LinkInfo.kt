/*
 * Converts the GraphQL fragment linkInfo between response data and Kotlin objects, in both
 * directions. Reading starts at each companion's invoke, which reads fields in the order of its
 * own RESPONSE_FIELDS array. Each marshaller writes the same fields back in that order. TargetPage
 * carries a nested LinkTargetPage fragment through Fragments, so reading a link reads its target
 * page, and that page's fragment, from the same reader.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class LinkInfo(
    val __typename: String = "Link",
    val title: String?,
    val targetUrl: String?,
    val targetPage: TargetPage?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this.title)
            writer.writeString(RESPONSE_FIELDS[2], this.targetUrl)
            // A null targetPage passes a null marshaller, so the field is written as null rather
            // than skipped.
            writer.writeObject(RESPONSE_FIELDS[3], this.targetPage?.marshaller())
        }
    }

    data class TargetPage(
        val __typename: String = "LinkTargetPage",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The fragment's fields go to the same writer as __typename, so they sit flat in
                // the targetPage object, not in a nested object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val linkTargetPage: LinkTargetPage
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this.linkTargetPage.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws if the reader returns no fragment, so every target page must
                    // carry linkTargetPage data.
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        LinkTargetPage(reader) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        Fragments(reader) }
                }        }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): TargetPage {
                // __typename is read before the fragment fields from the same reader, and the !!
                // throws if it is absent.
                return TargetPage(__typename = reader.readString(RESPONSE_FIELDS[0])!!, fragments = Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<TargetPage> {
                return ResponseFieldMapper { reader ->
                    TargetPage(reader) }
            }        }
    }

    companion object {
        /**
         * Indices 0 to 3 are shared by invoke and marshaller. The true flag marks title, targetUrl
         * and targetPage as nullable, and the false flag makes __typename required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
            false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("targetUrl", "targetUrl", null, true, null),
            ResponseField.forObject("targetPage", "targetPage", null, true, null))
        /**
         * The selection lists the fields in the same order as RESPONSE_FIELDS.
         */
        val FRAGMENT_DEFINITION: String = "fragment linkInfo on Link {\n"+
                "  __typename\n"+
                "  title\n"+
                "  targetUrl\n"+
                "  targetPage {\n"+
                "    __typename\n"+
                "    ... linkTargetPage\n"+
                "  }\n"+
                "}"

        /**
         * readObject returns null when targetPage is null, so the lambda only runs for a present
         * page.
         */
        operator fun invoke(reader: ResponseReader): LinkInfo {
            return LinkInfo(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]), reader.readObject(RESPONSE_FIELDS[3])
                { reader -> TargetPage(reader) })
        }

        /**
         * Wraps invoke so the fragment can be passed wherever Apollo expects a
         * ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<LinkInfo> {
            return ResponseFieldMapper { reader ->
                LinkInfo(reader) }
        }    }
}
