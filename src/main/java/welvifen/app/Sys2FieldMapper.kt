/*
 * Lets Apollo build GetProfileQuery.Sys2 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys2FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys2?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys2? = GetProfileQuery.Sys2.invoke(responseReader)
}
