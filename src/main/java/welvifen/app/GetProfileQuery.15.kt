package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  data class Sys8(
    val __typename: String = "Sys",
    val id: String
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order, mirroring invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Sys8.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Sys8.id)
      }
    
    companion object {
      /**
       * Order matters: marshaller and invoke address fields by index, so entries here must stay in
       * step with both.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys8 {
        // __typename and id are declared non-null, so a response lacking either throws here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val id = reader.readString(RESPONSE_FIELDS[1])!!

        return GetProfileQuery.Sys8(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys8> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class Item8(
    val __typename: String = "Profile",
    val title: String?,
    val image: Image4?,
    val sys: Sys8
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Item8.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Item8.title)
        // image is optional; a null Image4 writes a null object rather than skipping the field.
        writer.writeObject(RESPONSE_FIELDS[2], this@Item8.image?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this@Item8.sys.marshaller())
      }
    
    companion object {
      /**
       * Indexes 0 to 3 are used by position in marshaller and invoke; inserting a field shifts
       * every later index.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item8 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // title is nullable, so an absent value is kept as null with no default.
        val title = reader.readString(RESPONSE_FIELDS[1])

        val image = reader.readObject<Image4>(RESPONSE_FIELDS[2]) { reader ->
          Image4(reader)
        }

        // sys is non-null in RESPONSE_FIELDS, so the !! throws on a response without it instead of
        // building an Item8 with no id.
        val sys = reader.readObject<Sys8>(RESPONSE_FIELDS[3]) { reader ->
          Sys8(reader)
        }!!

        return GetProfileQuery.Item8(
          __typename = __typename,
          title = title,
          image = image,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<Item8> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }

  data class CreatorsCollection1(
    val __typename: String = "PodcastCreatorsCollection",
    val items: List<Item8>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@CreatorsCollection1.__typename)
        // Each item is written as a nested object through its own marshaller, in list order.
        writer.writeList(RESPONSE_FIELDS[1], this@CreatorsCollection1.items) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
      }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CreatorsCollection1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // The cast only widens the element type: items is declared non-null in RESPONSE_FIELDS, so
        // a missing list fails on the !! before the cast is reached.
        val items = reader.readList<Item8>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item8> { reader ->
            Item8(reader)
          }
        }!! as List<Item8>

        return GetProfileQuery.CreatorsCollection1(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<CreatorsCollection1> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }
}
