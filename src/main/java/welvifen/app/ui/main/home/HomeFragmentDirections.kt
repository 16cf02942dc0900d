/*
 * Provides the navigation actions that lead away from the home screen. Each companion function
 * wraps a navigation action id in ActionOnlyNavDirections, which carries no arguments, ready to
 * pass to a NavController. The private constructor leaves the companion as the only entry point.
 */
package welvifen.app.ui.main.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import welvifen.app.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToWatchFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_watchFragment)

        fun actionHomeToEventsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_eventsFragment)

        fun actionHomeToSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_settingsFragment)

        fun actionHomeToOnAir(): NavDirections =
                ActionOnlyNavDirections(R.id.action_home_to_on_air)
    }
}
