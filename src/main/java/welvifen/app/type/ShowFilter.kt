/*
 * Builds a filter object for shows and turns it into GraphQL input fields through Apollo's input
 * marshalling. Each constructor property wraps one filter key in an Input, and the marshaller
 * writes only the keys whose Input is defined, in declaration order. Nested filters such as
 * station, seo, sys and contentfulMetadata hand off to their own marshallers. The OR and AND lists
 * hold further ShowFilter instances, so one call writes a whole tree of conditions.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller sets only the conditions it needs and
 * everything else is left out of the request. Because the class is a data class, copy() can add or
 * replace single conditions on an existing filter. For example, ShowFilter(title =
 * Input.optional("x")) writes just the "title" key. Every other property stays absent and produces
 * nothing.
 */
data class ShowFilter(
  val station: Input<CfStationNestedFilter> = Input.absent(),
  val seo: Input<CfSeoNestedFilter> = Input.absent(),
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val title_exists: Input<Boolean> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val title_not: Input<String> = Input.absent(),
  val title_in: Input<List<String?>> = Input.absent(),
  val title_not_in: Input<List<String?>> = Input.absent(),
  val title_contains: Input<String> = Input.absent(),
  val title_not_contains: Input<String> = Input.absent(),
  val slug_exists: Input<Boolean> = Input.absent(),
  val slug: Input<String> = Input.absent(),
  val slug_not: Input<String> = Input.absent(),
  val slug_in: Input<List<String?>> = Input.absent(),
  val slug_not_in: Input<List<String?>> = Input.absent(),
  val slug_contains: Input<String> = Input.absent(),
  val slug_not_contains: Input<String> = Input.absent(),
  val bmId_exists: Input<Boolean> = Input.absent(),
  val bmId: Input<String> = Input.absent(),
  val bmId_not: Input<String> = Input.absent(),
  val bmId_in: Input<List<String?>> = Input.absent(),
  val bmId_not_in: Input<List<String?>> = Input.absent(),
  val bmId_contains: Input<String> = Input.absent(),
  val bmId_not_contains: Input<String> = Input.absent(),
  val station_exists: Input<Boolean> = Input.absent(),
  val hostsCollection_exists: Input<Boolean> = Input.absent(),
  val siblingsCollection_exists: Input<Boolean> = Input.absent(),
  val siblingShortName_exists: Input<Boolean> = Input.absent(),
  val siblingShortName: Input<String> = Input.absent(),
  val siblingShortName_not: Input<String> = Input.absent(),
  val siblingShortName_in: Input<List<String?>> = Input.absent(),
  val siblingShortName_not_in: Input<List<String?>> = Input.absent(),
  val siblingShortName_contains: Input<String> = Input.absent(),
  val siblingShortName_not_contains: Input<String> = Input.absent(),
  val cover_exists: Input<Boolean> = Input.absent(),
  val backgroundImage_exists: Input<Boolean> = Input.absent(),
  val backgroundImageMobile_exists: Input<Boolean> = Input.absent(),
  val description_exists: Input<Boolean> = Input.absent(),
  val description_contains: Input<String> = Input.absent(),
  val description_not_contains: Input<String> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<ShowFilter?>> = Input.absent(),
  val aND: Input<List<ShowFilter?>> = Input.absent()
) : InputType {
  // The writer lambda runs once per marshalling pass. Each block checks defined before writing, so
  // an absent Input emits no key at all. A defined Input whose value is null still reaches the
  // writer with null, which is how an explicit null differs from an omitted key.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (station.defined) {
      // The safe call yields a null marshaller when the nested filter value is null, so the key is
      // still written with no object contents supplied here.
      writer.writeObject("station", station.value?.marshaller())
    }
    if (seo.defined) {
      writer.writeObject("seo", seo.value?.marshaller())
    }
    if (sys.defined) {
      writer.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      // Boolean existence flags go straight through as their nullable value, with no
      // transformation.
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // The outer value is the whole list and the inner lambda's value shadows it as each element.
      // Elements are written in list order, and null entries are passed to writeString as null, so
      // listOf("a", null) yields two items. If the list itself is null, the let is skipped and
      // writeList receives null instead of a ListWriter. The items are produced only when the
      // writer invokes the ListWriter callback.
      writer.writeList("title_in", title_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (title_contains.defined) {
      writer.writeString("title_contains", title_contains.value)
    }
    if (title_not_contains.defined) {
      writer.writeString("title_not_contains", title_not_contains.value)
    }
    if (slug_exists.defined) {
      writer.writeBoolean("slug_exists", slug_exists.value)
    }
    if (slug.defined) {
      writer.writeString("slug", slug.value)
    }
    if (slug_not.defined) {
      writer.writeString("slug_not", slug_not.value)
    }
    if (slug_in.defined) {
      writer.writeList("slug_in", slug_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (slug_not_in.defined) {
      writer.writeList("slug_not_in", slug_not_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (slug_contains.defined) {
      writer.writeString("slug_contains", slug_contains.value)
    }
    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", slug_not_contains.value)
    }
    if (bmId_exists.defined) {
      writer.writeBoolean("bmId_exists", bmId_exists.value)
    }
    if (bmId.defined) {
      writer.writeString("bmId", bmId.value)
    }
    if (bmId_not.defined) {
      writer.writeString("bmId_not", bmId_not.value)
    }
    if (bmId_in.defined) {
      writer.writeList("bmId_in", bmId_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (bmId_not_in.defined) {
      writer.writeList("bmId_not_in", bmId_not_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (bmId_contains.defined) {
      writer.writeString("bmId_contains", bmId_contains.value)
    }
    if (bmId_not_contains.defined) {
      writer.writeString("bmId_not_contains", bmId_not_contains.value)
    }
    // station_exists is independent of the nested station filter above. A caller may set both, and
    // each is written under its own key.
    if (station_exists.defined) {
      writer.writeBoolean("station_exists", station_exists.value)
    }
    if (hostsCollection_exists.defined) {
      writer.writeBoolean("hostsCollection_exists", hostsCollection_exists.value)
    }
    if (siblingsCollection_exists.defined) {
      writer.writeBoolean("siblingsCollection_exists", siblingsCollection_exists.value)
    }
    if (siblingShortName_exists.defined) {
      writer.writeBoolean("siblingShortName_exists", siblingShortName_exists.value)
    }
    if (siblingShortName.defined) {
      writer.writeString("siblingShortName", siblingShortName.value)
    }
    if (siblingShortName_not.defined) {
      writer.writeString("siblingShortName_not", siblingShortName_not.value)
    }
    if (siblingShortName_in.defined) {
      writer.writeList("siblingShortName_in", siblingShortName_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (siblingShortName_not_in.defined) {
      writer.writeList("siblingShortName_not_in", siblingShortName_not_in.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
      })
    }
    if (siblingShortName_contains.defined) {
      writer.writeString("siblingShortName_contains", siblingShortName_contains.value)
    }
    if (siblingShortName_not_contains.defined) {
      writer.writeString("siblingShortName_not_contains", siblingShortName_not_contains.value)
    }
    if (cover_exists.defined) {
      writer.writeBoolean("cover_exists", cover_exists.value)
    }
    if (backgroundImage_exists.defined) {
      writer.writeBoolean("backgroundImage_exists", backgroundImage_exists.value)
    }
    if (backgroundImageMobile_exists.defined) {
      writer.writeBoolean("backgroundImageMobile_exists", backgroundImageMobile_exists.value)
    }
    if (description_exists.defined) {
      writer.writeBoolean("description_exists", description_exists.value)
    }
    // Description accepts only existence and substring tests, so no equality or list keys are
    // written for it.
    if (description_contains.defined) {
      writer.writeString("description_contains", description_contains.value)
    }
    if (description_not_contains.defined) {
      writer.writeString("description_not_contains", description_not_contains.value)
    }
    if (bodyCollection_exists.defined) {
      writer.writeBoolean("bodyCollection_exists", bodyCollection_exists.value)
    }
    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", seo_exists.value)
    }
    if (oR.defined) {
      // The key written is "OR", not the property name. Each element is a full ShowFilter whose
      // own marshaller is called, so nesting goes as deep as the object tree does. A null element
      // passes a null marshaller to writeObject.
      writer.writeList("OR", oR.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
    if (aND.defined) {
      // This mirrors the OR block under the "AND" key. Because every element is marshalled
      // recursively, a filter that contained itself in this list would recurse without end.
      writer.writeList("AND", aND.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      })
    }
  }
}
