package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

// Response model types of the profile query, each with its reader and marshaller.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection",
    "LocalVariableName")
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * Common type for item variants so callers can marshal an entry without knowing its concrete
   * class.
   */
  interface ItemEntry {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The Show variant of an item entry; the __typename default of "Show" only applies when built
   * directly, since the reader always passes the value from the response.
   */
  data class AsShow(
    val __typename: String = "Show",
    val sys: Sys4,
    val description: Description2?,
    val slug: String?,
    val title: String?,
    val station: Station?,
    val cover: Cover?,
    val backgroundImageMobile: BackgroundImageMobile?,
    val seo: Seo2?,
    val hostsCollection: HostsCollection?,
    val siblingShortName: String?,
    val siblingsCollection: SiblingsCollection1?,
    val bodyCollection: BodyCollection2?
  ) : ItemEntry {
    /**
     * Writes fields in RESPONSE_FIELDS order; nullable children pass null through ?. so the writer
     * records an explicit null rather than skipping the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val __writer = writer
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      // sys is non-null, so its marshaller is always invoked; every other object field may be
      // absent.
      __writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[2], description?.marshaller())
      __writer.writeString(RESPONSE_FIELDS[3], slug)
      __writer.writeString(RESPONSE_FIELDS[4], title)
      __writer.writeObject(RESPONSE_FIELDS[5], station?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[6], cover?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[7], backgroundImageMobile?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[8], seo?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[9], hostsCollection?.marshaller())
      __writer.writeString(RESPONSE_FIELDS[10], siblingShortName)
      __writer.writeObject(RESPONSE_FIELDS[11], siblingsCollection?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[12], bodyCollection?.marshaller())
    }

    companion object {
      /**
       * Each entry's index is the one the marshaller and the reader use, so inserting or
       * reordering a field here requires shifting every RESPONSE_FIELDS[n] in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("station", "station", null, true, null),
        ResponseField.forObject("cover", "cover", null, true, null),
        ResponseField.forObject("backgroundImageMobile", "backgroundImageMobile", null, true, null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forObject("hostsCollection", "hostsCollection", null, true, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null),
        ResponseField.forObject("siblingsCollection", "siblingsCollection", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      /**
       * Fields are read in the same order they are declared; the reader consumes the response
       * against these ResponseField descriptors, so the sequence must match RESPONSE_FIELDS.
       */
      operator fun invoke(reader: ResponseReader): AsShow = reader.run {
        reader.run {
          // __typename and sys are declared non-nullable above, so a null from the response throws
          // a NullPointerException here instead of building a partial AsShow.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val sys = readObject<Sys4>(RESPONSE_FIELDS[1]) { reader ->
            Sys4(reader)
          }!!
          // Every other object field is nullable: a missing or null value yields null and the
          // nested constructor is never called.
          val description = readObject<Description2>(RESPONSE_FIELDS[2]) { reader ->
            Description2(reader)
          }
          val slug = readString(RESPONSE_FIELDS[3])
          val title = readString(RESPONSE_FIELDS[4])
          val station = readObject<Station>(RESPONSE_FIELDS[5]) { reader ->
            Station(reader)
          }
          val cover = readObject<Cover>(RESPONSE_FIELDS[6]) { reader ->
            Cover(reader)
          }
          val backgroundImageMobile = readObject<BackgroundImageMobile>(RESPONSE_FIELDS[7]) {
              reader ->
            BackgroundImageMobile(reader)
          }
          val seo = readObject<Seo2>(RESPONSE_FIELDS[8]) { reader ->
            Seo2(reader)
          }
          val hostsCollection = readObject<HostsCollection>(RESPONSE_FIELDS[9]) { reader ->
            HostsCollection(reader)
          }
          val siblingShortName = readString(RESPONSE_FIELDS[10])
          val siblingsCollection = readObject<SiblingsCollection1>(RESPONSE_FIELDS[11]) { reader ->
            SiblingsCollection1(reader)
          }
          val bodyCollection = readObject<BodyCollection2>(RESPONSE_FIELDS[12]) { reader ->
            BodyCollection2(reader)
          }
          AsShow(
            __typename = __typename,
            sys = sys,
            description = description,
            slug = slug,
            title = title,
            station = station,
            cover = cover,
            backgroundImageMobile = backgroundImageMobile,
            seo = seo,
            hostsCollection = hostsCollection,
            siblingShortName = siblingShortName,
            siblingsCollection = siblingsCollection,
            bodyCollection = bodyCollection
          )
        }
      }

      /**
       * Wraps the invoke operator so the mapper can be passed where a ResponseFieldMapper is
       * expected; each call creates a new mapper.
       */
      fun Mapper(): ResponseFieldMapper<AsShow> = ResponseFieldMapper { reader ->
        AsShow(reader)
      }
    }
  }

  /**
   * Nested system metadata holding only the entry's id, which is never null.
   */
  data class Sys7(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val __writer = writer
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is id; the marshaller and reader depend on these
       * positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Both fields are required: a null __typename or id from the response throws rather than
       * producing a Sys7 with missing values.
       */
      operator fun invoke(reader: ResponseReader): Sys7 = reader.run {
        reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val id = readString(RESPONSE_FIELDS[1])!!
          Sys7(
            __typename = __typename,
            id = id
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Sys7> = ResponseFieldMapper { reader ->
        Sys7(reader)
      }
    }
  }
}
