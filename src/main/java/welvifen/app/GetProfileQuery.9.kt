package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The operation takes no variables; the four collections are selected by fixed title filters
 * inside QUERY_DOCUMENT.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  data class Image3(
    val __typename: String = "Asset",
    /**
     * The location of the asset
     */
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Image3.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Image3.url)
    }

    companion object {
      /**
       * The boolean argument marks the field optional: __typename must be present, url may be
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image3 {
        // __typename is non-null in the field table, so a response without it fails here with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image3(
          __typename = __typename,
          url = url
        )
      }

      /**
       * Mapper wraps invoke so the type can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Image3> = ResponseFieldMapper.invoke { reader ->
        Image3.invoke(reader)
      }
    }
  }

  data class Sys5(
    val __typename: String = "Sys",
    /**
     * The id of the profile
     */
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys5.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Sys5.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys5 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys5(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys5> = ResponseFieldMapper.invoke { reader ->
        Sys5.invoke(reader)
      }
    }
  }

  data class Item4(
    val __typename: String = "Profile",
    val image: Image3?,
    /**
     * The name of the host or guest
     */
    val title: String?,
    val sys: Sys5
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item4.__typename)
      // A null image writes a null object for the field rather than skipping it.
      writer.writeObject(RESPONSE_FIELDS[1], image?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@Item4.title)
      writer.writeObject(RESPONSE_FIELDS[3], sys.marshaller())
    }

    companion object {
      /**
       * The order of these entries fixes the indexes used by both marshaller and invoke;
       * reordering one list without the other writes or reads the wrong field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("sys", "sys", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // image is nullable, so a null or absent image yields a null Image3 and the profile is
        // still built.
        val image = reader.readObject<Image3>(RESPONSE_FIELDS[1]) { reader ->
          Image3.invoke(reader)
        }
        val title = reader.readString(RESPONSE_FIELDS[2])
        // sys is declared non-null in the field table, so a missing sys object throws a
        // NullPointerException here instead of producing a partial Item4.
        val sys = reader.readObject<Sys5>(RESPONSE_FIELDS[3]) { reader ->
          Sys5.invoke(reader)
        }!!
        return Item4(
          __typename = __typename,
          image = image,
          title = title,
          sys = sys
        )
      }

      fun Mapper(): ResponseFieldMapper<Item4> = ResponseFieldMapper.invoke { reader ->
        Item4.invoke(reader)
      }
    }
  }

  data class HostsCollection(
    val __typename: String = "ShowHostsCollection",
    val items: List<Item4>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@HostsCollection.__typename)
      // Each item is written through its own marshaller, so the nested image and sys objects are
      // serialised in the same shape invoke reads them.
      writer.writeList(RESPONSE_FIELDS[1], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): HostsCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The list reader types its elements as nullable; the list is passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        val items = reader.readList<Item4>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item4> { reader ->
            Item4.invoke(reader)
          }
        }!! as List<Item4>
        return HostsCollection(
          __typename = __typename,
          items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<HostsCollection> = ResponseFieldMapper.invoke { reader ->
        HostsCollection.invoke(reader)
      }
    }
  }

  /**
   * Sys6 has the same fields and shape as Sys5 but is declared separately, so the two are not
   * interchangeable as types.
   */
  data class Sys6(
    val __typename: String = "Sys",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sys6.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Sys6.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Sys6 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Sys6(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Sys6> = ResponseFieldMapper.invoke { reader ->
        Sys6.invoke(reader)
      }
    }
  }

  /**
   * All four aliased collections share the hostsCollection fragment, so each one yields
   * HostsCollection values parsed by the same mapper.
   */
  companion object {
    /**
     * The query document to be used by Apollo Client to execute against GrahpQL server.
     */
    val QUERY_DOCUMENT: String = """
    |query getProfile {
    |  potsdamAlumnis: showDetailsCollection(where: {title: "Potsdamer Alumni"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  radioHosts: showDetailsCollection(where: {title: "Hosts"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  radioGuests: showDetailsCollection(where: {title: "Gäste"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |  doktorandInnen: showDetailsCollection(where: {title: "DoktorandInnen"}) {
    |    __typename
    |    items {
    |      __typename
    |      hosts {
    |        ...hostsCollection
    |      }
    |    }
    |  }
    |}
    |fragment hostsCollection on ShowHostsCollection {
    |  __typename
    |  items {
    |    __typename
    |    image {
    |      __typename
    |      url
    |    }
    |    title
    |    sys {
    |      __typename
    |      id
    |    }
    |  }
    |}
    """.trimMargin()

    /**
     * The name of this GraphQL operation
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the operation name "getProfile" in QUERY_DOCUMENT.
      override fun name(): String = "getProfile"
    }
  }
}
