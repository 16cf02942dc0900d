/*
 * Turns the GraphQL "soundpiecePlaylist" fragment into a Kotlin value and writes it back out,
 * using the same index-shared RESPONSE_FIELDS pattern for reading and writing. Its soundpieces
 * field is the custom JSON scalar. It is held as Any?, so nothing here checks its shape. Callers
 * must inspect or cast it themselves.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.type.CustomType

data class SoundpiecePlaylist(
        val __typename: String = "SoundpiecePlaylist",
        val title: String?,
        val soundpieces: Any?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this.title)
        // The cast is needed because writeCustom takes a CustomTypeField. It holds only while
        // index 2 is built with forCustomType; reordering the array would throw ClassCastException
        // here and in invoke.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.soundpieces)
    }
    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename","__typename", null ,false, null),
                ResponseField.forString("title","title", null ,true, null),
                ResponseField.forCustomType("soundpieces","soundpieces", null ,true , CustomType.JSON, null)
        )
        val FRAGMENT_DEFINITION: String = """fragment soundpiecePlaylist on SoundpiecePlaylist {
      |  __typename
      |  title
      |  soundpieces
      |}""".trimMargin()
        operator fun invoke(reader: ResponseReader): SoundpiecePlaylist = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val title = readString(RESPONSE_FIELDS[1])
            // The type argument Any accepts any decoded JSON value without a typed check.
            val soundpieces = readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
            SoundpiecePlaylist(__typename,title,soundpieces)
        }
        fun Mapper(): ResponseFieldMapper<SoundpiecePlaylist> = ResponseFieldMapper { responseReader ->
            SoundpiecePlaylist.invoke(responseReader)
        }
    }
}
