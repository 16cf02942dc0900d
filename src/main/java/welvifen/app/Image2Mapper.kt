/*
 * Lets the response parser build a GetProfileQuery.Image2 by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Image2Mapper : ResponseFieldMapper<GetProfileQuery.Image2> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image2(responseReader)
}
