package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Item parsing to ResponseFieldMapper, returning the parsed settings item as Any.
 */
class ItemMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any`? = GetSettingsQuery.Item.invoke(responseReader)
}
