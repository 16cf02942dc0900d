/*
 * Writes a list of Item1 values into Apollo's ListItemWriter, each through its own marshaller, in
 * list order.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WatchOverviewFiltersCollectionItemsWriter : Function2<List<GetSettingsQuery.Item1>?,
        ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(
        values: List<GetSettingsQuery.Item1>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes no elements at all rather than failing.
        values?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
