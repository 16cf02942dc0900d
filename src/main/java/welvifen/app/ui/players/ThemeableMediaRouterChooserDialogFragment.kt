/*
 * Builds the cast device chooser dialog with the CastChooserDialogTheme style, so it picks up the
 * app's theme instead of the library default.
 */
package welvifen.app.ui.players

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import welvifen.app.R

class ThemeableMediaRouterChooserDialogFragment: MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteChooserDialog {
        return MediaRouteChooserDialog(context, R.style.CastChooserDialogTheme)
    }
}
