package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response reader to a query's Item through that Item's own reader: GetProfileQuery's body
 * item (ItemMapper(GetProfileQuery.Item.Companion::invoke)) or GetSettingsQuery's settings item
 * (ItemMapper(GetSettingsQuery.Item.Companion::invoke)).
 */
class ItemMapper<I : Any>(private val read: (ResponseReader) -> I) : ResponseFieldMapper<I> {
  override fun map(responseReader: ResponseReader): I = read(responseReader)
}
