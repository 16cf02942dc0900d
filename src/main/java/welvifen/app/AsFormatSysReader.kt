/*
 * Function object that builds a GetSettingsQuery.Sys2 from a ResponseReader by delegating to
 * Sys2's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFormatSysReader : Function1<ResponseReader, GetSettingsQuery.Sys2> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Sys2 =
            GetSettingsQuery.Sys2.invoke(reader)
}
