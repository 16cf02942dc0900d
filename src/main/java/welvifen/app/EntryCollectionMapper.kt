/*
 * Lets the response parser build a GetProfileQuery.EntryCollection by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EntryCollectionMapper : ResponseFieldMapper<GetProfileQuery.EntryCollection> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.EntryCollection(responseReader)
}
