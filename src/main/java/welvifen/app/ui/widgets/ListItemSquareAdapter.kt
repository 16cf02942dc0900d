/*
 * Positions 0 until tiles.size show tiles. With hasLastItem, position tiles.size shows the extra
 * edit tile, built in the same layout by switching which views are visible. Because one view type
 * serves both kinds, each bind sets visibility, texts and the click listener for its own kind,
 * undoing what a recycled holder showed before.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import welvifen.app.databinding.ListItemSquareBinding
import welvifen.app.models.listitems.SquareTileInfo

/**
 * Square tiles with image, title and description; a tap hands the tile to onClick. With
 * hasLastItem one more tile follows the others, and a tap on it calls onLastItemClick. The
 * fragment may be null, the tiles need nothing from it.
 */
class ListItemSquareAdapter(
    private val tiles: Array<SquareTileInfo>,
    private val f: Fragment?,
    private val onClick: (SquareTileInfo) -> Unit,
    private val onLastItemClick: (() -> Unit)? = null,
    private val hasLastItem: Boolean = false
) : RecyclerView.Adapter<ListItemSquareAdapter.ViewHolder>() {

    /**
     * Caches the views once per holder; lastItem is the overlay that only the extra tile shows.
     */
    class ViewHolder(binding: ListItemSquareBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.listItemSquareTitle
        val description: TextView = binding.listItemSquareDescription
        val image: SimpleDraweeView = binding.listItemSquareImage
        val lastItem: ConstraintLayout = binding.listItemSquareLastItem
        val root: ConstraintLayout = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reached only with hasLastItem, since only then does getItemCount add the extra position.
        // Example: 3 tiles give positions 0–2 as tiles and 3 as the extra tile.
        if (position == tiles.size) {
            holder.lastItem.visibility = View.VISIBLE
            holder.image.visibility = View.GONE
            // Cleared because the recycled holder may have shown a tile's description.
            holder.description.text = null
            holder.title.text = "Bearbeiten"
            // With onLastItemClick null, the tap is taken but does nothing.
            holder.root.setOnClickListener { onLastItemClick?.invoke() }
            return
        }

        val tile = tiles[position]
        // Undoes the extra tile's overlay and hidden image in case this holder showed it before.
        holder.lastItem.visibility = View.GONE
        holder.image.visibility = View.VISIBLE
        holder.title.text = tile.title
        holder.description.text = tile.description
        holder.image.setImageURI(tile.imageUrl)
        holder.root.setOnClickListener { onClick(tile) }
    }

    override fun getItemCount(): Int {
        // Example: 3 tiles with hasLastItem give 4 rows, and 3 rows without it.
        return tiles.size + if (hasLastItem) 1 else 0
    }
}
