/*
 * Exposes AsPodcast's companion invoke as a stateless singleton function, so any (ResponseReader)
 * -> AsPodcast parameter can build an AsPodcast from a reader.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.GetProfileQuery.AsPodcast

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item10AsPodcastReader : Function1<ResponseReader, AsPodcast> {
    override operator fun invoke(reader: ResponseReader): AsPodcast = AsPodcast.invoke(reader)
}
