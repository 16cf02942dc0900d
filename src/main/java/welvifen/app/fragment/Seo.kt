/*
 * Turns the GraphQL "seo" fragment on the Seo type into a Kotlin value and writes it back out. One
 * companion array, RESPONSE_FIELDS, serves both directions: invoke reads fields by index through a
 * ResponseReader, and marshaller writes them by the same indexes. The array order and those
 * indexes must stay in step. Mapper wraps invoke for response parsing.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Seo(
        val __typename: String = "Seo",
        val title: String?,
        val description: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this.title)
        writer.writeString(RESPONSE_FIELDS[2], this.description)
    }
    companion object {
        /**
         * The fourth argument marks a field optional: __typename is required, while title and
         * description may be null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null ,false, null),
                ResponseField.forString("title","title", null ,true, null),
                ResponseField.forString("description","description", null ,true, null)
        )
        val FRAGMENT_DEFINITION: String = """fragment seo on Seo {
      |  __typename
      |  title
      |  description
      |}""".trimMargin()
        operator fun invoke(reader: ResponseReader): Seo = reader.run {
            // The `!!` throws NullPointerException when a response lacks __typename, matching its
            // required flag.
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val title = readString(RESPONSE_FIELDS[1])
            val description = readString(RESPONSE_FIELDS[2])
            Seo(__typename,title,description)
        }
        fun Mapper(): ResponseFieldMapper<Seo> = ResponseFieldMapper { responseReader ->
            Seo.invoke(responseReader)
        }
    }
}
