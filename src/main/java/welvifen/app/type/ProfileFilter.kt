/*
 * Builds a filter for a GraphQL query on profiles and serializes it through Apollo's input
 * marshalling. Each constructor parameter wraps one criterion in an Input that starts absent. The
 * marshaller checks every Input in turn and writes only the defined ones, under the field name the
 * server expects. Strings and booleans are written directly, string lists go through a list
 * writer, and seo, sys and contentfulMetadata go through their own marshallers. The OR and AND
 * lists hold further ProfileFilter instances, so filters nest as deep as the caller builds them,
 * and each level is serialized by this same marshaller.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Because this is a data class, two filters with equal Inputs compare equal, and copy() can derive
 * a variant. For example, copy(slug = ...) keeps every other criterion unchanged. A parameter
 * added here is sent only after a matching write is added to the marshaller below.
 */
data class ProfileFilter(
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
  val image_exists: Input<Boolean> = Input.absent(),
  val background_exists: Input<Boolean> = Input.absent(),
  val backgroundMobile_exists: Input<Boolean> = Input.absent(),
  val description_exists: Input<Boolean> = Input.absent(),
  val description_contains: Input<String> = Input.absent(),
  val description_not_contains: Input<String> = Input.absent(),
  val isCreator_exists: Input<Boolean> = Input.absent(),
  val isCreator: Input<Boolean> = Input.absent(),
  val isCreator_not: Input<Boolean> = Input.absent(),
  val toolsAbbreviation_exists: Input<Boolean> = Input.absent(),
  val toolsAbbreviation: Input<String> = Input.absent(),
  val toolsAbbreviation_not: Input<String> = Input.absent(),
  val toolsAbbreviation_in: Input<List<String>> = Input.absent(),
  val toolsAbbreviation_not_in: Input<List<String>> = Input.absent(),
  val toolsAbbreviation_contains: Input<String> = Input.absent(),
  val toolsAbbreviation_not_contains: Input<String> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<ProfileFilter>> = Input.absent(),
  val aND: Input<List<ProfileFilter>> = Input.absent()
) : InputType {
  // Only fields that were explicitly set are written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (seo.defined) {
      // A defined Input may still hold null. The safe call then passes null, so the key is written
      // with an explicit null value rather than left out, which is not the same as leaving seo
      // absent.
      writer.writeObject("seo", seo.value?.marshaller())
    }

    if (sys.defined) {
      writer.writeObject("sys", sys.value?.marshaller())
    }

    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", contentfulMetadata.value?.marshaller())
    }

    if (title_exists.defined) {
      // Both true and false are written as values, and a defined Input holding null writes null.
      writer.writeBoolean("title_exists", title_exists.value)
    }

    if (title.defined) {
      writer.writeString("title", title.value)
    }

    if (title_not.defined) {
      writer.writeString("title_not", title_not.value)
    }

    if (title_in.defined) {
      // The value is read once into a local, so the null check and the lambda see the same list. A
      // null list writes a null field, while an empty list passes the check and writes an empty
      // array.
      val __list__ = title_in.value
      writer.writeList("title_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        // Items are written in list order when the writer invokes this ListWriter. For example,
        // title_in holding two titles yields a two-element array.
        listItemWriter.writeString(item)
      }
      })
    }

    if (title_not_in.defined) {
      val __list__ = title_not_in.value
      writer.writeList("title_not_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeString(item)
      }
      })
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
      val __list__ = slug_in.value
      writer.writeList("slug_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeString(item)
      }
      })
    }

    if (slug_not_in.defined) {
      val __list__ = slug_not_in.value
      writer.writeList("slug_not_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeString(item)
      }
      })
    }

    if (slug_contains.defined) {
      writer.writeString("slug_contains", slug_contains.value)
    }

    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", slug_not_contains.value)
    }

    if (image_exists.defined) {
      writer.writeBoolean("image_exists", image_exists.value)
    }

    if (background_exists.defined) {
      writer.writeBoolean("background_exists", background_exists.value)
    }

    if (backgroundMobile_exists.defined) {
      writer.writeBoolean("backgroundMobile_exists", backgroundMobile_exists.value)
    }

    if (description_exists.defined) {
      writer.writeBoolean("description_exists", description_exists.value)
    }

    // In this type, description has only the exists check and the two contains checks; no
    // exact-match or in-list variant is written.
    if (description_contains.defined) {
      writer.writeString("description_contains", description_contains.value)
    }

    if (description_not_contains.defined) {
      writer.writeString("description_not_contains", description_not_contains.value)
    }

    if (isCreator_exists.defined) {
      writer.writeBoolean("isCreator_exists", isCreator_exists.value)
    }

    // isCreator and isCreator_not are checked independently, so a filter that sets both sends both
    // keys, and nothing here rejects that combination.
    if (isCreator.defined) {
      writer.writeBoolean("isCreator", isCreator.value)
    }

    if (isCreator_not.defined) {
      writer.writeBoolean("isCreator_not", isCreator_not.value)
    }

    if (toolsAbbreviation_exists.defined) {
      writer.writeBoolean("toolsAbbreviation_exists", toolsAbbreviation_exists.value)
    }

    if (toolsAbbreviation.defined) {
      writer.writeString("toolsAbbreviation", toolsAbbreviation.value)
    }

    if (toolsAbbreviation_not.defined) {
      writer.writeString("toolsAbbreviation_not", toolsAbbreviation_not.value)
    }

    if (toolsAbbreviation_in.defined) {
      val __list__ = toolsAbbreviation_in.value
      writer.writeList("toolsAbbreviation_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeString(item)
      }
      })
    }

    if (toolsAbbreviation_not_in.defined) {
      val __list__ = toolsAbbreviation_not_in.value
      writer.writeList("toolsAbbreviation_not_in", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeString(item)
      }
      })
    }

    if (toolsAbbreviation_contains.defined) {
      writer.writeString("toolsAbbreviation_contains", toolsAbbreviation_contains.value)
    }

    if (toolsAbbreviation_not_contains.defined) {
      writer.writeString("toolsAbbreviation_not_contains", toolsAbbreviation_not_contains.value)
    }

    if (bodyCollection_exists.defined) {
      writer.writeBoolean("bodyCollection_exists", bodyCollection_exists.value)
    }

    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", seo_exists.value)
    }

    // The wire key comes from the string literal, not the property name: oR is sent as OR.
    // Renaming the property leaves the query unchanged, while editing the literal changes it.
    if (oR.defined) {
      val __list__ = oR.value
      writer.writeList("OR", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        // Each nested filter runs its own marshaller, which recurses through its own OR and AND
        // lists. A null element in the list is written as a null object.
        listItemWriter.writeObject(item?.marshaller())
      }
      })
    }

    if (aND.defined) {
      val __list__ = aND.value
      // This works the same as OR but is sent under AND. A filter may set both lists, and each is
      // written separately after all the scalar fields.
      writer.writeList("AND", if (__list__ == null) null else InputFieldWriter.ListWriter { listItemWriter -> for (item in __list__) {
        listItemWriter.writeObject(item?.marshaller())
      }
      })
    }

  }
}
