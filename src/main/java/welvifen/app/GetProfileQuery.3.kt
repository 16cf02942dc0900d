package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText

/**
 * Takes no variables; the whole profile body is a list of items, each resolved to one of six
 * fragments by its __typename.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

  data class BodyCollection(
    val __typename: String = "ProfileBodyCollection",
    val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BodyCollection.__typename)
      // Null entries in items are skipped rather than written, so a round-trip through marshal
      // drops them from the written list.
      writer.writeList(RESPONSE_FIELDS[1], items) { _listItem, listItemWriter ->
              _listItem?.marshaller()?.let{ listItemWriter.writeObject(it) }


      }
    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
        )


      fun Mapper(): ResponseFieldMapper<BodyCollection> = ResponseFieldMapper.invoke {
        BodyCollection(it)
      }
      /**
       * Both fields are non-null in the schema, so the !! throws if a response omits __typename or
       * items. Individual entries may still be null.
       */
      operator fun invoke(reader: ResponseReader): BodyCollection {
        return BodyCollection(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                items = reader.readList<Item>(RESPONSE_FIELDS[1]) { listItemReader ->
                  listItemReader.readObject<Item> { itemReader -> Item(itemReader) }
                }!!
        )
      }
    }
  }

  data class Item(
    val __typename: String = "ProfileBodyItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
      
      // Item has no field of its own beyond __typename; the body content is written entirely
      // through the matched fragments.
      val _fragments = fragments.marshaller()
      
              _fragments.marshal(writer)

    }


    companion object {
      /**
       * The second entry is never read by invoke; fragment parsing uses the Fragments field list
       * instead.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )


      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke {
        Item(it)
      }
      /**
       * Fragments reads from the same reader as __typename, because fragments are spread on the
       * item object rather than nested under a key.
       */
      operator fun invoke(reader: ResponseReader): Item {
        return Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
        )
      }
    }

    data class Fragments(
      val contentFeed: ContentFeed?,
      val titleWithText: TitleWithText?,
      val teaser: Teaser?,
      val soundpiecePlaylist: SoundpiecePlaylist?,
      val slider: Slider?,
      val linkInfo: LinkInfo?
    ) {
      /**
       * writeFragment is called with null for every absent fragment, so only the fragments that
       * were read back are written out.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(contentFeed?.marshaller())
                writer.writeFragment(titleWithText?.marshaller())
                writer.writeFragment(teaser?.marshaller())
                writer.writeFragment(soundpiecePlaylist?.marshaller())
                writer.writeFragment(slider?.marshaller())
                writer.writeFragment(linkInfo?.marshaller())
      }


      companion object {
        /**
         * Index order here is what the reader and marshaller rely on; reordering entries without
         * also reordering the readFragment calls hands a fragment the wrong type condition.
         * LinkInfo is gated on the schema type "Link", not on its own name.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TitleWithText")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Teaser")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Slider")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Link"))))
          )


        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }
        operator fun invoke(reader: ResponseReader): Fragments {
          // Argument order must match the Fragments constructor: contentFeed, titleWithText,
          // teaser, soundpiecePlaylist, slider, linkInfo. Each readFragment yields null when the
          // item's __typename fails that field's type condition, so usually only one of the six is
          // non-null.
          return Fragments(
             reader.readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { fragmentReader -> ContentFeed(fragmentReader)
             },
             reader.readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { fragmentReader -> TitleWithText(fragmentReader)
             },
             reader.readFragment<Teaser>(RESPONSE_FIELDS[2]) { fragmentReader -> Teaser(fragmentReader)
             },
             reader.readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { fragmentReader -> SoundpiecePlaylist(fragmentReader)
             },
             reader.readFragment<Slider>(RESPONSE_FIELDS[4]) { fragmentReader -> Slider(fragmentReader)
             },
             reader.readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { fragmentReader -> LinkInfo(fragmentReader)
             }
              
        )}
      }
    }
  }

}
