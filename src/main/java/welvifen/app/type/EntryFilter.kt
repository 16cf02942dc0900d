/*
 * Builds a recursive GraphQL filter for entry collections. Its marshaller writes only the fields
 * that are defined. Nested sys and metadata filters are written through their own marshallers, and
 * the OR and AND lists hold further EntryFilter values.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Allows you to filter the output from Entry collections by their sys properties or metadata.
 */
data class EntryFilter(
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val oR: Input<List<EntryFilter>> = Input.absent(),
  val aND: Input<List<EntryFilter>> = Input.absent()
) : InputType {
  /**
   * Absent inputs are skipped, but a defined input holding null is still written, as a null
   * object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      if (sys.defined) {
        it.writeObject("sys", sys.value?.marshaller())
      }
      if (contentfulMetadata.defined) {
        it.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
      }
      // The property oR is written under the GraphQL key OR, and each element runs its own
      // marshaller, so nesting goes as deep as the data.
      if (oR.defined) {
        it.writeList("OR", oR.value?.let { list -> InputFieldWriter.ListWriter { list.forEach { value ->
            it.writeObject(value?.marshaller())
        } } })
      }
      if (aND.defined) {
        it.writeList("AND", aND.value?.let { list -> InputFieldWriter.ListWriter { list.forEach { value ->
            it.writeObject(value?.marshaller())
        } } })
      }
    }
  }
