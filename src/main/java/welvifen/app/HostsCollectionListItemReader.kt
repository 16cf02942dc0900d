/*
 * Reads one list element as a nested object and builds a GetProfileQuery.Item4 from it through
 * HostsCollectionItemReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object HostsCollectionListItemReader : Function1<ResponseReader.ListItemReader, GetProfileQuery.Item4> {
  override fun invoke(reader: ResponseReader.ListItemReader):
      GetProfileQuery.Item4 = reader.readObject<GetProfileQuery.Item4> { reader ->
    HostsCollectionItemReader(reader)
  }
}
