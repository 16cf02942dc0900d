/*
 * Function object that builds a GetSettingsQuery.AsProfile from a ResponseReader by delegating to
 * AsProfile's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsProfileReader : Function1<ResponseReader, GetSettingsQuery.AsProfile> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.AsProfile =
            GetSettingsQuery.AsProfile.invoke(reader)
}
