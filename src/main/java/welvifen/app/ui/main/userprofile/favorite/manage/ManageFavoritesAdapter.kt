/*
 * Shows each Favorite as a card with a title, a subtitle and a plus or check icon, and lets a tap
 * toggle it. The tap flips isFav on the item inside items itself, so the caller can read the
 * choices back from that list. The same tap restyles that card's tint and icon on the spot. The
 * icons and the white filter are resolved once from the fragment when the adapter is built.
 */
package welvifen.app.ui.main.userprofile.favorite.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import welvifen.app.R
import welvifen.app.databinding.ManageFavoriteItemBinding
import welvifen.app.ui.Utils
import welvifen.app.ui.main.userprofile.favorite.Favorite

class ManageFavoritesAdapter(
    val items: List<Favorite>,
    private val fragment: Fragment
) :
    RecyclerView.Adapter<ManageFavoritesAdapter.ViewHolder>() {

    private val plusIcon = Utils.drawable(fragment, R.drawable.ic_plus)
    private val checkIcon = Utils.drawable(fragment, R.drawable.ic_check)
    private val white = Utils.color(fragment, R.color.white)

    class ViewHolder(binding: ManageFavoriteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val card: CardView = binding.manageFavFullCard
        val title: TextView = binding.manageFavoriteTitle
        val subtitle: TextView = binding.favoriteSubtitle
        val icon: ImageView = binding.addFavImg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ManageFavoriteItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.text
        holder.subtitle.text = item.subtitle
        holder.card.run {
            // The tint is set on every bind because a recycled holder keeps the tint of the item
            // it showed before.
            correctBackgroundSwitching(holder.card, item)
            setOnClickListener {
                // Changing the shared item means a later rebind reads the new state, since binding
                // styles the card from isFav.
                item.isFav = !item.isFav
                correctBackgroundSwitching(holder.card, item)
                correctIconSwitching(holder.icon, item)
            }
        }
        holder.icon.run {
            setImageDrawable(if (item.isFav) checkIcon else plusIcon)
            setColorFilter(white)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Favorites get the lighter shade, and the colour is looked up again on each call.
     */
    private fun correctBackgroundSwitching(card: CardView, item: Favorite) {
        val colorCode = if (item.isFav)
            Utils.color(fragment, R.color.almost_black_lighter) else
            Utils.color(fragment, R.color.almost_black)
        card.background.setTint(colorCode)
    }

    /**
     * Expects isFav to be toggled already: true shows the check and false shows the plus.
     */
    private fun correctIconSwitching(icon: ImageView, item: Favorite) = icon.apply {
        if (item.isFav) {
            setImageDrawable(checkIcon)
        } else setImageDrawable(plusIcon).also {
            setColorFilter(white)
        }
    }

}
