/*
 * Lets the response parser build a GetProfileQuery.Image5 by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Image5Mapper : ResponseFieldMapper<GetProfileQuery.Image5> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image5(responseReader)
}
