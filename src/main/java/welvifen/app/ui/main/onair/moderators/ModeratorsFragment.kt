/*
 * Shows the moderators passed to the constructor in a three-column grid, built by
 * ListItemModeratorAdapter with the activity-wide SharedViewModel and this fragment for
 * navigation. Nothing is fetched, because the moderators come from the arguments bundle, so the
 * loading overlay is hidden as soon as the view is built.
 */
package welvifen.app.ui.main.onair.moderators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import welvifen.app.R
import welvifen.app.databinding.ModeratorsFragmentBinding
import welvifen.app.models.Moderator
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.widgets.ListItemModeratorAdapter

/**
 * All moderators in a grid; a tap opens the moderator's profile.
 */
class ModeratorsFragment() : BaseFragment() {
    constructor(moderators: Array<Moderator>) : this() {
        arguments = Bundle().apply { putSerializable("moderators", moderators) }
    }

    // Kept in the arguments, so a screen that the system restores shows the same moderators.
    private val moderators: Array<Moderator> get() = requireArguments().getSerializable("moderators") as Array<Moderator>

    private lateinit var binding: ModeratorsFragmentBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModeratorsFragmentBinding.inflate(inflater, container, false)

        with(binding.toolbarContainer) {
            textViewPageTitle.text = getString(R.string.live_on_air)
            imageViewBack.setOnClickListener { requireActivity().onBackPressed() }
        }

        with(binding.moderatorsSlider) {
            setLayoutManager(GridLayoutManager(requireContext(), COLUMNS))
            setShadowVisibility(View.INVISIBLE)
            // Every item gets the same margin of 8 on all four sides, and the adapter also
            // receives this fragment and the shared view model.
            setElements(
                ListItemModeratorAdapter(
                    moderators,
                    ListItemMargin(8, 8, 8, 8, resources),
                    this@ModeratorsFragment,
                    sharedViewModel
                )
            )
        }
        // The overlay is hidden here because the data is already in hand and no load follows that
        // could hide it later.
        binding.loadingOverlay.visibility = View.GONE

        return binding.root
    }

    companion object {
        /**
         * With 3 columns, seven moderators fill rows of 3, 3 and 1.
         */
        private const val COLUMNS = 3
    }
}
