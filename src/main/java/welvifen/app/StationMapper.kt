/*
 * Response field mapper that builds a GetProfileQuery.Station from the reader, returned typed as
 * Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class StationMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader): Any = GetProfileQuery.Station.invoke(reader)
}
