/*
 * Wraps the GetProfileQuery.Station1 constructor as a stateless function object that builds one
 * from a given ResponseReader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item5StationReader : Function1<ResponseReader, GetProfileQuery.Station1> {
  public override operator fun invoke(reader: ResponseReader): GetProfileQuery.Station1 =
      GetProfileQuery.Station1(reader)
}
