/*
 * Exposes Sys3's companion invoke as a stateless singleton function, so any (ResponseReader) ->
 * Sys3 parameter can build a Sys3 from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.Sys3

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item2SysReader : Function1<ResponseReader, Sys3> {
    override operator fun invoke(reader: ResponseReader): Sys3 = Sys3.invoke(reader)
}
