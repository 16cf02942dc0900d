/*
 * Implements ResponseFieldMapper by passing the reader unchanged to the GetProfileQuery.Item9
 * constructor; the class holds no state between calls.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item9Mapper : ResponseFieldMapper<GetProfileQuery.Item9> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item9 =
      GetProfileQuery.Item9(responseReader)
}
