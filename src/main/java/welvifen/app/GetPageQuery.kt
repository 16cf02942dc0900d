/*
 * Builds a GraphQL query that fetches at most one page matching an optional filter, along with the
 * items of its body, where each item is read through six possible fragments. The query class gives
 * the Apollo runtime its minified query text, variables, name and operation id; requests are built
 * by OperationRequestBodyComposer and responses are parsed by SimpleOperationResponseParser into
 * Data. Parsing walks down the nested types Data, PageCollection, Item, BodyCollection, Item1 and
 * Fragments. Each type reads its fields through a companion RESPONSE_FIELDS array, and its
 * marshaller writes them back in the same order. The filter variable is sent only when its Input
 * is defined.
 */
package welvifen.app

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.type.PageFilter

/**
 * The filter defaults to Input.absent(), in which case the variables map stays empty and the
 * marshaller writes nothing for it.
 */
data class GetPageQuery(
  val filter: Input<PageFilter> = Input.absent()
) : Query<GetPageQuery.Data, GetPageQuery.Data, Operation.Variables> {
  /**
   * The field is marked transient, so Java serialization skips this anonymous Variables object; it
   * reads filter from the enclosing query on every call rather than holding its own copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. A defined Input whose value is null still puts the key
    // "filter" with a null value, while an absent Input leaves the map empty.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      val query = this@GetPageQuery
      if (query.filter.defined) {
          put("filter", query.filter.value)
      }
    }

    // Writes the same variable into the request JSON, delegating the PageFilter fields to the
    // filter's own marshaller; a defined null filter passes null to writeObject.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      val query = this@GetPageQuery
      if (query.filter.defined) {
          writer.writeObject("filter", query.filter.value?.marshaller())
      }
    }
  }

  /**
   * Returns the string minified once in the companion, so every instance shares the same text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The runtime uses this mapper to turn the response's data object into Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * All four parse overloads end here: SimpleOperationResponseParser reads the response and
   * applies responseFieldMapper to the data part.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a new okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes the flags so that persisted queries are off and the full query document is included in
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Passes the caller's flags straight to OperationRequestBodyComposer, unlike the two overloads
   * above, which fix them.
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
   * Returns a fixed identifier that is held as a constant and not computed from the document at
   * runtime.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged because the query's wrapped type and data type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * An automatically generated GraphQL type
   */
  data class Data(
    val pageCollection: PageCollection?
  ) : Operation.Data {
    /**
     * Writes pageCollection under the same field definition it is read with; a null collection
     * passes null to writeObject.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeObject(field, pageCollection?.marshaller())
    }

    companion object {
      /**
       * The arguments tie this field to the document's pageCollection(where: $filter, limit: 1).
       * "where" refers to the operation variable named filter, and limit is the string "1". The
       * true flag marks the field optional, so a null pageCollection is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forObject("pageCollection", "pageCollection", mapOf(
            "where" to mapOf(
               "kind" to "Variable",
               "variableName" to "filter"
            ),
            "limit" to "1"), true, null)
      )

      /**
       * readObject hands the nested reader to PageCollection.invoke, or yields null when the
       * response has no pageCollection object.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          pageCollection = readObject<PageCollection>(RESPONSE_FIELDS[0]) { reader ->
            PageCollection(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * An automatically generated GraphQL type
   */
  data class PageCollection(
    val __typename: String = "PageCollection",
    val items: List<Item>
  ) {
    /**
     * Writes __typename, then items, matching the RESPONSE_FIELDS order; each list element is
     * written as an object through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
         value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
         }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forList("items", "items", null, false, null)
      )

      /**
       * Both fields are declared non-optional, so each !! turns a missing __typename, a missing
       * items list or a null list element into a NullPointerException. For example, items of
       * [{...}, null] fail at map { it!! } instead of giving a shorter list.
       */
      operator fun invoke(reader: ResponseReader): PageCollection = reader.run {
        PageCollection(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          items = readList<Item>(RESPONSE_FIELDS[1]) { reader ->
           reader.readObject<Item> { reader ->
            Item(reader)
           }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<PageCollection> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * An automatically generated GraphQL type
   */
  data class Item(
    val __typename: String = "Page",
    val bodyCollection: BodyCollection?
  ) {
    /**
     * Writes __typename, then bodyCollection, in the same order the fields are read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      val field = RESPONSE_FIELDS[1]
      writer.writeObject(field, bodyCollection?.marshaller())
    }

    companion object {
      /**
       * bodyCollection is declared optional, so a page without a body gives an Item whose
       * bodyCollection is null rather than failing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      /**
       * readObject passes the nested reader to BodyCollection.invoke only when the object is
       * present.
       */
      operator fun invoke(reader: ResponseReader): Item = reader.run {
        Item(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          bodyCollection = readObject<BodyCollection>(RESPONSE_FIELDS[1]) { reader ->
            BodyCollection(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * An automatically generated GraphQL type
   */
  data class BodyCollection(
    val __typename: String = "PageBodyCollection",
    val items: List<Item1>
  ) {
    /**
     * Writes each body item through Item1.marshaller, after __typename, in list order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
         value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
         }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forList("items", "items", null, false, null)
      )

      /**
       * Follows the same rules as PageCollection.invoke: a missing __typename or items list, or a
       * null element, throws a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): BodyCollection = reader.run {
        BodyCollection(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          items = readList<Item1>(RESPONSE_FIELDS[1]) { reader ->
           reader.readObject<Item1> { reader ->
            Item1(reader)
           }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<BodyCollection> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * An automatically generated GraphQL type
   */
  data class Item1(
    val __typename: String = "PageBodyItem",
    val fragments: Fragments
  ) {
    /**
     * The fragment fields are written into the same object right after __typename, because in the
     * response they sit at the item's own level, not under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * An automatically generated GraphQL type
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
       * Each fragment that is null passes null to writeFragment; only the fragments filled in
       * during reading add fields.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(contentFeed?.marshaller())
        writer.writeFragment(titleWithText?.marshaller())
        writer.writeFragment(teaser?.marshaller())
        writer.writeFragment(soundpiecePlaylist?.marshaller())
        writer.writeFragment(slider?.marshaller())
        writer.writeFragment(linkInfo?.marshaller())
      }

      companion object {
        /**
         * There are six fragment entries, each keyed on __typename with a type condition naming
         * one concrete type. The array order fixes the indices used in invoke. The "Link"
         * condition feeds the linkInfo fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("ContentFeed"))
           )),
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("TitleWithText"))
           )),
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Teaser"))
           )),
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist"))
           )),
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Slider"))
           )),
           ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Link"))
           ))
        )

        /**
         * Reads all six fragments from the same reader positioned on the body item; a fragment
         * whose type condition does not match the item's __typename yields null. For example,
         * __typename "Teaser" gives a non-null teaser, and the other five stay null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            contentFeed = readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { reader ->
              ContentFeed(reader)
            },
            titleWithText = readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { reader ->
              TitleWithText(reader)
            },
            teaser = readFragment<Teaser>(RESPONSE_FIELDS[2]) { reader ->
              Teaser(reader)
            },
            soundpiecePlaylist = readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { reader ->
              SoundpiecePlaylist(reader)
            },
            slider = readFragment<Slider>(RESPONSE_FIELDS[4]) { reader ->
              Slider(reader)
            },
            linkInfo = readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { reader ->
              LinkInfo(reader)
            }
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      /**
       * invoke reads __typename through the first entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
         ResponseField.forString("__typename", "__typename", null, false, null),
         ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments is built from this same reader rather than from a nested object, because
       * fragment fields share the item's level with __typename.
       */
      operator fun invoke(reader: ResponseReader): Item1 = reader.run {
        Item1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * This constant is what operationId() reports.
     */
    const val OPERATION_ID: String =
        "d6e0b44218107cc4fe412d5430e87128e84ae128888c8db047442d421723e1bf"

    /**
     * The text is minified once, when the companion is initialised. ${'$'} puts a literal dollar
     * sign for GraphQL variables into the Kotlin string, and trimMargin strips each line up to its
     * | margin. The document declares seven fragments: six are selected directly on body items,
     * and linkTargetPage is nested inside contentFeed and linkInfo. Teaser and slider reuse
     * linkInfo for their links, and slider items are limited to 8.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getPage(${'$'}filter: PageFilter)  {
        |  pageCollection(where: ${'$'}filter, limit: 1)  {
        |    __typename
        |    items  {
        |      __typename
        |      bodyCollection  {
        |        __typename
        |        items  {
        |          __typename
        |          ... contentFeed
        |          ... titleWithText
        |          ... teaser
        |          ... soundpiecePlaylist
        |          ... slider
        |          ... linkInfo
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment contentFeed on ContentFeed {
        |  __typename
        |  title
        |  manualEntries
        |  entryTypeGroup
        |  linkText
        |  targetUrl
        |  hideTitle
        |  automaticEntries
        |  tagsToInclude
        |  tagsToExclude
        |  targetPage  {
        |    __typename
        |    ... linkTargetPage
        |  }
        |  displayStyleMobile
        |}
        |fragment titleWithText on TitleWithText {
        |  __typename
        |  title
        |  text  {
        |    __typename
        |    json
        |  }
        |  theme
        |  position
        |}
        |fragment teaser on Teaser {
        |  __typename
        |  title
        |  overlineText
        |  appImage  {
        |    __typename
        |    url
        |  }
        |  image  {
        |    __typename
        |    url
        |  }
        |  description  {
        |    __typename
        |    json
        |  }
        |  link  {
        |    __typename
        |    ... linkInfo
        |  }
        |}
        |fragment soundpiecePlaylist on SoundpiecePlaylist {
        |  __typename
        |  title
        |  soundpieces
        |}
        |fragment slider on Slider {
        |  __typename
        |  title
        |  sliderItemsCollection(limit: 8)  {
        |    __typename
        |    items  {
        |      __typename
        |      backgroundMobile  {
        |        __typename
        |        url
        |      }
        |      shortDescription
        |      title
        |      link  {
        |        __typename
        |        ... linkInfo
        |      }
        |    }
        |  }
        |}
        |fragment linkInfo on Link {
        |  __typename
        |  title
        |  targetUrl
        |  targetPage  {
        |    __typename
        |    ... linkTargetPage
        |  }
        |}
        |fragment linkTargetPage on LinkTargetPage {
        |  __typename
        |  ... on Page  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |    title
        |    slug
        |  }
        |  ... on Podcast  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |  }
        |  ... on Profile  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |  }
        |  ... on Format  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |  }
        |  ... on Category  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |  }
        |  ... on Show  {
        |    sys  {
        |      __typename
        |      id
        |    }
        |  }
        |  ... on Station  {
        |    slug
        |  }
        |  ... on Article  {
        |    slug
        |  }
        |}
        """.trimMargin()
    )

    /**
     * name() returns this object, whose name matches the getPage operation declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPage"
    }
  }
}
