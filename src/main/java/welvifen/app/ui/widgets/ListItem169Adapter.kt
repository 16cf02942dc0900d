/*
 * Binds an array of tiles to a RecyclerView. Each tile shows a description and an image, and
 * tapping the image opens the profile for the tile's id on top of the given fragment. Every holder
 * gets the shared margin layout params when it is created.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import welvifen.app.databinding.ListItem169Binding
import welvifen.app.models.listitems.ListItem169
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment

class ListItem169Adapter(
    private var tiles: Array<ListItem169>,
    private val margins: ListItemMargin,
    private val f: Fragment
) : RecyclerView.Adapter<ListItem169Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItem169Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, margins)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tiles[position]
        holder.description.text = item.description
        holder.image.setImageURI(item.imageURL)
        // The listener is replaced on every bind, so a recycled holder navigates to its current
        // item, not the one it first showed.
        holder.image.setOnClickListener {
            Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
        }
    }

    fun setItems(newTiles: Array<ListItem169>) {
        // This only swaps the array, so the caller must call a notify method afterwards or the
        // list keeps its old rows and count.
        this.tiles = newTiles
    }

    override fun getItemCount(): Int {
        return tiles.size
    }

    class ViewHolder(binding: ListItem169Binding, margins: ListItemMargin) : RecyclerView.ViewHolder(binding.root) {

        val description: TextView = binding.listItem169Description
        val image: SimpleDraweeView = binding.listItem169Image

        init {
            // This runs once per holder, so margins are applied when a holder is created, not on
            // rebind.
            binding.root.layoutParams = margins.getLayoutParams()
        }

    }

}
