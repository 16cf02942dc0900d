/*
 * Lets Apollo build GetProfileQuery.Sys8 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys8FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys8?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys8? = GetProfileQuery.Sys8.invoke(responseReader)
}
