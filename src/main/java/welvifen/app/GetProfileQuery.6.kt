package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText

/**
 * Only the nested collection and item types are declared in this class; the query document and
 * operation name are exposed through the companion getters.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

    data class SiblingsCollection(
        val __typename: String = "FormatSiblingsCollection",
        val items: List<Item2>
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // A null list writes no items; every element is written through its own
                    // marshaller, so nested objects round-trip in the shape they were read.
                    writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList("items", "items", null, false, null)
            )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): SiblingsCollection {
                // __typename is declared non-optional, so a response without it throws here
                // instead of producing an object with the default type name.
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                // The item lambda's result is nullable, so readList yields a list of nullable
                // elements; the unchecked cast treats it as List<Item2>, which holds only while
                // the response has no null entries. The !! throws if "items" itself is absent or
                // null, matching the non-optional field.
                val list: List<Item2> = reader.readList<Item2>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Item2> { itemReader -> Item2.invoke(itemReader) }
                }!! as List<Item2>
                return SiblingsCollection(s, list)
            }

            fun Mapper(): ResponseFieldMapper<SiblingsCollection> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<SiblingsCollection> {
                    override fun map(responseReader: ResponseReader): SiblingsCollection {
                        return SiblingsCollection.invoke(responseReader)
                    }
                }
            }
        }
    }

    data class Item3(
        val __typename: String = "FormatBodyItem",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written into the same writer as __typename, flattening
                    // them into this object the way invoke reads them.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Item3 {
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as this object rather than from a nested
                // one, so fragment fields are taken from the item's own JSON object, not from a
                // child key.
                val fragments = Fragments.invoke(reader)
                return Item3(s, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Item3> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<Item3> {
                    override fun map(responseReader: ResponseReader): Item3 {
                        return Item3.invoke(responseReader)
                    }
                }
            }
        }

        data class Fragments(
            val contentFeed: ContentFeed?,
            val titleWithText: TitleWithText?,
            val teaser: Teaser?,
            val soundpiecePlaylist: SoundpiecePlaylist?,
            val slider: Slider?,
            val linkInfo: LinkInfo?
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                val companion = ResponseFieldMarshaller.Companion
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Null fragments are passed straight to writeFragment, so only the
                        // fragments that matched when read are written back; the order mirrors
                        // RESPONSE_FIELDS.
                        writer.writeFragment(contentFeed?.marshaller())
                        writer.writeFragment(titleWithText?.marshaller())
                        writer.writeFragment(teaser?.marshaller())
                        writer.writeFragment(soundpiecePlaylist?.marshaller())
                        writer.writeFragment(slider?.marshaller())
                        writer.writeFragment(linkInfo?.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * Each entry carries a type condition, so readFragment returns null unless the
                 * object's __typename matches that type; at most the matching fragment is non-null
                 * for a single body item. Index order must match the readFragment calls in invoke
                 * below.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("ContentFeed")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("TitleWithText")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Teaser")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("SoundpiecePlaylist")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Slider")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Link"))))
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val fragment = reader.readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ContentFeed.invoke(fragmentReader)
                    }
                    val fragment2 = reader.readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { fragmentReader ->
                        TitleWithText.invoke(fragmentReader)
                    }
                    val fragment3 = reader.readFragment<Teaser>(RESPONSE_FIELDS[2]) { fragmentReader ->
                        Teaser.invoke(fragmentReader)
                    }
                    val fragment4 = reader.readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { fragmentReader ->
                        SoundpiecePlaylist.invoke(fragmentReader)
                    }
                    val fragment5 = reader.readFragment<Slider>(RESPONSE_FIELDS[4]) { fragmentReader ->
                        Slider.invoke(fragmentReader)
                    }
                    // The condition for LinkInfo is the type name "Link", not "LinkInfo"; the
                    // fragment class name and the schema type name differ here.
                    val fragment6 = reader.readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { fragmentReader ->
                        LinkInfo.invoke(fragmentReader)
                    }
                    return Fragments(fragment, fragment2, fragment3, fragment4, fragment5, fragment6)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    val companion = ResponseFieldMapper.Companion
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }
            }
        }
    }

    data class BodyCollection1(
        val __typename: String = "FormatBodyCollection",
        val items: List<Item3>
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList("items", "items", null, false, null)
            )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): BodyCollection1 {
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Same contract as the items list in SiblingsCollection: a missing "items" throws,
                // and null list entries are not screened before the cast to List<Item3>.
                val list: List<Item3> = reader.readList<Item3>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Item3> { itemReader -> Item3.invoke(itemReader) }
                }!! as List<Item3>
                return BodyCollection1(s, list)
            }

            fun Mapper(): ResponseFieldMapper<BodyCollection1> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<BodyCollection1> {
                    override fun map(responseReader: ResponseReader): BodyCollection1 {
                        return BodyCollection1.invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns the query text sent to the server; the response types above must match its
         * selection set field for field.
         */
        fun getQUERY_DOCUMENT(): String {
            return QUERY_DOCUMENT
        }

        fun getOPERATION_NAME(): OperationName {
            return OPERATION_NAME
        }
    }
}
