/*
 * Defines an Apollo GraphQL query type whose companion object holds the query text and its
 * operation name. The text fetches one profile entry, with its SEO data, first body section and
 * first creator.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

  companion object {
    /**
     * The raw string writes ${'$'} because a bare dollar sign would start a Kotlin template. The
     * query matches the slug argument against either slug or title and keeps one item. The
     * Biography fragment fills fields only for Biography entries. trimIndent strips the shared
     * leading indentation.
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
     * The returned name must stay equal to the name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetProfile"
    }
  }

}
