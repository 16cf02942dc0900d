/*
 * Provides the navigation action from the watch screen to the on-air screen, which carries no
 * arguments.
 */
package welvifen.app.ui.main.watch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import welvifen.app.R

class WatchFragmentDirections private constructor() {
  companion object {
    fun actionWatchToOnAirFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_watch_to_onAirFragment)
  }
}
