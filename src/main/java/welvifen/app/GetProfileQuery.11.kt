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

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

    /**
     * The __typename default only applies when built by hand; invoke always passes the value read
     * from the response.
     */
    data class Item6(
        val __typename: String = "ShowBodyItem",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Item6.__typename)
            // Fragment fields are written into the same writer after __typename, mirroring how
            // invoke reads them from one object.
            this@Item6.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             *  Mapper Functions for internal data
             */
            operator fun invoke(reader: ResponseReader): Item6 {
                // The field is declared non-nullable, so the !! turns a missing __typename into a
                // NullPointerException instead of an Item6 with a null type name.
                val __typename = reader.readString(Item6.RESPONSE_FIELDS[0])!!
                // Fragments are read from the same reader as __typename, because inline fragments
                // share the enclosing object's fields rather than sitting in a nested object.
                val fragments = Fragments.invoke(reader)
                return Item6(__typename, fragments)
            }

            /**
             *  Field Definition
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Internal Mapper
             */
            fun Mapper(): ResponseFieldMapper<Item6> {
                // Each call returns a new mapper that delegates to invoke, so the parsing logic
                // stays in one place.
                return ResponseFieldMapper { invoke(it) }
            }

        }
        data class Fragments(
            /**
             * Concrete fragment type.
             *
             */
            val contentFeed: ContentFeed?,
            /**
             * Concrete fragment type.
             *
             */
            val titleWithText: TitleWithText?,
            /**
             * Concrete fragment type.
             *
             */
            val teaser: Teaser?,
            /**
             * Concrete fragment type.
             *
             */
            val soundpiecePlaylist: SoundpiecePlaylist?,
            /**
             * Concrete fragment type.
             *
             */
            val slider: Slider?,
            /**
             * Concrete fragment type.
             *
             */
            val linkInfo: LinkInfo?
        ) {

            companion object {
                /**
                 * The reads below run in the same order as RESPONSE_FIELDS; moving an entry
                 * without updating its index would put one fragment's type condition on another
                 * fragment's parser.
                 */
                fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val contentFeed = readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ContentFeed(fragmentReader)
                    }
                    val titleWithText = readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { fragmentReader ->
                        TitleWithText(fragmentReader)
                    }
                    val teaser = readFragment<Teaser>(RESPONSE_FIELDS[2]) { fragmentReader ->
                        Teaser(fragmentReader)
                    }
                    val soundpiecePlaylist = readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { fragmentReader ->
                        SoundpiecePlaylist(fragmentReader)
                    }
                    val slider = readFragment<Slider>(RESPONSE_FIELDS[4]) { fragmentReader ->
                        Slider(fragmentReader)
                    }
                    val linkInfo = readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { fragmentReader ->
                        LinkInfo(fragmentReader)
                    }
                    Fragments(
                        contentFeed = contentFeed,
                        titleWithText = titleWithText,
                        teaser = teaser,
                        soundpiecePlaylist = soundpiecePlaylist,
                        slider = slider,
                        linkInfo = linkInfo
                    )
                }

                /**
                 * Each entry reads the same "__typename" field and differs only by its type
                 * condition, so at most one fragment whose type matches the object's __typename is
                 * read and the rest stay null; the index of each entry must match the readFragment
                 * call that uses it.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("TitleWithText")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Teaser")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Slider")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Link"))))
                )

                /**
                 * Internal Mapper
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

            }

            /**
             * Null fragments write nothing, so only the fragment that matched on reading is
             * written back, which keeps marshal and invoke symmetric.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.contentFeed?.marshaller())
                    writer.writeFragment(this@Fragments.titleWithText?.marshaller())
                    writer.writeFragment(this@Fragments.teaser?.marshaller())
                    writer.writeFragment(this@Fragments.soundpiecePlaylist?.marshaller())
                    writer.writeFragment(this@Fragments.slider?.marshaller())
                    writer.writeFragment(this@Fragments.linkInfo?.marshaller())
                }
            }
        }

    }
    /**
     * Wraps the list of body items; both fields are required, so reading fails rather than
     * returning a partial collection.
     */
    data class BodyCollection2(
        val __typename: String = "ShowBodyCollection",
        val items: List<Item6>
    ) {
        /**
         * Fields are written in RESPONSE_FIELDS order, the same order invoke reads them in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BodyCollection2.__typename)
            // The null-safe forEach allows for a null list value, although items is typed non-null
            // here.
            writer.writeList(RESPONSE_FIELDS[1], this@BodyCollection2.items) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            /**
             *  Mapper Functions for internal data
             */
            operator fun invoke(reader: ResponseReader): BodyCollection2 {
                val __typename = reader.readString(BodyCollection2.RESPONSE_FIELDS[0])!!
                // Each list element is read as a full Item6 object; the outer !! fails on a
                // missing or null "items" list, matching the non-nullable field definition, while
                // an empty list gives an empty items.
                val items = reader.readList<Item6>(BodyCollection2.RESPONSE_FIELDS[1]) { listItem -> listItem.readObject<Item6> { itemReader -> Item6(itemReader) } }!!
                return BodyCollection2(__typename, items)
            }

            /**
             *  Field Definition
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * Internal Mapper
             */
            fun Mapper(): ResponseFieldMapper<BodyCollection2> {
                return ResponseFieldMapper { invoke(it) }
            }

        }

    }


}
