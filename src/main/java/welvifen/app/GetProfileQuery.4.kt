package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

// Nested data types of GetProfileQuery for the image, background, sys and profile item fields,
// with their field lists, marshallers and readers.
// Declared with the class's other members, in its companion object:
//   val QUERY_DOCUMENT: String
//   val OPERATION_NAME: OperationName
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * The __typename default only applies when building by hand; invoke always passes the value read
   * from the response, so a different typename is kept as read.
   */
  data class Image1(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for Image1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // url may be null; writing null keeps the key present, matching the nullable field in
      // RESPONSE_FIELDS.
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      /**
       * Indices here are positional: invoke and marshaller address fields by slot, so reordering
       * this array without updating both swaps which value goes to which key.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image1 {
        // readString returns null when the key is absent or null; !! turns a missing __typename
        // into a NullPointerException, since RESPONSE_FIELDS marks it non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image1(
          __typename = __typename,
          url = url
        )
      }

      /**
       * Mapper wraps invoke so the class can be handed to code expecting a ResponseFieldMapper for
       * parsing.
       */
      fun Mapper(): ResponseFieldMapper<Image1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape as Image1; kept as its own type so each field of the query gets a distinct class.
   */
  data class BackgroundMobile1(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for BackgroundMobile1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BackgroundMobile1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundMobile1(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<BackgroundMobile1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Image2(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for Image2 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image2(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Sys2 carries only the id used to identify an Item1 entry.
   */
  data class Sys2(
    val __typename: String = "Sys",
    val id: String
  ) {
    /**
     * Marshaller for Sys2 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id is non-nullable in Sys2, so a response without it fails at parse time rather than
        // later at a use site.
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys2(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Item1(
    val __typename: String = "Profile",
    val image: Image2?,
    val title: String?,
    val sys: Sys2
  ) {
    /**
     * Marshaller for Item1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null image writes a null object for the "image" key, keeping the written shape the same
      // as what invoke reads back.
      writer.writeObject(RESPONSE_FIELDS[1], image?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      /**
       * Fields are read in the same order they are listed in RESPONSE_FIELDS and written by
       * marshaller.
       */
      operator fun invoke(reader: ResponseReader): Item1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // image is optional; a null response yields a null Image2 and the nested reader lambda is
        // not run.
        val image = reader.readObject<Image2>(RESPONSE_FIELDS[1]) { reader ->
          Image2(reader)
        }
        val title = reader.readString(RESPONSE_FIELDS[2])
        // sys is declared non-optional, so a null object from the reader throws here instead of
        // building an Item1 with no id.
        val sys = reader.readObject<Sys2>(RESPONSE_FIELDS[3]) { reader ->
          Sys2(reader)
        }!!
        return Item1(
          __typename = __typename,
          image = image,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
