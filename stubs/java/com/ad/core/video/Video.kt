// Stand-in for the ad core's video view contracts that are not in the tree (com.ad.core.video).
package com.ad.core.video

import android.view.View

/** A view that shows ad video, known by its id. */
interface AdVideoView {
    val videoViewId: Int
}

/** A view over the video that measurement must not count as hiding it. */
data class AdVideoFriendlyObstruction(val view: View, val purpose: Purpose, val detailedReason: String?) {
    enum class Purpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
}

enum class AdVideoPlayState { PLAYING, PAUSED, BUFFERING, ENDED }
