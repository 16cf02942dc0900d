/*
 * Builds one GetProfileQuery.Item10 by forwarding the reader unchanged to Item10's companion
 * invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

object EntryCollectionItemReader : Function1<ResponseReader, GetProfileQuery.Item10> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Item10 =
      GetProfileQuery.Item10.invoke(reader)
}
