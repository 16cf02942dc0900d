/*
 * Exposes SoundpiecePlaylist's companion invoke as a stateless singleton function; it does exactly
 * what ItemFragmentsSoundpiecePlaylistReader does, delegating to the same fragment invoke.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.SoundpiecePlaylist

@Suppress("NAME_SHADOWING", "UNNECESSARY_SAFE_CALL", "USELESS_CAST")
internal object Item3FragmentsSoundpiecePlaylistReader : Function1<ResponseReader, SoundpiecePlaylist> {
    override operator fun invoke(reader: ResponseReader): SoundpiecePlaylist = SoundpiecePlaylist.invoke(reader)
}
