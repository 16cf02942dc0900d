/*
 * Shows the events screen: it inflates the layout, sets the toolbar title, hides three toolbar
 * icons and then asks the view model to load events. Two view-model streams drive the screen. A
 * failure state from the event flow shows an internet-error prompt whose retry calls loadEvents
 * again. The events list either reveals an empty-state item or fills the recycler view. Both
 * observers are attached before loadEvents is called.
 */
package welvifen.app.ui.main.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.databinding.EventsFragmentBinding
import welvifen.app.ui.Utils
import welvifen.app.ui.main.LoadingState
import welvifen.app.ui.main.observeOnce
import welvifen.app.ui.widgets.ListItemEventAdapter

class EventsFragment : Fragment() {

    private val viewModel: EventsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        val binding = EventsFragmentBinding.inflate(inflater, container, false)

        // The collector runs in the view lifecycle's scope, so it ends when the view is destroyed
        // rather than when the fragment is.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.eventsEvent.collect { event ->
                if (event is LoadingState.FailedToLoad) {
                    Utils.showInternetError(this@EventsFragment) {
                        viewModel.loadEvents()
                    }
                }
            }
        }

        binding.eventToolbar.run {
            toolbar.title = getString(R.string.events)
            imageViewAudioSnippet.isVisible = false
            imageViewProfile.isVisible = false
            imageViewConnect.isVisible = false
        }
        // An empty list only reveals the empty-state item, and the recycler view keeps no adapter.
        viewModel.events.observeOnce(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.noEventsItem.root.isVisible = true
            } else {
                binding.recyclerEvent.run {
                    // The adapter receives a copy of the list made by toList.
                    adapter = ListItemEventAdapter(list.toList(), this@EventsFragment)
                    layoutManager = LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
            }
        }

        viewModel.loadEvents()
        AnalyticsHelper.setScreen(this@EventsFragment)
        return binding.root
    }

}
