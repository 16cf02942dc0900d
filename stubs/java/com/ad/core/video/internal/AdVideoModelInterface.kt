// Stand-in for the ad core's video model contract (com.ad.core.video.internal), which is not in the tree.
package com.ad.core.video.internal

import com.ad.core.video.AdVideoPlayState

interface AdVideoModelInterface {
    interface Listener {
        fun onInitializationFinished(vid: Int)
        fun onCleanupFinished(vid: Int)
        fun onVideoClickThroughChanged(vid: Int, videoClickThrough: String?)
        fun onVideoSizeChanged(vid: Int, width: Int, height: Int)
        fun onVideoPlayStateChanged(vid: Int, playState: AdVideoPlayState)
        fun onVideoStarted(vid: Int)
        fun onVideoEnded(vid: Int)
        fun onAppStateChanged(vid: Int, isInForeground: Boolean)
        fun onVideoBufferingStart(vid: Int)
        fun onVideoBufferingEnd(vid: Int)
    }
}
