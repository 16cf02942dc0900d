package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to a query's root Data through that Data's own reader, so one mapper
 * serves GetProfileQuery (DataMapper(GetProfileQuery.Data.Companion::invoke)) and GetSettingsQuery
 * (DataMapper(GetSettingsQuery.Data.Companion::invoke)).
 */
class DataMapper<D : Any>(private val read: (ResponseReader) -> D) : ResponseFieldMapper<D> {
  override fun map(responseReader: ResponseReader): D = read(responseReader)
}
