/*
 * Lets the response parser build GetProfileQuery.Item.Fragments by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemFragmentsMapper : ResponseFieldMapper<GetProfileQuery.Item.Fragments> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Item.Fragments(responseReader)
}
