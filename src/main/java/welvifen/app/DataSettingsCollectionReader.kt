/*
 * Function object that reads a GetSettingsQuery.SettingsCollection from a ResponseReader, so it
 * can be passed wherever a reader function is expected.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataSettingsCollectionReader : Function1<ResponseReader,
        GetSettingsQuery.SettingsCollection> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.SettingsCollection =
            GetSettingsQuery.SettingsCollection.invoke(reader)
}
