/*
 * Implements ResponseFieldMapper for the Fragments holder of GetProfileQuery.Item9, passing the
 * reader unchanged to its constructor and keeping no state.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item9FragmentsMapper : ResponseFieldMapper<GetProfileQuery.Item9.Fragments> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item9.Fragments =
      GetProfileQuery.Item9.Fragments(responseReader)
}
