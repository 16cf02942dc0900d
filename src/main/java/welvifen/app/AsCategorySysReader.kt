/*
 * Function object that builds a GetSettingsQuery.Sys1 from a ResponseReader by delegating to
 * Sys1's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsCategorySysReader : Function1<ResponseReader, GetSettingsQuery.Sys1> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Sys1 =
            GetSettingsQuery.Sys1.invoke(reader)
}
