/*
 * Builds one GetProfileQuery.Item4 by forwarding the reader unchanged to Item4's companion invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object HostsCollectionItemReader : Function1<ResponseReader, GetProfileQuery.Item4> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Item4 =
      GetProfileQuery.Item4.invoke(reader)
}
