/*
 * Defines an Apollo GraphQL query that asks for a node by id and, only when that node is a
 * PodcastPage, reads its body items, its creators' ids and its image url. The companion object
 * holds the operation's fixed identifier, its full document text and its name.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText

/**
 * Both the raw and the wrapped result types are the nested Data, and variables use the generic
 * Operation.Variables.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  /**
   * Holds operation metadata shared by every instance, so it can be read without building a query.
   */
  companion object {
    /**
     * Compile-time constant identifier sent with or in place of the document text.
     */
    const val OPERATION_ID: String = "a1181256bf5a679280d2f995195cffba5f85baf43fefeef9e96e39bdea11c5d3"

    /**
     * The ${'$'} escape keeps a literal $id in the raw string instead of Kotlin interpolation, and
     * trimMargin cuts each line up to its "|". Each fragment spread under items needs its
     * definition later in the same text, for example LinkInfo, which targets type Link.
     * Non-PodcastPage nodes return only __typename.
     */
    val QUERY_DOCUMENT: String = """
      |query GetProfile(${'$'}id: ID) {
      |  node(id: ${'$'}id) {
      |    __typename
      |    ... on PodcastPage {
      |      body {
      |        __typename
      |        items {
      |          __typename
      |          ...ContentFeed
      |          ...TitleWithText
      |          ...Teaser
      |          ...SoundpiecePlaylist
      |          ...Slider
      |          ...LinkInfo
      |        }
      |      }
      |      creators {
      |        __typename
      |        id
      |      }
      |      image {
      |        __typename
      |        url
      |      }
      |    }
      |  }
      |}
      |fragment ContentFeed on ContentFeed {
      |  __typename
      |  headline {
      |    __typename
      |    content
      |  }
      |}
      |fragment TitleWithText on TitleWithText {
      |  __typename
      |  headline {
      |    __typename
      |    content
      |  }
      |  content {
      |    __typename
      |  }
      |  image {
      |    __typename
      |    id
      |  }
      |}
      |fragment LinkInfo on Link {
      |  __typename
      |  content {
      |    __typename
      |    content
      |  }
      |}
      |fragment Slider on Slider {
      |  __typename
      |  ambientOff
      |  ambientSoundId
      |  page {
      |    __typename
      |    id
      |  }
      |  pages {
      |    __typename
      |    id
      |  }
      |}
      |fragment Teaser on Teaser {
      |  __typename
      |  headline {
      |    __typename
      |    content
      |  }
      |  content {
      |    __typename
      |    content
      |  }
      |  image {
      |    __typename
      |    id
      |  }
      |}
      |fragment SoundpiecePlaylist on SoundpiecePlaylist {
      |  __typename
      |  headline {
      |    __typename
      |    content
      |  }
      |  soundpieces {
      |    __typename
      |    title
      |    image {
      |      __typename
      |      id
      |    }
      |    site {
      |      __typename
      |      name
      |    }
      |    audio {
      |      __typename
      |      id
      |    }
      |  }
      |}
      """.trimMargin()

    /**
     * Returns "GetProfile", the name declared after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProfile"
    }
  }

}
