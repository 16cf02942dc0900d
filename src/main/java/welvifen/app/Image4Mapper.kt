/*
 * Lets the response parser build a GetProfileQuery.Image4 by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Image4Mapper : ResponseFieldMapper<GetProfileQuery.Image4> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image4(responseReader)
}
