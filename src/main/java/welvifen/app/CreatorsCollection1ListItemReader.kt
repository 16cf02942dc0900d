/*
 * Reads one list element as a nested object and builds a GetProfileQuery.Item8 from it through
 * CreatorsCollection1ItemReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object CreatorsCollection1ListItemReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item8> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      GetProfileQuery.Item8 = reader.readObject<GetProfileQuery.Item8> { reader ->
    CreatorsCollection1ItemReader(reader)
  }
}
