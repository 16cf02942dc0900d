/*
 * Function object that builds a GetSettingsQuery.AsFormat from a ResponseReader by delegating to
 * AsFormat's own invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader

internal object Item1AsFormatReader : Function1<ResponseReader, GetSettingsQuery.AsFormat> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.AsFormat =
            GetSettingsQuery.AsFormat.invoke(reader)
}
