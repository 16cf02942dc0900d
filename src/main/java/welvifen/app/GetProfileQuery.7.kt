package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSetter",
    "CanBeVal", "UNCHECKED_CAST"
)
/**
 * Takes no variables; Data is used both as the raw and the wrapped result type.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * Common type for the inline-fragment variants, letting a caller serialise whichever concrete
   * type was read without knowing it.
   */
  interface ItemEntry {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsFormat(
    val __typename: String = "Format",
    val sys: Sys1,
    val description: Description1?,
    val slug: String?,
    val title: String?,
    val image: Image1?,
    val backgroundMobile: BackgroundMobile1?,
    val creatorsCollection: CreatorsCollection?,
    val seo: Seo1?,
    val siblingShortName: String?,
    val siblingsCollection: SiblingsCollection?,
    val bodyCollection: BodyCollection1?
  ) : ItemEntry {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes fields in the same order and with the same descriptors as invoke() reads them, so a
      // marshalled AsFormat reads back into an equal instance.
      return ResponseFieldMarshaller {
          // __typename defaults to "Format" but the read path always overwrites it with the value
          // from the response.
          it.writeString(RESPONSE_FIELDS[0], __typename,)
          it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
          // A null nested object passes null to writeObject, which records the field as null
          // instead of skipping it.
          it.writeObject(RESPONSE_FIELDS[2], description?.marshaller())
          it.writeString(RESPONSE_FIELDS[3], slug,)
          it.writeString(RESPONSE_FIELDS[4], title,)
          it.writeObject(RESPONSE_FIELDS[5], image?.marshaller())
          it.writeObject(RESPONSE_FIELDS[6], backgroundMobile?.marshaller())
          it.writeObject(RESPONSE_FIELDS[7], creatorsCollection?.marshaller())
          it.writeObject(RESPONSE_FIELDS[8], seo?.marshaller())
          it.writeString(RESPONSE_FIELDS[9], siblingShortName,)
          it.writeObject(RESPONSE_FIELDS[10], siblingsCollection?.marshaller())
          it.writeObject(RESPONSE_FIELDS[11], bodyCollection?.marshaller())
      }
    }

    companion object {
      /**
       * Order is load-bearing: marshaller() and invoke() address fields by index, so inserting or
       * reordering an entry shifts every later index and silently pairs values with the wrong
       * field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("backgroundMobile", "backgroundMobile", null, true, null),
        ResponseField.forObject("creatorsCollection", "creatorsCollection", null, true, null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null),
        ResponseField.forObject("siblingsCollection", "siblingsCollection", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsFormat {
        val fields: Array<ResponseField> = RESPONSE_FIELDS
        // __typename and sys are declared non-optional in RESPONSE_FIELDS, so a null here throws
        // NullPointerException rather than yielding a partial AsFormat.
        val __typename: String = reader.readString(fields[0])!!
        val sys: Sys1 = reader.readObject<Sys1>(fields[1]) {
          Sys1.invoke(it)
        }!!
        // Nullable object fields keep null when the response omits them; the lambda runs only when
        // a value is present.
        val description: Description1? = reader.readObject(fields[2]) {
          Description1.invoke(it)
        }
        val slug: String? = reader.readString(fields[3])
        val title: String? = reader.readString(fields[4])
        val image: Image1? = reader.readObject(fields[5]) {
          Image1.invoke(it)
        }
        val backgroundMobile: BackgroundMobile1? = reader.readObject(fields[6]) {
          BackgroundMobile1.invoke(it)
        }
        val creatorsCollection: CreatorsCollection? = reader.readObject(fields[7]) {
          CreatorsCollection.invoke(it)
        }
        val seo: Seo1? = reader.readObject(fields[8]) {
          Seo1.invoke(it)
        }
        val siblingShortName: String? = reader.readString(fields[9])
        val siblingsCollection: SiblingsCollection? = reader.readObject(fields[10]) {
          SiblingsCollection.invoke(it)
        }
        val bodyCollection: BodyCollection1? = reader.readObject(fields[11]) {
          BodyCollection1.invoke(it)
        }
        return AsFormat(
          __typename = __typename,
          sys = sys,
          description = description,
          slug = slug,
          title = title,
          image = image,
          backgroundMobile = backgroundMobile,
          creatorsCollection = creatorsCollection,
          seo = seo,
          siblingShortName = siblingShortName,
          siblingsCollection = siblingsCollection,
          bodyCollection = bodyCollection
        )
      }

      /**
       * Adapts invoke() to the ResponseFieldMapper interface the reader expects; each call returns
       * a new mapper.
       */
      fun Mapper(): ResponseFieldMapper<AsFormat> {
        return ResponseFieldMapper {
		  AsFormat.invoke(it)
        }
      }
    }
  }

  data class Sys4(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename,)
          it.writeString(RESPONSE_FIELDS[1], id,)
      }
    }

    companion object {
      /**
       * Both entries are non-optional, so invoke() requires __typename and id to be present.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys4 {
        val fields: Array<ResponseField> = RESPONSE_FIELDS
        val __typename: String = reader.readString(fields[0])!!
        // A missing id throws here, so every Sys4 built from a response carries an id.
        val id: String = reader.readString(fields[1])!!
        return Sys4(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys4> {
        return ResponseFieldMapper {
		  Sys4.invoke(it)
        }
      }
    }
  }
}
