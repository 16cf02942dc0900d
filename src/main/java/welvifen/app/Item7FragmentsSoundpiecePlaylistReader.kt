/*
 * Stateless function object that builds a SoundpiecePlaylist fragment by passing the given
 * ResponseReader straight to its constructor.
 */
package welvifen.app

import com.apollographql.apollo.api.internal.ResponseReader
import welvifen.app.fragment.SoundpiecePlaylist

internal object Item7FragmentsSoundpiecePlaylistReader :
    Function1<ResponseReader, SoundpiecePlaylist> {
  public override operator fun invoke(reader: ResponseReader): SoundpiecePlaylist =
      SoundpiecePlaylist(reader)
}
