/*
 * Shows category tiles from an array of CreatorChipInfo, each with a name and an image. Tapping a
 * tile opens a ProfileFragment for that tile's id. When a width is given, every tile gets that
 * fixed width on each bind.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import welvifen.app.databinding.ListItemCategoryBinding
import welvifen.app.models.CreatorChipInfo
import welvifen.app.ui.Utils
import welvifen.app.ui.main.profile.ProfileFragment

/**
 * width is in pixels, as ViewGroup.LayoutParams expects. Null keeps the layout params from the
 * inflated XML.
 */
class ListItemCategoryAdapter(private var tiles: Array<CreatorChipInfo>, private val f: Fragment, private val width: Int? = null) : RecyclerView.Adapter<ListItemCategoryAdapter.ViewHolder>() {

    class ViewHolder(binding: ListItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val description: TextView = binding.categoryName
        val image: SimpleDraweeView = binding.categoryImage
        val root: ConstraintLayout = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolderBinding = ListItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewHolderBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tile = tiles[position]

        width?.let {
            // The tile's params are replaced on every bind: a fixed width with WRAP_CONTENT
            // height. Example: width 300 gives a 300px-wide tile. Plain ViewGroup.LayoutParams
            // carry no margins.
            val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.root.layoutParams = layoutParams
        }

        // Break hyphenated names onto a new line after the hyphen
        holder.description.text = tile.name?.replace("-", "-\n")
        holder.image.setImageURI(tile.image_url)

        // The listener is set again on each bind, so a recycled holder opens the tile it now
        // shows.
        holder.root.setOnClickListener {
            Utils.navigateToOnTop(f, ProfileFragment.newInstance(tile.id))
        }
    }

    override fun getItemCount(): Int {
        return tiles.size
    }
}
