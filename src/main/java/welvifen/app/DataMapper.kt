package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to GetProfileQuery.Data by passing it straight to the Data constructor.
 */
class DataMapper : ResponseFieldMapper<GetProfileQuery.Data> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Data(responseReader)
}
