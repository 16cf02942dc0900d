package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Item1 parsing to ResponseFieldMapper, returning a parsed filter item as Any.
 */
class Item1Mapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any`? = GetSettingsQuery.Item1.invoke(responseReader)
}
