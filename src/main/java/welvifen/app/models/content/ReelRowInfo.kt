/*
 * Holds all reels plus a left and a right position as one page build item.
 */
package welvifen.app.models.content

import welvifen.app.models.ReelItem

class ReelRowInfo(val allReels: Array<ReelItem>, val leftPosition: Int, val rightPosition: Int): PageBuildItem()
