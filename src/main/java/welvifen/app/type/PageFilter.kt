/*
 * Holds a page filter as a GraphQL input object and turns it into request variables, writing only
 * the conditions the caller set. Every property wraps its value in an Apollo Input, and only those
 * whose `defined` flag is true reach the writer. Nested filters and the OR/AND lists call their
 * own marshallers, so a filter tree serializes depth-first into nested objects and arrays. Callers
 * build an instance with named arguments and hand it to Apollo, which calls `marshaller()` when it
 * writes the operation variables.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), which leaves its key out of the request entirely; a
 * present Input whose value is null is still defined and writes an explicit null for that key. The
 * class checks nothing across properties, so conflicting conditions such as `slug` and `slug_not`
 * with the same value are sent as given.
 */
data class PageFilter(
  val parent: Input<CfPageNestedFilter> = Input.absent(),
  val seo: Input<CfSeoNestedFilter> = Input.absent(),
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val title_exists: Input<Boolean> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val title_not: Input<String> = Input.absent(),
  val title_in: Input<List<String>> = Input.absent(),
  val title_not_in: Input<List<String>> = Input.absent(),
  val title_contains: Input<String> = Input.absent(),
  val title_not_contains: Input<String> = Input.absent(),
  val slug_exists: Input<Boolean> = Input.absent(),
  val slug: Input<String> = Input.absent(),
  val slug_not: Input<String> = Input.absent(),
  val slug_in: Input<List<String>> = Input.absent(),
  val slug_not_in: Input<List<String>> = Input.absent(),
  val slug_contains: Input<String> = Input.absent(),
  val slug_not_contains: Input<String> = Input.absent(),
  val parent_exists: Input<Boolean> = Input.absent(),
  val theme_exists: Input<Boolean> = Input.absent(),
  val theme: Input<String> = Input.absent(),
  val theme_not: Input<String> = Input.absent(),
  val theme_in: Input<List<String>> = Input.absent(),
  val theme_not_in: Input<List<String>> = Input.absent(),
  val theme_contains: Input<String> = Input.absent(),
  val theme_not_contains: Input<String> = Input.absent(),
  val background_exists: Input<Boolean> = Input.absent(),
  val backgroundMobile_exists: Input<Boolean> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val deactivateAdSlots_exists: Input<Boolean> = Input.absent(),
  val deactivateAdSlots: Input<Boolean> = Input.absent(),
  val deactivateAdSlots_not: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<PageFilter>> = Input.absent(),
  val aND: Input<List<PageFilter>> = Input.absent(),
  val endpointSlug: Input<String> = Input.absent()
) : InputType {
  // Keys are written in the order of the if-blocks below, not the order of the constructor. Each
  // block depends only on its own property, so writing a key never affects another key.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (parent.defined) {
      // When `parent` is defined with a null value, the safe call passes null and the writer emits
      // `"parent": null` rather than skipping the key.
      writer.writeObject("parent", parent.value?.marshaller())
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
      // The Boolean is nullable here, so a defined null goes out as an explicit null, just as for
      // the object fields above.
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // A defined null list becomes a null ListWriter and is written as null. A non-empty list
      // writes each string in list order. An empty list writes an empty array, e.g. `title_in =
      // Input.fromNullable(emptyList())` gives `"title_in": []`.
      writer.writeList("title_in", title_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (title_contains.defined) {
      writer.writeString("title_contains", title_contains.value)
    }
    if (title_not_contains.defined) {
      writer.writeString("title_not_contains", title_not_contains.value)
    }
    // `endpointSlug` is declared last but is written here, between the title keys and the slug
    // keys.
    if (endpointSlug.defined) {
      writer.writeString("endpointSlug", endpointSlug.value)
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
      writer.writeList("slug_in", slug_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (slug_not_in.defined) {
      writer.writeList("slug_not_in", slug_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (slug_contains.defined) {
      writer.writeString("slug_contains", slug_contains.value)
    }
    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", slug_not_contains.value)
    }
    if (parent_exists.defined) {
      writer.writeBoolean("parent_exists", parent_exists.value)
    }
    if (theme_exists.defined) {
      writer.writeBoolean("theme_exists", theme_exists.value)
    }
    if (theme.defined) {
      writer.writeString("theme", theme.value)
    }
    if (theme_not.defined) {
      writer.writeString("theme_not", theme_not.value)
    }
    if (theme_in.defined) {
      writer.writeList("theme_in", theme_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (theme_not_in.defined) {
      writer.writeList("theme_not_in", theme_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeString(item)
        }
      } })
    }
    if (theme_contains.defined) {
      writer.writeString("theme_contains", theme_contains.value)
    }
    if (theme_not_contains.defined) {
      writer.writeString("theme_not_contains", theme_not_contains.value)
    }
    if (background_exists.defined) {
      writer.writeBoolean("background_exists", background_exists.value)
    }
    if (backgroundMobile_exists.defined) {
      writer.writeBoolean("backgroundMobile_exists", backgroundMobile_exists.value)
    }
    if (bodyCollection_exists.defined) {
      writer.writeBoolean("bodyCollection_exists", bodyCollection_exists.value)
    }
    if (deactivateAdSlots_exists.defined) {
      writer.writeBoolean("deactivateAdSlots_exists", deactivateAdSlots_exists.value)
    }
    // `deactivateAdSlots`, `deactivateAdSlots_not` and `deactivateAdSlots_exists` are checked
    // independently, so any mix of the three can be sent together.
    if (deactivateAdSlots.defined) {
      writer.writeBoolean("deactivateAdSlots", deactivateAdSlots.value)
    }
    if (deactivateAdSlots_not.defined) {
      writer.writeBoolean("deactivateAdSlots_not", deactivateAdSlots_not.value)
    }
    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", seo_exists.value)
    }
    if (oR.defined) {
      // The key is the uppercase GraphQL name "OR", while the property is named `oR`. Each element
      // calls its own marshaller, so nesting depth in the output equals nesting depth in the
      // object tree. A null element reaches writeObject as null.
      writer.writeList("OR", oR.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeObject(item?.marshaller())
        }
      } })
    }
    if (aND.defined) {
      // Example: `aND = Input.fromNullable(listOf(PageFilter(slug = Input.fromNullable("a")),
      // PageFilter(theme = Input.fromNullable("dark"))))` writes `"AND": [{"slug": "a"}, {"theme":
      // "dark"}]`, because each inner filter emits only its one defined key.
      writer.writeList("AND", aND.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        for (item in it) {
          listItemWriter.writeObject(item?.marshaller())
        }
      } })
    }
  }
}
