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

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  companion object {
    /**
     * This id stands for the operation alongside QUERY_DOCUMENT. Editing the document without
     * updating the id lets the two describe different queries.
     */
    const val OPERATION_ID: String = "a1181256bf5a679280d2f995195cffba5f85baf43fefeef9e96e39bdea11c5d3"

    /**
     * The ${'$'} puts a literal dollar sign into the raw string, where a bare $id would be read as
     * Kotlin string interpolation. trimMargin() strips everything up to and including each leading
     * '|', so the document is sent without the source indentation.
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
     * This name must match the operation name declared in QUERY_DOCUMENT ("query GetProfile").
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProfile"
    }
  }

  /**
   * This is one entry of the page body. Its concrete type decides which single fragment in
   * Fragments is filled.
   */
  data class Item7(
    val __typename: String = "PodcastBodyItem",
    val fragments: Fragments
  ) {
    /**
     * The six fields follow the order of RESPONSE_FIELDS below. Each type condition names a
     * different type and an item has one __typename, so at most one field is non-null. The rest
     * stay null for unknown item types.
     */
    data class Fragments(
      val contentFeed: ContentFeed?,
      val titleWithText: TitleWithText?,
      val teaser: Teaser?,
      val soundpiecePlaylist: SoundpiecePlaylist?,
      val slider: Slider?,
      val linkInfo: LinkInfo?
    ) {
      /**
       * Every fragment is offered to the writer in the same order as it is read. The ones that did
       * not match pass a null marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeFragment(contentFeed?.marshaller())
            writer.writeFragment(titleWithText?.marshaller())
            writer.writeFragment(teaser?.marshaller())
            writer.writeFragment(soundpiecePlaylist?.marshaller())
            writer.writeFragment(slider?.marshaller())
            writer.writeFragment(linkInfo?.marshaller())
        }
      }

      companion object {
        /**
         * Each readFragment call uses the matching index in RESPONSE_FIELDS, so reordering either
         * side pairs a fragment with the wrong type condition.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
          contentFeed = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader -> ContentFeed(fragmentReader) },
          titleWithText = reader.readFragment(RESPONSE_FIELDS[1]) { fragmentReader -> TitleWithText(fragmentReader) },
          teaser = reader.readFragment(RESPONSE_FIELDS[2]) { fragmentReader -> Teaser(fragmentReader) },
          soundpiecePlaylist = reader.readFragment(RESPONSE_FIELDS[3]) { fragmentReader -> SoundpiecePlaylist(fragmentReader) },
          slider = reader.readFragment(RESPONSE_FIELDS[4]) { fragmentReader -> Slider(fragmentReader) },
          linkInfo = reader.readFragment(RESPONSE_FIELDS[5]) { fragmentReader -> LinkInfo(fragmentReader) }
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { invoke(it) }
        }

        // One entry per fragment; each is only read when the item's type matches its condition.
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TitleWithText")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Teaser")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Slider")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Link"))))
        )
      }
    }

    /**
     * The __typename is written before the fragments, mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Item7 {
        // __typename is declared non-nullable, so a response without it throws here instead of
        // producing a partial item.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments read from the same reader as the item itself, because fragment fields sit on
        // the same object rather than under a nested key.
        val fragments = Fragments.invoke(reader)
        return Item7(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Item7> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  /**
   * This is the body of a podcast page. The list itself is required, but individual entries may be
   * null.
   */
  data class BodyCollection3(
    val __typename: String = "PodcastBodyCollection",
    val items: List<Item7?>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Null entries are passed through as null objects, so the list keeps its length and
        // positions when written back.
        writer.writeList(RESPONSE_FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): BodyCollection3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! rejects a missing or null items list. An empty list is accepted and gives a body
        // with no entries.
        val items = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Item7> { objectReader -> Item7(objectReader) }
        }!!
        return BodyCollection3(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<BodyCollection3> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )
    }
  }

  /**
   * This is the image of a podcast page. Only the type name is guaranteed, and url may be absent.
   */
  data class Image4(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Image4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Unlike __typename, url is declared nullable (the true flag in RESPONSE_FIELDS), so a
        // missing url becomes null without an error.
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image4(__typename, url)
      }

      fun Mapper(): ResponseFieldMapper<Image4> {
        return ResponseFieldMapper.invoke { invoke(it) }
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )
    }
  }
}
