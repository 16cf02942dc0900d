/*
 * Binds a list of Meme entries into RecyclerView rows, each showing the meme image, an optional ad
 * title and a creator chip. onCreateViewHolder inflates a row, the ViewHolder caches its child
 * views, and onBindViewHolder fills them from items[position]. Taps push a MemeFragment for the
 * image or a ProfileFragment for a single moderator on top of the host fragment f through
 * Utils.navigateToOnTop.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import welvifen.app.databinding.MemeItemBinding
import welvifen.app.models.Meme
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.meme.MemeFragment
import welvifen.app.ui.main.profile.ProfileFragment

class ListItemMemeAdapter(
    private val items: List<Meme>,
    private val margins: ListItemMargin?,
    private val f: Fragment
) : RecyclerView.Adapter<ListItemMemeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(MemeItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageURI(item.image)
        holder.image.setOnClickListener {
            // The image is checked at tap time on the item captured for this position, and a meme
            // without an image ignores the tap.
            item.image?.let {
                Utils.navigateToOnTop(f, MemeFragment(it))
            }
        }
        // Ad memes show their ad title in the category text. Other rows use GONE so the text takes
        // no space and a recycled row never keeps an earlier title visible.
        if (item.isAd) {
            holder.category.text = item.getAdTitle()
            holder.category.visibility = View.VISIBLE
        } else {
            holder.category.visibility = View.GONE
        }

        // The chip depends on how many moderators the meme lists. With none it is INVISIBLE, so it
        // still keeps its space. With one it shows that moderator's name and picture, and with two
        // it switches to its multi-creator form.
        when (item.moderators.size) {
            0 -> holder.creator.visibility = View.INVISIBLE
            1 -> {
                holder.creator.visibility = View.VISIBLE
                holder.creator.setCreatorName(item.moderators[0].name)
                holder.creator.setImageURL(item.moderators[0].image_url)
                // A moderator without an id gets no profile link, since
                // ProfileFragment.newInstance is given that id.
                if (item.moderators[0].id != null) {
                    holder.creator.setOnClickListener {
                        Utils.navigateToOnTop(
                            f,
                            ProfileFragment.newInstance(item.moderators[0].id)
                        )
                    }
                }
            }
            2 -> {
                holder.creator.visibility = View.VISIBLE
                holder.creator.setToMultipleCreatorChip(item.moderators.toList(), f, null)
            }
        }

        // the last item keeps its layout params, and so does every row when margins is null
        if (position != items.size - 1 && margins != null) {
            holder.root.layoutParams = margins.getLayoutParams()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the row's child views once per holder, so each bind reuses them instead of
     * searching the layout again.
     */
    class ViewHolder(binding: MemeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val creator = binding.chipViewCreator
        val root = binding.root
        val image = binding.memeImage
        val category = binding.textViewCategory
    }
}
