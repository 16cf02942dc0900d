/*
 * Builds a GraphQL filter input for Frequency entries and serializes it through Apollo's input
 * marshaller. Each constructor field wraps its value in Input and defaults to absent, so a filter
 * can leave a condition out entirely instead of sending null. marshaller() checks the fields in
 * declaration order and writes only those marked defined. The sys and contentfulMetadata fields
 * delegate to their own marshallers, while the OR and AND lists recurse into this same type, so
 * filters can nest.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Nested filter input for Frequency entries
 */
data class CfFrequencyNestedFilter(
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val title_exists: Input<Boolean> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val title_not: Input<String> = Input.absent(),
  val title_in: Input<List<String?>> = Input.absent(),
  val title_not_in: Input<List<String?>> = Input.absent(),
  val title_contains: Input<String> = Input.absent(),
  val title_not_contains: Input<String> = Input.absent(),
  val frequency_exists: Input<Boolean> = Input.absent(),
  val frequency: Input<String> = Input.absent(),
  val frequency_not: Input<String> = Input.absent(),
  val frequency_in: Input<List<String?>> = Input.absent(),
  val frequency_not_in: Input<List<String?>> = Input.absent(),
  val frequency_contains: Input<String> = Input.absent(),
  val frequency_not_contains: Input<String> = Input.absent(),
  val oR: Input<List<CfFrequencyNestedFilter?>> = Input.absent(),
  val aND: Input<List<CfFrequencyNestedFilter?>> = Input.absent()
) : InputType {
  /**
   * The lambda reads the fields when the writer runs it. A filter built with only title =
   * Input.fromNullable("Daily") writes the single key title and skips the other seventeen.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (sys.defined) {
      // A defined Input holding null passes null here rather than a nested marshaller, so an
      // explicit null is still sent under the key.
      writer.writeObject("sys", sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      writer.writeBoolean("title_exists", title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }
    if (title_in.defined) {
      // For a defined null list, the let yields null and no list writer is passed. Otherwise every
      // element, null ones included, is written as a string item in list order.
      writer.writeList("title_in", title_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeString(it) }
        }
      })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeString(it) }
        }
      })
    }
    if (title_contains.defined) {
      writer.writeString("title_contains", title_contains.value)
    }
    if (title_not_contains.defined) {
      writer.writeString("title_not_contains", title_not_contains.value)
    }
    if (frequency_exists.defined) {
      writer.writeBoolean("frequency_exists", frequency_exists.value)
    }
    if (frequency.defined) {
      writer.writeString("frequency", frequency.value)
    }
    if (frequency_not.defined) {
      writer.writeString("frequency_not", frequency_not.value)
    }
    if (frequency_in.defined) {
      writer.writeList("frequency_in", frequency_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeString(it) }
        }
      })
    }
    if (frequency_not_in.defined) {
      writer.writeList("frequency_not_in", frequency_not_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeString(it) }
        }
      })
    }
    if (frequency_contains.defined) {
      writer.writeString("frequency_contains", frequency_contains.value)
    }
    if (frequency_not_contains.defined) {
      writer.writeString("frequency_not_contains", frequency_not_contains.value)
    }
    if (oR.defined) {
      // Each entry is marshalled by this same class, so nested OR and AND groups recurse. A null
      // entry passes a null marshaller, and the key is written as OR although the property is oR.
      writer.writeList("OR", oR.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
    if (aND.defined) {
      // Same handling as OR, written under the key AND.
      writer.writeList("AND", aND.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      })
    }
  }
}
