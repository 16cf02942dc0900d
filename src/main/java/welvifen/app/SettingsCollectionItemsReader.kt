/*
 * Reads a single list element as a nested object, with SettingsCollectionItemReader parsing its
 * fields, for use as Apollo's per-item list reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object SettingsCollectionItemsReader : Function1<ResponseReader.ListItemReader,
        GetSettingsQuery.Item> {

    override fun invoke(reader: ResponseReader.ListItemReader): GetSettingsQuery.Item =
            reader.readObject(SettingsCollectionItemReader)
}
