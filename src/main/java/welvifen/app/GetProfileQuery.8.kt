package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.type.CustomType

// Nested data types of GetProfileQuery for the description, station, cover, background image
// and SEO fields, with their marshallers and mappers.
class GetProfileQuery : Query<Data, Data, Operation.Variables> {
  data class Description2(
    val __typename: String = "ShowDescription",
    val json: Any
  ) {
    /**
     * Writes fields in the same order as RESPONSE_FIELDS, mirroring invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType; changing that entry
      // to another kind makes this cast fail at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )

      /**
       * Reads fields by position in RESPONSE_FIELDS, so reordering that array changes which field
       * each read gets. The "!!" throws if a non-null field comes back null.
       */
      operator fun invoke(reader: ResponseReader): Description2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The custom type is read as Any; what value arrives depends on the adapter registered for
        // CustomType.JSON.
        val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Description2(
          __typename,
          json
        )
      }

      /**
       * Wraps invoke so the type can be passed where a ResponseFieldMapper is required.
       */
      fun Mapper(): ResponseFieldMapper<Description2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Station(
    val __typename: String = "Station",
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Station {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Title is declared nullable (fourth argument true), so a missing title yields null
        // instead of throwing.
        val title = reader.readString(RESPONSE_FIELDS[1])
        return Station(
          __typename,
          title
        )
      }

      fun Mapper(): ResponseFieldMapper<Station> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Cover(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Cover {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Url is nullable in the field list, so an asset without a url still maps.
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Cover(
          __typename,
          url
        )
      }

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class BackgroundImageMobile(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BackgroundImageMobile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundImageMobile(
          __typename,
          url
        )
      }

      fun Mapper(): ResponseFieldMapper<BackgroundImageMobile> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Seo2(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer after __typename, matching the flat shape
      // the reader expects.
      fragments.marshaller().marshal(writer)
    }

    override fun toString(): String = "Seo2(__typename=$__typename, fragments=$fragments)"

    /**
     * Same 31-multiplier combination that a data class would generate, so equal objects keep equal
     * hashes.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    /**
     * Equality covers both __typename and the fragment contents, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Seo2) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(seo.marshaller())
      }

      override fun toString(): String = "Fragments(seo=$seo)"

      /**
       * Only field is seo, so its hash is used directly.
       */
      override fun hashCode(): Int {
        return seo.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (seo != other.seo) return false
        return true
      }

      companion object {
        private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is read from the same reader as the parent, keyed on __typename; "!!"
          // throws if the reader returns no fragment for this type.
          val seo = reader.readFragment(
              RESPONSE_FIELDS[0], { reader2 ->
            welvifen.app.fragment.Seo(reader2)
          })!!
          return Fragments(
            seo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Both entries describe __typename; only index 0 is read here, and the fragment condition is
       * declared in Fragments.RESPONSE_FIELDS.
       */
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Seo2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments are read from the parent reader rather than a nested object, because a
        // fragment's fields sit alongside __typename in the same response object.
        val fragments = Fragments.invoke(reader)
        return Seo2(
          __typename,
          fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Seo2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }
}
