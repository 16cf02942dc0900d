/*
 * Function object that builds one GetSettingsQuery.Item from a ResponseReader by delegating to
 * Item's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object SettingsCollectionItemReader : Function1<ResponseReader, GetSettingsQuery.Item> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Item =
            GetSettingsQuery.Item.invoke(reader)
}
