/*
 * Wraps the GetProfileQuery.Sys6 constructor as a function object that builds one from a
 * ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item5SysReader : Function1<ResponseReader, GetProfileQuery.Sys6> {
  public override operator fun invoke(reader: ResponseReader): GetProfileQuery.Sys6 =
      GetProfileQuery.Sys6(reader)
}
