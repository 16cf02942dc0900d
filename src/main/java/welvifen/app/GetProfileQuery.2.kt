/*
 * Defines one Apollo GraphQL read operation that fetches the site profile and the global list set
 * in a single request, with withTrashed: false on both root fields. The profile's seo selection is
 * filled through the seo fragment, which nests seoBlockField. myListGlobalSet is filled through
 * myListFragment, which nests highlightBlockField and linkSeoField. The companion object computes
 * the minified document and the operation name once, when it is initialized.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Data serves as both the response type and the result type, and the plain Operation.Variables
 * fits because the query declares no variables.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * These values belong to the class, so every instance shares one document string and one name.
   */
  companion object {
    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query Profile {
        profile: profile(withTrashed: false) {
          __typename
          siteName
          slogan
          contactEmail
          contactPhone
          image {
            __typename
            url
          }
          backgroundMobile {
            __typename
            url
          }
          seo {
            __typename
            ...seo
          }
        }
        myListGlobalSet(withTrashed: false) {
          __typename
          ...myListFragment
        }
      }
      fragment linkSeoField on Link {
        __typename
        url
      }
      fragment highlightBlockField on _Highlight {
        __typename
        url
        externalUrl
        previewText
        previewTextSecondary
        previewImage {
          __typename
          url
        }
      }
      fragment seoBlockField on Seo {
        __typename
        page_title
        description
        robot_indexing
      }
      fragment seo on Seo {
        __typename
        ...seoBlockField
      }
      fragment myListFragment on MyListGlobalSet {
        __typename
        styles {
          __typename
          blockBackground
        }
        highlight {
          __typename
          ...highlightBlockField
        }
        linkList {
          __typename
          ...linkSeoField
        }
        background {
          __typename
          url
        }
      }
      """
    )

    /**
     * "Profile" matches the operation name inside the query text, not the class name, so renaming
     * one without the other makes them disagree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Profile"
    }
  }

}
