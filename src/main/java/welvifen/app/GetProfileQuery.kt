/*
 * Declares a GraphQL query for the Apollo runtime that asks for at most one entry matching an
 * optional EntryFilter and turns the JSON reply into nested Kotlin data classes. A caller builds
 * GetProfileQuery with a filter, and the client sends QUERY_DOCUMENT together with the variables
 * from variables(). On reply, parse hands the data object to Data.invoke, which walks down through
 * EntryCollection and Item10 into one of five variant classes picked by __typename: AsProfile,
 * AsFormat, AsShow, AsPodcast or AsCategory. Each nested class keeps a private RESPONSE_FIELDS
 * array that both its reader-based invoke and its marshaller index, so reading and writing back
 * depend on the same field positions. Fragment classes from welvifen.app.fragment are read from
 * the same JSON object as their parent, and type conditions decide which of them get filled.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import welvifen.app.fragment.ContentFeed
import welvifen.app.fragment.LinkInfo
import welvifen.app.fragment.Slider
import welvifen.app.fragment.SoundpiecePlaylist
import welvifen.app.fragment.Teaser
import welvifen.app.fragment.TitleWithText
import welvifen.app.type.CustomType
import welvifen.app.type.EntryFilter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection",
    "RemoveRedundantQualifierName", "RedundantSetter",
    "CanBeVal", "UNCHECKED_CAST"
)
/**
 * Data-class equality, hashCode and copy cover only filter, so two queries built with equal
 * filters compare equal. The default Input.absent() leaves filter out of the variables altogether,
 * while an Input that is defined but holds null sends the variable as an explicit null.
 */
data class GetProfileQuery(
    val filter: Input<EntryFilter> = Input.absent()
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives the variables as a plain map. The defined check means GetProfileQuery() yields an
        // empty map, whereas a filter that is defined as null yields a map with the single entry
        // filter to null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (this@GetProfileQuery.filter.defined) {
                this["filter"] = this@GetProfileQuery.filter.value
            }
        }

        // Writes the variables into the JSON request body. It applies the same defined check as
        // valueMap, so the map and the body agree on whether filter is present. For a defined null
        // filter the safe call passes a null marshaller, and the writer emits filter as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            if (this@GetProfileQuery.filter.defined) {
                writer.writeObject("filter", this@GetProfileQuery.filter.value?.marshaller())
            }
        }
    }

    /**
     * Returns the fixed OPERATION_ID constant. It is not computed from QUERY_DOCUMENT at run time,
     * so editing the document leaves this value as it is.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the document minified once when the companion object loads, so repeated calls do not
     * minify again.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * The name getProfile matches the operation name written at the start of QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for decoding: the response parser calls this mapper with a reader over the data
     * object of the reply, and Data.invoke builds the whole tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * Data serves as both the raw and the wrapped type of this query, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Parses the reply from source using this query's mapper. scalarTypeAdapters supplies the
     * adapter for fields of CustomType.JSON, so the choice made here decides what runtime type the
     * json properties of the Description classes hold. An IOException from reading the source or
     * from malformed JSON reaches the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Okio Buffer and parses that buffer, leaving the ByteString
     * itself untouched.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, which holds no adapters registered by the caller. A caller
     * that needs its own adapter for the JSON scalar has to use the overload that takes adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
            ScalarTypeAdapters.DEFAULT)

    /**
     * Raw bytes with the default adapters, routed through the ByteString overload above and from
     * there into a Buffer.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
            ScalarTypeAdapters.DEFAULT)

    /**
     * The fixed flags false and true ask the composer for a body that carries the full query text
     * and leaves out the persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Produces the same body as the overload above, with the default scalar adapters used for the
     * variables.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
            false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags through unchanged, so autoPersistQueries and withQueryDocument
     * alone decide which optional parts the composer puts into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
            withQueryDocument, scalarTypeAdapters)

    /**
     * Implemented by AsProfile, AsFormat, AsShow, AsPodcast and AsCategory, so each variant
     * exposes its marshaller under one type. Item10 still stores the variants in separate typed
     * properties and writes each one through writeFragment.
     */
    interface ItemEntry {
        // Returns a marshaller that writes the variant's fields into whatever writer Item10 is
        // filling, rather than into a nested object.
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The sys block of a Profile entry. Both fields are non-optional in RESPONSE_FIELDS and are
     * read with a non-null assertion, so a reply lacking either one fails with a
     * NullPointerException instead of yielding a partial object.
     */
    data class Sys(
        val __typename: String = "Sys",
        val id: String
    ) {
        /**
         * Writes __typename and then id, using the same indices that invoke reads from, so a
         * marshalled Sys reads back into an equal value.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            /**
             * The arguments are the response name, the field name, the field arguments, the
             * optional flag and the conditions. Optional false on both entries is what the
             * non-null assertions in invoke rely on.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forString("id", "id", null, false, null))

            /**
             * Declared as operator invoke so callers can write Sys(reader) as if calling a
             * constructor. AsProfile.invoke does exactly that inside readObject, passing a reader
             * over the nested sys object.
             */
            operator fun invoke(reader: ResponseReader): Sys {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!
                return Sys(__typename = __typename, id = id)
            }

            /**
             * Wraps invoke in a ResponseFieldMapper for code that expects that interface rather
             * than a lambda. AsProfile calls the operator directly instead.
             */
            fun Mapper(): ResponseFieldMapper<Sys> = ResponseFieldMapper {
                Sys(it)
            }
        }
    }

    /**
     * The rich-text description of a Profile. json holds whatever the adapter for CustomType.JSON
     * produced, so its runtime type depends on the ScalarTypeAdapters handed to parse; for that
     * reason it is typed Any.
     */
    data class Description(
        val __typename: String = "ProfileDescription",
        val json: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain ResponseField. It succeeds
            // only while index 1 is built with forCustomType; reordering the array would turn it
            // into a ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
        }

        companion object {
            /**
             * Binding json to CustomType.JSON lets the reader and the writer look up the scalar
             * adapter for this one field, while __typename stays an ordinary string.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forCustomType("json", "json", null, false,
                    CustomType.JSON, null))

            operator fun invoke(reader: ResponseReader): Description {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readCustomType decodes the value through the scalar adapter. Because json is
                // non-optional, a null in the reply fails here rather than producing a Description
                // without content.
                val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)!!
                return Description(__typename = __typename, json = json)
            }

            fun Mapper(): ResponseFieldMapper<Description> = ResponseFieldMapper {
                Description(it)
            }
        }
    }


    /**
     * The Profile variant of an entry: the creator page with its body items. The __typename default
     * only applies when built by hand; the reader always passes the value from the response.
     */
    data class AsProfile(
        val __typename: String = "Profile",
        val sys: Sys,
        val title: String?,
        val slug: String?,
        val isCreator: Boolean?,
        val description: Description?,
        val image: Image?,
        val backgroundMobile: BackgroundMobile?,
        val seo: Seo?,
        val bodyCollection: BodyCollection?
    ) : ItemEntry {
        /**
         * Writes the fields in RESPONSE_FIELDS order. For an absent optional object the safe call
         * passes a null marshaller, and the writer records that key as null instead of dropping
         * it, so the written object has all ten keys.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // sys is non-null, so its marshaller is called without a safe call.
            writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], slug)
            writer.writeBoolean(RESPONSE_FIELDS[4], isCreator)
            writer.writeObject(RESPONSE_FIELDS[5], description?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[6], image?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[7], backgroundMobile?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[8], seo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[9], bodyCollection?.marshaller())
        }

        companion object {
            /**
             * Same order as the Profile selection in QUERY_DOCUMENT; marshaller and invoke index
             * into it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("sys", "sys", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("slug", "slug", null, true, null),
                ResponseField.forBoolean("isCreator", "isCreator", null, true, null),
                ResponseField.forObject("description", "description", null, true, null),
                ResponseField.forObject("image", "image", null, true, null),
                ResponseField.forObject("backgroundMobile", "backgroundMobile", null, true, null),
                ResponseField.forObject("seo", "seo", null, true, null),
                ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
            )

            /**
             * Item10 calls this through readFragment only when the entry's __typename is Profile,
             * with a reader over the entry object itself. These fields therefore sit next to
             * __typename in the JSON rather than under a nested key.
             */
            operator fun invoke(reader: ResponseReader): AsProfile {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // sys is the only required object here: a missing or null sys stops the whole
                // entry with a NullPointerException, while every later field accepts null.
                val sys = reader.readObject<Sys>(RESPONSE_FIELDS[1]) { reader -> Sys(reader) }!!
                val title = reader.readString(RESPONSE_FIELDS[2])
                val slug = reader.readString(RESPONSE_FIELDS[3])
                val isCreator = reader.readBoolean(RESPONSE_FIELDS[4])
                // An optional readObject returns null for a null value without calling its lambda,
                // so Description.invoke and the other nested readers run only on objects that are
                // present.
                val description = reader.readObject<Description>(RESPONSE_FIELDS[5]) { reader ->
                    Description(reader)
                }
                val image = reader.readObject<Image>(RESPONSE_FIELDS[6]) { reader -> Image(reader) }
                val backgroundMobile = reader.readObject<BackgroundMobile>(RESPONSE_FIELDS[7]) {
                    reader -> BackgroundMobile(reader)
                }
                val seo = reader.readObject<Seo>(RESPONSE_FIELDS[8]) { reader -> Seo(reader) }
                // bodyCollection carries the page's content blocks. BodyCollection.invoke reads
                // them and keeps null list entries in place.
                val bodyCollection = reader.readObject<BodyCollection>(RESPONSE_FIELDS[9]) { reader ->
                    BodyCollection(reader)
                }
                return AsProfile(__typename = __typename, sys = sys, title = title, slug = slug,
                        isCreator = isCreator, description = description, image = image,
                        backgroundMobile = backgroundMobile, seo = seo,
                        bodyCollection = bodyCollection)
            }

            /**
             * Mapper exposes invoke as a ResponseFieldMapper; Item10 calls the operator directly.
             */
            fun Mapper(): ResponseFieldMapper<AsProfile> = ResponseFieldMapper {
                AsProfile(it)
            }
        }
    }

    /**
     * The sys block of a Format entry.
     */
    data class Sys1(
        val __typename: String = "Sys",
        val id: String
    ) {
        /**
         * Writes the two fields in index order, so a Format's sys block can be written back and
         * read again to an equal value.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forString("id", "id", null, false, null))

            /**
             * Called from AsFormat.invoke through readObject. A null __typename or id fails the
             * read with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Sys1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!
                return Sys1(__typename = __typename, id = id)
            }

            fun Mapper(): ResponseFieldMapper<Sys1> = ResponseFieldMapper {
                Sys1(it)
            }
        }
    }

    /**
     * Rich-text description of a Format entry, read through the JSON custom scalar.
     */
    data class Description1(
        val __typename: String = "FormatDescription",
        val json: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeCustom encodes json through the adapter registered for CustomType.JSON, the
            // same adapter lookup that decoded it when it was read.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
                    null, false, null), ResponseField.forCustomType("json", "json", null, false,
                    CustomType.JSON, null))

            operator fun invoke(reader: ResponseReader): Description1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Decodes the Format description; a null json value fails the read with a
                // NullPointerException instead of yielding an empty Description1.
                val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)!!
                return Description1(__typename = __typename, json = json)
            }

            fun Mapper(): ResponseFieldMapper<Description1> = ResponseFieldMapper {
                Description1(it)
            }
        }
    }

  /**
   * Asset reference for a Profile's image. Only __typename is required and url may be null, so an
   * image object can be present in the reply while carrying no address.
   */
  data class Image(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Writes __typename and then url; a null url is written as an explicit null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Reads the nested image object handed over by AsProfile.invoke. url is read without an
       * assertion, so a null passes through unchanged.
       */
      operator fun invoke(reader: ResponseReader): Image {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image(__typename, url)
      }

      /**
       * Lambda form of the mapper that calls invoke with the reader it receives.
       */
      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { reader ->
        Image.invoke(reader)
      }
    }
  }

  /**
   * Same shape as Image, but kept as its own class for the backgroundMobile selection of a
   * Profile, so each selection has a type of its own.
   */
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

      /**
       * Reads the nested backgroundMobile object; only __typename must be present.
       */
      operator fun invoke(reader: ResponseReader): BackgroundMobile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundMobile(__typename, url)
      }

      fun Mapper(): ResponseFieldMapper<BackgroundMobile> = ResponseFieldMapper { reader ->
        BackgroundMobile.invoke(reader)
      }
    }
  }

  /**
   * SEO data of a Profile, held as the shared seo fragment. The fragment's fields are read from
   * the seo object itself, the same object that holds __typename, not from a further nested key.
   */
  data class Seo(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Delegates to Fragments, which writes the fragment's fields straight into this writer, so
      // the output object holds __typename and the fragment's fields side by side.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then builds Fragments from the same reader, because the
       * fragment has no JSON key of its own.
       */
      operator fun invoke(reader: ResponseReader): Seo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Seo(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Seo> = ResponseFieldMapper { reader ->
        Seo.invoke(reader)
      }
    }

    /**
     * Holds the one fragment spread on a Profile's seo selection. Its field has no type condition,
     * so it is read for every seo object whatever its __typename.
     */
    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      /**
       * writeFragment marshals the fragment into the current writer rather than opening a nested
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(seo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment passes the current object on to the fragment, so welvifen.app.fragment.Seo
         * reads its own fields from the seo object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val seo = reader.readFragment<welvifen.app.fragment.Seo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            welvifen.app.fragment.Seo(fragmentReader)
          }
          // seo is required; the assertion makes a null fragment result fail with a
          // NullPointerException rather than build a Fragments with a null seo.
          return Fragments(seo!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  /**
   * Content blocks of a Profile. The items array itself is required, but its elements are typed
   * nullable, so null entries in the reply stay in the list at their positions.
   */
  data class BodyCollection(
    val __typename: String = "ProfileBodyCollection",
    val items: List<Item?>
  ) {
    /**
     * writeList passes items to the lambda together with listItemWriter, which writes each element
     * as a nested object of the array.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@BodyCollection.__typename)
      writer.writeList(RESPONSE_FIELDS[1], items) { _listItem, listItemWriter ->
              _listItem?.forEach { item -> item?.marshaller()?.let{ listItemWriter.writeObject(it) } }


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
       * readList calls its lambda once per array element, and readObject returns an Item for an
       * object and null for a null element. A reply with items [teaser, null] therefore yields a
       * two-element list whose second entry is null. The outer assertion rejects a missing or null
       * items array.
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

  /**
   * One Profile body block. Apart from __typename it has no fields of its own; its content comes
   * from whichever fragment in Fragments matches the block's type.
   */
  data class Item(
    val __typename: String = "ProfileBodyItem",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets Fragments add the matching fragment's fields to the same
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
      
      // Builds the fragments marshaller and then runs it against this writer, so the fragment
      // fields follow __typename.
      val _fragments = fragments.marshaller()
      
              _fragments.marshal(writer)

    }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )


      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke {
        Item(it)
      }
      /**
       * Reads __typename and builds Fragments from the same reader, so each fragment checks its
       * condition against that same __typename.
       */
      operator fun invoke(reader: ResponseReader): Item {
        return Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
        )
      }
    }

    /**
     * Six fragment slots, each filled only when the block's __typename equals its condition. The
     * six type names are distinct, so at most one slot is non-null. A block with __typename Slider
     * fills slider and leaves the other five null, and a type not listed leaves all six null.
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
       * writeFragment does nothing for a null marshaller, so only the filled slot adds fields to
       * the output.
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
         * Conditions use schema type names, not fragment names. The linkInfo fragment is declared
         * on type Link in QUERY_DOCUMENT, so its entry tests for Link.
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
        /**
         * The fragments are read in array order. The order does not change which slot is filled,
         * since each read checks its own condition against the same __typename.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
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

  /**
   * Asset reference for a Format's image, read through AsFormat.invoke; only url may be null.
   */
  data class Image1(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for Image1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Builds the value from the nested image object; a null url is kept.
       */
      operator fun invoke(reader: ResponseReader): Image1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image1(
          __typename = __typename,
          url = url
        )
      }

      /**
       * Passes the reader straight to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Image1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * backgroundMobile asset of a Format entry, a separate type from the Profile's BackgroundMobile
   * although the fields match.
   */
  data class BackgroundMobile1(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for BackgroundMobile1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Same reading rule as the other assets: __typename is required and url is optional.
       */
      operator fun invoke(reader: ResponseReader): BackgroundMobile1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundMobile1(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<BackgroundMobile1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Image of a creator listed in a Format's creatorsCollection, read through Item1.invoke.
   */
  data class Image2(
    val __typename: String = "Asset",
    val url: String?
  ) {
    /**
     * Marshaller for Image2 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image2(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * sys block of a creator item in a Format's creatorsCollection; both fields are required.
   */
  data class Sys2(
    val __typename: String = "Sys",
    val id: String
  ) {
    /**
     * Marshaller for Sys2 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Fails with a NullPointerException when either field is null, which in turn fails the
       * creator and the whole collection.
       */
      operator fun invoke(reader: ResponseReader): Sys2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys2(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One creator in a Format's creatorsCollection. The query selects image, title and sys for every
   * item without a type condition, so these fields are read whatever the item's __typename says.
   */
  data class Item1(
    val __typename: String = "Profile",
    val image: Image2?,
    val title: String?,
    val sys: Sys2
  ) {
    /**
     * Marshaller for Item1 fields
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], image?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      /**
       * image and title may be null. sys is asserted non-null, so a creator without a sys block
       * fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Item1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val image = reader.readObject<Image2>(RESPONSE_FIELDS[1]) { reader ->
          Image2(reader)
        }
        val title = reader.readString(RESPONSE_FIELDS[2])
        val sys = reader.readObject<Sys2>(RESPONSE_FIELDS[3]) { reader ->
          Sys2(reader)
        }!!
        return Item1(
          __typename = __typename,
          image = image,
          title = title,
          sys = sys
        )
      }

      /**
       * Passes the reader straight to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Creators of a Format. Unlike a Profile's body list, the elements are typed non-null, and a
   * null element in the reply fails the read.
   */
  data class CreatorsCollection(
    val __typename: String = "FormatCreatorsCollection",
    val items: List<Item1>
  ) {
    /**
     * Returns an anonymous ResponseFieldMarshaller; the effect is the same as the lambda form used
     * by other classes.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreatorsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The inner assertion fails on a null array element, and the final map turns the reader's
        // List<Item1?> into List<Item1>. For items [a, null] the read stops with a
        // NullPointerException instead of returning one creator.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[1]) {  reader ->
          reader.readObject<Item1> {  reader ->
            Item1(reader)
          }!!
        }!!.map { it!! }
        return CreatorsCollection(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<CreatorsCollection> {
        return ResponseFieldMapper.invoke { CreatorsCollection(it) }
      }
    }
  }

  /**
   * seo selection of a Format, holding the shared seo fragment read from the same object as its
   * __typename.
   */
  data class Seo1(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment fields are written into this writer beside __typename.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Seo1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Seo1(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Seo1> {
        return ResponseFieldMapper.invoke { Seo1(it) }
      }
    }

    /**
     * The single seo fragment of a Format's seo selection; with no condition it is read for every
     * seo object.
     */
    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(seo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The assertion rejects a null fragment result with a NullPointerException.
          val seo = reader.readFragment<welvifen.app.fragment.Seo>(RESPONSE_FIELDS[0]) {  reader ->
            welvifen.app.fragment.Seo(reader)
          }!!
          return Fragments(seo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { Fragments(it) }
        }
      }
    }
  }

  /**
   * sys block of a sibling entry in a Format's siblingsCollection.
   */
  data class Sys3(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], id)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys3(__typename, id)
      }

      fun Mapper(): ResponseFieldMapper<Sys3> {
        return ResponseFieldMapper.invoke { Sys3(it) }
      }
    }
  }

  /**
   * One sibling in a Format's siblingsCollection, carrying its sys block and an optional
   * siblingShortName.
   */
  data class Item2(
    val __typename: String = "Format",
    val sys: Sys3,
    val siblingShortName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
          writer.writeString(RESPONSE_FIELDS[2], siblingShortName)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
      )

      /**
       * sys is required and asserted; siblingShortName may be null.
       */
      operator fun invoke(reader: ResponseReader): Item2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val sys = reader.readObject<Sys3>(RESPONSE_FIELDS[1]) {  reader ->
          Sys3(reader)
        }!!
        val siblingShortName = reader.readString(RESPONSE_FIELDS[2])
        return Item2(__typename, sys, siblingShortName)
      }

      fun Mapper(): ResponseFieldMapper<Item2> {
        return ResponseFieldMapper.invoke { Item2(it) }
      }
    }
  }

    /**
     * Sibling entries of a Format.
     */
    data class SiblingsCollection(
        val __typename: String = "FormatSiblingsCollection",
        val items: List<Item2>
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Each element's marshaller is written as one object of the items array.
                    writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList("items", "items", null, false, null)
            )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): SiblingsCollection {
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Each array element is read as an Item2 through listItemReader.readObject; a
                // missing or null items array fails on the assertion before the cast.
                val list: List<Item2> = reader.readList<Item2>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Item2> { itemReader -> Item2.invoke(itemReader) }
                }!! as List<Item2>
                return SiblingsCollection(s, list)
            }

            /**
             * Builds an anonymous ResponseFieldMapper whose map delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<SiblingsCollection> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<SiblingsCollection> {
                    override fun map(responseReader: ResponseReader): SiblingsCollection {
                        return SiblingsCollection.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * One body block of a Format, shaped like a Profile's body item; its content comes from
     * Fragments.
     */
    data class Item3(
        val __typename: String = "FormatBodyItem",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Adds the matching fragment's fields to the object after __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename into s and hands the same reader to Fragments.
             */
            operator fun invoke(reader: ResponseReader): Item3 {
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Item3(s, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Item3> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<Item3> {
                    override fun map(responseReader: ResponseReader): Item3 {
                        return Item3.invoke(responseReader)
                    }
                }
            }
        }

        /**
         * The same six slots as the Profile body. The condition type names are distinct, so at
         * most one slot is filled per block.
         */
        data class Fragments(
            val contentFeed: ContentFeed?,
            val titleWithText: TitleWithText?,
            val teaser: Teaser?,
            val soundpiecePlaylist: SoundpiecePlaylist?,
            val slider: Slider?,
            val linkInfo: LinkInfo?
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                val companion = ResponseFieldMarshaller.Companion
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // A null slot gives a null marshaller, which writeFragment ignores.
                        writer.writeFragment(contentFeed?.marshaller())
                        writer.writeFragment(titleWithText?.marshaller())
                        writer.writeFragment(teaser?.marshaller())
                        writer.writeFragment(soundpiecePlaylist?.marshaller())
                        writer.writeFragment(slider?.marshaller())
                        writer.writeFragment(linkInfo?.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * One entry per slot in the order invoke reads them; linkInfo is tested against
                 * the type Link.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("ContentFeed")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("TitleWithText")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Teaser")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("SoundpiecePlaylist")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Slider")))),
                    ResponseField.Companion.forFragment("__typename", "__typename", listOf(ResponseField.Condition.Companion.typeCondition(arrayOf("Link"))))
                )

                /**
                 * Each readFragment compares the block's __typename with its own condition and
                 * returns null without calling the lambda when they differ, so a block of type
                 * Teaser yields fragment3 only.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val fragment = reader.readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ContentFeed.invoke(fragmentReader)
                    }
                    val fragment2 = reader.readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { fragmentReader ->
                        TitleWithText.invoke(fragmentReader)
                    }
                    val fragment3 = reader.readFragment<Teaser>(RESPONSE_FIELDS[2]) { fragmentReader ->
                        Teaser.invoke(fragmentReader)
                    }
                    val fragment4 = reader.readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { fragmentReader ->
                        SoundpiecePlaylist.invoke(fragmentReader)
                    }
                    val fragment5 = reader.readFragment<Slider>(RESPONSE_FIELDS[4]) { fragmentReader ->
                        Slider.invoke(fragmentReader)
                    }
                    val fragment6 = reader.readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { fragmentReader ->
                        LinkInfo.invoke(fragmentReader)
                    }
                    // Positional arguments follow the constructor order, contentFeed through
                    // linkInfo, which is also the array order.
                    return Fragments(fragment, fragment2, fragment3, fragment4, fragment5, fragment6)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    val companion = ResponseFieldMapper.Companion
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return Fragments.invoke(responseReader)
                        }
                    }
                }
            }
        }
    }

    /**
     * Body blocks of a Format; the elements are typed non-null.
     */
    data class BodyCollection1(
        val __typename: String = "FormatBodyCollection",
        val items: List<Item3>
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            val companion = ResponseFieldMarshaller.Companion
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
                        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forList("items", "items", null, false, null)
            )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): BodyCollection1 {
                val s: String = reader.readString(RESPONSE_FIELDS[0])!!
                // Each element goes through Item3.invoke; a missing or null items array fails on
                // the assertion.
                val list: List<Item3> = reader.readList<Item3>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Item3> { itemReader -> Item3.invoke(itemReader) }
                }!! as List<Item3>
                return BodyCollection1(s, list)
            }

            fun Mapper(): ResponseFieldMapper<BodyCollection1> {
                val companion = ResponseFieldMapper.Companion
                return object : ResponseFieldMapper<BodyCollection1> {
                    override fun map(responseReader: ResponseReader): BodyCollection1 {
                        return BodyCollection1.invoke(responseReader)
                    }
                }
            }
        }
    }

  /**
   * Variant filled when an entry's __typename is Format. It carries twelve fields, of which only
   * __typename and sys are required.
   */
  data class AsFormat(
    val __typename: String = "Format",
    val sys: Sys1,
    val description: Description1?,
    val slug: String?,
    val title: String?,
    val image: Image1?,
    val backgroundMobile: BackgroundMobile1?,
    val creatorsCollection: CreatorsCollection?,
    val seo: Seo1?,
    val siblingShortName: String?,
    val siblingsCollection: SiblingsCollection?,
    val bodyCollection: BodyCollection1?
  ) : ItemEntry {
    /**
     * Writes the twelve fields in index order; optional objects that are null are written as
     * explicit nulls.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename,)
          it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
          it.writeObject(RESPONSE_FIELDS[2], description?.marshaller())
          it.writeString(RESPONSE_FIELDS[3], slug,)
          it.writeString(RESPONSE_FIELDS[4], title,)
          it.writeObject(RESPONSE_FIELDS[5], image?.marshaller())
          it.writeObject(RESPONSE_FIELDS[6], backgroundMobile?.marshaller())
          it.writeObject(RESPONSE_FIELDS[7], creatorsCollection?.marshaller())
          it.writeObject(RESPONSE_FIELDS[8], seo?.marshaller())
          it.writeString(RESPONSE_FIELDS[9], siblingShortName,)
          it.writeObject(RESPONSE_FIELDS[10], siblingsCollection?.marshaller())
          it.writeObject(RESPONSE_FIELDS[11], bodyCollection?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("backgroundMobile", "backgroundMobile", null, true, null),
        ResponseField.forObject("creatorsCollection", "creatorsCollection", null, true, null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null),
        ResponseField.forObject("siblingsCollection", "siblingsCollection", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      /**
       * Item10.invoke calls this through readFragment when the entry's type is Format, with a
       * reader over the entry object itself.
       */
      operator fun invoke(reader: ResponseReader): AsFormat {
        // Local alias of the companion array, so indexing fields is the same as indexing
        // RESPONSE_FIELDS.
        val fields: Array<ResponseField> = RESPONSE_FIELDS
        val __typename: String = reader.readString(fields[0])!!
        // sys is the one required object; the assertion fails the read if it is absent.
        val sys: Sys1 = reader.readObject<Sys1>(fields[1]) {
          Sys1.invoke(it)
        }!!
        // Each optional object returns null without running its lambda when the reply holds null.
        val description: Description1? = reader.readObject(fields[2]) {
          Description1.invoke(it)
        }
        val slug: String? = reader.readString(fields[3])
        val title: String? = reader.readString(fields[4])
        val image: Image1? = reader.readObject(fields[5]) {
          Image1.invoke(it)
        }
        val backgroundMobile: BackgroundMobile1? = reader.readObject(fields[6]) {
          BackgroundMobile1.invoke(it)
        }
        // creatorsCollection goes through CreatorsCollection.invoke, which fails on any null
        // creator entry.
        val creatorsCollection: CreatorsCollection? = reader.readObject(fields[7]) {
          CreatorsCollection.invoke(it)
        }
        val seo: Seo1? = reader.readObject(fields[8]) {
          Seo1.invoke(it)
        }
        val siblingShortName: String? = reader.readString(fields[9])
        // siblingsCollection goes through SiblingsCollection.invoke, which reads each element as
        // an Item2.
        val siblingsCollection: SiblingsCollection? = reader.readObject(fields[10]) {
          SiblingsCollection.invoke(it)
        }
        val bodyCollection: BodyCollection1? = reader.readObject(fields[11]) {
          BodyCollection1.invoke(it)
        }
        return AsFormat(
          __typename = __typename,
          sys = sys,
          description = description,
          slug = slug,
          title = title,
          image = image,
          backgroundMobile = backgroundMobile,
          creatorsCollection = creatorsCollection,
          seo = seo,
          siblingShortName = siblingShortName,
          siblingsCollection = siblingsCollection,
          bodyCollection = bodyCollection
        )
      }

      /**
       * Wraps the operator in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<AsFormat> {
        return ResponseFieldMapper {
		  AsFormat.invoke(it)
        }
      }
    }
  }

  /**
   * sys block of a Show entry; both fields are required.
   */
  data class Sys4(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename,)
          it.writeString(RESPONSE_FIELDS[1], id,)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Local alias of the companion array used for both reads.
       */
      operator fun invoke(reader: ResponseReader): Sys4 {
        val fields: Array<ResponseField> = RESPONSE_FIELDS
        val __typename: String = reader.readString(fields[0])!!
        val id: String = reader.readString(fields[1])!!
        return Sys4(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys4> {
        return ResponseFieldMapper {
		  Sys4.invoke(it)
        }
      }
    }
  }

  /**
   * Rich-text description of a Show, read through the JSON custom scalar, so json is typed Any.
   */
  data class Description2(
    val __typename: String = "ShowDescription",
    val json: Any
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast holds only while index 1 is the forCustomType entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): Description2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null json value fails the read with a NullPointerException.
        val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Description2(
          __typename,
          json
        )
      }

      fun Mapper(): ResponseFieldMapper<Description2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * The station a Show belongs to; only its optional title is selected.
   */
  data class Station(
    val __typename: String = "Station",
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Station {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val title = reader.readString(RESPONSE_FIELDS[1])
        return Station(
          __typename,
          title
        )
      }

      fun Mapper(): ResponseFieldMapper<Station> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Cover asset of a Show; url may be null.
   */
  data class Cover(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Cover {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Cover(
          __typename,
          url
        )
      }

      fun Mapper(): ResponseFieldMapper<Cover> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Mobile background asset of a Show; only __typename is required.
   */
  data class BackgroundImageMobile(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): BackgroundImageMobile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return BackgroundImageMobile(
          __typename,
          url
        )
      }

      fun Mapper(): ResponseFieldMapper<BackgroundImageMobile> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * seo selection of a Show. Unlike the other Seo wrappers it spells out toString, hashCode and
   * equals, which use the same two properties the data class declares.
   */
  data class Seo2(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Prints both properties, with fragments shown through its own toString.
     */
    override fun toString(): String = "Seo2(__typename=$__typename, fragments=$fragments)"

    /**
     * Combines the two hashes with the factor 31. Two instances with __typename Seo and equal
     * fragments therefore get equal hashes, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    /**
     * Checks identity, then the type, then each property in turn; any difference in __typename or
     * fragments returns false.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Seo2) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    /**
     * Holds the seo fragment of a Show's seo selection; its hashCode and equals depend on seo
     * alone.
     */
    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(seo.marshaller())
      }

      override fun toString(): String = "Fragments(seo=$seo)"

      /**
       * Returns the seo fragment's hash unchanged, so equal seo values give equal Fragments
       * hashes.
       */
      override fun hashCode(): Int {
        return seo.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (seo != other.seo) return false
        return true
      }

      companion object {
        private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field has no condition, so it is read for every seo object, and the
         * assertion rejects a null result.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val seo = reader.readFragment(
              RESPONSE_FIELDS[0], { reader2 ->
            welvifen.app.fragment.Seo(reader2)
          })!!
          return Fragments(
            seo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<out ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Seo2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Seo2(
          __typename,
          fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Seo2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Image of a host in a Show's hostsCollection; url may be null.
   */
  data class Image3(
    val __typename: String = "Asset",
    /**
     * The location of the asset
     */
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Image3.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Image3.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image3(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image3> = ResponseFieldMapper.invoke { reader ->
        Image3.invoke(reader)
      }
    }
  }

  /**
   * sys block of a host item; both fields are required.
   */
  data class Sys5(
    val __typename: String = "Sys",
    /**
     * The id of the profile
     */
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys5.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Sys5.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys5 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys5(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys5> = ResponseFieldMapper.invoke { reader ->
        Sys5.invoke(reader)
      }
    }
  }

  /**
   * One host or guest in a Show's hostsCollection, with the same three fields as a Format creator.
   */
  data class Item4(
    val __typename: String = "Profile",
    val image: Image3?,
    /**
     * The name of the host or guest
     */
    val title: String?,
    val sys: Sys5
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item4.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], image?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@Item4.title)
      writer.writeObject(RESPONSE_FIELDS[3], sys.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      /**
       * image and title may be null; sys is asserted, so a host without one fails the parse.
       */
      operator fun invoke(reader: ResponseReader): Item4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val image = reader.readObject<Image3>(RESPONSE_FIELDS[1]) { reader ->
          Image3.invoke(reader)
        }
        val title = reader.readString(RESPONSE_FIELDS[2])
        val sys = reader.readObject<Sys5>(RESPONSE_FIELDS[3]) { reader ->
          Sys5.invoke(reader)
        }!!
        return Item4(
          __typename = __typename,
          image = image,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<Item4> = ResponseFieldMapper.invoke { reader ->
        Item4.invoke(reader)
      }
    }
  }

  /**
   * Hosts of a Show; the element type is non-null.
   */
  data class HostsCollection(
    val __typename: String = "ShowHostsCollection",
    val items: List<Item4>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@HostsCollection.__typename)
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HostsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The list reader types its elements as nullable; the list is passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        val items = reader.readList<Item4>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item4> { reader ->
            Item4.invoke(reader)
          }
        }!! as List<Item4>
        return HostsCollection(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<HostsCollection> = ResponseFieldMapper.invoke { reader ->
        HostsCollection.invoke(reader)
      }
    }
  }

  /**
   * sys block of a sibling Show.
   */
  data class Sys6(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys6.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Sys6.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys6 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys6(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys6> = ResponseFieldMapper.invoke { reader ->
        Sys6.invoke(reader)
      }
    }
  }

  /**
   * Station of a sibling Show, selected only for its siblingShortName; it is a separate type from
   * Station because it selects a different field.
   */
  data class Station1(
    val __typename: String = "Station",
    val siblingShortName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Station1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Station1.siblingShortName)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
          )

      /**
       * reader.run makes the reader the receiver, so readString needs no prefix; the block's last
       * expression, the Station1, is the result.
       */
      operator fun invoke(reader: ResponseReader): Station1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val siblingShortName = readString(RESPONSE_FIELDS[1])
        Station1(
          __typename = __typename,
          siblingShortName = siblingShortName
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Station1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A sibling Show: its sys block and an optional station.
   */
  data class Item5(
    val __typename: String = "Show",
    val sys: Sys6,
    val station: Station1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item5.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Item5.sys.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Item5.station?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("sys", "sys", null, false, null),
          ResponseField.forObject("station", "station", null, true, null)
          )

      /**
       * sys is asserted; station may be null and then its lambda is not called.
       */
      operator fun invoke(reader: ResponseReader): Item5 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sys = readObject<Sys6>(RESPONSE_FIELDS[1]) { reader ->
          Sys6(reader)
        }!!
        val station = readObject<Station1>(RESPONSE_FIELDS[2]) { reader ->
          Station1(reader)
        }
        Item5(
          __typename = __typename,
          sys = sys,
          station = station
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Item5> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Siblings of a Show. Elements are nullable, so null entries in the reply survive reading.
   */
  data class SiblingsCollection1(
    val __typename: String = "ShowSiblingsCollection",
    val items: List<Item5?>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SiblingsCollection1.__typename)
      // A null element passes a null marshaller to writeObject, which writes null into the array,
      // so the written list keeps the same length and positions as items.
      writer.writeList(RESPONSE_FIELDS[1], this@SiblingsCollection1.items) { value, listItemWriter ->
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
       * No assertion on elements: items [a, null] reads as a two-element list whose second entry
       * is null.
       */
      operator fun invoke(reader: ResponseReader): SiblingsCollection1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val items = readList<Item5>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item5> { reader ->
            Item5(reader)
          }
        }!!
        SiblingsCollection1(
          __typename = __typename,
          items = items
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SiblingsCollection1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

    /**
     * One body block of a Show, built like the Profile and Format body items.
     */
    data class Item6(
        val __typename: String = "ShowBodyItem",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Item6.__typename)
            // Adds the matching fragment's fields to the same object after __typename.
            this@Item6.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             *  Mapper Functions for internal data
             */
            operator fun invoke(reader: ResponseReader): Item6 {
                // Reads through Item6.RESPONSE_FIELDS, declared below this function. Companion
                // properties are initialised when the companion object loads, before invoke can
                // run.
                val __typename = reader.readString(Item6.RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Item6(__typename, fragments)
            }

            /**
             *  Field Definition
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Internal Mapper
             */
            fun Mapper(): ResponseFieldMapper<Item6> {
                // Passes the reader to invoke.
                return ResponseFieldMapper { invoke(it) }
            }

        }
        data class Fragments(
            /**
             * Concrete fragment type.
             *
             */
            val contentFeed: ContentFeed?,
            /**
             * Concrete fragment type.
             *
             */
            val titleWithText: TitleWithText?,
            /**
             * Concrete fragment type.
             *
             */
            val teaser: Teaser?,
            /**
             * Concrete fragment type.
             *
             */
            val soundpiecePlaylist: SoundpiecePlaylist?,
            /**
             * Concrete fragment type.
             *
             */
            val slider: Slider?,
            /**
             * Concrete fragment type.
             *
             */
            val linkInfo: LinkInfo?
        ) {

            companion object {
                /**
                 * reader.run lets each readFragment be called on the reader without a prefix. Each
                 * returns null when the block's __typename is not its condition's type, so at most
                 * one of the six values is non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val contentFeed = readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ContentFeed(fragmentReader)
                    }
                    val titleWithText = readFragment<TitleWithText>(RESPONSE_FIELDS[1]) { fragmentReader ->
                        TitleWithText(fragmentReader)
                    }
                    val teaser = readFragment<Teaser>(RESPONSE_FIELDS[2]) { fragmentReader ->
                        Teaser(fragmentReader)
                    }
                    val soundpiecePlaylist = readFragment<SoundpiecePlaylist>(RESPONSE_FIELDS[3]) { fragmentReader ->
                        SoundpiecePlaylist(fragmentReader)
                    }
                    val slider = readFragment<Slider>(RESPONSE_FIELDS[4]) { fragmentReader ->
                        Slider(fragmentReader)
                    }
                    val linkInfo = readFragment<LinkInfo>(RESPONSE_FIELDS[5]) { fragmentReader ->
                        LinkInfo(fragmentReader)
                    }
                    // Named arguments tie each read value to its slot.
                    Fragments(
                        contentFeed = contentFeed,
                        titleWithText = titleWithText,
                        teaser = teaser,
                        soundpiecePlaylist = soundpiecePlaylist,
                        slider = slider,
                        linkInfo = linkInfo
                    )
                }

                /**
                 * One entry per slot, in the order invoke reads them. The last tests for Link
                 * because that is the type the linkInfo fragment is declared on.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("TitleWithText")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Teaser")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("SoundpiecePlaylist")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Slider")))),ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Link"))))
                )

                /**
                 * Internal Mapper
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }

            }

            /**
             * Writes each slot in turn; writeFragment skips the null ones, so only the filled slot
             * contributes fields.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.contentFeed?.marshaller())
                    writer.writeFragment(this@Fragments.titleWithText?.marshaller())
                    writer.writeFragment(this@Fragments.teaser?.marshaller())
                    writer.writeFragment(this@Fragments.soundpiecePlaylist?.marshaller())
                    writer.writeFragment(this@Fragments.slider?.marshaller())
                    writer.writeFragment(this@Fragments.linkInfo?.marshaller())
                }
            }
        }

    }

    /**
     * Body blocks of a Show; the elements are typed non-null.
     */
    data class BodyCollection2(
        val __typename: String = "ShowBodyCollection",
        val items: List<Item6>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BodyCollection2.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@BodyCollection2.items) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
        }

        companion object {
            /**
             *  Mapper Functions for internal data
             */
            operator fun invoke(reader: ResponseReader): BodyCollection2 {
                val __typename = reader.readString(BodyCollection2.RESPONSE_FIELDS[0])!!
                // The final map with assertions turns List<Item6?> into List<Item6> and fails with
                // a NullPointerException at the first null element.
                val items = reader.readList<Item6>(BodyCollection2.RESPONSE_FIELDS[1]) { listItem -> listItem.readObject<Item6> { itemReader -> Item6(itemReader) } }!!.map { it!! }
                return BodyCollection2(__typename, items)
            }

            /**
             *  Field Definition
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, null)
            )

            /**
             * Internal Mapper
             */
            fun Mapper(): ResponseFieldMapper<BodyCollection2> {
                return ResponseFieldMapper { invoke(it) }
            }

        }

    }

  /**
   * Variant filled when the entry's __typename is Show. It has thirteen fields, of which only
   * __typename and sys are required.
   */
  data class AsShow(
    val __typename: String = "Show",
    val sys: Sys4,
    val description: Description2?,
    val slug: String?,
    val title: String?,
    val station: Station?,
    val cover: Cover?,
    val backgroundImageMobile: BackgroundImageMobile?,
    val seo: Seo2?,
    val hostsCollection: HostsCollection?,
    val siblingShortName: String?,
    val siblingsCollection: SiblingsCollection1?,
    val bodyCollection: BodyCollection2?
  ) : ItemEntry {
    /**
     * Writes the thirteen fields in index order through a local alias of the writer.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val __writer = writer
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[2], description?.marshaller())
      __writer.writeString(RESPONSE_FIELDS[3], slug)
      __writer.writeString(RESPONSE_FIELDS[4], title)
      __writer.writeObject(RESPONSE_FIELDS[5], station?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[6], cover?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[7], backgroundImageMobile?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[8], seo?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[9], hostsCollection?.marshaller())
      __writer.writeString(RESPONSE_FIELDS[10], siblingShortName)
      __writer.writeObject(RESPONSE_FIELDS[11], siblingsCollection?.marshaller())
      __writer.writeObject(RESPONSE_FIELDS[12], bodyCollection?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("station", "station", null, true, null),
        ResponseField.forObject("cover", "cover", null, true, null),
        ResponseField.forObject("backgroundImageMobile", "backgroundImageMobile", null, true, null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forObject("hostsCollection", "hostsCollection", null, true, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null),
        ResponseField.forObject("siblingsCollection", "siblingsCollection", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      /**
       * Both run blocks make the reader the receiver; the inner block's last expression, the
       * AsShow, becomes the result of both.
       */
      operator fun invoke(reader: ResponseReader): AsShow = reader.run {
        reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          // The one asserted object: a Show entry without sys fails the parse.
          val sys = readObject<Sys4>(RESPONSE_FIELDS[1]) { reader ->
            Sys4(reader)
          }!!
          val description = readObject<Description2>(RESPONSE_FIELDS[2]) { reader ->
            Description2(reader)
          }
          val slug = readString(RESPONSE_FIELDS[3])
          val title = readString(RESPONSE_FIELDS[4])
          val station = readObject<Station>(RESPONSE_FIELDS[5]) { reader ->
            Station(reader)
          }
          val cover = readObject<Cover>(RESPONSE_FIELDS[6]) { reader ->
            Cover(reader)
          }
          val backgroundImageMobile = readObject<BackgroundImageMobile>(RESPONSE_FIELDS[7]) {
              reader ->
            BackgroundImageMobile(reader)
          }
          val seo = readObject<Seo2>(RESPONSE_FIELDS[8]) { reader ->
            Seo2(reader)
          }
          // hostsCollection goes through HostsCollection.invoke, which reads each element as an
          // Item4.
          val hostsCollection = readObject<HostsCollection>(RESPONSE_FIELDS[9]) { reader ->
            HostsCollection(reader)
          }
          val siblingShortName = readString(RESPONSE_FIELDS[10])
          // siblingsCollection keeps null sibling entries in place.
          val siblingsCollection = readObject<SiblingsCollection1>(RESPONSE_FIELDS[11]) { reader ->
            SiblingsCollection1(reader)
          }
          val bodyCollection = readObject<BodyCollection2>(RESPONSE_FIELDS[12]) { reader ->
            BodyCollection2(reader)
          }
          AsShow(
            __typename = __typename,
            sys = sys,
            description = description,
            slug = slug,
            title = title,
            station = station,
            cover = cover,
            backgroundImageMobile = backgroundImageMobile,
            seo = seo,
            hostsCollection = hostsCollection,
            siblingShortName = siblingShortName,
            siblingsCollection = siblingsCollection,
            bodyCollection = bodyCollection
          )
        }
      }

      /**
       * Wraps the operator in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<AsShow> = ResponseFieldMapper { reader ->
        AsShow(reader)
      }
    }
  }

  /**
   * sys block of a Podcast entry; both fields are required.
   */
  data class Sys7(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val __writer = writer
      __writer.writeString(RESPONSE_FIELDS[0], __typename)
      __writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Reads both fields with the reader as receiver; either null fails with a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Sys7 = reader.run {
        reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val id = readString(RESPONSE_FIELDS[1])!!
          Sys7(
            __typename = __typename,
            id = id
          )
        }
      }

      fun Mapper(): ResponseFieldMapper<Sys7> = ResponseFieldMapper { reader ->
        Sys7(reader)
      }
    }
  }

    /**
     * seo selection of a Podcast, built like the other Seo wrappers.
     */
    data class Seo3(
            val __typename: String = "Seo",
            val fragments: Fragments
    ) {

        /**
         * Holds the single seo fragment, read with no type condition.
         */
        data class Fragments(
                val seo: welvifen.app.fragment.Seo

        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(seo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField
                                .forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The assertion rejects a null fragment result.
                    val seo = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        welvifen.app.fragment.Seo(fragmentReader)
                    }!!
                    return Fragments(
                            seo = seo
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }

            }

        }

        fun marshaller(): ResponseFieldMarshaller {
            // Writes __typename and then the fragment's fields into the same object.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            // The second entry stands for the fragment spread; the fragments are read and written inline.
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField
                            .forString("__typename", "__typename", null, false, null),
                    ResponseField
                            .forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename and then builds Fragments from the same reader.
             */
            operator fun invoke(reader: ResponseReader): GetProfileQuery.Seo3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Seo3(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Seo3> = ResponseFieldMapper.invoke { Seo3(it) }

        }

    }

    /**
     * Mobile background asset of a Podcast, a separate type from the Show's BackgroundImageMobile.
     */
    data class BackgroundImageMobile1(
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
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField
                            .forString("__typename", "__typename", null, false, null),
                    ResponseField
                            .forString("url", "url", null, true, null))

            operator fun invoke(reader: ResponseReader): GetProfileQuery.BackgroundImageMobile1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                return BackgroundImageMobile1(__typename = __typename, url = url)
            }

            fun Mapper(): ResponseFieldMapper<BackgroundImageMobile1> = ResponseFieldMapper.invoke { BackgroundImageMobile1(it) }

        }

    }

  /**
   * One body block of a Podcast, built like the other body items.
   */
  data class Item7(
    val __typename: String = "PodcastBodyItem",
    val fragments: Fragments
  ) {
    /**
     * Six fragment slots filled by type condition; at most one is non-null for a block.
     */
    data class Fragments(
      val contentFeed: ContentFeed?,
      val titleWithText: TitleWithText?,
      val teaser: Teaser?,
      val soundpiecePlaylist: SoundpiecePlaylist?,
      val slider: Slider?,
      val linkInfo: LinkInfo?
    ) {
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
         * Named arguments are evaluated in the order written, so the fragments are read in array
         * order. RESPONSE_FIELDS, declared further down the companion, is already initialised by
         * the time invoke runs.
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

    fun marshaller(): ResponseFieldMarshaller {
      // Writes __typename and then the filled fragment's fields into the same object.
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Reads __typename and hands the same reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): Item7 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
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
   * Body blocks of a Podcast; elements are nullable and null entries are kept.
   */
  data class BodyCollection3(
    val __typename: String = "PodcastBodyCollection",
    val items: List<Item7?>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null element writes null into the array, so positions match items.
        writer.writeList(RESPONSE_FIELDS[1], items) { values, listItemWriter ->
          values?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): BodyCollection3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // No assertion on elements: the reader's nullable list is stored as it is.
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
   * Image of a creator in a Podcast's creatorsCollection.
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

  /**
   * sys block of a Podcast creator; both fields are required.
   */
  data class Sys8(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Sys8.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Sys8.id)
      }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys8 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val id = reader.readString(RESPONSE_FIELDS[1])!!

        // Qualified with GetProfileQuery, which names the same nested class.
        return GetProfileQuery.Sys8(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys8> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One creator of a Podcast. The properties run title, image, sys, following the Podcast
   * selection in QUERY_DOCUMENT, whereas the Format creator Item1 lists image before title.
   */
  data class Item8(
    val __typename: String = "Profile",
    val title: String?,
    val image: Image4?,
    val sys: Sys8
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Item8.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Item8.title)
        writer.writeObject(RESPONSE_FIELDS[2], this@Item8.image?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this@Item8.sys.marshaller())
      }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      /**
       * title and image may be null; sys is asserted.
       */
      operator fun invoke(reader: ResponseReader): Item8 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val title = reader.readString(RESPONSE_FIELDS[1])

        val image = reader.readObject<Image4>(RESPONSE_FIELDS[2]) { reader ->
          Image4(reader)
        }

        val sys = reader.readObject<Sys8>(RESPONSE_FIELDS[3]) { reader ->
          Sys8(reader)
        }!!

        return GetProfileQuery.Item8(
          __typename = __typename,
          title = title,
          image = image,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<Item8> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Creators of a Podcast; the element type is non-null.
   */
  data class CreatorsCollection1(
    val __typename: String = "PodcastCreatorsCollection",
    val items: List<Item8>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@CreatorsCollection1.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this@CreatorsCollection1.items) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
      }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreatorsCollection1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Each element is read as an Item8; a missing or null items array fails at the assertion.
        val items = reader.readList<Item8>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item8> { reader ->
            Item8(reader)
          }
        }!! as List<Item8>

        return GetProfileQuery.CreatorsCollection1(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<CreatorsCollection1> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Variant filled when the entry's __typename is Podcast. It has nine fields, only __typename and
   * sys required; rssFeedUrl is a plain nullable string.
   */
  data class AsPodcast(
    val __typename: String = "Podcast",
    val sys: Sys7,
    val title: String?,
    val backgroundImageMobile: BackgroundImageMobile1?,
    val seo: Seo3?,
    val slug: String?,
    val bodyCollection: BodyCollection3?,
    val rssFeedUrl: String?,
    val creatorsCollection: CreatorsCollection1?
  ) : ItemEntry {
    /**
     * Writes the nine fields in index order; null objects are written as explicit nulls.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
        it.writeString(RESPONSE_FIELDS[2], title)
        it.writeObject(RESPONSE_FIELDS[3], backgroundImageMobile?.marshaller())
        it.writeObject(RESPONSE_FIELDS[4], seo?.marshaller())
        it.writeString(RESPONSE_FIELDS[5], slug)
        it.writeObject(RESPONSE_FIELDS[6], bodyCollection?.marshaller())
        it.writeString(RESPONSE_FIELDS[7], rssFeedUrl)
        it.writeObject(RESPONSE_FIELDS[8], creatorsCollection?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("backgroundImageMobile", "backgroundImageMobile", null, true,
            null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null),
        ResponseField.forString("rssFeedUrl", "rssFeedUrl", null, true, null),
        ResponseField.forObject("creatorsCollection", "creatorsCollection", null, true, null)
      )

      /**
       * Kotlin evaluates named arguments in the order written, so the reads run through indices 0
       * to 8 in turn.
       */
      operator fun invoke(reader: ResponseReader): AsPodcast = AsPodcast(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          sys = reader.readObject<Sys7>(RESPONSE_FIELDS[1]) { reader ->
            Sys7(reader)
          }!!,
          title = reader.readString(RESPONSE_FIELDS[2]),
          backgroundImageMobile = reader.readObject<BackgroundImageMobile1>(RESPONSE_FIELDS[3]) { reader ->
            BackgroundImageMobile1(reader)
          },
          seo = reader.readObject<Seo3>(RESPONSE_FIELDS[4]) { reader ->
            Seo3(reader)
          },
          slug = reader.readString(RESPONSE_FIELDS[5]),
          bodyCollection = reader.readObject<BodyCollection3>(RESPONSE_FIELDS[6]) { reader ->
            BodyCollection3(reader)
          },
          rssFeedUrl = reader.readString(RESPONSE_FIELDS[7]),
          creatorsCollection = reader.readObject<CreatorsCollection1>(RESPONSE_FIELDS[8]) { reader ->
            CreatorsCollection1(reader)
          }
        )

      fun Mapper(): ResponseFieldMapper<AsPodcast> = ResponseFieldMapper {
        AsPodcast(it)
      }
    }
  }

  /**
   * sys block of a Category entry.
   */
  data class Sys9(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      /**
       * Expression body: both fields are read and asserted inline.
       */
      operator fun invoke(reader: ResponseReader): Sys9 = Sys9(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!
        )

      fun Mapper(): ResponseFieldMapper<Sys9> = ResponseFieldMapper {
        Sys9(it)
      }
    }
  }

  /**
   * Image of a Category; url may be null.
   */
  data class Image5(
    val __typename: String = "Asset",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image5 = Image5(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          url = reader.readString(RESPONSE_FIELDS[1])
        )

      fun Mapper(): ResponseFieldMapper<Image5> = ResponseFieldMapper {
        Image5(it)
      }
    }
  }

    /**
     * seo selection of a Category, built like the other Seo wrappers.
     */
    data class Seo4(
        val __typename: String = "Seo",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Seo4 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Seo4(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Seo4> = ResponseFieldMapper { reader -> Seo4.invoke(reader) }
        }

        data class Fragments(
            val seo: welvifen.app.fragment.Seo
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(seo.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field has no condition, so it is read for every seo object and then
                 * asserted non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val seo = reader.readFragment<welvifen.app.fragment.Seo>(RESPONSE_FIELDS[0]) { reader ->
                        welvifen.app.fragment.Seo.invoke(reader)
                    }!!
                    return Fragments(seo)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }
            }
        }
    }

    /**
     * backgroundMobile asset of a Category.
     */
    data class BackgroundMobile2(
        val __typename: String = "Asset",
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): BackgroundMobile2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                return BackgroundMobile2(__typename, url)
            }

            fun Mapper(): ResponseFieldMapper<BackgroundMobile2> =
                ResponseFieldMapper { reader -> BackgroundMobile2.invoke(reader) }
        }
    }

    /**
     * Rich-text description of a Category, read through the JSON custom scalar.
     */
    data class Description3(
        val __typename: String = "CategoryDescription",
        val json: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, json)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("json", "json", null, false, CustomType.JSON, null)
            )

            operator fun invoke(reader: ResponseReader): Description3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A null json value fails with a NullPointerException; the cast holds only while
                // index 1 is the custom-type entry.
                val json = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return Description3(__typename, json)
            }

            fun Mapper(): ResponseFieldMapper<Description3> =
                ResponseFieldMapper { reader -> Description3.invoke(reader) }
        }
    }

    /**
     * One body block of a Category. Unlike the other body items it has only two fragment slots.
     */
    data class Item9(
        val __typename: String = "CategoryBodyItem",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Item9 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Item9(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Item9> = ResponseFieldMapper { reader -> Item9.invoke(reader) }
        }

        /**
         * Only contentFeed and teaser, matching the Category selection in QUERY_DOCUMENT, which
         * spreads just those two fragments. A block of type Slider therefore leaves both slots
         * null.
         */
        data class Fragments(
            val contentFeed: ContentFeed?,
            val teaser: Teaser?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(contentFeed?.marshaller())
                writer.writeFragment(teaser?.marshaller())
            }

            companion object {
                // Each fragment is read only when the item's type matches its condition
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("ContentFeed")))),
                    ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Teaser"))))
                )

                /**
                 * Each read checks the block's __typename against its own condition; a ContentFeed
                 * block fills contentFeed and leaves teaser null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val contentFeed = reader.readFragment<ContentFeed>(RESPONSE_FIELDS[0]) { reader ->
                        ContentFeed.invoke(reader)
                    }
                    val teaser = reader.readFragment<Teaser>(RESPONSE_FIELDS[1]) { reader ->
                        Teaser.invoke(reader)
                    }
                    return Fragments(contentFeed, teaser)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments.invoke(reader) }
            }
        }
    }

  /**
   * Variant filled when the entry's __typename is Category. It refers to BodyCollection4, which is
   * declared after it.
   */
  data class AsCategory(
    val __typename: String = "Category",
    val sys: Sys9,
    val title: String?,
    val slug: String?,
    val image: Image5?,
    val seo: Seo4?,
    val backgroundMobile: BackgroundMobile2?,
    val description: Description3?,
    val bodyCollection: BodyCollection4?
  ) : ItemEntry {
    /**
     * Writes the nine fields in index order, with null objects written as explicit nulls.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.sys.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeString(RESPONSE_FIELDS[3], this.slug)
      writer.writeObject(RESPONSE_FIELDS[4], this.image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this.seo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], this.backgroundMobile?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this.description?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], this.bodyCollection?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("seo", "seo", null, true, null),
        ResponseField.forObject("backgroundMobile", "backgroundMobile", null, true, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forObject("bodyCollection", "bodyCollection", null, true, null)
      )

      /**
       * Reads with the reader as receiver; only __typename and sys are asserted.
       */
      operator fun invoke(reader: ResponseReader): AsCategory = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sys = readObject<Sys9>(RESPONSE_FIELDS[1]) { reader ->
          Sys9(reader)
        }!!
        val title = readString(RESPONSE_FIELDS[2])
        val slug = readString(RESPONSE_FIELDS[3])
        val image = readObject<Image5>(RESPONSE_FIELDS[4]) { reader ->
          Image5(reader)
        }
        val seo = readObject<Seo4>(RESPONSE_FIELDS[5]) { reader ->
          Seo4(reader)
        }
        val backgroundMobile = readObject<BackgroundMobile2>(RESPONSE_FIELDS[6]) { reader ->
          BackgroundMobile2(reader)
        }
        val description = readObject<Description3>(RESPONSE_FIELDS[7]) { reader ->
          Description3(reader)
        }
        val bodyCollection = readObject<BodyCollection4>(RESPONSE_FIELDS[8]) { reader ->
          BodyCollection4(reader)
        }
        AsCategory(__typename = __typename, sys = sys, title = title, slug = slug, image = image,
            seo = seo, backgroundMobile = backgroundMobile, description = description,
            bodyCollection = bodyCollection)
      }

      fun Mapper(): ResponseFieldMapper<AsCategory> = ResponseFieldMapper { reader ->
        AsCategory(reader)
      }
    }
  }

  /**
   * Body blocks of a Category; the element type is non-null.
   */
  data class BodyCollection4(
    val __typename: String = "CategoryBodyCollection",
    val items: List<Item9>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BodyCollection4 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The final map with assertions fails at the first null element and otherwise turns the
        // nullable list into List<Item9>.
        val items = readList<Item9>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Item9(reader)
          }
        }!!.map { it!! }
        BodyCollection4(__typename = __typename, items = items)
      }

      fun Mapper(): ResponseFieldMapper<BodyCollection4> = ResponseFieldMapper { reader ->
        BodyCollection4(reader)
      }
    }
  }

  /**
   * One entry of the collection, with one slot per variant. The five condition type names are
   * distinct, so at most one slot is filled. An entry with __typename Show sets asShow and leaves
   * the other four null, and an entry of any other type keeps only its __typename.
   */
  data class Item10(
    val __typename: String = "Entry",
    val asProfile: AsProfile?,
    val asFormat: AsFormat?,
    val asShow: AsShow?,
    val asPodcast: AsPodcast?,
    val asCategory: AsCategory?
  ) {
    /**
     * Writes __typename and lets the filled variant add its fields to the same object; null slots
     * are skipped by writeFragment. The variant writes its own __typename under the same key as
     * well.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this@Item10.__typename)
          it.writeFragment(this@Item10.asProfile?.marshaller())
          it.writeFragment(this@Item10.asFormat?.marshaller())
          it.writeFragment(this@Item10.asShow?.marshaller())
          it.writeFragment(this@Item10.asPodcast?.marshaller())
          it.writeFragment(this@Item10.asCategory?.marshaller())
        }


    companion object {
      /**
       * Index 0 is the entry's __typename; indices 1 to 5 are the five variant conditions in the
       * order invoke reads them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
              "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Profile")))), ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Format")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Show")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Podcast")))), ResponseField.forFragment("__typename",
              "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Category")))))

      /**
       * Each readFragment checks the entry's __typename against its condition and passes the same
       * reader to the variant's invoke only on a match.
       */
      operator fun invoke(reader: ResponseReader): Item10 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asProfile = reader.readFragment<AsProfile>(RESPONSE_FIELDS[1]) { reader ->
          AsProfile(reader)
        }

        val asFormat = reader.readFragment<AsFormat>(RESPONSE_FIELDS[2]) { reader ->
          AsFormat(reader)
        }

        val asShow = reader.readFragment<AsShow>(RESPONSE_FIELDS[3]) { reader ->
          AsShow(reader)
        }

        val asPodcast = reader.readFragment<AsPodcast>(RESPONSE_FIELDS[4]) { reader ->
          AsPodcast(reader)
        }

        val asCategory = reader.readFragment<AsCategory>(RESPONSE_FIELDS[5]) { reader ->
          AsCategory(reader)
        }

        // Positional arguments follow the constructor order, asProfile through asCategory.
        return Item10(__typename, asProfile, asFormat, asShow, asPodcast, asCategory)
      }

      fun Mapper(): ResponseFieldMapper<Item10> = ResponseFieldMapper {  invoke(it) }
    }
  }

  /**
   * The collection returned by entryCollection. The query passes limit: 1, asking the server for
   * at most one entry.
   */
  data class EntryCollection(
    val __typename: String = "EntryCollection",
    val items: List<Item10>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this@EntryCollection.__typename)
          it.writeList(RESPONSE_FIELDS[1], this@EntryCollection.items) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
              "__typename", null, false, null), ResponseField.forList("items", "items", null, false, null))

      operator fun invoke(reader: ResponseReader): EntryCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null element fails at the inner assertion, and a null or missing items array fails at
        // the outer one; the map then turns the nullable list type into List<Item10>.
        val items = reader.readList<Item10>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item10> { reader ->
            Item10(reader)
          }!!
        }!!.map { it!! }

        return EntryCollection(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<EntryCollection> = ResponseFieldMapper {  invoke(it) }
    }
  }

  /**
   * Root of the reply. entryCollection is nullable, so a reply with a null entryCollection gives
   * Data(null) rather than an error.
   */
  data class Data(
    val entryCollection: EntryCollection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // Writes the collection, or an explicit null when it is absent.
          it.writeObject(RESPONSE_FIELDS[0], this@Data.entryCollection?.marshaller())
        }

    companion object {
      /**
       * The arguments map mirrors entryCollection(where: $filter, limit: 1): where refers to the
       * filter variable by name, and limit holds 1 as a string. Apollo resolves the variable
       * reference against the operation's variables when it keys this field, for example in its
       * normalized cache.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("entryCollection",
              "entryCollection", mapOf("where" to mapOf("kind" to "Variable", "variableName" to "filter"),
          "limit" to "1"), true, null))

      /**
       * readObject returns null for a null entryCollection without calling EntryCollection.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val entryCollection = reader.readObject<EntryCollection>(RESPONSE_FIELDS[0]) { reader ->
          EntryCollection(reader)
        }

        return Data(entryCollection)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {  invoke(it) }
    }
  }

    companion object {
        /**
         * Returned by operationId(); it is a fixed string, kept apart from the document text.
         */
        const val OPERATION_ID: String =
                "0829efa2a43d615a65a89f09832f7e78818819d29c06cb5382bb1d685df7883a"

        /**
         * Minified once when the companion loads. The document selects five inline type cases
         * under items and defines the named fragments seo, contentFeed, titleWithText, teaser,
         * soundpiecePlaylist, slider, linkInfo and linkTargetPage. The field names in the
         * RESPONSE_FIELDS arrays follow this text, and the fragment classes in
         * welvifen.app.fragment must match the named fragments. The slider fragment caps
         * sliderItemsCollection at 8 items.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getProfile(\$filter: EntryFilter) {\n  entryCollection(where: \$filter, limit: 1) {\n    __typename\n    items {\n      __typename\n      ... on Profile {\n        sys {\n          __typename\n          id\n        }\n        title\n        slug\n        isCreator\n        description {\n          __typename\n          json\n        }\n        image {\n          __typename\n          url\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Format {\n        sys {\n          __typename\n          id\n        }\n        description {\n          __typename\n          json\n        }\n        slug\n        title\n        image {\n          __typename\n          url\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        creatorsCollection {\n          __typename\n          items {\n            __typename\n            image {\n              __typename\n              url\n            }\n            title\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        siblingShortName\n        siblingsCollection {\n          __typename\n          items {\n            __typename\n            sys {\n              __typename\n              id\n            }\n            siblingShortName\n          }\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Show {\n        sys {\n          __typename\n          id\n        }\n        description {\n          __typename\n          json\n        }\n        slug\n        title\n        station {\n          __typename\n          title\n        }\n        cover {\n          __typename\n          url\n        }\n        backgroundImageMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        hostsCollection {\n          __typename\n          items {\n            __typename\n            image {\n              __typename\n              url\n            }\n            title\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n        siblingShortName\n        siblingsCollection {\n          __typename\n          items {\n            __typename\n            sys {\n              __typename\n              id\n            }\n            station {\n              __typename\n              siblingShortName\n            }\n          }\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n      }\n      ... on Podcast {\n        sys {\n          __typename\n          id\n        }\n        title\n        backgroundImageMobile {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        slug\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... titleWithText\n            ... teaser\n            ... soundpiecePlaylist\n            ... slider\n            ... linkInfo\n          }\n        }\n        rssFeedUrl\n        creatorsCollection {\n          __typename\n          items {\n            __typename\n            title\n            image {\n              __typename\n              url\n            }\n            sys {\n              __typename\n              id\n            }\n          }\n        }\n      }\n      ... on Category {\n        sys {\n          __typename\n          id\n        }\n        title\n        slug\n        image {\n          __typename\n          url\n        }\n        seo {\n          __typename\n          ... seo\n        }\n        backgroundMobile {\n          __typename\n          url\n        }\n        description {\n          __typename\n          json\n        }\n        bodyCollection {\n          __typename\n          items {\n            __typename\n            ... contentFeed\n            ... teaser\n          }\n        }\n      }\n    }\n  }\n}\nfragment seo on Seo {\n  __typename\n  title\n  description\n}\nfragment contentFeed on ContentFeed {\n  __typename\n  title\n  manualEntries\n  entryTypeGroup\n  linkText\n  targetUrl\n  hideTitle\n  automaticEntries\n  tagsToInclude\n  tagsToExclude\n  targetPage {\n    __typename\n    ... linkTargetPage\n  }\n  displayStyleMobile\n}\nfragment titleWithText on TitleWithText {\n  __typename\n  title\n  text {\n    __typename\n    json\n  }\n  theme\n  position\n}\nfragment teaser on Teaser {\n  __typename\n  title\n  overlineText\n  appImage {\n    __typename\n    url\n  }\n  image {\n    __typename\n    url\n  }\n  description {\n    __typename\n    json\n  }\n  link {\n    __typename\n    ... linkInfo\n  }\n}\nfragment soundpiecePlaylist on SoundpiecePlaylist {\n  __typename\n  title\n  soundpieces\n}\nfragment slider on Slider {\n  __typename\n  title\n  sliderItemsCollection(limit: 8) {\n    __typename\n    items {\n      __typename\n      backgroundMobile {\n        __typename\n        url\n      }\n      shortDescription\n      title\n      link {\n        __typename\n        ... linkInfo\n      }\n    }\n  }\n}\nfragment linkInfo on Link {\n  __typename\n  title\n  targetUrl\n  targetPage {\n    __typename\n    ... linkTargetPage\n  }\n}\nfragment linkTargetPage on LinkTargetPage {\n  __typename\n  ... on Page {\n    sys {\n      __typename\n      id\n    }\n    title\n    slug\n  }\n  ... on Podcast {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Profile {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Format {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Category {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Show {\n    sys {\n      __typename\n      id\n    }\n  }\n  ... on Station {\n    slug\n  }\n  ... on Article {\n    slug\n  }\n}"
        )

        /**
         * Anonymous OperationName whose name() returns getProfile, the same string that opens the
         * document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getProfile"
        }
    }
}
