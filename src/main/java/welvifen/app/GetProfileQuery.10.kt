/*
 * Models the typed result of a GraphQL profile query for the Apollo client. GetProfileQuery holds
 * the query arguments, and its nested data classes mirror the response tree, from
 * showProfilesCollection down to each entry's image, station, topics, taxonomies and siblings.
 * Each class that declares a Mapper pairs it with ResponseFieldMapper for that same class.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * channelSlug may be null while yearMonth is required; limit is nullable both outside and inside
 * its Option, so a null Option and an Option holding null are distinct states.
 */
class GetProfileQuery(
  private val channelSlug: String?,
  private val yearMonth: String,
  private val limit: Option<Int?>?
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  companion object {
  }

  /**
   * showProfilesCollection is nullable, so a Data can exist without that collection.
   */
  data class Data(
    val showProfilesCollection: ShowProfilesCollection?
  ) : Operation.Data {
    class Mapper() : ResponseFieldMapper<Data> {
    }

    /**
     * Only sys is non-null, so every other section of an entry may be absent.
     */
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
       * id and firstPublishedAt are always present; the other publication fields are optional.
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
          /**
           * json is typed Any?, so readers must check and cast its structure themselves.
           */
          data class Information(
            val json: Any?
          )

          data class Topic(
            val name: String?
          )
        }
      }

      /**
       * Unlike TopicInformationCollection.items, this list may hold null elements, so iteration
       * must handle them.
       */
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
       * Nothing here ties total to items.size.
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
