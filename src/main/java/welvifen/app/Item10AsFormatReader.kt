/*
 * Exposes AsFormat's companion invoke as a stateless singleton function, so any (ResponseReader)
 * -> AsFormat parameter can build an AsFormat from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.AsFormat

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item10AsFormatReader : Function1<ResponseReader, AsFormat> {
    override operator fun invoke(reader: ResponseReader): AsFormat = AsFormat.invoke(reader)
}
