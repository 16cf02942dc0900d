/*
 * Exposes Image2's companion invoke as a stateless singleton function, so any (ResponseReader) ->
 * Image2 parameter can build an Image2 from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Image2

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item1ImageReader : Function1<ResponseReader, Image2> {
    override operator fun invoke(reader: ResponseReader): Image2 = Image2.invoke(reader)
}
