/*
 * Implements ResponseFieldMapper by passing the reader unchanged to the GetProfileQuery.Item6
 * constructor; the class holds no state between calls.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item6Mapper : ResponseFieldMapper<GetProfileQuery.Item6> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item6 =
      GetProfileQuery.Item6(responseReader)
}
