// Stand-in for the Obleno SDK's video view state (com.obleno.common.video.AdVideoState), which is not in the tree.
package com.obleno.common.video

enum class AdVideoState(val rawValue: Int) {
    MINIMIZED(0), COLLAPSED(1), NORMAL(2), EXPANDED(3), FULLSCREEN(4);

    companion object {
        fun toAdVideoState(rawValue: Int): AdVideoState? = values().firstOrNull { it.rawValue == rawValue }
    }
}
