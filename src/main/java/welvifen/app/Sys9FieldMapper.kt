/*
 * Lets Apollo build GetProfileQuery.Sys9 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys9FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys9?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys9? = GetProfileQuery.Sys9.invoke(responseReader)
}
