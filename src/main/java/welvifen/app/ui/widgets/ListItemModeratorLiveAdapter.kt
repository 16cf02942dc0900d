/*
 * Lists live entries, each a Moderator or a Station, followed by one trailing "more" button in a
 * RecyclerView. getItemViewType gives type 0 to positions inside liveItems and type 1 to the extra
 * slot. onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on the
 * holder's class. A moderator tap opens a LivePopup for a station that lists that moderator. A
 * station tap starts a ChannelPlayer for that station, and the more button opens
 * ModeratorsFragment with all moderators held by sharedViewModel.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import welvifen.app.databinding.ListItemModeratorLiveBinding
import welvifen.app.databinding.ListItemMoreButtonBinding
import welvifen.app.models.LiveTimelineItem
import welvifen.app.models.Moderator
import welvifen.app.models.Station
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.main.home.LivePopup
import welvifen.app.ui.main.onair.moderators.ModeratorsFragment
import welvifen.app.ui.players.ChannelPlayer

class ListItemModeratorLiveAdapter(
    private val liveItems: List<LiveTimelineItem>,
    private val stationPriority: List<Station>,
    private val f: Fragment,
    private val sharedViewModel: SharedViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once with the adapter, so f must already be attached to a context when the adapter is
     * constructed, because requireContext throws otherwise.
     */
    private val sharedPrefs = SharedPrefs(f.requireContext())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ViewHolder(
                ListItemModeratorLiveBinding.inflate(inflater, parent, false)
            )
            else -> MoreButtonViewHolder(ListItemMoreButtonBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * With three live items, positions 0 to 2 give type 0 and position 3, the fourth and last row,
     * gives type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when(position < liveItems.size) {
            true -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is MoreButtonViewHolder -> {
                // The label is read from SharedPrefs on every bind, so a changed preference
                // appears the next time the button is bound.
                holder.moreButton.text = sharedPrefs.liveBarMoreButtonText
                holder.moreButton.setOnClickListener {
                    Utils.navigateToOnTop(
                        f,
                        ModeratorsFragment(sharedViewModel.moderators.toTypedArray())
                    )
                }
            }
            is ViewHolder -> {
                val currentItem = liveItems[position]
                if (currentItem is Moderator) {
                    holder.moderatorName.text = currentItem.name
                    holder.moderatorImage.setOnClickListener {
                        // The station is searched at tap time by moderator name, not id. When
                        // several stations list the same name, the first in stationPriority order
                        // is used. With no match the tap does nothing.
                        val station = stationPriority.find {
                            it.moderators?.find {
                                it.name == currentItem.name
                            } != null
                        }
                        if (station != null) {
                            LivePopup(
                                moderator = currentItem,
                                station = station,
                                fragment = f
                            ).show(f.requireActivity().supportFragmentManager, "FacebookPopup")
                        }
                    }

                    holder.moderatorImage.setImageURI(currentItem.image_url)
                } else if (currentItem is Station) {
                    holder.moderatorName.text = currentItem.name
                    holder.moderatorImage.setOnClickListener {
                        val stations = sharedViewModel.stations
                        // ChannelPlayer receives the station's index in sharedViewModel.stations,
                        // not its position in liveItems. A station id missing there gives -1 and
                        // the tap is ignored.
                        val playStationIndex = stations.indexOfFirst { it.id == currentItem.id }
                        if (playStationIndex != -1) {
                            // The top entry of f's parent fragment manager is popped first, and
                            // MainActivity then shows the player under the tag "ChannelPlayer".
                            f.parentFragmentManager.popBackStack()
                            val player = ChannelPlayer.newInstance(playStationIndex, true)
                            (f.requireActivity() as MainActivity).showPlayer(
                                player,
                                "ChannelPlayer"
                            )
                        }
                    }
                    holder.moderatorImage.setImageURI(currentItem.imageURL)
                }
            }
        }
    }

    // one extra slot for the trailing "more" button
    override fun getItemCount(): Int {
        return liveItems.size + 1
    }

    class ViewHolder(binding: ListItemModeratorLiveBinding) : RecyclerView.ViewHolder(binding.root) {
        val moderatorName = binding.listItemModeratorLiveName
        val moderatorImage = binding.imageViewNowLive
    }

    class MoreButtonViewHolder(binding: ListItemMoreButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        val moreButton = binding.listItemModeratorLiveMoreButton
    }
}
