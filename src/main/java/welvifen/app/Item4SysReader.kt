/*
 * Wraps the GetProfileQuery.Sys5 constructor as a function object that builds one from a
 * ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item4SysReader : Function1<ResponseReader, GetProfileQuery.Sys5> {
  public override operator fun invoke(reader: ResponseReader): GetProfileQuery.Sys5 =
      GetProfileQuery.Sys5(reader)
}
