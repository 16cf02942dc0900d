/*
 * Supplies the argument-free navigation action from the events screen to the event detail screen,
 * reachable only through the companion object.
 */
package welvifen.app.ui.main.events

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import welvifen.app.R

class EventsFragmentDirections private constructor() {
  companion object {
    fun actionEventsFragmentToEventDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventsFragment_to_eventDetailFragment)
  }
}
