/*
 * Converts the contentFeed GraphQL fragment between Apollo's response reader and writer and an
 * immutable Kotlin value. Reading starts at the companion invoke, which reads each field by its
 * RESPONSE_FIELDS index and hands the nested targetPage object to TargetPage.invoke, which in turn
 * reads Fragments and LinkTargetPage. Writing through marshaller mirrors the reads with the same
 * indexes. The RESPONSE_FIELDS arrays, the read order and the write order must therefore stay
 * aligned.
 */
package welvifen.app.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.type.CustomType

/**
 * Only __typename is required; every other property may be null when the response omits it. The
 * three JSON fields are held untyped as Any?.
 */
data class ContentFeed(
  val __typename: String = "ContentFeed",
  val title: String?,
  val manualEntries: Any?,
  val entryTypeGroup: String?,
  val linkText: String?,
  val targetUrl: String?,
  val hideTitle: Boolean?,
  val automaticEntries: Boolean?,
  val tagsToInclude: Any?,
  val tagsToExclude: Any?,
  val targetPage: TargetPage?,
  val displayStyleMobile: String?
) : GraphqlFragment {
  /**
   * Each write uses the same RESPONSE_FIELDS index that invoke reads from, so the output
   * round-trips. The CustomTypeField casts are needed because the array is typed as plain
   * ResponseField.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, manualEntries)
      writer.writeString(RESPONSE_FIELDS[3], entryTypeGroup)
      writer.writeString(RESPONSE_FIELDS[4], linkText)
      writer.writeString(RESPONSE_FIELDS[5], targetUrl)
      writer.writeBoolean(RESPONSE_FIELDS[6], hideTitle)
      writer.writeBoolean(RESPONSE_FIELDS[7], automaticEntries)
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, tagsToInclude)
      writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, tagsToExclude)
      writer.writeObject(RESPONSE_FIELDS[10], targetPage?.marshaller())
      writer.writeString(RESPONSE_FIELDS[11], displayStyleMobile)
    }
  }

  /**
   * Holds the selection for targetPage: its own __typename plus whatever the linkTargetPage spread
   * matched.
   */
  data class TargetPage(
    val __typename: String = "ContentFeedTargetPage",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same writer rather than a nested object, so they
        // sit beside __typename.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * linkTargetPage stays null when the page's type matches none of the types in the condition
     * below.
     */
    data class Fragments(
      val linkTargetPage: LinkTargetPage?
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(linkTargetPage?.marshaller())
        }
      }

      companion object {
        /**
         * The type condition lists ten typenames. The reader builds a LinkTargetPage only when the
         * object's __typename is one of them.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Act", "Article", "Format", "Forms", "Category", "Podcast", "Profile", "Page", "Show", "Station"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val linkTargetPage = reader.readFragment<LinkTargetPage>(RESPONSE_FIELDS[0]) { reader ->
            LinkTargetPage.invoke(reader)
          }

          return Fragments(
            linkTargetPage
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TargetPage {
        // The field is declared non-optional, so a missing value fails here with a
        // NullPointerException rather than producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not a child object, because the spread's fields
        // arrive at this object's level.
        val fragments = Fragments.invoke(reader)

        return TargetPage(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<TargetPage> {
        return ResponseFieldMapper.invoke { responseReader ->
          TargetPage.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * The positions are shared with invoke and marshaller, so reordering entries here without
     * changing both would mismatch fields. The fourth argument marks a field optional, and only
     * __typename is non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forCustomType("manualEntries", "manualEntries", null, true, CustomType.JSON as ScalarType, null),
      ResponseField.forString("entryTypeGroup", "entryTypeGroup", null, true, null),
      ResponseField.forString("linkText", "linkText", null, true, null),
      ResponseField.forString("targetUrl", "targetUrl", null, true, null),
      ResponseField.forBoolean("hideTitle", "hideTitle", null, true, null),
      ResponseField.forBoolean("automaticEntries", "automaticEntries", null, true, null),
      ResponseField.forCustomType("tagsToInclude", "tagsToInclude", null, true, CustomType.JSON as ScalarType, null),
      ResponseField.forCustomType("tagsToExclude", "tagsToExclude", null, true, CustomType.JSON as ScalarType, null),
      ResponseField.forObject("targetPage", "targetPage", null, true, null),
      ResponseField.forString("displayStyleMobile", "displayStyleMobile", null, true, null)
    )

    /**
     * This query text contains a spread of linkTargetPage. Under GraphQL rules, any document that
     * uses it must also carry that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = "fragment contentFeed on ContentFeed {\n" +
        "  __typename\n" +
        "  title\n" +
        "  manualEntries\n" +
        "  entryTypeGroup\n" +
        "  linkText\n" +
        "  targetUrl\n" +
        "  hideTitle\n" +
        "  automaticEntries\n" +
        "  tagsToInclude\n" +
        "  tagsToExclude\n" +
        "  targetPage {\n" +
        "    __typename\n" +
        "    ... linkTargetPage\n" +
        "  }\n" +
        "  displayStyleMobile\n" +
        "}"

    operator fun invoke(reader: ResponseReader): ContentFeed {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      // Each JSON scalar comes back as Any, and its runtime shape is decided by whatever adapter
      // handles CustomType.JSON.
      val manualEntries = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val entryTypeGroup = reader.readString(RESPONSE_FIELDS[3])
      val linkText = reader.readString(RESPONSE_FIELDS[4])
      val targetUrl = reader.readString(RESPONSE_FIELDS[5])
      val hideTitle = reader.readBoolean(RESPONSE_FIELDS[6])
      val automaticEntries = reader.readBoolean(RESPONSE_FIELDS[7])
      val tagsToInclude = reader.readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
      val tagsToExclude = reader.readCustomType<Any>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      // When targetPage is null in the response, the block is not run and targetPage stays null.
      val targetPage = reader.readObject<TargetPage>(RESPONSE_FIELDS[10]) { reader ->
        TargetPage.invoke(reader)
      }

      val displayStyleMobile = reader.readString(RESPONSE_FIELDS[11])

      return ContentFeed(
        __typename = __typename,
        title = title,
        manualEntries = manualEntries,
        entryTypeGroup = entryTypeGroup,
        linkText = linkText,
        targetUrl = targetUrl,
        hideTitle = hideTitle,
        automaticEntries = automaticEntries,
        tagsToInclude = tagsToInclude,
        tagsToExclude = tagsToExclude,
        targetPage = targetPage,
        displayStyleMobile = displayStyleMobile
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for Apollo calls that take a mapper instead of a
     * reader function.
     */
    fun Mapper(): ResponseFieldMapper<ContentFeed> {
      return ResponseFieldMapper.invoke { responseReader ->
        ContentFeed.invoke(responseReader)
      }
    }
  }
}
