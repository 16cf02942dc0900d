/*
 * Shows an array of Moderator entries in a RecyclerView, each row with a name chip, a picture and
 * a live indicator. Each bind registers an Observer on sharedViewModel.liveModerators, tied to the
 * host fragment's view lifecycle. The ViewHolder keeps that observer so the next bind on the same
 * holder can remove it before adding a new one. Row spacing comes from margins and an optional
 * width fixes each row's width. Tapping the picture or the chip opens the moderator's profile
 * through Utils.navigateToOnTop.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import welvifen.app.databinding.ListItemModeratorBinding
import welvifen.app.models.Moderator
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.profile.ProfileFragment

class ListItemModeratorAdapter(
    private val moderators: Array<Moderator>,
    private val margins: ListItemMargin,
    private val f: Fragment,
    private val sharedViewModel: SharedViewModel,
    private val width: Int? = null
) : RecyclerView.Adapter<ListItemModeratorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            ListItemModeratorBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = moderators[position]
        // With width set, the inflated layout params are replaced by that width and a WRAP_CONTENT
        // height. With null they are left as inflated.
        if (width != null) {
            holder.root.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        holder.moderatorChip.setCreatorName(item.name)
        holder.moderatorChip.setImageURL(item.image_url)
        // The margin values go into the row's padding, so the spacing lies inside the row's own
        // bounds and stays the same whatever parent the row is in.
        holder.root.setPadding(
            margins.start(),
            margins.top(),
            margins.end(),
            margins.bottom()
        )
        holder.moderatorImage.setImageURI(item.image_url)
        // show the live indicator while this moderator is on air; a recycled row stops
        // following the moderator it showed before
        holder.liveObserver?.let { sharedViewModel.liveModerators.removeObserver(it) }
        holder.liveObserver = Observer<List<Moderator>> { moderators ->
                val moderator = moderators.find { tempModerator ->
                    tempModerator.id == item.id
                }
                // A moderator counts as live when the emitted list holds an entry with the same
                // id. INVISIBLE rather than GONE keeps the indicator's space, so a row's layout
                // does not shift when the status changes.
                if (moderator == null) {
                    holder.liveStatus.visibility = View.INVISIBLE
                } else {
                    holder.liveStatus.visibility = View.VISIBLE
                }
            }.also { sharedViewModel.liveModerators.observe(f.viewLifecycleOwner, it) }

        // Both the picture and the chip open the same profile, and both are wired only when an id
        // exists to pass to ProfileFragment.newInstance.
        if (item.id != null) {
            holder.moderatorImage.setOnClickListener {
                Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
            }
            holder.moderatorChip.setOnClickListener {
                Utils.navigateToOnTop(f, ProfileFragment.newInstance(item.id))
            }
        }
    }


    override fun getItemCount(): Int {
        return moderators.size
    }


    class ViewHolder(binding: ListItemModeratorBinding) : RecyclerView.ViewHolder(binding.root) {

        val moderatorChip = binding.listItemModeratorChip
        val moderatorImage = binding.listItemModeratorImage
        val root = binding.root
        val liveStatus = binding.liveStatus
        /**
         * The observer added by the latest bind of this holder, or null before its first bind.
         * onBindViewHolder removes it from liveModerators before registering a replacement.
         */
        var liveObserver: Observer<List<Moderator>>? = null
    }

}
