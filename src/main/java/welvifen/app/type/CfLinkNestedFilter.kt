/*
 * Describes a filter on link entries as a GraphQL input object and writes it field by field into a
 * request. Each constructor property is an Apollo Input that starts absent, and the marshaller
 * writes only the fields whose Input is defined. An absent field leaves its key out of the
 * request, while a field defined with null sends that key with a null value. The sys and
 * contentfulMetadata filters, and the OR and AND lists of this same type, are written through
 * their own marshallers, so one filter can hold other filters nested to any depth.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every parameter defaults to absent, so callers name only the conditions they need. For example,
 * CfLinkNestedFilter(title = Input.fromNullable("Home")) writes just the single key "title". As a
 * data class, two filters with the same Inputs are equal.
 */
data class CfLinkNestedFilter(
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val title_exists: Input<Boolean> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val title_not: Input<String> = Input.absent(),
  val title_in: Input<List<String>?> = Input.absent(),
  val title_not_in: Input<List<String>?> = Input.absent(),
  val title_contains: Input<String> = Input.absent(),
  val title_not_contains: Input<String> = Input.absent(),
  val targetPage_exists: Input<Boolean> = Input.absent(),
  val targetUrl_exists: Input<Boolean> = Input.absent(),
  val targetUrl: Input<String> = Input.absent(),
  val targetUrl_not: Input<String> = Input.absent(),
  val targetUrl_in: Input<List<String>?> = Input.absent(),
  val targetUrl_not_in: Input<List<String>?> = Input.absent(),
  val targetUrl_contains: Input<String> = Input.absent(),
  val targetUrl_not_contains: Input<String> = Input.absent(),
  val newTab_exists: Input<Boolean> = Input.absent(),
  val newTab: Input<Boolean> = Input.absent(),
  val newTab_not: Input<Boolean> = Input.absent(),
  val action_exists: Input<Boolean> = Input.absent(),
  val action: Input<String> = Input.absent(),
  val action_not: Input<String> = Input.absent(),
  val action_in: Input<List<String>?> = Input.absent(),
  val action_not_in: Input<List<String>?> = Input.absent(),
  val action_contains: Input<String> = Input.absent(),
  val action_not_contains: Input<String> = Input.absent(),
  val oR: Input<List<CfLinkNestedFilter?>?> = Input.absent(),
  val aND: Input<List<CfLinkNestedFilter?>?> = Input.absent()
) : InputType {
  // Returns a lambda, so nothing is written until the Apollo writer calls it. Keys are then
  // written in the order of the if-chain below.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (sys.defined) {
      // A defined Input holding null passes null to writeObject, so "sys" is sent as an explicit
      // null rather than left out.
      writer.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      // Every *_exists flag writes a nullable Boolean as it stands, so a defined null is sent as
      // null and not as false.
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // A null list yields a null ListWriter, so the key is sent as null. A non-null list writes
      // each string in list order, and an empty list is sent as an empty list.
      writer.writeList("title_in", title_in.value?.let { _element0 -> InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value?.let { _element0 -> InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (title_contains.defined) {
      writer.writeString("title_contains", title_contains.value)
    }
    if (title_not_contains.defined) {
      writer.writeString("title_not_contains", title_not_contains.value)
    }
    if (targetPage_exists.defined) {
      // targetPage has only an existence check in this input, with no equality or list conditions.
      writer.writeBoolean("targetPage_exists", targetPage_exists.value)
    }
    if (targetUrl_exists.defined) {
      writer.writeBoolean("targetUrl_exists", targetUrl_exists.value)
    }
    if (targetUrl.defined) {
      writer.writeString("targetUrl", targetUrl.value)
    }
    if (targetUrl_not.defined) {
      writer.writeString("targetUrl_not", targetUrl_not.value)
    }
    if (targetUrl_in.defined) {
      writer.writeList("targetUrl_in", targetUrl_in.value?.let { _element0 ->
          InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (targetUrl_not_in.defined) {
      writer.writeList("targetUrl_not_in", targetUrl_not_in.value?.let { _element0 ->
          InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (targetUrl_contains.defined) {
      writer.writeString("targetUrl_contains", targetUrl_contains.value)
    }
    if (targetUrl_not_contains.defined) {
      writer.writeString("targetUrl_not_contains", targetUrl_not_contains.value)
    }
    if (newTab_exists.defined) {
      writer.writeBoolean("newTab_exists", newTab_exists.value)
    }
    // newTab takes Boolean values, so its equality and negation filters use writeBoolean rather
    // than writeString.
    if (newTab.defined) {
      writer.writeBoolean("newTab", newTab.value)
    }
    if (newTab_not.defined) {
      writer.writeBoolean("newTab_not", newTab_not.value)
    }
    if (action_exists.defined) {
      writer.writeBoolean("action_exists", action_exists.value)
    }
    if (action.defined) {
      writer.writeString("action", action.value)
    }
    if (action_not.defined) {
      writer.writeString("action_not", action_not.value)
    }
    if (action_in.defined) {
      // action follows the same list handling as title_in and targetUrl_in: a null list is sent as
      // null, and strings keep their order.
      writer.writeList("action_in", action_in.value?.let { _element0 ->
          InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (action_not_in.defined) {
      writer.writeList("action_not_in", action_not_in.value?.let { _element0 ->
          InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _listItemWriter0.writeString(it) }
      } })
    }
    if (action_contains.defined) {
      writer.writeString("action_contains", action_contains.value)
    }
    if (action_not_contains.defined) {
      writer.writeString("action_not_contains", action_not_contains.value)
    }
    if (oR.defined) {
      // The key is written as "OR" while the property is named oR. Each non-null element is
      // written through its own marshaller, which runs this whole if-chain again for the nested
      // filter. A null element passes null to writeObject.
      writer.writeList("OR", oR.value?.let { _element0 -> InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _item0 -> _listItemWriter0.writeObject(_item0?.marshaller()) }
      } })
    }
    if (aND.defined) {
      // Written as "AND" and handled the same way as OR, with a null element passing null to
      // writeObject. When both lists are defined, OR is written before AND.
      writer.writeList("AND", aND.value?.let { _element0 -> InputFieldWriter.ListWriter { _listItemWriter0 ->
        _element0.forEach { _item0 -> _listItemWriter0.writeObject(_item0?.marshaller()) }
      } })
    }
  }
}
