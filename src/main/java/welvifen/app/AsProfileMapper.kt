/*
 * Adapts GetSettingsQuery.AsProfile parsing to Apollo's ResponseFieldMapper, returning the parsed
 * object typed only as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsProfileMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any` =
            GetSettingsQuery.AsProfile.invoke(responseReader)
}
