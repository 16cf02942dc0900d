/*
 * Reads a single list element as a nested object, with WatchOverviewFiltersCollectionItemReader
 * parsing its fields, for use as Apollo's per-item list reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object WatchOverviewFiltersCollectionItemsReader : Function1<ResponseReader.ListItemReader,
        GetSettingsQuery.Item1> {

    override fun invoke(reader: ResponseReader.ListItemReader): GetSettingsQuery.Item1 =
            reader.readObject(WatchOverviewFiltersCollectionItemReader)
}
