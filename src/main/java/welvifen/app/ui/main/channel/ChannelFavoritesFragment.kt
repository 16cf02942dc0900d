/*
 * Shows every channel in a vertical list with its favourite state, and hands the list, a copy of
 * the favourites and the activity-wide SharedViewModel to ChannelFavoritesAdapter, which does the
 * toggling. Channels and favourites are kept only in the arguments bundle and are read back by
 * getters on each access. This is why the system can rebuild the fragment through its no-argument
 * constructor.
 */
package welvifen.app.ui.main.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import welvifen.app.R
import welvifen.app.databinding.ChannelFavoritesFragmentBinding
import welvifen.app.models.EnergyMediaItem
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.SharedViewModel

/**
 * Lists every channel with its favourite state; a tap adds or removes the favourite at once.
 */
class ChannelFavoritesFragment() : BaseFragment() {
    constructor(channels: Array<EnergyMediaItem>, favorites: List<EnergyMediaItem>) : this() {
        arguments = Bundle().apply {
            putSerializable("channels", channels)
            // A List is not Serializable, so the favourites are copied into an ArrayList before
            // they are stored.
            putSerializable("favorites", ArrayList(favorites))
        }
    }

    // Kept in the arguments, so a list that the system restores shows the same channels.
    private val channels: Array<EnergyMediaItem> get() = requireArguments().getSerializable("channels") as Array<EnergyMediaItem>
    /**
     * getSerializable returns a plain Serializable, so the cast to a generic List cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private val favorites: List<EnergyMediaItem> get() = requireArguments().getSerializable("favorites") as List<EnergyMediaItem>

    private lateinit var binding: ChannelFavoritesFragmentBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChannelFavoritesFragmentBinding.inflate(inflater, container, false)

        with(binding.toolbarContainer) {
            textViewPageTitle.text = getString(R.string.channels)
            imageViewBack.setOnClickListener { requireActivity().onBackPressed() }
        }

        binding.channelFavoritesList.layoutManager = LinearLayoutManager(requireContext())
        // toMutableList gives the adapter its own list to change, and the list in the arguments
        // stays as it was.
        binding.channelFavoritesList.adapter =
            ChannelFavoritesAdapter(channels, favorites.toMutableList(), this, sharedViewModel)

        return binding.root
    }
}
