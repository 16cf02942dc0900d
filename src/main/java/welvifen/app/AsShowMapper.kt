/*
 * Maps a response into GetProfileQuery.AsShow through its factory, but exposes the result to
 * callers only as Any?.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsShowMapper : ResponseFieldMapper<Any?> {
  override fun map(responseReader: ResponseReader): Any? =
      GetProfileQuery.AsShow.invoke(responseReader)
}
