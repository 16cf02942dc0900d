/*
 * Lets Apollo build GetProfileQuery.Sys6 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys6FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys6?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys6? = GetProfileQuery.Sys6.invoke(responseReader)
}
