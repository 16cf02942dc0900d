/*
 * Exposes AsProfile's companion invoke as a stateless singleton function, so any (ResponseReader)
 * -> AsProfile parameter can build an AsProfile from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.AsProfile

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item10AsProfileReader : Function1<ResponseReader, AsProfile> {
    override operator fun invoke(reader: ResponseReader): AsProfile = AsProfile.invoke(reader)
}
