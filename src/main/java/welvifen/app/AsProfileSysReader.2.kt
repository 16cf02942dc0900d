package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton reader for the Sys object nested inside a profile entry.
 */
internal object AsProfileSysReader : Function1<ResponseReader, GetSettingsQuery.Sys> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Sys =
            GetSettingsQuery.Sys.invoke(reader)
}
