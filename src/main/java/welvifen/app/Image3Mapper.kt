/*
 * Lets the response parser build a GetProfileQuery.Image3 by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Image3Mapper : ResponseFieldMapper<GetProfileQuery.Image3> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image3(responseReader)
}
