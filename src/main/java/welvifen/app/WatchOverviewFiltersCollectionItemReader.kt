/*
 * Function object that builds one GetSettingsQuery.Item1 from a ResponseReader by delegating to
 * Item1's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object WatchOverviewFiltersCollectionItemReader : Function1<ResponseReader,
        GetSettingsQuery.Item1> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Item1 =
            GetSettingsQuery.Item1.invoke(reader)
}
