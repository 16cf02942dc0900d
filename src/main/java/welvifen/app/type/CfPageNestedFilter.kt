/*
 * Describes a filter over page entries as a tree of optional conditions and turns it into GraphQL
 * input variables through Apollo's marshalling interface. Each condition is wrapped in Input, so a
 * field left at its default is absent and skipped, while one set explicitly, even to null, is
 * written under its key. String conditions come in exact, negated, membership, substring and
 * existence forms. Nested sys and metadata filters and the OR and AND lists delegate to their own
 * marshallers, so writing one filter recurses through each defined child.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller names only the conditions it needs, and
 * equality and copy cover the recursive OR and AND lists too.
 */
data class CfPageNestedFilter(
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
  val oR: Input<List<CfPageNestedFilter?>> = Input.absent(),
  val aND: Input<List<CfPageNestedFilter?>> = Input.absent()
) : InputType {
  // Returns a lambda rather than writing at once; the writer runs it later and receives keys in
  // the order of these checks. Testing defined first means an absent field produces no key, while
  // a defined one holding null produces a null value.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (sys.defined) {
      // When sys is defined but holds null, the safe call passes a null marshaller, so the key is
      // written with a null value instead of a nested object.
      writer.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      // The nullable Boolean is passed straight through, so a defined Input holding null still
      // emits title_exists with null.
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // A null list is written as null; otherwise a ListWriter writes each string in order when
      // invoked. title_in = ["a", "b"] writes ["a", "b"], and an empty list writes an empty array
      // rather than omitting the key.
      writer.writeList("title_in", title_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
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
      writer.writeList("slug_in", slug_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
    }
    if (slug_not_in.defined) {
      writer.writeList("slug_not_in", slug_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
    }
    if (slug_contains.defined) {
      writer.writeString("slug_contains", slug_contains.value)
    }
    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", slug_not_contains.value)
    }
    if (parent_exists.defined) {
      // parent has only an existence test here, as do background, backgroundMobile, bodyCollection
      // and seo below, so a page can be filtered on whether they are set but not on their
      // contents.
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
      writer.writeList("theme_in", theme_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
    }
    if (theme_not_in.defined) {
      writer.writeList("theme_not_in", theme_not_in.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeString(it) } } })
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
    if (deactivateAdSlots.defined) {
      // deactivateAdSlots offers equality and inequality only, with no list or substring forms.
      writer.writeBoolean("deactivateAdSlots", deactivateAdSlots.value)
    }
    if (deactivateAdSlots_not.defined) {
      writer.writeBoolean("deactivateAdSlots_not", deactivateAdSlots_not.value)
    }
    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", seo_exists.value)
    }
    if (oR.defined) {
      // The property is oR but the key written is OR. Each element is marshalled recursively, and
      // a null element becomes a null object entry: OR = [filterA, null] writes two entries, the
      // second null.
      writer.writeList("OR", oR.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeObject(it?.marshaller()) } } })
    }
    if (aND.defined) {
      // Same recursion as OR, written under the key AND; nesting depth follows however deep the
      // caller builds the tree.
      writer.writeList("AND", aND.value.let { if (it == null) null else InputFieldWriter.ListWriter { listItemWriter -> it.forEach {
          listItemWriter.writeObject(it?.marshaller()) } } })
    }
  }
}
