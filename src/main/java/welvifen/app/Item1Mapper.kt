package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts an Item1 companion invoke to the ResponseFieldMapper interface expected by Apollo readers:
 * GetProfileQuery's creator item (Item1Mapper(GetProfileQuery.Item1.Companion::invoke)) or
 * GetSettingsQuery's filter item (Item1Mapper(GetSettingsQuery.Item1.Companion::invoke)).
 */
@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
class Item1Mapper<I : Any>(private val read: (ResponseReader) -> I) : ResponseFieldMapper<I> {
    override fun map(responseReader: ResponseReader): I = read(responseReader)
}
