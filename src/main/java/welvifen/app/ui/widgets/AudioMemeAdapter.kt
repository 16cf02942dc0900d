/*
 * Binds each Meme to a tile: its image through a Fresco controller, its title as the category
 * text, and the creator chip hidden. ListItemMargin layout params go to every tile except the
 * last. The items are a fixed array, and the adapter keeps no other state.
 */
package welvifen.app.ui.widgets

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import welvifen.app.databinding.MemeItemBinding
import welvifen.app.models.Meme
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.meme.MemeFragment

/**
 * Meme tiles whose animated images play and repeat by themselves in the slider only when
 * repeatOnFinishAutomatically is set. A tap opens the meme on top of f.
 */
class AudioMemeAdapter(
    private val items: Array<Meme>,
    private val f: Fragment,
    private val margin: ListItemMargin? = null,
    private val repeatOnFinishAutomatically: Boolean = true
) : RecyclerView.Adapter<AudioMemeAdapter.ViewHolder>() {

    /**
     * Caches the tile's views once per holder, so binding does no lookups.
     */
    class ViewHolder(binding: MemeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root = binding.root
        val image = binding.memeImage
        val category = binding.textViewCategory
        val creator = binding.chipViewCreator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // setOldController hands over the recycled holder's previous controller, so Fresco can
        // reuse it. A meme without an image gives a null Uri.
        holder.image.controller = Fresco.newDraweeControllerBuilder()
            .setUri(item.image?.let { Uri.parse(it) })
            .setAutoPlayAnimations(repeatOnFinishAutomatically)
            .setOldController(holder.image.controller)
            .build()
        holder.image.setOnClickListener {
            // A tap on a meme without an image does nothing; MemeFragment receives the image
            // string, not the Meme.
            item.image?.let { Utils.navigateToOnTop(f, MemeFragment(it)) }
        }
        holder.category.text = item.title
        // Hidden on every bind, so a recycled tile never shows a chip.
        holder.creator.visibility = View.GONE

        // the last item keeps its layout params
        if (position != items.size - 1) {
            // With margin null, every tile keeps the params from inflation. Example with 5 items:
            // positions 0–3 get the margin params and position 4 does not.
            margin?.let { holder.root.layoutParams = it.getLayoutParams() }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
