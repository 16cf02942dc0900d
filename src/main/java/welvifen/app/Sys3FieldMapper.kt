/*
 * Lets Apollo build GetProfileQuery.Sys3 from a response reader by delegating to that type's
 * invoke operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Sys3FieldMapper : ResponseFieldMapper<GetProfileQuery.Sys3?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys3? = GetProfileQuery.Sys3.invoke(responseReader)
}
