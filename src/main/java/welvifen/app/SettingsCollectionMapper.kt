/*
 * Adapts GetSettingsQuery.SettingsCollection parsing to Apollo's ResponseFieldMapper, returning
 * the parsed object typed only as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SettingsCollectionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any` =
            GetSettingsQuery.SettingsCollection.invoke(responseReader)
}
