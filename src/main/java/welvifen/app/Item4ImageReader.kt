/*
 * Exposes Image3's companion invoke as a stateless singleton function, so any (ResponseReader) ->
 * Image3 parameter can build an Image3 from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Image3

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item4ImageReader : Function1<ResponseReader, Image3> {
    override operator fun invoke(reader: ResponseReader): Image3 = Image3.invoke(reader)
}
