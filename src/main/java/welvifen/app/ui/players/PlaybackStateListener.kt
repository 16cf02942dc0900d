package welvifen.app.ui.players

/**
 * Receives every state of the active player: 1 idle, 2 buffering, 3 ready, 4 ended, with whether
 * it plays once ready.
 */
interface PlaybackStateListener {
    /**
     * State 3 with playWhenReady false means ready but paused.
     */
    fun onPlaybackStateChanged(playbackState: Int, playWhenReady: Boolean)
}
