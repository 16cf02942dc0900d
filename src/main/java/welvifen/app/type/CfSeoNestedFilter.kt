/*
 * Describes an optional filter over SEO entries as a GraphQL input object and writes it field by
 * field through Apollo's InputFieldWriter. Every property is an Input wrapper that defaults to
 * absent. marshaller() writes a key only when its Input is defined, so an unset property is left
 * out entirely, while a defined one holding null is still handed to the writer as null. The nested
 * sys and contentfulMetadata filters and the recursive OR and AND lists delegate to their own
 * marshallers, so one call on the root writes the whole filter tree.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Property names match the written keys, except oR and aND, which are written as OR and AND. A
 * filter built with no arguments writes no fields at all.
 */
data class CfSeoNestedFilter(
  val sys: Input<SysFilter> = Input.absent(),
  val contentfulMetadata: Input<ContentfulMetadataFilter> = Input.absent(),
  val title_exists: Input<Boolean> = Input.absent(),
  val title: Input<String> = Input.absent(),
  val title_not: Input<String> = Input.absent(),
  val title_in: Input<List<String?>> = Input.absent(),
  val title_not_in: Input<List<String?>> = Input.absent(),
  val title_contains: Input<String> = Input.absent(),
  val title_not_contains: Input<String> = Input.absent(),
  val description_exists: Input<Boolean> = Input.absent(),
  val description: Input<String> = Input.absent(),
  val description_not: Input<String> = Input.absent(),
  val description_in: Input<List<String?>> = Input.absent(),
  val description_not_in: Input<List<String?>> = Input.absent(),
  val description_contains: Input<String> = Input.absent(),
  val description_not_contains: Input<String> = Input.absent(),
  val image_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<CfSeoNestedFilter?>> = Input.absent(),
  val aND: Input<List<CfSeoNestedFilter?>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (sys.defined) {
      // The nested filter writes its own fields. A defined but null sys passes a null marshaller
      // instead of calling one.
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
      // A defined null list reaches writeList as null because the let block is skipped. Otherwise
      // every element is written in order, null elements included, so title_in of ["a", null]
      // writes two items.
      writer.writeList("title_in", title_in.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", title_not_in.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            listItemWriter.writeString(it)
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
    if (description_exists.defined) {
      writer.writeBoolean("description_exists", description_exists.value)
    }
    if (description.defined) {
      writer.writeString("description", description.value)
    }
    if (description_not.defined) {
      writer.writeString("description_not", description_not.value)
    }
    if (description_in.defined) {
      writer.writeList("description_in", description_in.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (description_not_in.defined) {
      writer.writeList("description_not_in", description_not_in.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (description_contains.defined) {
      writer.writeString("description_contains", description_contains.value)
    }
    if (description_not_contains.defined) {
      writer.writeString("description_not_contains", description_not_contains.value)
    }
    // Images can only be filtered by existence, so this is the only key written for them.
    if (image_exists.defined) {
      writer.writeBoolean("image_exists", image_exists.value)
    }
    if (oR.defined) {
      writer.writeList("OR", oR.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            // Each nested CfSeoNestedFilter runs this same marshaller over its own defined fields,
            // so OR groups nest as deep as the caller builds them. A null element passes null to
            // writeObject.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (aND.defined) {
      writer.writeList("AND", aND.value?.let { __item ->
        InputFieldWriter.ListWriter { listItemWriter ->
          __item.forEach {
            // Works like OR but under the AND key. The two lists are checked separately, so one
            // filter may write both.
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
  }
}
