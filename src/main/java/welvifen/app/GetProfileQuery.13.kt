package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.Seo

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

    data class Seo3(
            val __typename: String = "Seo",
            val fragments: Fragments
    ) {

        data class Fragments(
                val seo: Seo

        ) {

            /**
             * Serialization is handed off entirely to the Seo fragment, so the fields written are
             * whatever that fragment defines.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(seo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField
                                .forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The fragment read is keyed on __typename with no type conditions, so it
                    // applies to every response; a null result throws here rather than yielding a
                    // Seo3 without its fragment.
                    val seo = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        Seo(fragmentReader)
                    }!!
                    return Fragments(
                            seo = seo
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }

            }

        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer right after __typename, so the
                // output stays one flat object, matching how invoke reads it.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            // The second entry stands for the fragment spread; the fragments are read and written inline.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField
                            .forString("__typename", "__typename", null, false, null),
                    ResponseField
                            .forString("__typename", "__typename", null, false, null))

            operator fun invoke(reader: ResponseReader): GetProfileQuery.Seo3 {
                // __typename is declared non-nullable; a missing value throws instead of falling
                // back to the default "Seo".
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragment fields are read from the same reader as __typename, not from a nested
                // object, so the Seo fragment sees the same response map.
                val fragments = Fragments.invoke(reader)
                return Seo3(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            /**
             * Lets callers pass the reading logic as a mapper; it calls invoke with the reader it
             * receives.
             */
            fun Mapper(): ResponseFieldMapper<Seo3> = ResponseFieldMapper.invoke { Seo3(it) }

        }

    }

    data class BackgroundImageMobile1(
            val __typename: String = "Asset",
            val url: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes null as-is when url is absent, mirroring the nullable field in
                // RESPONSE_FIELDS.
                writer.writeString(RESPONSE_FIELDS[1], url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField
                            .forString("__typename", "__typename", null, false, null),
                    ResponseField
                            .forString("url", "url", null, true, null))

            operator fun invoke(reader: ResponseReader): GetProfileQuery.BackgroundImageMobile1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // url is declared nullable, so a missing or null value becomes null without an
                // error.
                val url = reader.readString(RESPONSE_FIELDS[1])
                return BackgroundImageMobile1(__typename = __typename, url = url)
            }

            fun Mapper(): ResponseFieldMapper<BackgroundImageMobile1> = ResponseFieldMapper.invoke { BackgroundImageMobile1(it) }

        }

    }
}
