/*
 * Adapts GetSettingsQuery.WatchOverviewFiltersCollection parsing to Apollo's ResponseFieldMapper,
 * returning the parsed object typed only as Any, for callers needing this mapper interface.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WatchOverviewFiltersCollectionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): `Any` =
            GetSettingsQuery.WatchOverviewFiltersCollection.invoke(responseReader)
}
