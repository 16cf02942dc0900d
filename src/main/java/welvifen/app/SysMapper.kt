/*
 * Adapts GetSettingsQuery.Sys parsing to Apollo's ResponseFieldMapper, returning the parsed object
 * typed as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SysMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any` =
            GetSettingsQuery.Sys.invoke(responseReader)
}
