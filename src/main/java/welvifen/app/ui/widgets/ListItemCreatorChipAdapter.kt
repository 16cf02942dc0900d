/*
 * Shows creator chips with a name and image, using one background tint and text color set when
 * each holder is created. Each bind sets the name, the image and the layout params from
 * ListItemMargin. A tap on a chip whose id is not null first runs the optional callback. It then
 * adds a ProfileFragment flagged as moderator on top of nav_host_fragment and pushes it onto the
 * back stack. Finally it calls moveUpMainFragment.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import welvifen.app.R
import welvifen.app.databinding.CreatorChipBinding
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.profile.ProfileFragment

/**
 * textColor is a color resource id, as its default R.color.almost_black shows. radioWasPlaying is
 * passed unchanged to every profile opened from a chip.
 */
class ListItemCreatorChipAdapter(private val creatorChipInfo: Array<CreatorChipInfo>,
                                 private val color: Int,
                                 private val f: Fragment,
                                 private val margins: ListItemMargin,
                                 private val textColor: Int = R.color.almost_black,
                                 private val radioWasPlaying: Boolean,
                                 private val onClickCallback: (() -> Unit)?) : RecyclerView.Adapter<ListItemCreatorChipAdapter.ViewHolder>() {

    class ViewHolder(binding: CreatorChipBinding) : RecyclerView.ViewHolder(binding.root){
        val moderatorName = binding.creatorName
        val root = binding.root
        val moderatorImage = binding.imageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolderBinding = CreatorChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The styling is the same for every chip, so it is applied once per holder here, not on
        // each bind.
        viewHolderBinding.root.backgroundTintList = Utils.getColorStateList(f, color)
        viewHolderBinding.creatorName.setTextColor(Utils.color(f, textColor))
        return ViewHolder(viewHolderBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val thisCreator = creatorChipInfo[position]

        holder.root.setOnClickListener {
            // A null id makes the tap a no-op, and the callback is skipped as well.
            thisCreator.id?.let {
                onClickCallback?.let { it() }
                val mainActivity = (f.requireActivity() as MainActivity)
                // add, not replace, keeps the current fragment under the profile, and
                // addToBackStack(null) lets Back remove the profile again.
                mainActivity.supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.nav_host_fragment, ProfileFragment.newInstance(thisCreator.id, isModerator = true, radioWasPlaying = radioWasPlaying))
                    .commit()
                // commit only schedules the transaction, so the profile may not be attached yet
                // when this runs.
                mainActivity.moveUpMainFragment()
            }
        }

        holder.moderatorName.text = thisCreator.name
        // Fresh layout params come from margins on each bind, overriding those from the inflated
        // layout.
        holder.root.layoutParams = margins.getLayoutParams()
        holder.moderatorImage.setImageURI(thisCreator.image_url)
    }

    override fun getItemCount(): Int {
        return creatorChipInfo.size
    }
}
