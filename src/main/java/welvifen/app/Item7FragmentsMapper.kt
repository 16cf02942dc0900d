/*
 * Implements ResponseFieldMapper for the Fragments holder of GetProfileQuery.Item7, passing the
 * reader unchanged to its constructor and keeping no state.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item7FragmentsMapper : ResponseFieldMapper<GetProfileQuery.Item7.Fragments> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item7.Fragments =
      GetProfileQuery.Item7.Fragments(responseReader)
}
