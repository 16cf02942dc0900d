/*
 * Exposes Sys2's companion invoke as a stateless singleton function, so any (ResponseReader) ->
 * Sys2 parameter can build a Sys2 from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Sys2

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item1SysReader : Function1<ResponseReader, Sys2> {
    override operator fun invoke(reader: ResponseReader): Sys2 = Sys2.invoke(reader)
}
