/*
 * Wraps the GetProfileQuery.Sys8 constructor as a function object that builds one from a
 * ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item8SysReader : Function1<ResponseReader, GetProfileQuery.Sys8> {
  public override operator fun invoke(reader: ResponseReader): GetProfileQuery.Sys8 =
      GetProfileQuery.Sys8(reader)
}
