package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Filters entries by their Contentful metadata tags.
 */
data class ContentfulMetadataFilter(
  /**
   * All entries with or without tags.
   */
  val tags_exists: Input<Boolean> = Input.absent(),
  /**
   * All entries tagged with the specified tags.
   */
  val tags: Input<ContentfulMetadataTagsFilter> = Input.absent()
) : InputType {
  /**
   * Only fields marked defined are written, so an absent field is left out of the request
   * entirely, while a defined null is sent as an explicit null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      if (tags_exists.defined) {
        it.writeBoolean("tags_exists", tags_exists.value)
      }
      if (tags.defined) {
        // A null tags value passes a null marshaller, which writes the key with a null value
        // instead of skipping it.
        it.writeObject("tags", tags.value?.marshaller())
      }
    }
  }
