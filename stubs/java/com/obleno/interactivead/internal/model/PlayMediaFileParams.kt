// Stand-in for the Obleno interactive-ad module's play request (com.obleno.interactivead.internal.model), which is not in the tree.
package com.obleno.interactivead.internal.model

/** A media file to play as an ad: its URL, its length in milliseconds and the interactive info. */
data class PlayMediaFileParams(val mediaFile: String, val mediaFileDuration: Long, val interactiveInfo: String)
