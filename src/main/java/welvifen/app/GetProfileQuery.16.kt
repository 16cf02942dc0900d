package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * Lets item types be written back through a common marshaller without knowing their concrete
   * class.
   */
  interface ItemEntry {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * The same slug value is matched against either slug or title, and limit: 1 means at most one
     * podcast comes back even if several match. Each nested collection is also capped at one item.
     */
    val QUERY_DOCUMENT: String = """
    query GetProfile(${'$'}slug: String) {
      podcastCollection(where_OR: [{slug: ${'$'}slug}, {title: ${'$'}slug}], limit: 1) {
        items {
          __typename
          sys {
            id
          }
          title
          backgroundImageMobile {
            url
          }
          seo {
            metaTitle
            metaDescription
            metaKeywords
            socialShareImage {
              url
            }
            relatedVideography
            relatedPrint
            relatedWebsites
          }
          slug
          bodyCollection(limit: 1) {
            items {
              ... on Biography {
                _type
                portraitImage {
                  url
                }
                bodyContent {
                  json
                }
              }
            }
          }
          rssFeedUrl
          creatorsCollection(limit: 1) {
            items {
              sys {
                id
              }
              creatorName
              creatorPhoto {
                url
              }
              logo {
                url
              }
              creatorBiography {
                json
              }
              socialLinks
            }
          }
        }
      }
    }
    """.trimIndent()

    /**
     * "GetProfile" matches the operation name declared in QUERY_DOCUMENT; keep the two in step
     * when renaming.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetProfile"
    }
  }

  data class AsPodcast(
    val __typename: String = "Podcast",
    val sys: Sys7,
    val title: String?,
    val backgroundImageMobile: BackgroundImageMobile1?,
    val seo: Seo3?,
    val slug: String?,
    val bodyCollection: BodyCollection3?,
    val rssFeedUrl: String?,
    val creatorsCollection: CreatorsCollection1?
  ) : ItemEntry {
    /**
     * Writes fields in the same index order as RESPONSE_FIELDS, so reordering or inserting an
     * entry there shifts every index used here and in invoke. Null optional objects are written as
     * null instead of being skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
        it.writeString(RESPONSE_FIELDS[2], title)
        it.writeObject(RESPONSE_FIELDS[3], backgroundImageMobile?.marshaller())
        it.writeObject(RESPONSE_FIELDS[4], seo?.marshaller())
        it.writeString(RESPONSE_FIELDS[5], slug)
        it.writeObject(RESPONSE_FIELDS[6], bodyCollection?.marshaller())
        it.writeString(RESPONSE_FIELDS[7], rssFeedUrl)
        it.writeObject(RESPONSE_FIELDS[8], creatorsCollection?.marshaller())
      }
    }

    companion object {
      /**
       * Index order must match both marshaller and invoke. The boolean argument marks the field
       * optional; only __typename and sys are false, matching the non-null constructor parameters.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("backgroundImageMobile", "backgroundImageMobile", null, true,
            null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null),
        ResponseField.forString("rssFeedUrl", "rssFeedUrl", null, true, null),
        ResponseField.forObject("creatorsCollection", "creatorsCollection", null, true, null)
      )

      /**
       * Reads fields in RESPONSE_FIELDS order; __typename and sys use !! because their fields are
       * declared non-null, so a response missing either throws here instead of yielding a partial
       * AsPodcast.
       */
      operator fun invoke(reader: ResponseReader): AsPodcast = AsPodcast(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          sys = reader.readObject<Sys7>(RESPONSE_FIELDS[1]) { reader ->
            Sys7(reader)
          }!!,
          title = reader.readString(RESPONSE_FIELDS[2]),
          backgroundImageMobile = reader.readObject<BackgroundImageMobile1>(RESPONSE_FIELDS[3]) { reader ->
            BackgroundImageMobile1(reader)
          },
          seo = reader.readObject<Seo3>(RESPONSE_FIELDS[4]) { reader ->
            Seo3(reader)
          },
          slug = reader.readString(RESPONSE_FIELDS[5]),
          bodyCollection = reader.readObject<BodyCollection3>(RESPONSE_FIELDS[6]) { reader ->
            BodyCollection3(reader)
          },
          rssFeedUrl = reader.readString(RESPONSE_FIELDS[7]),
          creatorsCollection = reader.readObject<CreatorsCollection1>(RESPONSE_FIELDS[8]) { reader ->
            CreatorsCollection1(reader)
          }
        )

      /**
       * Wraps invoke so the reader can be handed to code expecting a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<AsPodcast> = ResponseFieldMapper {
        AsPodcast(it)
      }
    }
  }

  data class Sys9(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Both fields are declared non-null, so a missing id or __typename throws on the !! rather
       * than producing an empty id.
       */
      operator fun invoke(reader: ResponseReader): Sys9 = Sys9(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!
        )

      fun Mapper(): ResponseFieldMapper<Sys9> = ResponseFieldMapper {
        Sys9(it)
      }
    }
  }

  data class Image5(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Only __typename is required; url stays null when the asset has none.
       */
      operator fun invoke(reader: ResponseReader): Image5 = Image5(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])
        )

      fun Mapper(): ResponseFieldMapper<Image5> = ResponseFieldMapper {
        Image5(it)
      }
    }
  }
}
