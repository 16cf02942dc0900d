/*
 * Describes a filter input for a GraphQL operation, letting callers constrain records by id,
 * publishedAt, firstPublishedAt and publishedVersion with equality, negation, membership,
 * substring and range conditions. Each condition is an Apollo Input that starts absent, and
 * callers set only the ones they need. When Apollo serializes the operation's variables it calls
 * marshaller(), which walks the conditions in declaration order. It writes a field only for those
 * whose Input is defined, so unset conditions never appear in the request.
 */
package welvifen.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The class is immutable and every parameter has a default, so callers name just the conditions
 * they want, for example SysFilter(id_in = Input.fromNullable(listOf("a", "b"))). That example
 * makes the marshaller emit only "id_in": ["a", "b"] and skip the other 33 fields.
 */
data class SysFilter(
  val id_exists: Input<Boolean> = Input.absent(),
  val id: Input<String> = Input.absent(),
  val id_not: Input<String> = Input.absent(),
  val id_in: Input<List<String>> = Input.absent(),
  val id_not_in: Input<List<String>> = Input.absent(),
  val id_contains: Input<String> = Input.absent(),
  val id_not_contains: Input<String> = Input.absent(),
  val publishedAt_exists: Input<Boolean> = Input.absent(),
  val publishedAt: Input<Any> = Input.absent(),
  val publishedAt_not: Input<Any> = Input.absent(),
  val publishedAt_in: Input<List<Any>> = Input.absent(),
  val publishedAt_not_in: Input<List<Any>> = Input.absent(),
  val publishedAt_gt: Input<Any> = Input.absent(),
  val publishedAt_gte: Input<Any> = Input.absent(),
  val publishedAt_lt: Input<Any> = Input.absent(),
  val publishedAt_lte: Input<Any> = Input.absent(),
  val firstPublishedAt_exists: Input<Boolean> = Input.absent(),
  val firstPublishedAt: Input<Any> = Input.absent(),
  val firstPublishedAt_not: Input<Any> = Input.absent(),
  val firstPublishedAt_in: Input<List<Any>> = Input.absent(),
  val firstPublishedAt_not_in: Input<List<Any>> = Input.absent(),
  val firstPublishedAt_gt: Input<Any> = Input.absent(),
  val firstPublishedAt_gte: Input<Any> = Input.absent(),
  val firstPublishedAt_lt: Input<Any> = Input.absent(),
  val firstPublishedAt_lte: Input<Any> = Input.absent(),
  val publishedVersion_exists: Input<Boolean> = Input.absent(),
  val publishedVersion: Input<Double> = Input.absent(),
  val publishedVersion_not: Input<Double> = Input.absent(),
  val publishedVersion_in: Input<List<Double>> = Input.absent(),
  val publishedVersion_not_in: Input<List<Double>> = Input.absent(),
  val publishedVersion_gt: Input<Double> = Input.absent(),
  val publishedVersion_gte: Input<Double> = Input.absent(),
  val publishedVersion_lt: Input<Double> = Input.absent(),
  val publishedVersion_lte: Input<Double> = Input.absent()
) : InputType {
  // A field is written only when its Input is defined, which separates leaving a condition out
  // from sending it as null. An Input defined with a null value still reaches the writer with null
  // as the value.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id_exists.defined) {
      // The key strings match the property names exactly, so renaming a property does not change
      // the key that is sent.
      writer.writeBoolean("id_exists", id_exists.value)
    }
    if (id.defined) {
      writer.writeString("id", id.value)
    }
    if (id_not.defined) {
      writer.writeString("id_not", id_not.value)
    }
    if (id_in.defined) {
      // For a defined Input holding null, value?.let yields a null ListWriter, so the key is
      // written with no list. For a non-null list, each element is written in order, and an empty
      // list produces an empty array.
      writer.writeList("id_in", id_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            // Items are written one by one through the listItemWriter the writer supplies, not as
            // a whole collection.
            listItemWriter.writeString(item)
          }
          } })
    }
    if (id_not_in.defined) {
      writer.writeList("id_not_in", id_not_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            listItemWriter.writeString(item)
          }
          } })
    }
    if (id_contains.defined) {
      writer.writeString("id_contains", id_contains.value)
    }
    if (id_not_contains.defined) {
      writer.writeString("id_not_contains", id_not_contains.value)
    }
    if (publishedAt_exists.defined) {
      writer.writeBoolean("publishedAt_exists", publishedAt_exists.value)
    }
    if (publishedAt.defined) {
      // The date-time fields are typed Any, so the value is passed along with CustomType.DATETIME.
      // This lets the writer encode it as that custom scalar instead of as a plain string or
      // number.
      writer.writeCustom("publishedAt", CustomType.DATETIME, publishedAt.value)
    }
    if (publishedAt_not.defined) {
      writer.writeCustom("publishedAt_not", CustomType.DATETIME, publishedAt_not.value)
    }
    if (publishedAt_in.defined) {
      writer.writeList("publishedAt_in", publishedAt_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            // Each list element is tagged with CustomType.DATETIME separately, so every element
            // must be something the writer can encode as that scalar.
            listItemWriter.writeCustom(CustomType.DATETIME, item)
          }
          } })
    }
    if (publishedAt_not_in.defined) {
      writer.writeList("publishedAt_not_in", publishedAt_not_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            listItemWriter.writeCustom(CustomType.DATETIME, item)
          }
          } })
    }
    if (publishedAt_gt.defined) {
      writer.writeCustom("publishedAt_gt", CustomType.DATETIME, publishedAt_gt.value)
    }
    if (publishedAt_gte.defined) {
      writer.writeCustom("publishedAt_gte", CustomType.DATETIME, publishedAt_gte.value)
    }
    if (publishedAt_lt.defined) {
      writer.writeCustom("publishedAt_lt", CustomType.DATETIME, publishedAt_lt.value)
    }
    if (publishedAt_lte.defined) {
      writer.writeCustom("publishedAt_lte", CustomType.DATETIME, publishedAt_lte.value)
    }
    // These firstPublishedAt conditions repeat the publishedAt pattern under their own key names.
    // A filter may set conditions on both fields at once.
    if (firstPublishedAt_exists.defined) {
      writer.writeBoolean("firstPublishedAt_exists", firstPublishedAt_exists.value)
    }
    if (firstPublishedAt.defined) {
      writer.writeCustom("firstPublishedAt", CustomType.DATETIME, firstPublishedAt.value)
    }
    if (firstPublishedAt_not.defined) {
      writer.writeCustom("firstPublishedAt_not", CustomType.DATETIME, firstPublishedAt_not.value)
    }
    if (firstPublishedAt_in.defined) {
      writer.writeList("firstPublishedAt_in", firstPublishedAt_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            listItemWriter.writeCustom(CustomType.DATETIME, item)
          }
          } })
    }
    if (firstPublishedAt_not_in.defined) {
      writer.writeList("firstPublishedAt_not_in", firstPublishedAt_not_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            listItemWriter.writeCustom(CustomType.DATETIME, item)
          }
          } })
    }
    if (firstPublishedAt_gt.defined) {
      writer.writeCustom("firstPublishedAt_gt", CustomType.DATETIME, firstPublishedAt_gt.value)
    }
    if (firstPublishedAt_gte.defined) {
      writer.writeCustom("firstPublishedAt_gte", CustomType.DATETIME, firstPublishedAt_gte.value)
    }
    if (firstPublishedAt_lt.defined) {
      writer.writeCustom("firstPublishedAt_lt", CustomType.DATETIME, firstPublishedAt_lt.value)
    }
    if (firstPublishedAt_lte.defined) {
      writer.writeCustom("firstPublishedAt_lte", CustomType.DATETIME, firstPublishedAt_lte.value)
    }
    if (publishedVersion_exists.defined) {
      writer.writeBoolean("publishedVersion_exists", publishedVersion_exists.value)
    }
    if (publishedVersion.defined) {
      // The version conditions are written as doubles, so a whole-number version such as 3 is sent
      // in its Double form, 3.0.
      writer.writeDouble("publishedVersion", publishedVersion.value)
    }
    if (publishedVersion_not.defined) {
      writer.writeDouble("publishedVersion_not", publishedVersion_not.value)
    }
    if (publishedVersion_in.defined) {
      writer.writeList("publishedVersion_in", publishedVersion_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            // The publishedVersion_in and publishedVersion_not_in lists take the same
            // null-versus-list path as the id lists, but write each element as a double.
            listItemWriter.writeDouble(item)
          }
          } })
    }
    if (publishedVersion_not_in.defined) {
      writer.writeList("publishedVersion_not_in", publishedVersion_not_in.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
            for (item in value) {
            listItemWriter.writeDouble(item)
          }
          } })
    }
    if (publishedVersion_gt.defined) {
      writer.writeDouble("publishedVersion_gt", publishedVersion_gt.value)
    }
    if (publishedVersion_gte.defined) {
      writer.writeDouble("publishedVersion_gte", publishedVersion_gte.value)
    }
    if (publishedVersion_lt.defined) {
      writer.writeDouble("publishedVersion_lt", publishedVersion_lt.value)
    }
    if (publishedVersion_lte.defined) {
      // This is the last condition, and nothing is written after it. A new condition needs both a
      // constructor parameter and its own defined check here, or it is never sent.
      writer.writeDouble("publishedVersion_lte", publishedVersion_lte.value)
    }
  }
}
