/*
 * Implements ResponseFieldMapper for the Fragments holder of GetProfileQuery.Item6, passing the
 * reader unchanged to its constructor and keeping no state.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item6FragmentsMapper : ResponseFieldMapper<GetProfileQuery.Item6.Fragments> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item6.Fragments =
      GetProfileQuery.Item6.Fragments(responseReader)
}
