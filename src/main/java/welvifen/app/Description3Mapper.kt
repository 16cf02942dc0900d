/*
 * Lets the response parser build a GetProfileQuery.Description3 by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Description3Mapper : ResponseFieldMapper<GetProfileQuery.Description3> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Description3(responseReader)
}
