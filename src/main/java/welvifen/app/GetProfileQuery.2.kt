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
 * Data is not declared inside this class, so the operation's response type is not shown here. The
 * query takes no variables: the withTrashed arguments are fixed to false inside the document.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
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
     * This must match the operation name "Profile" in QUERY_DOCUMENT, not the class name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Profile"
    }
  }

  /**
   * The default "Asset" only applies when the class is built by hand; invoke() always passes the
   * __typename read from the response.
   */
  data class Image(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      /**
       * The order matters because marshaller() and invoke() address fields by index: 0 is always
       * __typename, 1 is url. The flags mark __typename non-null and url nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image {
        // The !! matches the non-nullable __typename declared in RESPONSE_FIELDS[0]; a response
        // without it throws here instead of building an Image.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image(__typename, url)
      }

      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { reader ->
        Image.invoke(reader)
      }
    }
  }

  data class BackgroundMobile(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BackgroundMobile {
        // The !! follows the same rule as in Image. __typename must be present, while url may be
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundMobile(__typename, url)
      }

      fun Mapper(): ResponseFieldMapper<BackgroundMobile> = ResponseFieldMapper { reader ->
        BackgroundMobile.invoke(reader)
      }
    }
  }

  data class Seo(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the same writer as __typename, keeping the flattened
      // shape of the response object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 1 is never read in this class. Only index 0 is used, and the fragment fields come
       * from Fragments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Seo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Seo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Seo> = ResponseFieldMapper { reader ->
        Seo.invoke(reader)
      }
    }

    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(seo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Fragments reads no field of its own; the fragment reader starts from the same object as
         * the parent Seo, so the outer __typename is read a second time here.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val seo = reader.readFragment<welvifen.app.fragment.Seo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            welvifen.app.fragment.Seo(fragmentReader)
          }
          // The !! makes a missing seo fragment throw rather than yield a partial Seo, since the
          // field is declared non-null.
          return Fragments(seo!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }
}
