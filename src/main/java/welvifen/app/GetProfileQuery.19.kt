package welvifen.app

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  data class Item10(
    val __typename: String = "Entry",
    val asProfile: AsProfile?,
    val asFormat: AsFormat?,
    val asShow: AsShow?,
    val asPodcast: AsPodcast?,
    val asCategory: AsCategory?
  ) {
    /**
     * Writes follow the same field order as the reads in invoke, so a marshalled value reads back
     * into an equal Item10.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this@Item10.__typename)
          it.writeFragment(this@Item10.asProfile?.marshaller())
          it.writeFragment(this@Item10.asFormat?.marshaller())
          it.writeFragment(this@Item10.asShow?.marshaller())
          it.writeFragment(this@Item10.asPodcast?.marshaller())
          it.writeFragment(this@Item10.asCategory?.marshaller())
        }


    companion object {
      /**
       * Index order is fixed: slot 0 is the typename and slots 1 to 5 are the Profile, Format,
       * Show, Podcast and Category fragments, matching the reads in invoke and the writes in
       * marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
              "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Profile")))), ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Format")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Show")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Podcast")))), ResponseField.forFragment("__typename",
              "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Category")))))

      /**
       * Each fragment reader yields a value only when the typename matches its type condition, so
       * for any one entry at most one of the five is non-null and the rest stay null.
       */
      operator fun invoke(reader: ResponseReader): Item10 {
        // The typename is declared non-nullable, so a missing value throws here rather than
        // producing a partial item.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asProfile = reader.readFragment<AsProfile>(RESPONSE_FIELDS[1]) { reader ->
          AsProfile(reader)
        }

        val asFormat = reader.readFragment<AsFormat>(RESPONSE_FIELDS[2]) { reader ->
          AsFormat(reader)
        }

        val asShow = reader.readFragment<AsShow>(RESPONSE_FIELDS[3]) { reader ->
          AsShow(reader)
        }

        val asPodcast = reader.readFragment<AsPodcast>(RESPONSE_FIELDS[4]) { reader ->
          AsPodcast(reader)
        }

        val asCategory = reader.readFragment<AsCategory>(RESPONSE_FIELDS[5]) { reader ->
          AsCategory(reader)
        }

        return Item10(__typename, asProfile, asFormat, asShow, asPodcast, asCategory)
      }

      fun Mapper(): ResponseFieldMapper<Item10> = ResponseFieldMapper {  invoke(it) }
    }
  }

  data class EntryCollection(
    val __typename: String = "EntryCollection",
    val items: List<Item10>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], this@EntryCollection.__typename)
          it.writeList(RESPONSE_FIELDS[1], this@EntryCollection.items) { value, listItemWriter ->
            value?.forEach { item ->
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
              "__typename", null, false, null), ResponseField.forList("items", "items", null, false, null))

      operator fun invoke(reader: ResponseReader): EntryCollection {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null list or a null element aborts parsing with an exception instead of yielding a
        // shorter list, because the field is declared non-nullable and every element is forced
        // with !!.
        val items = reader.readList<Item10>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Item10> { reader ->
            Item10(reader)
          }!!
        }!!

        return EntryCollection(__typename, items)
      }

      fun Mapper(): ResponseFieldMapper<EntryCollection> = ResponseFieldMapper {  invoke(it) }
    }
  }

  data class Data(
    val entryCollection: EntryCollection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeObject(RESPONSE_FIELDS[0], this@Data.entryCollection?.marshaller())
        }

    companion object {
      /**
       * The collection is requested with "where" bound to the variable named filter and a limit of
       * 1, so items holds at most one entry; it is declared nullable and may be absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("entryCollection",
              "entryCollection", mapOf("where" to mapOf("kind" to "Variable", "variableName" to "filter"),
          "limit" to "1"), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        val entryCollection = reader.readObject<EntryCollection>(RESPONSE_FIELDS[0]) { reader ->
          EntryCollection(reader)
        }

        return Data(entryCollection)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {  invoke(it) }
    }
  }

  companion object {
    /**
     * The operation name is fixed as "getProfile" and identifies this query to the server.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "getProfile"
      }
    }
  }
}
