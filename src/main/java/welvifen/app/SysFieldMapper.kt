/*
 * Lets Apollo build GetProfileQuery.Sys from a response reader by delegating to that type's invoke
 * operator.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SysFieldMapper : ResponseFieldMapper<GetProfileQuery.Sys?> {
  override fun map(responseReader: ResponseReader): GetProfileQuery.Sys? = GetProfileQuery.Sys.invoke(responseReader)
}
