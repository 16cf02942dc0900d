/*
 * Reads a GetProfileQuery.Station by handing the response reader straight to that type's factory.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsShowStationReader : Function1<ResponseReader, GetProfileQuery.Station> {
  override fun invoke(reader: ResponseReader): GetProfileQuery.Station =
      GetProfileQuery.Station.invoke(reader)
}
