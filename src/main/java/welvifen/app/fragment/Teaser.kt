/*
 * Maps the GraphQL "teaser" fragment between Apollo response readers and writers and immutable
 * Kotlin data classes. Each class keeps a private RESPONSE_FIELDS array. Its companion invoke
 * reads fields from a ResponseReader by those indices, and marshaller writes them back by the same
 * indices, so both must stay aligned with the array. Teaser parses each nullable child object by
 * handing a nested reader to that child's invoke. Link goes one level further and reads the
 * separate linkInfo fragment from that same reader. Mapper wraps invoke for Apollo APIs that
 * expect a ResponseFieldMapper.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.type.CustomType

/**
 * Only __typename is required here; each other property may be null when the server omits the
 * field or returns null for it.
 */
data class Teaser (
  val __typename: String = "Teaser",
  val title: String?,
  val overlineText: String?,
  val appImage: AppImage?,
  val image: Image?,
  val description: Description?,
  val link: Link?
) : GraphqlFragment {
  /**
   * A null child still gets a writeObject call, but with a null marshaller, because ?. skips
   * building one.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    writer.writeString(RESPONSE_FIELDS[2], overlineText)
    writer.writeObject(RESPONSE_FIELDS[3], appImage?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], image?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], description?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], link?.marshaller())
  }

  data class AppImage (
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * RESPONSE_FIELDS marks __typename as non-nullable, so !! throws NullPointerException when
       * the response lacks it, while a missing url just becomes null; Image repeats this same
       * layout.
       */
      operator fun invoke(reader: ResponseReader): AppImage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return AppImage(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<AppImage> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Image (
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the description as an untyped value decoded through the CustomType.JSON adapter; unlike
   * the other Teaser children, its json field is required.
   */
  data class Description (
    val __typename: String = "TeaserDescription",
    val json: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // RESPONSE_FIELDS is typed as the base ResponseField, so this cast is needed to reach
      // writeCustom; it holds because index 1 is built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): Description {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The adapter registered for CustomType.JSON decides the runtime type of json, and !!
        // rejects a null value with NullPointerException.
        val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        return Description(
          __typename = __typename,
          json = json
        )
      }

      fun Mapper(): ResponseFieldMapper<Description> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Link (
    val __typename: String = "Link",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as __typename rather than into a nested
      // object, which mirrors how invoke reads them from the same reader.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Link {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader, not a child reader, because the linkInfo fields sit beside
        // __typename in the link object.
        val fragments = Fragments.invoke(reader)
        return Link(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Link> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Groups the named fragments spread into Link, which here is only linkInfo.
     */
    data class Fragments (
      val linkInfo: LinkInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(linkInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Because of !!, a link that yields no linkInfo data fails with NullPointerException
          // instead of producing a Link.
          val linkInfo = reader.readFragment<LinkInfo>(RESPONSE_FIELDS[0]) { reader ->
            LinkInfo.invoke(reader)
          }!!
          return Fragments(
            linkInfo = linkInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Both marshaller and invoke address entries by index, so reordering this array without
     * updating both would pair values with the wrong fields.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("overlineText", "overlineText", null, true, null),
      ResponseField.forObject("appImage", "appImage", null, true, null),
      ResponseField.forObject("image", "image", null, true, null),
      ResponseField.forObject("description", "description", null, true, null),
      ResponseField.forObject("link", "link", null, true, null)
    )

    /**
     * Query text for this fragment. It spreads linkInfo, so any operation that uses it must also
     * carry the linkInfo fragment definition for the server to accept it.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment teaser on Teaser {\n  __typename\n  title\n  overlineText\n  appImage {\n    __typename\n    url\n  }\n  image {\n    __typename\n    url\n  }\n  description {\n    __typename\n    json\n  }\n  link {\n    __typename\n    ... linkInfo\n  }\n}"

    /**
     * Reads the seven fields by index; each child object is parsed by its own invoke through a
     * nested reader, and a null child leaves its property null.
     */
    operator fun invoke(reader: ResponseReader): Teaser {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      val overlineText = reader.readString(RESPONSE_FIELDS[2])
      val appImage = reader.readObject<AppImage>(RESPONSE_FIELDS[3]) { reader ->
        AppImage.invoke(reader)
      }
      val image = reader.readObject<Image>(RESPONSE_FIELDS[4]) { reader ->
        Image.invoke(reader)
      }
      val description = reader.readObject<Description>(RESPONSE_FIELDS[5]) { reader ->
        Description.invoke(reader)
      }
      val link = reader.readObject<Link>(RESPONSE_FIELDS[6]) { reader ->
        Link.invoke(reader)
      }
      return Teaser(
        __typename = __typename,
        title = title,
        overlineText = overlineText,
        appImage = appImage,
        image = image,
        description = description,
        link = link
      )
    }

    /**
     * Lets Apollo parse a Teaser through the ResponseFieldMapper interface by delegating to
     * invoke.
     */
    fun Mapper(): ResponseFieldMapper<Teaser> = ResponseFieldMapper { invoke(it) }
  }
}
