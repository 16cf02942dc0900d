/*
 * Function object that reads a GetSettingsQuery.WatchOverviewFiltersCollection from a
 * ResponseReader, delegating entirely to that type's invoke so it can be passed as a reader
 * function.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemWatchOverviewFiltersCollectionReader : Function1<ResponseReader,
        GetSettingsQuery.WatchOverviewFiltersCollection> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.WatchOverviewFiltersCollection =
            GetSettingsQuery.WatchOverviewFiltersCollection.invoke(reader)
}
