/*
 * Lets Apollo build GetProfileQuery.Sys5 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys5FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys5?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys5? = GetProfileQuery.Sys5.invoke(responseReader)
}
