package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to GetProfileQuery.Item by passing it to the Item constructor.
 */
class ItemMapper : ResponseFieldMapper<GetProfileQuery.Item> {
  override fun map(responseReader: ResponseReader) = GetProfileQuery.Item(responseReader)
}
