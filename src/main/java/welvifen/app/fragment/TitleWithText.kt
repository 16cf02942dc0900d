/*
 * Converts a GraphQL fragment response for a titled text block into a data class, and writes it
 * back out again. The companion invoke reads the five fields in RESPONSE_FIELDS order and passes
 * the nested text object to Text's own invoke. marshaller writes the same fields using the same
 * indices. Each index used in reading and writing must match its entry's position in the matching
 * RESPONSE_FIELDS array.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.type.CustomType

data class TitleWithText(val __typename: String = "TitleWithText", val title: String?, val text: Text?, val theme: String?, val position: String?) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    // text is optional, so a null text writes a null object instead of calling the nested
    // marshaller.
    writer.writeObject(RESPONSE_FIELDS[2], text?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], theme)
    writer.writeString(RESPONSE_FIELDS[4], position)
  }

  data class Text(val __typename: String = "TitleWithTextText", val json: Any) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; the JSON payload is passed
      // through as the untyped value that was read.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): Text {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! throws if json is missing, matching its non-optional declaration in
        // RESPONSE_FIELDS.
        val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

        return Text(
            __typename = __typename,
            json = json
        )
      }

      fun Mapper(): ResponseFieldMapper<Text> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The selection set here lists the same fields that RESPONSE_FIELDS reads, nested text object
     * included.
     */
    val FRAGMENT_DEFINITION: String = "fragment titleWithText on TitleWithText {\n  __typename\n  title\n  text {\n    __typename\n    json\n  }\n  theme\n  position\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("text", "text", null, true, null),
        ResponseField.forString("theme", "theme", null, true, null),
        ResponseField.forString("position", "position", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): TitleWithText {
      // Only __typename is asserted non-null; the other four fields are optional and may be null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      val text = reader.readObject<Text>(RESPONSE_FIELDS[2]) { reader ->
        Text(reader)
      }
      val theme = reader.readString(RESPONSE_FIELDS[3])
      val position = reader.readString(RESPONSE_FIELDS[4])

      return TitleWithText(
          __typename = __typename,
          title = title,
          text = text,
          theme = theme,
          position = position
      )
    }

    /**
     * Wraps invoke so this fragment can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<TitleWithText> = ResponseFieldMapper { invoke(it) }
  }
}
