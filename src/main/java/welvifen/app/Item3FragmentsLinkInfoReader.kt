/*
 * Exposes the LinkInfo fragment's companion invoke as a stateless singleton function, so a
 * (ResponseReader) -> LinkInfo parameter can build one from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.LinkInfo

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item3FragmentsLinkInfoReader : Function1<ResponseReader, LinkInfo> {
    override operator fun invoke(reader: ResponseReader): LinkInfo = LinkInfo.invoke(reader)
}
