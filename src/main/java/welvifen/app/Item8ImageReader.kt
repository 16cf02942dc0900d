/*
 * Wraps the GetProfileQuery.Image4 constructor as a function object that builds one from a
 * ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item8ImageReader : Function1<ResponseReader, GetProfileQuery.Image4> {
  public override operator fun invoke(reader: ResponseReader): GetProfileQuery.Image4 =
      GetProfileQuery.Image4(reader)
}
