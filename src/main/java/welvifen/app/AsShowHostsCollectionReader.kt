/*
 * Reads a GetProfileQuery.HostsCollection by forwarding the response reader to that type's factory
 * and returning its result.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowHostsCollectionReader : Function1<ResponseReader,
    GetProfileQuery.HostsCollection?> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.HostsCollection =
      GetProfileQuery.HostsCollection.invoke(reader)
}
