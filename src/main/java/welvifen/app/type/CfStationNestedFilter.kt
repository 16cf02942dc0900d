/*
 * Describes a GraphQL input object for filtering stations, built from Apollo Input properties that
 * all start absent. marshaller turns the properties a caller has set into fields of the request's
 * variables. It walks the properties in declaration order and writes one key per set property,
 * with writeBoolean, writeString, writeObject or writeList according to its type. The sys and
 * contentfulMetadata filters and the OR and AND lists hand over to marshallers of their own. OR
 * and AND hold filters of this same type, so a filter can nest to any depth.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Filter on a referenced station, nested in ShowFilter.station; it takes the station's own fields
 * (no nested filters of its own). A property left at Input.absent() is never written.
 */
data class CfStationNestedFilter(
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
  val description_exists: Input<Boolean> = Input.absent(),
  val description_contains: Input<String> = Input.absent(),
  val description_not_contains: Input<String> = Input.absent(),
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
  val mainFrequency_exists: Input<Boolean> = Input.absent(),
  val whatsappNumber_exists: Input<Boolean> = Input.absent(),
  val whatsappNumber: Input<String> = Input.absent(),
  val whatsappNumber_not: Input<String> = Input.absent(),
  val whatsappNumber_in: Input<List<String?>> = Input.absent(),
  val whatsappNumber_not_in: Input<List<String?>> = Input.absent(),
  val whatsappNumber_contains: Input<String> = Input.absent(),
  val whatsappNumber_not_contains: Input<String> = Input.absent(),
  val studioNumber_exists: Input<Boolean> = Input.absent(),
  val studioNumber: Input<String> = Input.absent(),
  val studioNumber_not: Input<String> = Input.absent(),
  val studioNumber_in: Input<List<String?>> = Input.absent(),
  val studioNumber_not_in: Input<List<String?>> = Input.absent(),
  val studioNumber_contains: Input<String> = Input.absent(),
  val studioNumber_not_contains: Input<String> = Input.absent(),
  val background_exists: Input<Boolean> = Input.absent(),
  val backgroundMobile_exists: Input<Boolean> = Input.absent(),
  val backgroundPlayouts_exists: Input<Boolean> = Input.absent(),
  val backgroundPlayoutsMobile_exists: Input<Boolean> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<CfStationNestedFilter?>> = Input.absent(),
  val aND: Input<List<CfStationNestedFilter?>> = Input.absent()
) : InputType {
  // Input has three states: absent is skipped, defined with null writes an explicit JSON null, and
  // defined with a value writes that value. For example, CfStationNestedFilter(title_exists =
  // Input.optional(true), slug = Input.fromNullable(null)) writes only title_exists: true and
  // slug: null. Input.optional(null) stays absent and writes nothing.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (sys.defined) {
      // A nested filter's own marshaller writes its fields inside the sys object; a defined null
      // value writes sys as null.
      writer.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      // The _exists flags are nullable Booleans, so a defined null is sent as null rather than
      // false.
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // A defined list is passed to writeList wrapped in StringListWriter1. A defined null list
      // makes the let give null, so the key is still written, with a null value.
      writer.writeList("title_in", title_in.value?.let { StringListWriter1(it) })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value?.let { StringListWriter2(it) })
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
      // Keys are written as literal strings equal to the property names, so renaming a property
      // alone does not change the key sent; only OR and AND below differ from their property
      // names.
      writer.writeString("slug", slug.value)
    }
    if (slug_not.defined) {
      writer.writeString("slug_not", slug_not.value)
    }
    if (slug_in.defined) {
      writer.writeList("slug_in", slug_in.value?.let { StringListWriter3(it) })
    }
    if (slug_not_in.defined) {
      // Each list property uses its own numbered writer class, and the same null handling as
      // title_in applies.
      writer.writeList("slug_not_in", slug_not_in.value?.let { StringListWriter4(it) })
    }
    if (slug_contains.defined) {
      writer.writeString("slug_contains", slug_contains.value)
    }
    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", slug_not_contains.value)
    }
    if (description_exists.defined) {
      // description offers only the exists and (not_)contains checks, with no equality or
      // in/not_in variants, so it needs no list writer.
      writer.writeBoolean("description_exists", description_exists.value)
    }
    if (description_contains.defined) {
      writer.writeString("description_contains", description_contains.value)
    }
    if (description_not_contains.defined) {
      writer.writeString("description_not_contains", description_not_contains.value)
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
      // The bmId lists follow the same pattern: wrapped when present, written as null when defined
      // null.
      writer.writeList("bmId_in", bmId_in.value?.let { StringListWriter5(it) })
    }
    if (bmId_not_in.defined) {
      writer.writeList("bmId_not_in", bmId_not_in.value?.let { StringListWriter6(it) })
    }
    if (bmId_contains.defined) {
      writer.writeString("bmId_contains", bmId_contains.value)
    }
    if (bmId_not_contains.defined) {
      writer.writeString("bmId_not_contains", bmId_not_contains.value)
    }
    if (siblingsCollection_exists.defined) {
      // siblingsCollection has only an existence check here; its list contents cannot be filtered
      // from this type.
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
      writer.writeList("siblingShortName_in", siblingShortName_in.value?.let { StringListWriter7(it) })
    }
    if (siblingShortName_not_in.defined) {
      writer.writeList("siblingShortName_not_in", siblingShortName_not_in.value?.let { StringListWriter8(it) })
    }
    if (siblingShortName_contains.defined) {
      writer.writeString("siblingShortName_contains", siblingShortName_contains.value)
    }
    if (siblingShortName_not_contains.defined) {
      writer.writeString("siblingShortName_not_contains", siblingShortName_not_contains.value)
    }
    if (mainFrequency_exists.defined) {
      // mainFrequency likewise offers only its existence check.
      writer.writeBoolean("mainFrequency_exists", mainFrequency_exists.value)
    }
    if (whatsappNumber_exists.defined) {
      writer.writeBoolean("whatsappNumber_exists", whatsappNumber_exists.value)
    }
    // The number fields take the same set of checks as title: equality, negation, in/not_in lists
    // and (not_)contains.
    if (whatsappNumber.defined) {
      writer.writeString("whatsappNumber", whatsappNumber.value)
    }
    if (whatsappNumber_not.defined) {
      writer.writeString("whatsappNumber_not", whatsappNumber_not.value)
    }
    if (whatsappNumber_in.defined) {
      writer.writeList("whatsappNumber_in", whatsappNumber_in.value?.let { StringListWriter9(it) })
    }
    if (whatsappNumber_not_in.defined) {
      writer.writeList("whatsappNumber_not_in", whatsappNumber_not_in.value?.let { StringListWriter10(it) })
    }
    if (whatsappNumber_contains.defined) {
      writer.writeString("whatsappNumber_contains", whatsappNumber_contains.value)
    }
    if (whatsappNumber_not_contains.defined) {
      writer.writeString("whatsappNumber_not_contains", whatsappNumber_not_contains.value)
    }
    if (studioNumber_exists.defined) {
      writer.writeBoolean("studioNumber_exists", studioNumber_exists.value)
    }
    if (studioNumber.defined) {
      writer.writeString("studioNumber", studioNumber.value)
    }
    if (studioNumber_not.defined) {
      writer.writeString("studioNumber_not", studioNumber_not.value)
    }
    if (studioNumber_in.defined) {
      // The studioNumber lists are wrapped in their own writers, like the other string lists.
      writer.writeList("studioNumber_in", studioNumber_in.value?.let { StringListWriter13(it) })
    }
    if (studioNumber_not_in.defined) {
      writer.writeList("studioNumber_not_in", studioNumber_not_in.value?.let { StringListWriter14(it) })
    }
    if (studioNumber_contains.defined) {
      writer.writeString("studioNumber_contains", studioNumber_contains.value)
    }
    if (studioNumber_not_contains.defined) {
      writer.writeString("studioNumber_not_contains", studioNumber_not_contains.value)
    }
    if (background_exists.defined) {
      // The background fields, bodyCollection and seo below are tested only for existence.
      writer.writeBoolean("background_exists", background_exists.value)
    }
    if (backgroundMobile_exists.defined) {
      writer.writeBoolean("backgroundMobile_exists", backgroundMobile_exists.value)
    }
    if (backgroundPlayouts_exists.defined) {
      writer.writeBoolean("backgroundPlayouts_exists", backgroundPlayouts_exists.value)
    }
    if (backgroundPlayoutsMobile_exists.defined) {
      writer.writeBoolean("backgroundPlayoutsMobile_exists", backgroundPlayoutsMobile_exists.value)
    }
    if (bodyCollection_exists.defined) {
      writer.writeBoolean("bodyCollection_exists", bodyCollection_exists.value)
    }
    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", seo_exists.value)
    }
    if (oR.defined) {
      // The property oR is sent under the key "OR". Its elements are further CfStationNestedFilter
      // values, passed to FilterListWriter11 rather than a string list writer.
      writer.writeList("OR", oR.value?.let { FilterListWriter11(it) })
    }
    if (aND.defined) {
      // aND is written last, under the key "AND". Keys appear in the order of these checks, not in
      // the order the properties were set.
      writer.writeList("AND", aND.value?.let { FilterListWriter12(it) })
    }
  }
}
