/*
 * Exposes the ContentFeed fragment's companion invoke as a stateless singleton function, so a
 * (ResponseReader) -> ContentFeed parameter can build one from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.ContentFeed

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item3FragmentsContentFeedReader : Function1<ResponseReader, ContentFeed> {
    override operator fun invoke(reader: ResponseReader): ContentFeed = ContentFeed.invoke(reader)
}
