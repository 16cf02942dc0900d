package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * limit and skip are kept as constructor values for the query.
 */
data class GetProfileQuery(
    val limit: Int,
    val skip: Int
) : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {

  data class CreatorsCollection(
    val __typename: String = "FormatCreatorsCollection",
    val items: List<Item1>
  ) {
    /**
     * The writer uses the same RESPONSE_FIELDS as the reader, so a marshalled object can be read
     * back into an equal CreatorsCollection.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The order in this array must match the index used in both the marshaller and invoke, so
       * reordering entries breaks the read and write paths together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreatorsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The list and each element are force-unwrapped, so a null list or a null entry fails the
        // whole parse instead of being skipped.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[1]) {  reader ->
          reader.readObject<Item1> {  reader ->
            Item1(reader)
          }!!
        }!!
        return CreatorsCollection(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<CreatorsCollection> {
        return ResponseFieldMapper.invoke { CreatorsCollection(it) }
      }
    }
  }

  data class Seo1(
    val __typename: String = "Seo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment writes into the same writer rather than a nested object, which mirrors
          // how the reader takes its fields from this same level.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Seo1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment fields are read from this same reader rather than from a nested object, so
        // the fragment data is expected at the same level as __typename.
        val fragments = Fragments.invoke(reader)
        return Seo1(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Seo1> {
        return ResponseFieldMapper.invoke { Seo1(it) }
      }
    }

    data class Fragments(
      val seo: welvifen.app.fragment.Seo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(seo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reading with forFragment on __typename lets the reader decide whether the object
          // matches the fragment's type. The !! turns a non-matching or absent fragment into a
          // NullPointerException, so Seo is treated as always present.
          val seo = reader.readFragment<welvifen.app.fragment.Seo>(RESPONSE_FIELDS[0]) {  reader ->
            welvifen.app.fragment.Seo(reader)
          }!!
          return Fragments(seo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { Fragments(it) }
        }
      }
    }
  }

  data class Sys3(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], id)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys3(__typename, id)
      }

      fun Mapper(): ResponseFieldMapper<Sys3> {
        return ResponseFieldMapper.invoke { Sys3(it) }
      }
    }
  }

  data class Item2(
    val __typename: String = "Format",
    val sys: Sys3,
    val siblingShortName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeObject(RESPONSE_FIELDS[1], sys.marshaller())
          // This is the only nullable field here, so a null is written as-is, matching the
          // nullable flag (true) on its ResponseField.
          writer.writeString(RESPONSE_FIELDS[2], siblingShortName)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sys", "sys", null, false, null),
        ResponseField.forString("siblingShortName", "siblingShortName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Item2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! makes a missing sys object fail parsing, since Item2 requires a Sys3.
        val sys = reader.readObject<Sys3>(RESPONSE_FIELDS[1]) {  reader ->
          Sys3(reader)
        }!!
        // There is no !! here because siblingShortName is declared nullable, so a missing value
        // stays null.
        val siblingShortName = reader.readString(RESPONSE_FIELDS[2])
        return Item2(__typename, sys, siblingShortName)
      }

      fun Mapper(): ResponseFieldMapper<Item2> {
        return ResponseFieldMapper.invoke { Item2(it) }
      }
    }
  }
}
