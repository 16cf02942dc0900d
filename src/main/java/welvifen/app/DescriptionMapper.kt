/*
 * Lets the response parser build a GetProfileQuery.Description by handing the reader to its
 * constructor, a new one each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DescriptionMapper : ResponseFieldMapper<GetProfileQuery.Description> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Description(responseReader)
}
