/*
 * Exposes AsShow's companion invoke as a stateless singleton function, so any (ResponseReader) ->
 * AsShow parameter can build an AsShow from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.AsShow

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item10AsShowReader : Function1<ResponseReader, AsShow> {
    override operator fun invoke(reader: ResponseReader): AsShow = AsShow.invoke(reader)
}
