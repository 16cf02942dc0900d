/*
 * Maps the GraphQL "slider" fragment to Kotlin data classes and back, using Apollo's
 * ResponseReader to build objects and ResponseFieldMarshaller to write them out. Reading starts at
 * Slider.invoke, which goes down into SliderItemsCollection and then into each Item. Each Item's
 * optional backgroundMobile and link are built by BackgroundMobile and Link, and Link hands its
 * body to the linkInfo fragment through Fragments. Writing follows the same path, with each
 * marshaller writing its own fields and calling the nested marshallers. Each class keeps a private
 * RESPONSE_FIELDS array, and its index order must match both the reads in invoke and the writes in
 * marshaller.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Slider(
  val __typename: String = "Slider",
  val title: String?,
  val sliderItemsCollection: SliderItemsCollection?
) : GraphqlFragment {
  /**
   * Writes the three fields in RESPONSE_FIELDS order; a null title or collection is written as
   * null rather than skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Slider.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Slider.title)
      // The nested marshaller is built only when the collection exists, so a missing collection
      // reaches writeObject as null.
      writer.writeObject(RESPONSE_FIELDS[2], this@Slider.sliderItemsCollection?.marshaller())
    }
  }

  /**
   * Holds a link's __typename plus the linkInfo fragment spread on it.
   */
  data class Link(
    val __typename: String = "Link",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Link.__typename)
        // The fragment's fields are written to the same writer, not as a nested object, so they
        // sit beside the link's own __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, and the !! throws if the response lacks it, matching the
       * non-optional flag in RESPONSE_FIELDS. Fragments.invoke then reads from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Link {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Link(
          __typename = __typename,
          fragments = Fragments.invoke(reader)
        )
      }

      /**
       * Wraps invoke so it can be passed where Apollo expects a ResponseFieldMapper; each class's
       * Mapper does the same.
       */
      fun Mapper() = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }

    data class Fragments(
      val linkInfo: LinkInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(linkInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the reader to LinkInfo.invoke, and the !! makes a missing linkInfo
         * throw instead of building a Fragments with a null field.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val linkInfo = reader.readFragment<LinkInfo>(RESPONSE_FIELDS[0]) { reader ->
            LinkInfo.invoke(reader)
          }!!
          return Fragments(
            linkInfo = linkInfo
          )
        }

        fun Mapper() = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  /**
   * items is a non-null list, but any of its elements may be null.
   */
  data class SliderItemsCollection(
    val __typename: String = "SliderSliderItemsCollection",
    val items: List<Item?>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SliderItemsCollection.__typename)
        // Each element goes through writeObject, and a null element is passed as null, so length
        // and positions are kept: [a, null, b] stays three entries.
        writer.writeList(RESPONSE_FIELDS[1], this@SliderItemsCollection.items) { list, listItemWriter ->
          list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      /**
       * The !! after readList throws when items is absent, since the field is declared
       * non-optional.
       */
      operator fun invoke(reader: ResponseReader): SliderItemsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return SliderItemsCollection(
          __typename = __typename,
          items = reader.readList<Item>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { reader ->
              Item.invoke(reader)
            }
          }!!
        )
      }

      fun Mapper() = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class BackgroundMobile(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@BackgroundMobile.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@BackgroundMobile.url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Only __typename is required; url is read as nullable and may come back null.
       */
      operator fun invoke(reader: ResponseReader): BackgroundMobile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return BackgroundMobile(
          __typename = __typename,
          url = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper() = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  data class Item(
    val __typename: String = "Slide",
    val backgroundMobile: BackgroundMobile?,
    val shortDescription: String?,
    val title: String?,
    val link: Link?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@Item.backgroundMobile?.marshaller())
        writer.writeString(RESPONSE_FIELDS[2], this@Item.shortDescription)
        writer.writeString(RESPONSE_FIELDS[3], this@Item.title)
        writer.writeObject(RESPONSE_FIELDS[4], this@Item.link?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("backgroundMobile", "backgroundMobile", null, true, null),
        ResponseField.forString("shortDescription", "shortDescription", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("link", "link", null, true, null)
      )

      /**
       * Reads the five fields in RESPONSE_FIELDS order. backgroundMobile and link are built by
       * their own invoke only when the response holds an object there, and otherwise stay null.
       */
      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Item(
          __typename = __typename,
          backgroundMobile = reader.readObject<BackgroundMobile>(RESPONSE_FIELDS[1]) { reader ->
            BackgroundMobile.invoke(reader)
          },
          shortDescription = reader.readString(RESPONSE_FIELDS[2]),
          title = reader.readString(RESPONSE_FIELDS[3]),
          link = reader.readObject<Link>(RESPONSE_FIELDS[4]) { reader ->
            Link.invoke(reader)
          }
        )
      }

      fun Mapper() = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including the "|", leaving the indented query text,
     * which passes limit: 8 to sliderItemsCollection.
     */
    val FRAGMENT_DEFINITION: String = """fragment slider on Slider {
  |  __typename
  |  title
  |  sliderItemsCollection(limit: 8) {
  |    __typename
  |    items {
  |      __typename
  |      backgroundMobile {
  |        __typename
  |        url
  |      }
  |      shortDescription
  |      title
  |      link {
  |        __typename
  |        ... linkInfo
  |      }
  |    }
  |  }
  |}""".trimMargin()

    /**
     * The limit argument is kept as the string "8" on the sliderItemsCollection field, matching
     * the value in the query text.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("sliderItemsCollection", "sliderItemsCollection", mapOf<String, Any>(
        "limit" to "8"
      ), true, null)
    )

    /**
     * Reads a whole fragment. A missing __typename throws, while title and sliderItemsCollection
     * may be null.
     */
    operator fun invoke(reader: ResponseReader): Slider = Slider(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      title = reader.readString(RESPONSE_FIELDS[1]),
      sliderItemsCollection = reader.readObject<SliderItemsCollection>(RESPONSE_FIELDS[2]) { reader
          ->
        SliderItemsCollection.invoke(reader)
      }
    )

    fun Mapper() = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}
