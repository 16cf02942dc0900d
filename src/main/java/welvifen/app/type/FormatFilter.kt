/*
 * Describes a filter for querying format entries and serializes it into a GraphQL input object
 * through Apollo's InputFieldMarshaller. Each condition is held in an Input wrapper. Absent
 * conditions are left out of the output, while defined ones are written even when their value is
 * null. The nested filters seo, sys and contentfulMetadata hand off to their own marshallers. The
 * OR and AND lists recurse into further FormatFilter instances, so one filter can describe a whole
 * tree of conditions.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to Input.absent(), so FormatFilter() with no arguments marshals to an
 * empty object. Callers set only the conditions they need. For example, FormatFilter(slug =
 * Input.fromNullable("news")) produces just {"slug": "news"}. The properties are vals, so the
 * output depends only on what was passed to the constructor.
 */
data class FormatFilter(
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
  val siblingsCollection_exists: Input<Boolean> = Input.absent(),
  val siblingShortName_exists: Input<Boolean> = Input.absent(),
  val siblingShortName: Input<String> = Input.absent(),
  val siblingShortName_not: Input<String> = Input.absent(),
  val siblingShortName_in: Input<List<String?>> = Input.absent(),
  val siblingShortName_not_in: Input<List<String?>> = Input.absent(),
  val siblingShortName_contains: Input<String> = Input.absent(),
  val siblingShortName_not_contains: Input<String> = Input.absent(),
  val creatorsCollection_exists: Input<Boolean> = Input.absent(),
  val showsCollection_exists: Input<Boolean> = Input.absent(),
  val image_exists: Input<Boolean> = Input.absent(),
  val background_exists: Input<Boolean> = Input.absent(),
  val backgroundMobile_exists: Input<Boolean> = Input.absent(),
  val description_exists: Input<Boolean> = Input.absent(),
  val description_contains: Input<String> = Input.absent(),
  val description_not_contains: Input<String> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<FormatFilter?>> = Input.absent(),
  val aND: Input<List<FormatFilter?>> = Input.absent()
) : InputType {
  // The returned lambda does no work until Apollo calls it with an InputFieldWriter. The keys are
  // then written in the order of the if blocks below. Inside the lambda, it is that writer, except
  // within the list blocks, where forEach rebinds it.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Checking defined separates an omitted field from an explicit null. If seo holds a defined
    // null, value?.marshaller() passes null to writeObject, which sends "seo": null instead of
    // leaving the key out.
    if (seo.defined) {
      it.writeObject("seo", seo.value?.marshaller())
    }
    // Same omitted-versus-null handling as seo, using the nested filter's own marshaller.
    if (sys.defined) {
      it.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      it.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    // writeBoolean receives the nullable value directly, so a defined null sends null for
    // title_exists.
    if (title_exists.defined) {
      it.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      it.writeString("title", title.value)
    }
    if (title_not.defined) {
      it.writeString("title_not", title_not.value)
    }
    // When the list itself is null, value?.let yields no ListWriter and the field is written as
    // null. Otherwise the anonymous writer emits the elements in order when Apollo invokes it. For
    // example, listOf("a", null) becomes ["a", null], and an empty list becomes [].
    if (title_in.defined) {
      it.writeList("title_in", title_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  // Here it is the list element, not the outer InputFieldWriter. Null elements are
                  // passed to writeString as they are.
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    // Same shape as title_in; only the key differs.
    if (title_not_in.defined) {
      it.writeList("title_not_in", title_not_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    // Substring conditions are plain nullable strings written the same way as title and title_not.
    if (title_contains.defined) {
      it.writeString("title_contains", title_contains.value)
    }
    if (title_not_contains.defined) {
      it.writeString("title_not_contains", title_not_contains.value)
    }
    // The slug, bmId and siblingShortName groups below repeat the title pattern: exists flag,
    // equality, negation, in and not_in lists, and contains and not_contains.
    if (slug_exists.defined) {
      it.writeBoolean("slug_exists", slug_exists.value)
    }
    if (slug.defined) {
      it.writeString("slug", slug.value)
    }
    if (slug_not.defined) {
      it.writeString("slug_not", slug_not.value)
    }
    // Same list handling as title_in, including null for a null list and null items kept in place.
    if (slug_in.defined) {
      it.writeList("slug_in", slug_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (slug_not_in.defined) {
      it.writeList("slug_not_in", slug_not_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (slug_contains.defined) {
      it.writeString("slug_contains", slug_contains.value)
    }
    if (slug_not_contains.defined) {
      it.writeString("slug_not_contains", slug_not_contains.value)
    }
    // The bmId group follows the same sequence of checks as slug.
    if (bmId_exists.defined) {
      it.writeBoolean("bmId_exists", bmId_exists.value)
    }
    if (bmId.defined) {
      it.writeString("bmId", bmId.value)
    }
    if (bmId_not.defined) {
      it.writeString("bmId_not", bmId_not.value)
    }
    // Same list handling as title_in.
    if (bmId_in.defined) {
      it.writeList("bmId_in", bmId_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (bmId_not_in.defined) {
      it.writeList("bmId_not_in", bmId_not_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (bmId_contains.defined) {
      it.writeString("bmId_contains", bmId_contains.value)
    }
    if (bmId_not_contains.defined) {
      it.writeString("bmId_not_contains", bmId_not_contains.value)
    }
    // Collection fields can be filtered only by existence, so each gets a single boolean flag.
    if (siblingsCollection_exists.defined) {
      it.writeBoolean("siblingsCollection_exists", siblingsCollection_exists.value)
    }
    if (siblingShortName_exists.defined) {
      it.writeBoolean("siblingShortName_exists", siblingShortName_exists.value)
    }
    if (siblingShortName.defined) {
      it.writeString("siblingShortName", siblingShortName.value)
    }
    if (siblingShortName_not.defined) {
      it.writeString("siblingShortName_not", siblingShortName_not.value)
    }
    // Same list handling as title_in, under the siblingShortName_in key.
    if (siblingShortName_in.defined) {
      it.writeList("siblingShortName_in", siblingShortName_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (siblingShortName_not_in.defined) {
      it.writeList("siblingShortName_not_in", siblingShortName_not_in.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeString(it) }
                }
              }
            
      })
    }
    if (siblingShortName_contains.defined) {
      it.writeString("siblingShortName_contains", siblingShortName_contains.value)
    }
    if (siblingShortName_not_contains.defined) {
      it.writeString("siblingShortName_not_contains", siblingShortName_not_contains.value)
    }
    // The creators and shows collections, like the siblings collection, accept only existence
    // flags.
    if (creatorsCollection_exists.defined) {
      it.writeBoolean("creatorsCollection_exists", creatorsCollection_exists.value)
    }
    if (showsCollection_exists.defined) {
      it.writeBoolean("showsCollection_exists", showsCollection_exists.value)
    }
    // The image and background fields are filtered only by whether they exist.
    if (image_exists.defined) {
      it.writeBoolean("image_exists", image_exists.value)
    }
    if (background_exists.defined) {
      it.writeBoolean("background_exists", background_exists.value)
    }
    if (backgroundMobile_exists.defined) {
      it.writeBoolean("backgroundMobile_exists", backgroundMobile_exists.value)
    }
    if (description_exists.defined) {
      it.writeBoolean("description_exists", description_exists.value)
    }
    // Description supports existence and substring checks but no equality or in-list conditions.
    if (description_contains.defined) {
      it.writeString("description_contains", description_contains.value)
    }
    if (description_not_contains.defined) {
      it.writeString("description_not_contains", description_not_contains.value)
    }
    if (bodyCollection_exists.defined) {
      it.writeBoolean("bodyCollection_exists", bodyCollection_exists.value)
    }
    // seo_exists is a separate flag from the seo nested filter above; both can be set at once and
    // both are written.
    if (seo_exists.defined) {
      it.writeBoolean("seo_exists", seo_exists.value)
    }
    // The wire key is "OR", while the property is named oR. Each element is marshalled by calling
    // its own marshaller, so nesting recurses to any depth. For example, two filters with slug "a"
    // and "b" give "OR": [{"slug": "a"}, {"slug": "b"}]. A null element is written as a null
    // object.
    if (oR.defined) {
      it.writeList("OR", oR.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
              }
            
      })
    }
    // Same as OR, under the key "AND". Each element is another FormatFilter, marshalled
    // recursively through the same method.
    if (aND.defined) {
      it.writeList("AND", aND.value?.let { value ->
              object : InputFieldWriter.ListWriter {
                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                  value.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
              }
            
      })
    }
  }
}
