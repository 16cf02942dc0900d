package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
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
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // sys is declared non-null in RESPONSE_FIELDS and in the constructor, so it is written
      // without a safe call; the remaining objects use ?. and write null when absent.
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
      /**
       * The order of this array is the contract between marshaller() and invoke(): index 0 is
       * __typename, 1 is sys, 2 title, and so on up to 8 bodyCollection. Inserting or reordering
       * an entry shifts every index used in both functions.
       */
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
       * Reads fields in the same index order as RESPONSE_FIELDS. Only __typename and sys are
       * forced with !!, matching the two entries declared non-optional (fourth argument false); a
       * response missing either throws a NullPointerException here instead of building a partial
       * AsCategory.
       */
      operator fun invoke(reader: ResponseReader): AsCategory = reader.run {
        // The value read here overrides the "Category" default in the constructor, so a parsed
        // instance carries whatever __typename the server sent.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sys = readObject<Sys9>(RESPONSE_FIELDS[1]) { reader ->
          Sys9(reader)
        }!!
        // title and slug are optional in RESPONSE_FIELDS and stay null when the response omits
        // them.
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
        // Named arguments keep this call correct even if the constructor parameters are reordered;
        // only the RESPONSE_FIELDS indices above depend on position.
        AsCategory(__typename = __typename, sys = sys, title = title, slug = slug, image = image,
            seo = seo, backgroundMobile = backgroundMobile, description = description,
            bodyCollection = bodyCollection)
      }

      /**
       * Mapper() wraps invoke so the type can be handed where a ResponseFieldMapper is expected;
       * it reads nothing itself.
       */
      fun Mapper(): ResponseFieldMapper<AsCategory> = ResponseFieldMapper { reader ->
        AsCategory(reader)
      }
    }
  }

  /**
   * items is non-null, but an empty list is a valid value and is written and read as an empty
   * list.
   */
  data class BodyCollection4(
    val __typename: String = "CategoryBodyCollection",
    val items: List<Item9>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The writer hands back the list as nullable, so value?.forEach writes nothing for a null
      // list; each element is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is items; marshaller() and invoke() both rely on this
       * order.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BodyCollection4 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list element is read as an object and passed to Item9. The !! makes a missing items
        // field throw, since RESPONSE_FIELDS declares it non-optional.
        val items = readList<Item9>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Item9(reader)
          }
        }!!
        BodyCollection4(__typename = __typename, items = items)
      }

      fun Mapper(): ResponseFieldMapper<BodyCollection4> = ResponseFieldMapper { reader ->
        BodyCollection4(reader)
      }
    }
  }

  /**
   * Common type for the fragment variants an item can resolve to; AsCategory is the variant shown
   * here. Anything implementing it has to supply a marshaller so it can be written back through
   * the same writer path.
   */
  interface ItemEntry {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * The operation text sent to the server. $logged defaults to false when no value is supplied.
     * bodyCollection and linkCollection are requested with locale "hu-HU" and limit 20, and both
     * organizerCollection selections use limit 100. Fields the nested types read have to appear
     * under matching names in this selection, or the reader gets null and any !! on that field
     * throws. Inside the Event fragment, the sys and slug selections appear twice, and the Profile
     * and BlogPost fragments select nickame and image5.
     */
    val QUERY_DOCUMENT: String =
        "query getProfile(\$logged: Boolean=false) {\n				profile {\n					__typename\n					sys {\n						__typename\n						id\n						firstPublishedAt\n						publishedAt\n					}\n					name\n					slug\n					image{\n						__typename\n						width\n						height\n						url\n					}\n					seo{\n						__typename\n						title\n						metaTags\n						description\n					}				\n					nickname\n					reference {\n						__typename\n						linkedFrom{\n							__typename\n							category {__typename ... on Category {params checks {__typename ... on CategoryCheckCollection{ items {__typename ...on Check {sys{id}name key type params}}}}}}\n						}\n					}\n					bodyCollection (locale: \"hu-HU\", limit:20){\n						__typename\n						items {\n							__typename\n							...on BlogPost {\n								__typename\n								sys {\n									__typename\n									id\n								}\n								title\n								slug\n								image {\n									__typename\n									url\n									title\n									height\n									width\n								}\n								introduction\n								body {\n									__typename\n									json\n									links {\n										__typename\n										entries {\n											__typename\n											inline {\n												__typename\n												... on Gallery {\n													__typename\n													sys {\n														__typename\n														id\n													}\n													title\n													displayTitle\n													subtitle\n													columns\n													collection{\n														__typename\n														items {\n															__typename\n															url\n															height\n															width\n														}\n													}\n												}\n												... on Youtube {\n													__typename\n													youtubeId\n												}\n												... on BlogPost {\n													body {\n														__typename\n														...on Gallery {\n															__typename\n															sys {\n																id\n															}\n															displayTitle\n															subtitle\n															collection {\n																__typename\n																items {\n																	__typename\n																	title\n																	description\n																	width\n																	height\n																	url\n																}\n															}\n														}\n													}\n												}\n											}\n											block {\n												__typename\n												... on Youtube {\n													__typename\n													youtubeId\n												}\n												... on QuizQuestion {\n													 __typename\n													 answer\n													 question\n													 allowRepuplication\n													 published\n													 answerZones\n													 choices {\n														__typename\n														label\n														value\n													 }\n												}\n												... on Gallery {\n													__typename\n													sys {\n														__typename\n														id\n													}\n													title\n													displayTitle\n													subtitle\n													columns\n													collection{\n														__typename\n														items {\n															__typename\n															url\n															height\n															width\n														}\n													}\n												}\n											}\n										}\n									}\n								}\n								imageCollection {\n									__typename\n									items {\n										__typename\n										width\n										height\n										url\n									}\n								}\n							}\n							...on Category {\n								__typename\n								sys {\n									__typename\n									id\n								}\n								title\n								slug\n								image {\n									__typename\n									url\n									title\n									height\n									width\n								}\n								seo {\n									__typename\n									title\n									metaTags\n									description\n								}\n								backgroundMobile {\n									__typename\n									url\n									title\n								}\n								description {\n									__typename\n									json\n								}\n								bodyCollection {\n									__typename\n									items {\n										__typename\n										... on Event {\n											image {\n												__typename\n												url\n												height\n												width\n											}\n											title\n											admin\n											sys{\n												id\n											}\n											slug\n											eventCategory\n											origin\n											link\n											linkTargetBlank\n											eventDate\n											name\n											contacts\n											description\n											ticketPrice\n											active\n											slug		\n											sys{id}\n											notification\n											organizerCollection(limit:10) {\n												__typename\n												items { __typename ... on Profile { __typename name image {__typename width height url}}}\n											}\n											partnerCollection(limit:10) {\n												__typename\n												items { __typename ... on Profile { __typename name image {__typename width height url}}}\n											}\n											body{\n												__typename\n												json\n												links {\n													__typename\n													entries {\n														__typename\n														inline {\n															__typename\n															... on Gallery {\n																__typename\n																sys {\n																	__typename\n																	id\n																}\n																title\n																displayTitle\n																subtitle\n																columns\n																collection{\n																	__typename\n																	items {\n																		__typename\n																		url\n																		height\n																		width\n																	}\n																}\n															}\n															... on Youtube {\n																__typename\n																youtubeId\n															}\n															... on Profile{\n																__typename\n																nickame\n																image {\n																	__typename\n																	width\n																	height\n																	url\n																}\n															}\n															... on BlogPost {\n																__typename\n																title\n																body {\n																	__typename\n																	json\n																	links {\n																		__typename\n																		entries {\n																			__typename\n																			block {\n																				__typename\n																				sys {__typename id}\n																				title\n																				image {\n																					__typename\n																					url\n																					width\n																					height\n																				}\n																				identifier\n																				introduction\n																			}\n																			inline {\n																				__typename\n																				sys{id}\n																				displayTitle\n																				subtitle\n																				columns\n																				collection{\n																					__typename\n																					items {\n																						__typename\n																						url\n																						width\n																						height\n																					}\n																				}\n																			}\n																		}\n																	}\n															}\n															image5{\n																__typename\n																width\n																height\n																url\n																\n															}\n															description\n														}\n														}\n													}\n												}\n											}\n											dateBegin\n											dateEnd\n											timeBegin\n											timeEnd\n										}\n										...on BlogPost {\n											title\n											slug\n											body {\n												__typename\n												json\n												links {\n													__typename\n													entries {\n														__typename\n														block {\n															__typename\n															sys {__typename id}\n															title\n															image {\n																__typename\n																url\n																width\n																height\n															}\n															identifier\n															introduction\n														}\n														inline {\n															__typename\n															sys{id}\n															displayTitle\n															subtitle\n															columns\n															collection{\n																__typename\n																items {\n																	__typename\n																	url\n																	width\n																	height\n																}\n															}\n														}\n													}\n												}\n										}						\n									}\n									...on Button {\n										__typename\n										sys {__typename id}\n										title\n										reversedColor\n										type\n										value\n										params\n									}	\n								}\n							}\n						}\n					}\n\n				}\n				organizerCollection(locale:\"hu-HU\", limit:100){\n					__typename\n					total\n					skip\n					limit\n					items {\n						__typename\n						title\n						sys{\n							__typename\n							publishedAt\n							firstPublishedAt\n							id\n						}\n						slug\n						type\n						image {\n							__typename\n							height\n							width\n							url\n						}\n						linkCollection (locale:\"hu-HU\", limit:20){\n							__typename\n							items {\n								__typename\n								...on Button {\n								__typename\n								sys {__typename id}\n								title\n								reversedColor\n								type\n								value\n								params\n								}	\n							}\n						}\n						organizerCollection(locale:\"hu-HU\", limit:100){\n							__typename\n							total\n							skip\n							limit\n							items {\n							    __typename\n							    ... on Profile  {\n                                    __typename\n                                    sys{\n							                                __typename\n                                        id\n                                    }\n							    		name\n                                }\n							}\n						}\n					}\n				}			\n			}"

    /**
     * The name returned here matches the operation name "getProfile" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getProfile"
    }
  }
}
