/*
 * Builds one Favorite row per station and channel, with its mark taken from
 * SharedViewModel.isFavorite, and hands the rows to ManageFavoritesAdapter, which flips the marks
 * in place. Nothing is written while the user taps. When the view is destroyed, saveChanges
 * compares each row with the view model and adds or removes only the ones that differ. mediaItems
 * and rows share indexes, and the save step relies on that.
 */
package welvifen.app.ui.main.userprofile.favorite.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import welvifen.app.R
import welvifen.app.databinding.ManageFavoritesFragmentBinding
import welvifen.app.models.EnergyMediaItem
import welvifen.app.ui.main.BaseFragment
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.userprofile.favorite.Favorite

/**
 * Every station and channel with a favourite mark. The taps change the marks; leaving the screen
 * stores the changed ones.
 */
class ManageFavoritesFragment : BaseFragment() {

    private lateinit var binding: ManageFavoritesFragmentBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Parallel to rows: rows[i] always describes mediaItems[i], since both are built together in
     * onCreateView.
     */
    private var mediaItems: List<EnergyMediaItem> = listOf()
    private var rows: List<Favorite> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageFavoritesFragmentBinding.inflate(inflater, container, false)

        with(binding.toolbarManageFavorites) {
            textViewPageTitle.text = getString(R.string.manage_favorites)
            imageViewBack.setOnClickListener { requireActivity().onBackPressed() }
        }

        // Stations first, then channels; the order must stay the same for both lists, or
        // saveChanges would pair rows with the wrong items.
        mediaItems = sharedViewModel.stations.toList() + sharedViewModel.channels.toList()
        rows = mediaItems.map { Favorite(it.name, it.description, sharedViewModel.isFavorite(it.id)) }

        binding.recyclerManageFavorites.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerManageFavorites.adapter = ManageFavoritesAdapter(rows, this)

        return binding.root
    }

    /**
     * Runs on every way out of the screen that destroys the view, whether the back arrow or the
     * system back, so the marks are stored once per visit.
     */
    override fun onDestroyView() {
        saveChanges()
        super.onDestroyView()
    }

    private fun saveChanges() {
        mediaItems.forEachIndexed { index, item ->
            val id = item.id ?: return@forEachIndexed
            val isFav = rows[index].isFav
            // Example: a row marked true whose item the view model does not hold as a favourite
            // leads to addFavorite. Rows that were never changed cause no call.
            if (isFav != sharedViewModel.isFavorite(id)) {
                // Fully qualified because the row class of this package is imported under the same
                // simple name Favorite.
                val favorite = welvifen.app.db.Favorite(id, item.entityType)
                if (isFav) sharedViewModel.addFavorite(favorite) else sharedViewModel.removeFavorite(favorite)
            }
        }
    }
}
