package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * channelSlug may be null and yearMonth is required. limit is nullable both as a whole and inside
 * the Option.
 */
class GetProfileQuery(
  private val channelSlug: String?,
  private val yearMonth: String,
  private val limit: Option<Int?>?
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  companion object {
  }

  data class Station1(
    val __typename: String = "Station",
    val siblingShortName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Station1.__typename)
      // siblingShortName is declared optional, so a null is written as-is and read back as null.
      writer.writeString(RESPONSE_FIELDS[1], this@Station1.siblingShortName)
    }

    companion object {
      /**
       * Index positions are shared by marshaller() and invoke(). Reordering or inserting entries
       * without updating both shifts every read and write onto the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
          )

      /**
       * This builds a Station1 from one response object. Mapper() wraps this same function for
       * callers that expect a ResponseFieldMapper.
       */
      operator fun invoke(reader: ResponseReader): Station1 = reader.run {
        // The reads follow RESPONSE_FIELDS order, and __typename is declared non-optional (fourth
        // argument false), so a missing value is treated as a broken response and throws here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val siblingShortName = readString(RESPONSE_FIELDS[1])
        Station1(
          __typename = __typename,
          siblingShortName = siblingShortName
        )
      }

      /**
       * The capitalized name makes Mapper() read like the nested Mapper classes on the other
       * types. The suppression only silences the naming warning.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Station1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Item5(
    val __typename: String = "Show",
    val sys: Sys6,
    val station: Station1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item5.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Item5.sys.marshaller())
      // A null station writes no nested object. The safe call keeps the marshaller from throwing
      // when the field is absent.
      writer.writeObject(RESPONSE_FIELDS[2], this@Item5.station?.marshaller())
    }

    companion object {
      /**
       * The order must match the writes in marshaller() and the reads in invoke(): __typename,
       * then sys, then station.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("sys", "sys", null, false, null),
          ResponseField.forObject("station", "station", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Item5 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // sys is declared non-optional, so a null object fails here. station is optional and may
        // stay null.
        val sys = readObject<Sys6>(RESPONSE_FIELDS[1]) { reader ->
          Sys6(reader)
        }!!
        val station = readObject<Station1>(RESPONSE_FIELDS[2]) { reader ->
          Station1(reader)
        }
        Item5(
          __typename = __typename,
          sys = sys,
          station = station
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Item5> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class SiblingsCollection1(
    val __typename: String = "ShowSiblingsCollection",
    val items: List<Item5?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiblingsCollection1.__typename)
      // The list can hold null elements. Each one is passed to writeObject as null rather than
      // skipped, so the written list keeps the same length and positions.
      writer.writeList(RESPONSE_FIELDS[1], this@SiblingsCollection1.items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * items is marked non-optional, so a null list throws at the !! in invoke(). An empty list
       * is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("items", "items", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): SiblingsCollection1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Only the list itself is required. Each element comes from readObject and may be null,
        // which is why items is typed List<Item5?>.
        val items = readList<Item5>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item5> { reader ->
            Item5(reader)
          }
        }!!
        SiblingsCollection1(
          __typename = __typename,
          items = items
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SiblingsCollection1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * showProfilesCollection is nullable, so an empty or missing result still produces a Data
   * object.
   */
  data class Data(
    val showProfilesCollection: ShowProfilesCollection?
  ) : Operation.Data {
    class Mapper() : ResponseFieldMapper<Data> {
    }

    data class Item3(
      val sys: Item3Sys,
      val name: String?,
      val showMainImage: ShowMainImage?,
      val station: Station?,
      val topicInformationCollection: TopicInformationCollection?,
      val showTaxonomiesCollection: ShowTaxonomiesCollection?,
      val siblingsCollection: SiblingsCollection?
    ) {
      class Mapper() : ResponseFieldMapper<Item3> {
      }
      /**
       * id and firstPublishedAt are non-null. The other publication fields may be absent.
       */
      data class Item3Sys(
        val id: String,
        val firstPublishedAt: String,
        val publishedAtWallTime: String?,
        val publishedVersion: Int?,
        val environmentKey: String?
      )

      data class ShowMainImage(
        val title: String?,
        val description: String?,
        val url: String?
      ) {
        class Mapper() : ResponseFieldMapper<ShowMainImage> {
        }
      }

      data class Station(
        val __typename: String,
        val shortName: String?,
        val siblingShortName: String?,
        val longName: String?,
        val isExternal: Boolean?,
        val webumbrellaUrl: String?,
        val publicAnalyticsCode: String?
      ) {
        class Mapper() : ResponseFieldMapper<Station> {
        }
      }

      data class TopicInformationCollection(
        val items: List<Item4>
      ) {
        class Mapper() : ResponseFieldMapper<TopicInformationCollection> {
        }
        data class Item4(
          val information: Information?,
          val __typename: String,
          val topic: Topic?
        ) {
          class Mapper() : ResponseFieldMapper<Item4> {
          }
          data class Information(
            val json: Any?
          )

          data class Topic(
            val name: String?
          )
        }
      }

      data class ShowTaxonomiesCollection(
        val items: List<Item7?>
      ) {
        class Mapper() : ResponseFieldMapper<ShowTaxonomiesCollection> {
        }
        data class Item7(
          val __typename: String,
          val topic: Topic?
        ) {
          class Mapper() : ResponseFieldMapper<Item7> {
          }
          data class Topic(
            val code: String?,
            val slug: String?
          )
        }
      }

      /**
       * Unlike SiblingsCollection1.items, these elements are non-null. total may be null even when
       * items is non-empty.
       */
      data class SiblingsCollection(
        val items: List<Item5>,
        val total: Int?
      ) {
        class Mapper() : ResponseFieldMapper<SiblingsCollection> {
        }
      }

      companion object {
      }
    }
  }
}
