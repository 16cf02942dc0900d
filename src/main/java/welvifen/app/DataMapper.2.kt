package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the query's root Data object; callers receive it typed as Any.
 */
class DataMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any`? =
            GetSettingsQuery.Data.invoke(responseReader)
}
