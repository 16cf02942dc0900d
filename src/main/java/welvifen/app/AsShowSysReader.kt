/*
 * Reads a GetProfileQuery.Sys4 by passing the response reader unchanged to that type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowSysReader : Function1<ResponseReader, GetProfileQuery.Sys4> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Sys4 =
      GetProfileQuery.Sys4.invoke(reader)
}
