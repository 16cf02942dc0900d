/*
 * Lets the response parser build a GetProfileQuery.HostsCollection by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class HostsCollectionMapper : ResponseFieldMapper<GetProfileQuery.HostsCollection> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.HostsCollection(responseReader)
}
