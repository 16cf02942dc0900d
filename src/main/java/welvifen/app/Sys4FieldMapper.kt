/*
 * Lets Apollo build GetProfileQuery.Sys4 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys4FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys4?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys4? = GetProfileQuery.Sys4.invoke(responseReader)
}
