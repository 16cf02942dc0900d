/*
 * Shows every channel as a card that toggles its favorite status. onBindViewHolder fills the image
 * and texts, then setupItem picks the added or not-added look by matching ids against the
 * adapter's favorites list. A click updates SharedViewModel and the local list together. It then
 * calls setupItem again on the same holder, so the card flips at once without notifying the
 * adapter.
 */
package welvifen.app.ui.main.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import welvifen.app.R
import welvifen.app.databinding.ListItemFavoriteChannelBinding
import welvifen.app.db.Favorite
import welvifen.app.models.EnergyMediaItem
import welvifen.app.ui.Utils
import welvifen.app.ui.main.SharedViewModel

/**
 * channels fixes the positions and count. Adding appends to the favorites list passed in, while
 * removing swaps in a new list, so after the first removal the caller's list no longer reflects
 * changes.
 */
class ChannelFavoritesAdapter(
    private val channels: Array<EnergyMediaItem>,
    private var favorites: MutableList<EnergyMediaItem>,
    private val f: Fragment,
    private val sharedViewModel: SharedViewModel
) : RecyclerView.Adapter<ChannelFavoritesAdapter.ViewHolder>() {

    class ViewHolder(binding: ListItemFavoriteChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val wrapper: CardView = binding.favoriteItemWrapper
        val image: SimpleDraweeView = binding.favoriteChannelImage
        val title: TextView = binding.favoriteChannelTitle
        val description: TextView = binding.favoriteChannelDescription
        val iconCheck: ImageView = binding.favoriteChannelIconCheck
        val iconAdd: ImageView = binding.favoriteChannelIconAdd
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemFavoriteChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The position indexes channels directly, which matches getItemCount returning channels.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var channel = channels[position]

        holder.image.setImageURI(channel.imageURL)
        holder.title.text = channel.name
        holder.description.text = channel.description

        setupItem(channel, holder)
    }

    private fun setupItem(channel: EnergyMediaItem, holder: ViewHolder) {
        // Favorites are matched by id, not by object identity, so a separately loaded copy of a
        // channel still counts as a favorite.
        val favorite = favorites.firstOrNull { channel.id == it.id }

        if (favorite != null) {
            /*
            * remove from favorites
            * */
            holder.iconAdd.visibility = View.INVISIBLE
            holder.iconCheck.visibility = View.VISIBLE

            holder.wrapper.setCardBackgroundColor(Utils.color(f, R.color.almost_black_lighter))
            // The listener is set again on every call, so a recycled holder always acts on its
            // current channel and state.
            holder.wrapper.setOnClickListener { onRemoveClick(channel, holder, it) }
        } else {
            /*
            * add to favorites
            * */
            holder.iconCheck.visibility = View.INVISIBLE
            holder.iconAdd.visibility = View.VISIBLE

            holder.wrapper.setCardBackgroundColor(Utils.color(f, R.color.almost_black))
            holder.wrapper.setOnClickListener { onAddClick(channel, holder, it) }
        }
    }

    private fun onRemoveClick(channel: EnergyMediaItem, holder: ViewHolder, v: View) {
        // A channel with a null id cannot be toggled, and its card does not change.
        channel.id?.let {
            sharedViewModel.removeFavorite(Favorite(it, channel.entityType))
            // filter drops every entry with this id, duplicates included. For example, favorites
            // [A, B, A] with A removed gives [B].
            favorites = favorites.filter { f -> channel.id != f.id }.toMutableList()
            setupItem(channel, holder)
        }
    }

    private fun onAddClick(channel: EnergyMediaItem, holder: ViewHolder, v: View) {
        channel.id?.let {
            sharedViewModel.addFavorite(Favorite(it, channel.entityType))
            // Appends without checking for duplicates. A second add is not expected, because
            // setupItem has already switched this card's click handler to removal.
            favorites.add(channel)
            // Runs setupItem again so the icons, background and click handler switch to the
            // removal state right away.
            setupItem(channel, holder)
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }
}
