/*
 * Defines a GraphQL profile query for the Apollo client and converts its response to Kotlin
 * objects and back. `Data.invoke` reads each top-level field from a `ResponseReader` by its
 * position in `RESPONSE_FIELDS`, and hands nested objects to their own `invoke` functions.
 * `marshaller` writes the same fields back at the same positions. The `profileFields` fragment is
 * read from, and written to, the same reader and writer as the top-level fields rather than
 * through a field of its own. `Teasers2` uses the same read/write pattern for a list that may be
 * null and may hold null items.
 */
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
import welvifen.app.fragment.Teaser
import welvifen.app.type.CustomType

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The query sends no variables, and every selected object also asks for `__typename`,
         * which `Teasers2` reads as its first field.
         */
        val QUERY_DOCUMENT: String = "query GetProfile {\n  background {\n    __typename\n    image {\n      __typename\n      url(transform: {width: 1440}, format: WEBP)\n    }\n    backgroundColor\n    image2 {\n      __typename\n      url(transform: {width: 900}, format: WEBP)\n    }\n    homeUrl\n    backgroundMobile {\n      __typename\n      url\n      width\n      height\n    }\n  }\n  seo {\n    __typename\n    ...Seo\n  }\n  teasers {\n    __typename\n    teasers {\n      __typename\n      ...Directus_Teaser_\n    }\n  }\n  ...ProfileFields\n  body {\n    __typename\n    ...ContentBlockList\n  }\n  description {\n    __typename\n    json\n  }\n  categories {\n    __typename\n    body {\n      __typename\n      ...on CategoryBodyItem {\n        __typename\n        ...ContentFeed\n        ...Teaser\n      }\n    }\n    title\n  }\n}"

        /**
         * The returned name matches the operation name declared at the head of `QUERY_DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetProfile"
        }
    }

    /**
     * `background`, `description` and `categories` are non-null here, matching the entries marked
     * not optional in `RESPONSE_FIELDS`, while `seo`, `teasers` and `body` may be null.
     */
    data class Data(
        val background: Background2,
        val seo: Seo2?,
        val teasers: Teasers2?,
        val body: Body3?,
        val description: Description2,
        val categories: List<Category>,
        val profileFields: ProfileFields
    ) : Operation.Data {
        /**
         * Fields are written in the same index order that `invoke` reads them, and a null optional
         * object is passed to the writer as a null marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], background.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], seo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], teasers?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], body?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], description.marshaller())
            // Each category is written as one object through its own marshaller.
            writer.writeList(RESPONSE_FIELDS[5], categories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            // `ProfileFields` has no entry in `RESPONSE_FIELDS`, so its marshaller writes its
            // fields straight into this writer alongside the others.
            profileFields.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Both `invoke` and `marshaller` address these entries by index, so reordering them
             * without changing both would pair values with the wrong field names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("background", "background", null, false, null),
                ResponseField.forObject("seo", "seo", null, true, null),
                ResponseField.forObject("teasers", "teasers", null, true, null),
                ResponseField.forObject("body", "body", null, true, null),
                ResponseField.forObject("description", "description", null, false, null),
                ResponseField.forList("categories", "categories", null, false, null)
            )

            fun invoke(reader: ResponseReader): Data {
                // The `!!` throws a `NullPointerException` if the response has no background
                // object.
                val background = reader.readObject<Background2>(RESPONSE_FIELDS[0]) { reader ->
                    Background2.invoke(reader)
                }!!
                val seo = reader.readObject<Seo2>(RESPONSE_FIELDS[1]) { reader ->
                    Seo2.invoke(reader)
                }
                val teasers = reader.readObject<Teasers2>(RESPONSE_FIELDS[2]) { reader ->
                    Teasers2.invoke(reader)
                }
                val body = reader.readObject<Body3>(RESPONSE_FIELDS[3]) { reader ->
                    Body3.invoke(reader)
                }
                val description = reader.readObject<Description2>(RESPONSE_FIELDS[4]) { reader ->
                    Description2.invoke(reader)
                }!!
                // Both the list and every element must be present: for a response list of `[a,
                // null]`, `map { it!! }` throws on the second item instead of returning a shorter
                // list.
                val categories = reader.readList<Category>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject { reader ->
                        Category.invoke(reader)
                    }
                }!!.map { it!! }
                // The fragment is read from the same reader as the fields above, not from a nested
                // object.
                val profileFields = ProfileFields.invoke(reader)
                return Data(background, seo, teasers, body, description, categories, profileFields)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }
        }
    }

    data class Teasers2(
        val __typename: String = "CategoryTeaserList",
        val teasers: List<Teasers3?>?
    ) {
        /**
         * Writes `__typename` first, then the list, writing any null teaser entry as a null
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], teasers) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("teasers", "teasers", null, true, null)
            )

            fun invoke(reader: ResponseReader): Teasers2 {
                // `__typename` is required, and the `!!` throws if it is missing; the constructor
                // default only applies when `Teasers2` is built in code without it.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Unlike `categories` in `Data`, neither the list nor its items are forced
                // non-null, so a missing list stays `null`.
                val teasers = reader.readList<Teasers3>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject { reader ->
                        Teasers3.invoke(reader)
                    }
                }
                return Teasers2(__typename, teasers)
            }

            fun Mapper(): ResponseFieldMapper<Teasers2> = ResponseFieldMapper { reader -> Teasers2.invoke(reader) }
        }
    }

}
