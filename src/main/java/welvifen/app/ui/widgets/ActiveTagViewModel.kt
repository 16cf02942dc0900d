/*
 * Declares one query: the position of the tag that is currently active.
 */
package welvifen.app.ui.widgets

interface ActiveTagViewModel {
    fun getActiveTagPosition(): Int
}
