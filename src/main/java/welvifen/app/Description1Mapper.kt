/*
 * Lets the response parser build a GetProfileQuery.Description1 by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Description1Mapper : ResponseFieldMapper<GetProfileQuery.Description1> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Description1(responseReader)
}
