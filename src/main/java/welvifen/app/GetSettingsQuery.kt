/*
 * Describes one GraphQL query for the settings entry whose slug is "main-settings", and converts
 * between its JSON response and nested Kotlin data classes. The query object supplies the minified
 * query text, an operation id, a name and a request body built by OperationRequestBodyComposer. A
 * response is parsed by SimpleOperationResponseParser, which calls back into responseFieldMapper.
 * From there, each class's companion invoke reads its fields through a ResponseReader in the order
 * of its private RESPONSE_FIELDS array and builds its children the same way. Each marshaller
 * writes the object back out with the same descriptors, so descriptors, constructor parameters and
 * query text must change together.
 */
package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A query with no variables whose raw data and wrapped data share the one Data type, because
 * wrapData hands its input back unchanged.
 */
class GetSettingsQuery : Query<GetSettingsQuery.Data, GetSettingsQuery.Data, Operation.Variables> {
  /**
   * Returns the minified text built once in the companion, not the indented literal.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query takes no variables, so the library's shared empty instance is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Gives a fresh mapper on each call; it only delegates to Data.invoke, so it keeps no state
   * between parses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every parse overload ends here: the parser reads the JSON response from the source and uses
   * this operation's responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT; the fields of this query use only String and Int
   * scalars, so no custom adapter is involved.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text and never asks for automatic persisted queries; only the
   * scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same body as the overload above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Lets the caller choose both flags; for example, passing true and false asks for a persisted
   * query and leaves the query text out of the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Returns the constant from the companion; the request composer uses it when persisted queries
   * are requested.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Identity, because the response data needs no wrapping; this is why both type parameters of
   * Query are Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response. settingsCollection is null when the response holds null there, which
   * RESPONSE_FIELDS allows by marking the field optional.
   */
  data class Data(
    val settingsCollection: SettingsCollection?
  ) : Operation.Data {
    /**
     * Writes the collection under the same descriptor used for reading; a null collection is
     * passed on as a null marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeObject(RESPONSE_FIELDS[0], settingsCollection?.marshaller())
    }

    companion object {
      /**
       * The argument map repeats the where and limit arguments written in QUERY_DOCUMENT, so a
       * change to one must be made in the other.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "settingsCollection",
          fieldName = "settingsCollection",
          arguments = mapOf(
            "where" to mapOf(
              "slug" to "main-settings"
            ),
            "limit" to "1"
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the single root field. The lambda receives a reader scoped to the nested object and
       * hands it to SettingsCollection.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val settingsCollection = reader.readObject<SettingsCollection>(RESPONSE_FIELDS[0]) {
            reader -> SettingsCollection(reader)
        }
        return Data(
          settingsCollection = settingsCollection
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface the parser expects; every nested class
       * repeats this pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { __reader -> __reader.let(Data.Companion::invoke) }
      }
    }
  }

  /**
   * Holds the entries matched by the where filter. __typename defaults to the schema type name, so
   * instances built in code need not pass it.
   */
  data class SettingsCollection(
    val __typename: String = "SettingsCollection",
    val items: List<Item>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes each item through its own marshaller; the null check only guards the lambda's
      // nullable parameter.
      __writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Indices 0 and 1 match the reads in invoke and the writes in marshaller; reordering this
       * array without them would pair values with the wrong fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SettingsCollection {
        // __typename is required, so a missing value ends the read with a NullPointerException
        // instead of returning a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are forced non-null: a JSON null list or a null element
        // throws, while an empty array gives an empty items list.
        val items = reader.readList<Item>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Item> { reader -> Item(reader) }
        }!!.map { it!! }
        return SettingsCollection(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<SettingsCollection> {
        return ResponseFieldMapper { __reader -> __reader.let(SettingsCollection.Companion::invoke) }
      }
    }
  }

  /**
   * One settings entry. Apart from __typename, every field is nullable to match the optional flags
   * in RESPONSE_FIELDS, so an absent value becomes null.
   */
  data class Item(
    val __typename: String = "Settings",
    val watchOverviewFiltersCollection: WatchOverviewFiltersCollection?,
    val appAgbUrl: String?,
    val appDataProtectionUrl: String?,
    val appImpressumUrl: String?,
    val bmChannels: String?,
    val bmPlayouts: String?,
    val bmBaseUrl: String?,
    val minAndroidVersion: String?,
    val preRollRate: Int?,
    val androidMinVersion: String?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, index 0 through 10, so the array's order is the
     * contract between reading and writing.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeObject(RESPONSE_FIELDS[1], watchOverviewFiltersCollection?.marshaller())
      __writer.writeString(RESPONSE_FIELDS[2], appAgbUrl)
      __writer.writeString(RESPONSE_FIELDS[3], appDataProtectionUrl)
      __writer.writeString(RESPONSE_FIELDS[4], appImpressumUrl)
      __writer.writeString(RESPONSE_FIELDS[5], bmChannels)
      __writer.writeString(RESPONSE_FIELDS[6], bmPlayouts)
      __writer.writeString(RESPONSE_FIELDS[7], bmBaseUrl)
      __writer.writeString(RESPONSE_FIELDS[8], minAndroidVersion)
      __writer.writeInt(RESPONSE_FIELDS[9], preRollRate)
      __writer.writeString(RESPONSE_FIELDS[10], androidMinVersion)
    }

    companion object {
      /**
       * Eleven descriptors whose positions 0 to 10 are the indices used in invoke and marshaller;
       * only __typename is marked non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("watchOverviewFiltersCollection",
            "watchOverviewFiltersCollection", null, true, null),
        ResponseField.forString("appAgbUrl", "appAgbUrl", null, true, null),
        ResponseField.forString("appDataProtectionUrl", "appDataProtectionUrl", null, true, null),
        ResponseField.forString("appImpressumUrl", "appImpressumUrl", null, true, null),
        ResponseField.forString("bmChannels", "bmChannels", null, true, null),
        ResponseField.forString("bmPlayouts", "bmPlayouts", null, true, null),
        ResponseField.forString("bmBaseUrl", "bmBaseUrl", null, true, null),
        ResponseField.forString("minAndroidVersion", "minAndroidVersion", null, true, null),
        ResponseField.forInt("preRollRate", "preRollRate", null, true, null),
        ResponseField.forString("androidMinVersion", "androidMinVersion", null, true, null)
      )

      /**
       * Reads the fields in descriptor order. Only __typename is asserted, so any other field may
       * come back null without failing the read.
       */
      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null filters collection is kept as null rather than rejected, because the field is
        // optional.
        val watchOverviewFiltersCollection =
            reader.readObject<WatchOverviewFiltersCollection>(RESPONSE_FIELDS[1]) { reader ->
            WatchOverviewFiltersCollection(reader)
        }
        val appAgbUrl = reader.readString(RESPONSE_FIELDS[2])
        val appDataProtectionUrl = reader.readString(RESPONSE_FIELDS[3])
        val appImpressumUrl = reader.readString(RESPONSE_FIELDS[4])
        val bmChannels = reader.readString(RESPONSE_FIELDS[5])
        val bmPlayouts = reader.readString(RESPONSE_FIELDS[6])
        val bmBaseUrl = reader.readString(RESPONSE_FIELDS[7])
        val minAndroidVersion = reader.readString(RESPONSE_FIELDS[8])
        // preRollRate is the only numeric field and is read as Int; a null in the response stays
        // null.
        val preRollRate = reader.readInt(RESPONSE_FIELDS[9])
        val androidMinVersion = reader.readString(RESPONSE_FIELDS[10])
        return Item(
          __typename = __typename,
          watchOverviewFiltersCollection = watchOverviewFiltersCollection,
          appAgbUrl = appAgbUrl,
          appDataProtectionUrl = appDataProtectionUrl,
          appImpressumUrl = appImpressumUrl,
          bmChannels = bmChannels,
          bmPlayouts = bmPlayouts,
          bmBaseUrl = bmBaseUrl,
          minAndroidVersion = minAndroidVersion,
          preRollRate = preRollRate,
          androidMinVersion = androidMinVersion
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> {
        return ResponseFieldMapper { __reader -> __reader.let(Item.Companion::invoke) }
      }
    }
  }

  /**
   * Filter list nested in a settings entry; reading follows the same non-null rules as
   * SettingsCollection.
   */
  data class WatchOverviewFiltersCollection(
    val __typename: String = "SettingsWatchOverviewFiltersCollection",
    val items: List<Item1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): WatchOverviewFiltersCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // As in SettingsCollection, a null list or a null element throws NullPointerException, and
        // an empty array yields an empty list.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Item1> { reader -> Item1(reader) }
        }!!.map { it!! }
        return WatchOverviewFiltersCollection(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<WatchOverviewFiltersCollection> {
        return ResponseFieldMapper { __reader -> __reader.let(WatchOverviewFiltersCollection.Companion::invoke) }
      }
    }
  }

  /**
   * One filter entry whose concrete type is given by __typename. The three As fields hold the
   * inline fragments, and a fragment whose type does not match stays null.
   */
  data class Item1(
    val __typename: String = "SettingsWatchOverviewFiltersItem",
    val asProfile: AsProfile?,
    val asCategory: AsCategory?,
    val asFormat: AsFormat?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each fragment's marshaller writes its own fields, including __typename, onto the same
      // writer; an absent fragment passes null.
      __writer.writeFragment(asProfile?.marshaller())
      __writer.writeFragment(asCategory?.marshaller())
      __writer.writeFragment(asFormat?.marshaller())
    }

    companion object {
      /**
       * Entries 1 to 3 all use "__typename" as the response name and differ only by type
       * condition. The reader compares that condition with the object's __typename to decide which
       * fragment to read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Profile")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Category")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Format"))))
      )

      operator fun invoke(reader: ResponseReader): Item1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // With a single __typename value, at most one of the three conditions holds. For
        // __typename "Category", only asCategory is built, and asProfile and asFormat are null.
        val asProfile = reader.readFragment<AsProfile>(RESPONSE_FIELDS[1]) { reader ->
          AsProfile(reader)
        }
        val asCategory = reader.readFragment<AsCategory>(RESPONSE_FIELDS[2]) { reader ->
          AsCategory(reader)
        }
        val asFormat = reader.readFragment<AsFormat>(RESPONSE_FIELDS[3]) { reader ->
          AsFormat(reader)
        }
        return Item1(
          __typename = __typename,
          asProfile = asProfile,
          asCategory = asCategory,
          asFormat = asFormat
        )
      }

      fun Mapper(): ResponseFieldMapper<Item1> {
        return ResponseFieldMapper { __reader -> __reader.let(Item1.Companion::invoke) }
      }
    }
  }

  /**
   * Shared by the three fragment classes, so code can marshal whichever fragment is present
   * without knowing its concrete type.
   */
  interface ItemSettingsWatchOverviewFiltersItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Fields of the Profile fragment: sys is required and title is optional, as set in
   * RESPONSE_FIELDS.
   */
  data class AsProfile(
    val __typename: String = "Profile",
    val title: String?,
    val sys: Sys
  ) : ItemSettingsWatchOverviewFiltersItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], title)
      __writer.writeObject(RESPONSE_FIELDS[2], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsProfile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        // A missing sys object throws here, so every AsProfile that gets built carries an id.
        val sys = reader.readObject<Sys>(RESPONSE_FIELDS[2]) { reader -> Sys(reader) }!!
        return AsProfile(
          __typename = __typename,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<AsProfile> {
        return ResponseFieldMapper { __reader -> __reader.let(AsProfile.Companion::invoke) }
      }
    }
  }

  /**
   * Nested metadata for a Profile; id is required and is read with a non-null assertion.
   */
  data class Sys(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys> {
        return ResponseFieldMapper { __reader -> __reader.let(Sys.Companion::invoke) }
      }
    }
  }

  /**
   * Same shape as AsProfile for the Category type, with its own Sys1 so that each fragment keeps
   * separate nested types.
   */
  data class AsCategory(
    val __typename: String = "Category",
    val title: String?,
    val sys: Sys1
  ) : ItemSettingsWatchOverviewFiltersItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], title)
      __writer.writeObject(RESPONSE_FIELDS[2], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCategory {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        // As in AsProfile, a null sys throws rather than producing a Category without an id.
        val sys =
            reader.readObject<Sys1>(RESPONSE_FIELDS[2]) { reader -> Sys1(reader)
        }!!
        return AsCategory(
          __typename = __typename,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCategory> {
        return ResponseFieldMapper { __reader -> __reader.let(AsCategory.Companion::invoke) }
      }
    }
  }

  /**
   * Same fields as Sys but tied to AsCategory. Values of Sys, Sys1 and Sys2 are distinct types, so
   * equal fields still do not make them equal or interchangeable.
   */
  data class Sys1(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys1(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys1> {
        return ResponseFieldMapper { __reader -> __reader.let(Sys1.Companion::invoke) }
      }
    }
  }

  /**
   * Format fragment, built only when __typename is "Format"; it mirrors AsProfile and AsCategory.
   */
  data class AsFormat(
    val __typename: String = "Format",
    val title: String?,
    val sys: Sys2
  ) : ItemSettingsWatchOverviewFiltersItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], title)
      __writer.writeObject(RESPONSE_FIELDS[2], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFormat {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        // A missing sys throws NullPointerException, as in the other two fragments.
        val sys =
            reader.readObject<Sys2>(RESPONSE_FIELDS[2]) { reader -> Sys2(reader)
        }!!
        return AsFormat(
          __typename = __typename,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFormat> {
        return ResponseFieldMapper { __reader -> __reader.let(AsFormat.Companion::invoke) }
      }
    }
  }

  /**
   * Nested metadata for AsFormat, with the same required-id rule as Sys and Sys1.
   */
  data class Sys2(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { __writer ->
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys2(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys2> {
        return ResponseFieldMapper { __reader -> __reader.let(Sys2.Companion::invoke) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3060ec7cdac5f2ba8a89c6c79b3912f520b5134448e0f375c1fb02a56f5611ba"

    /**
     * Built once when the companion is initialised. trimMargin strips everything up to each "|",
     * and the minifier collapses the remaining whitespace, so the sent text is compact.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getSettings {
          |  settingsCollection(where: {slug: "main-settings"}, limit: 1) {
          |    __typename
          |    items {
          |      __typename
          |      watchOverviewFiltersCollection {
          |        __typename
          |        items {
          |          __typename
          |          ... on Profile {
          |            title
          |            sys {
          |              __typename
          |              id
          |            }
          |          }
          |          ... on Category {
          |            title
          |            sys {
          |              __typename
          |              id
          |            }
          |          }
          |          ... on Format {
          |            title
          |            sys {
          |              __typename
          |              id
          |            }
          |          }
          |        }
          |      }
          |      appAgbUrl
          |      appDataProtectionUrl
          |      appImpressumUrl
          |      bmChannels
          |      bmPlayouts
          |      bmBaseUrl
          |      minAndroidVersion
          |      preRollRate
          |      androidMinVersion
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned by name(); it matches the operation name getSettings written in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getSettings"
    }
  }
}
