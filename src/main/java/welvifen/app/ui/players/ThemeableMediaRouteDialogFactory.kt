/*
 * Hands out the themed chooser and controller dialog fragments of this package wherever the media
 * router asks this factory for its dialogs.
 */
package welvifen.app.ui.players

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

class ThemeableMediaRouteDialogFactory : MediaRouteDialogFactory(){
    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
        return ThemeableMediaRouterChooserDialogFragment()
    }

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        return ThemeableMediaRouteControllerDialogFragment()
    }
}
