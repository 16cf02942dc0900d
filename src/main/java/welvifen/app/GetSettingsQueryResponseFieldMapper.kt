/*
 * Top-level Apollo response mapper: map hands the whole reader to GetSettingsQuery.Data and
 * returns the parsed result as Any.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSettingsQueryResponseFieldMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any` = GetSettingsQuery.Data.invoke(responseReader)
}
