/*
 * Lets the response parser build a GetProfileQuery.Description2 by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Description2Mapper : ResponseFieldMapper<GetProfileQuery.Description2> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Description2(responseReader)
}
