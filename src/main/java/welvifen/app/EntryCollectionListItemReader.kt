/*
 * Reads one list element as a nested object and builds a GetProfileQuery.Item10 from it through
 * EntryCollectionItemReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object EntryCollectionListItemReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item10> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      GetProfileQuery.Item10 = reader.readObject<GetProfileQuery.Item10> { reader ->
    EntryCollectionItemReader(reader)
  }
}
