package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Allows you to filter Tag by containment
 */
data class ContentfulMetadataTagsFilter(
  /**
   * All entries tagged with all of the specified tags
   */
  val id_contains_all: Input<List<String>> = Input.absent(),
  /**
   * All entries tagged with any of the specified tags
   */
  val id_contains_some: Input<List<String>> = Input.absent(),
  /**
   * All entries tagged with none of the specified tags
   */
  val id_contains_none: Input<List<String>> = Input.absent()
) : InputType {
  /**
   * Each of the three tag lists is handled the same way, and absent lists are omitted, so any
   * combination of all, some and none can be sent together.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      if (id_contains_all.defined) {
        // A defined null list is written as null, and an empty list is written as an empty array,
        // so the two reach the server as different filters.
        it.writeList("id_contains_all", id_contains_all.value?.let { list -> InputFieldWriter.ListWriter { list.forEach { value ->
            it.writeString(value)
        } } })
      }
      // Tag ids are written in list order, and duplicates are kept as given.
      if (id_contains_some.defined) {
        it.writeList("id_contains_some", id_contains_some.value?.let { list -> InputFieldWriter.ListWriter { list.forEach { value ->
            it.writeString(value)
        } } })
      }
      if (id_contains_none.defined) {
        it.writeList("id_contains_none", id_contains_none.value?.let { list -> InputFieldWriter.ListWriter { list.forEach { value ->
            it.writeString(value)
        } } })
      }
    }
  }
