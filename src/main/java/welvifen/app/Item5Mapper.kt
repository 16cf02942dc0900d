/*
 * Implements ResponseFieldMapper by passing the reader unchanged to the GetProfileQuery.Item5
 * constructor; the class holds no state between calls.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item5Mapper : ResponseFieldMapper<GetProfileQuery.Item5> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item5 =
      GetProfileQuery.Item5(responseReader)
}
