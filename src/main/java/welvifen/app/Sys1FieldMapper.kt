/*
 * Lets Apollo build GetProfileQuery.Sys1 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys1FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys1?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys1? = GetProfileQuery.Sys1.invoke(responseReader)
}
