/*
 * Implements ResponseFieldMapper by passing the reader unchanged to the GetProfileQuery.Item8
 * constructor; the class holds no state between calls.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item8Mapper : ResponseFieldMapper<GetProfileQuery.Item8> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item8 =
      GetProfileQuery.Item8(responseReader)
}
