/*
 * Shows the stored username and email, then lists the favourite stations followed by the favourite
 * channels from the activity-scoped SharedViewModel. When both lists are empty, a no-favourites
 * item shows instead. onCreateView sets up the toolbar, two entries to ManageFavoritesFragment and
 * the list, then observes both LiveData lists. Each emission rebuilds the whole list from the
 * current values of both, so a change to either list alone still shows the union.
 */
package welvifen.app.ui.main.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import welvifen.app.R
import welvifen.app.databinding.FavoriteItemBinding
import welvifen.app.databinding.UserProfileFragmentBinding
import welvifen.app.models.EnergyMediaItem
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.userprofile.favorite.manage.ManageFavoritesFragment

/**
 * The signed-in user's page: name, email and the favourite stations and channels, with the way to
 * manage them.
 */
class UserProfileFragment : BaseFragment() {

    private lateinit var binding: UserProfileFragmentBinding
    /**
     * Scoped to the activity, so this fragment and ManageFavoritesFragment share one instance, and
     * favourites stored there reach the observers below.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserProfileFragmentBinding.inflate(inflater, container, false)
        val sharedPrefs = SharedPrefs(requireContext())

        with(binding.userProfileToolbar) {
            textViewPageTitle.text = getString(R.string.go_to_profile)
            imageViewBack.setOnClickListener { requireActivity().onBackPressed() }
        }
        // Both values come from SharedPrefs as stored at sign-in time; they are read once per view
        // creation, not observed.
        binding.userProfileTitle.text = sharedPrefs.getUsername()
        binding.userEmail.text = sharedPrefs.getUserEmail()

        binding.manageFavoritesButton.setOnClickListener { openManageFavorites() }
        binding.noFavsItem.linkManageFavorites.setOnClickListener { openManageFavorites() }

        binding.recyclerFavorites.layoutManager = LinearLayoutManager(requireContext())
        // Observers are tied to viewLifecycleOwner, so callbacks stop once the view is destroyed
        // and never touch a stale binding. Both call the same method because it reads both lists
        // anyway.
        sharedViewModel.favoriteStations.observe(viewLifecycleOwner) { showFavorites() }
        sharedViewModel.favoriteChannels.observe(viewLifecycleOwner) { showFavorites() }

        return binding.root
    }

    /**
     * orEmpty makes a list that is not yet set count as empty: with 2 stations and null channels,
     * 2 rows show. A new adapter is set on every change rather than updating the old one. Exactly
     * one of the list and the empty item is visible.
     */
    private fun showFavorites() {
        val favorites: List<EnergyMediaItem> =
            sharedViewModel.favoriteStations.value.orEmpty() + sharedViewModel.favoriteChannels.value.orEmpty()
        binding.recyclerFavorites.adapter = FavoritesAdapter(favorites)
        binding.recyclerFavorites.visibility = if (favorites.isEmpty()) View.GONE else View.VISIBLE
        binding.noFavsItem.root.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openManageFavorites() {
        Utils.navigateToOnTop(this, ManageFavoritesFragment())
    }

    /**
     * Read-only adapter over the list it is given: one row per item with its name and image.
     */
    private class FavoritesAdapter(private val items: List<EnergyMediaItem>) :
        RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {

        class ViewHolder(val binding: FavoriteItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(FavoriteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.textFavorite.text = items[position].name
            holder.binding.imgFavorite.setImageURI(items[position].imageURL)
        }

        override fun getItemCount(): Int = items.size
    }
}
