/*
 * Builds the cast controller dialog with the CastControllerDialogTheme style, so it picks up the
 * app's theme instead of the library default.
 */
package welvifen.app.ui.players

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import welvifen.app.R

class ThemeableMediaRouteControllerDialogFragment: MediaRouteControllerDialogFragment() {
    override fun onCreateControllerDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteControllerDialog {
        return MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme)
    }
}
