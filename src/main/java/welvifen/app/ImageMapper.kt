/*
 * Lets the response parser build a GetProfileQuery.Image by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ImageMapper : ResponseFieldMapper<GetProfileQuery.Image> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image(responseReader)
}
