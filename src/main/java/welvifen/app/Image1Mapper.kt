/*
 * Lets the response parser build a GetProfileQuery.Image1 by passing the reader to its constructor
 * on each call.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Image1Mapper : ResponseFieldMapper<GetProfileQuery.Image1> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Image1(responseReader)
}
