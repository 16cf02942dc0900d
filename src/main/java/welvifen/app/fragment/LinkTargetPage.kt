/*
 * Maps a GraphQL link target between Apollo response readers and writers, where the target can be
 * one of eight concrete types. Reading starts in the outer companion's invoke, which reads
 * __typename and then one type-conditioned fragment per concrete type. Each fragment is parsed by
 * a nested As* class whose own companion reads its fields and, for most types, a nested sys
 * object. Writing mirrors this: the outer marshaller writes __typename, then delegates to each
 * present As* marshaller, which delegates in turn to its Sys marshaller. Every data class indexes
 * a private RESPONSE_FIELDS array, so that array's order, the read order, the write order and
 * FRAGMENT_DEFINITION must stay in step.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The response's __typename decides which branch is filled. Each fragment field carries a distinct
 * single-type condition and a response has one __typename, so a value read from a response
 * normally has at most one non-null as* property. All of them may be null when the type matches
 * none of the eight. The __typename default only matters when an instance is built by hand, since
 * invoke always passes the value it read.
 */
data class LinkTargetPage(
  val __typename: String = "LinkTargetPage",
  val asPage: AsPage?,
  val asPodcast: AsPodcast?,
  val asProfile: AsProfile?,
  val asFormat: AsFormat?,
  val asCategory: AsCategory?,
  val asShow: AsShow?,
  val asStation: AsStation?,
  val asArticle: AsArticle?
) : GraphqlFragment {
  /**
   * Returns a marshaller lambda rather than writing at once; the writer is supplied later by
   * whatever serializes the fragment. Fields go out in RESPONSE_FIELDS order: __typename at index
   * 0, then the eight branches.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null branch hands null to writeFragment, so only a branch that was actually read back
      // contributes its own marshaller; for a Station target that is asStation alone.
      writer.writeFragment(asPage?.marshaller())
      writer.writeFragment(asPodcast?.marshaller())
      writer.writeFragment(asProfile?.marshaller())
      writer.writeFragment(asFormat?.marshaller())
      writer.writeFragment(asCategory?.marshaller())
      writer.writeFragment(asShow?.marshaller())
      writer.writeFragment(asStation?.marshaller())
      writer.writeFragment(asArticle?.marshaller())
    }
  }

  /**
   * Shared contract for the eight As* branch classes, so each can supply its own marshaller to the
   * outer writer.
   */
  interface LinkTargetPageLinkTargetPage {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The sys object under a Page target. Sys1 to Sys5 have the same two required string fields but
   * are separate types, one per branch, so changing one leaves the others untouched.
   */
  data class Sys(
    val __typename: String = "Sys",
    val id: String
  ) {
    /**
     * Writes __typename and then id in RESPONSE_FIELDS order; id is non-null by type, matching the
     * field's non-optional declaration.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Called by AsPage with the reader scoped to the sys object. Both fields are declared
       * non-optional, and the !! turns a missing value into a NullPointerException instead of a
       * half-built Sys.
       */
      operator fun invoke(reader: ResponseReader): Sys {
        return Sys(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      /**
       * Wraps invoke so the type can be passed to Apollo APIs that take a ResponseFieldMapper;
       * each call returns a new mapper that holds no state of its own.
       */
      fun Mapper(): ResponseFieldMapper<Sys> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * The only branch carrying both a sys object and text fields. Title and slug are declared
   * optional in RESPONSE_FIELDS, so either may be null, while sys must be present.
   */
  data class AsPage(
    val __typename: String = "Page",
    val sys: Sys,
    val title: String?,
    val slug: String?
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The nested object is written through Sys's own marshaller, so the sys fields are defined
      // once in Sys and not repeated here.
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], slug)
    }

    companion object {
      /**
       * Marshaller and invoke both rely on this index order: 0 __typename, 1 sys, 2 title, 3 slug.
       * Inserting a field means renumbering both.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsPage {
        // The inner lambda's reader shadows the outer one and points into the sys object. The !!
        // fails the whole AsPage read if sys is absent, while title and slug pass through as null
        // unchanged.
        return AsPage(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys(reader) }!!,
            title = reader.readString(RESPONSE_FIELDS[2]),
            slug = reader.readString(RESPONSE_FIELDS[3]))
      }

      fun Mapper(): ResponseFieldMapper<AsPage> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Repeats Sys for the Podcast branch; Sys2 to Sys5 do the same for Profile, Format, Category and
   * Show. All read and write __typename and id the same way and fail the same way on a missing
   * value.
   */
  data class Sys1(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys1 {
        return Sys1(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Sys1> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Podcast targets expose only their sys object; both its own __typename and the nested object
   * are required.
   */
  data class AsPodcast(
    val __typename: String = "Podcast",
    val sys: Sys1
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      /**
       * Reads __typename, then the required sys object through Sys1; if either is absent, the !!
       * ends the read in a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): AsPodcast {
        return AsPodcast(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys1(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<AsPodcast> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Same shape as Sys, kept as its own type for the Profile branch.
   */
  data class Sys2(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys2 {
        return Sys2(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Sys2> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Profile branch, identical in shape to AsPodcast but bound to Sys2, so the two branches stay
   * independent types.
   */
  data class AsProfile(
    val __typename: String = "Profile",
    val sys: Sys2
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsProfile {
        return AsProfile(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys2(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<AsProfile> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Same shape as Sys, used only by AsFormat.
   */
  data class Sys3(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys3 {
        return Sys3(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Sys3> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Format branch; reading goes through Sys3 and fails if sys is missing.
   */
  data class AsFormat(
    val __typename: String = "Format",
    val sys: Sys3
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFormat {
        return AsFormat(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys3(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<AsFormat> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Same shape as Sys, used only by AsCategory.
   */
  data class Sys4(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys4 {
        return Sys4(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Sys4> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Category branch; its sys object is read through Sys4.
   */
  data class AsCategory(
    val __typename: String = "Category",
    val sys: Sys4
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCategory {
        return AsCategory(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys4(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<AsCategory> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Same shape as Sys, used only by AsShow.
   */
  data class Sys5(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys5 {
        return Sys5(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<Sys5> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Show branch; its sys object is read through Sys5.
   */
  data class AsShow(
    val __typename: String = "Show",
    val sys: Sys5
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsShow {
        return AsShow(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            sys = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Sys5(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<AsShow> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Station targets carry no sys object, only an optional slug, so a Station read can succeed with
   * slug null.
   */
  data class AsStation(
    val __typename: String = "Station",
    val slug: String?
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], slug)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )

      /**
       * Example: a response with __typename "Station" and slug "news" yields AsStation("Station",
       * "news"). With slug absent it yields AsStation("Station", null) rather than failing.
       */
      operator fun invoke(reader: ResponseReader): AsStation {
        return AsStation(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            slug = reader.readString(RESPONSE_FIELDS[1]))
      }

      fun Mapper(): ResponseFieldMapper<AsStation> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Article branch with the same shape as AsStation: a required __typename and an optional slug.
   */
  data class AsArticle(
    val __typename: String = "Article",
    val slug: String?
  ) : LinkTargetPageLinkTargetPage {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], slug)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null)
      )

      /**
       * Only __typename is forced with !!; slug is passed on as read, so null is a valid result.
       */
      operator fun invoke(reader: ResponseReader): AsArticle {
        return AsArticle(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
            slug = reader.readString(RESPONSE_FIELDS[1]))
      }

      fun Mapper(): ResponseFieldMapper<AsArticle> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Holds the outer field table, the fragment text and the entry points used to read a whole link
   * target.
   */
  companion object {
    // One conditional fragment field per concrete type the link target can be
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Page")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Podcast")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Profile")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Format")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Category")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Show")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Station")))),
      ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Article"))))
    )

    /**
     * GraphQL text of this fragment, for sending with queries that use it. Each "... on" block
     * must select exactly the fields the matching As* class reads; otherwise a required read finds
     * nothing and fails its !!.
     */
    val FRAGMENT_DEFINITION: String = "fragment linkTargetPage on LinkTargetPage {\n" +
        "  __typename\n" +
        "  ... on Page {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "    title\n" +
        "    slug\n" +
        "  }\n" +
        "  ... on Podcast {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "  ... on Profile {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "  ... on Format {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "  ... on Category {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "  ... on Show {\n" +
        "    sys {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "  }\n" +
        "  ... on Station {\n" +
        "    slug\n" +
        "  }\n" +
        "  ... on Article {\n" +
        "    slug\n" +
        "  }\n" +
        "}"

    /**
     * Reads __typename first, then tries all eight fragments in RESPONSE_FIELDS order. Example:
     * for __typename "Podcast", only the type condition at index 2 matches, so asPodcast is built
     * through AsPodcast and Sys1, and the other seven properties stay null.
     */
    operator fun invoke(reader: ResponseReader): LinkTargetPage {
      return LinkTargetPage(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asPage = reader.readFragment(RESPONSE_FIELDS[1]) { reader -> AsPage(reader) },
          asPodcast = reader.readFragment(RESPONSE_FIELDS[2]) { reader -> AsPodcast(reader) },
          asProfile = reader.readFragment(RESPONSE_FIELDS[3]) { reader -> AsProfile(reader) },
          asFormat = reader.readFragment(RESPONSE_FIELDS[4]) { reader -> AsFormat(reader) },
          asCategory = reader.readFragment(RESPONSE_FIELDS[5]) { reader -> AsCategory(reader) },
          asShow = reader.readFragment(RESPONSE_FIELDS[6]) { reader -> AsShow(reader) },
          asStation = reader.readFragment(RESPONSE_FIELDS[7]) { reader -> AsStation(reader) },
          asArticle = reader.readFragment(RESPONSE_FIELDS[8]) { reader -> AsArticle(reader) })
    }

    /**
     * Entry point for callers that need a ResponseFieldMapper for the whole fragment; it delegates
     * to invoke on every read.
     */
    fun Mapper(): ResponseFieldMapper<LinkTargetPage> {
      return ResponseFieldMapper { reader -> invoke(reader) }
    }
  }
}
