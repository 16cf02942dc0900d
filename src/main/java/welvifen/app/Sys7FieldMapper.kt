/*
 * Lets Apollo build GetProfileQuery.Sys7 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys7FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys7?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys7? = GetProfileQuery.Sys7.invoke(responseReader)
}
