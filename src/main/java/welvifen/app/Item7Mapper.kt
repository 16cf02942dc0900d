/*
 * Implements ResponseFieldMapper by passing the reader unchanged to the GetProfileQuery.Item7
 * constructor; the class holds no state between calls.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item7Mapper : ResponseFieldMapper<GetProfileQuery.Item7> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Item7 =
      GetProfileQuery.Item7(responseReader)
}
