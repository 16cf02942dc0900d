/*
 * Describes a GraphQL filter input for podcast entries and turns it into request variables through
 * Apollo's InputFieldMarshaller. Each property is wrapped in Input, so a condition the caller
 * never set is left out of the request, while a condition set to null is sent as an explicit null.
 * Nested filters (seo, sys, contentfulMetadata and the OR/AND lists) hand off to their own
 * marshallers, so writing one filter walks the whole filter tree. Sibling conditions and the
 * OR/AND lists are all written into the same object.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a caller passes only the conditions it needs, for
 * example PodcastFilter(slug = Input.fromNullable("x")) yields an object holding just "slug".
 * Data-class equality compares all of these Input wrappers.
 */
data class PodcastFilter(
  val seo: Input<CfSeoNestedFilter> = Input.absent(),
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
  val backgroundImage_exists: Input<Boolean> = Input.absent(),
  val backgroundImageMobile_exists: Input<Boolean> = Input.absent(),
  val cover_exists: Input<Boolean> = Input.absent(),
  val creatorsCollection_exists: Input<Boolean> = Input.absent(),
  val rssFeedUrl_exists: Input<Boolean> = Input.absent(),
  val rssFeedUrl: Input<String> = Input.absent(),
  val rssFeedUrl_not: Input<String> = Input.absent(),
  val rssFeedUrl_in: Input<List<String?>> = Input.absent(),
  val rssFeedUrl_not_in: Input<List<String?>> = Input.absent(),
  val rssFeedUrl_contains: Input<String> = Input.absent(),
  val rssFeedUrl_not_contains: Input<String> = Input.absent(),
  val bodyCollection_exists: Input<Boolean> = Input.absent(),
  val seo_exists: Input<Boolean> = Input.absent(),
  val oR: Input<List<PodcastFilter?>> = Input.absent(),
  val aND: Input<List<PodcastFilter?>> = Input.absent()
) : InputType {
  // The returned lambda reads the properties only when the writer invokes it, not when
  // marshaller() is called. It writes defined fields in declaration order and skips every absent
  // one.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (seo.defined) {
      // When seo is defined but holds null, the safe call passes a null marshaller, so the writer
      // emits "seo": null rather than omitting the key.
      writer.writeObject("seo", this.seo.value?.marshaller())
    }
    if (sys.defined) {
      writer.writeObject("sys", this.sys.value?.marshaller())
    }
    if (contentfulMetadata.defined) {
      writer.writeObject("contentfulMetadata", this.contentfulMetadata.value?.marshaller())
    }
    if (title_exists.defined) {
      // The Boolean may be null once the field is defined, and it is passed through unchanged, so
      // "title_exists": null can be sent.
      writer.writeBoolean("title_exists", this.title_exists.value)
    }
    if (title.defined) {
      writer.writeString("title", this.title.value)
    }
    if (title_not.defined) {
      writer.writeString("title_not", this.title_not.value)
    }
    if (title_in.defined) {
      // A defined null list skips let and passes null, which sends the key with a null value.
      // Otherwise the ListWriter writes each element in order, nulls included, so listOf("a",
      // null) becomes ["a", null].
      writer.writeList("title_in", this.title_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (title_not_in.defined) {
      writer.writeList("title_not_in", this.title_not_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (title_contains.defined) {
      writer.writeString("title_contains", this.title_contains.value)
    }
    if (title_not_contains.defined) {
      writer.writeString("title_not_contains", this.title_not_contains.value)
    }
    // The slug conditions repeat the title pattern: scalar strings go through writeString, and the
    // _in/_not_in lists go through a ListWriter.
    if (slug_exists.defined) {
      writer.writeBoolean("slug_exists", this.slug_exists.value)
    }
    if (slug.defined) {
      writer.writeString("slug", this.slug.value)
    }
    if (slug_not.defined) {
      writer.writeString("slug_not", this.slug_not.value)
    }
    if (slug_in.defined) {
      writer.writeList("slug_in", this.slug_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (slug_not_in.defined) {
      writer.writeList("slug_not_in", this.slug_not_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (slug_contains.defined) {
      writer.writeString("slug_contains", this.slug_contains.value)
    }
    if (slug_not_contains.defined) {
      writer.writeString("slug_not_contains", this.slug_not_contains.value)
    }
    // The image, cover and creators fields take only _exists checks, so each writes a single
    // Boolean and never a value comparison.
    if (backgroundImage_exists.defined) {
      writer.writeBoolean("backgroundImage_exists", this.backgroundImage_exists.value)
    }
    if (backgroundImageMobile_exists.defined) {
      writer.writeBoolean("backgroundImageMobile_exists", this.backgroundImageMobile_exists.value)
    }
    if (cover_exists.defined) {
      writer.writeBoolean("cover_exists", this.cover_exists.value)
    }
    if (creatorsCollection_exists.defined) {
      writer.writeBoolean("creatorsCollection_exists", this.creatorsCollection_exists.value)
    }
    if (rssFeedUrl_exists.defined) {
      writer.writeBoolean("rssFeedUrl_exists", this.rssFeedUrl_exists.value)
    }
    // rssFeedUrl follows the same exact, negated, list and substring pattern as title and slug.
    if (rssFeedUrl.defined) {
      writer.writeString("rssFeedUrl", this.rssFeedUrl.value)
    }
    if (rssFeedUrl_not.defined) {
      writer.writeString("rssFeedUrl_not", this.rssFeedUrl_not.value)
    }
    if (rssFeedUrl_in.defined) {
      writer.writeList("rssFeedUrl_in", this.rssFeedUrl_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (rssFeedUrl_not_in.defined) {
      writer.writeList("rssFeedUrl_not_in", this.rssFeedUrl_not_in.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeString(it)
          }
        }
      })
    }
    if (rssFeedUrl_contains.defined) {
      writer.writeString("rssFeedUrl_contains", this.rssFeedUrl_contains.value)
    }
    if (rssFeedUrl_not_contains.defined) {
      writer.writeString("rssFeedUrl_not_contains", this.rssFeedUrl_not_contains.value)
    }
    // bodyCollection and seo also take only presence checks, while seo's nested conditions are the
    // ones written under the "seo" key above.
    if (bodyCollection_exists.defined) {
      writer.writeBoolean("bodyCollection_exists", this.bodyCollection_exists.value)
    }
    if (seo_exists.defined) {
      writer.writeBoolean("seo_exists", this.seo_exists.value)
    }
    if (oR.defined) {
      // The wire key is "OR" even though the property is oR. Each element is marshalled
      // recursively through this same method, and a null element is written as a null list item.
      writer.writeList("OR", this.oR.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
    if (aND.defined) {
      // The "AND" list is built the same way as "OR", so filters can nest to any depth, for
      // example AND containing an OR of two slug filters.
      writer.writeList("AND", this.aND.value?.let { list ->
        InputFieldWriter.ListWriter { listItemWriter ->
          list.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
  }
}
