/*
 * Shows a list of media items in a RecyclerView, using one row layout for the whole list that is
 * chosen by the adapter-wide appearance. Each row's click starts playback through the main
 * activity's radio service or opens a player screen. onCreateViewHolder inflates the layout, and
 * each holder subclass copies its binding's views into shared nullable fields. onBindViewHolder
 * fills those fields without knowing the concrete layout and attaches the click handling. Every
 * click path ends by calling the optional onClick callback after its playback or navigation work.
 */
package welvifen.app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import welvifen.app.R
import welvifen.app.databinding.ListItemMediaAudioSnippetBinding
import welvifen.app.databinding.ListItemMediaLiveBinding
import welvifen.app.databinding.ListItemMediaOverviewBinding
import welvifen.app.databinding.ListItemMediaPodcastBinding
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.Podcast
import welvifen.app.models.Song
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.players.PodcastPlayer
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance.AUDIOSNIPPET
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance.LIVE
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance.OVERVIEW
import welvifen.app.ui.widgets.EnergyMediaItemListAppearance.PODCAST

/**
 * Adapter that displays a list of media items (channels, songs or podcasts) in the given appearance
 */
class ListItemMediaAdapter(
    private var mediaItems: List<EnergyMediaItem>,
    private val appearance: EnergyMediaItemListAppearance,
    internal val f: Fragment,
    private val sharedViewModel: SharedViewModel,
    private val allMediaItmes: List<EnergyMediaItem>? = null,
    private val onClick: (() -> Unit)? = null
) : RecyclerView.Adapter<ListItemMediaAdapter.ListItemMediaViewHolder>() {

    /**
     * Each subclass assigns only the views its layout has. Binding writes through safe calls, so
     * an unassigned field is skipped without error, such as header in the overview, podcast and
     * audio snippet rows.
     */
    open class ListItemMediaViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var image: SimpleDraweeView? = null
        var title: TextView? = null
        var description: TextView? = null
        var header: TextView? = null
        var time: TextView? = null
        var playButton: ImageView? = null
        var pauseButton: ImageView? = null
        var lottieAnimation: LottieAnimationView? = null
        var imageOverlay: View? = null
        var root: ViewGroup? = null
    }

    class OverviewItemViewHolder(binding: ListItemMediaOverviewBinding) : ListItemMediaViewHolder(binding) {
        init {
            image = binding.listItemMediaOverviewImage
            title = binding.listItemMediaOverviewTitle
            description = binding.listItemMediaOverviewDescription

            root = binding.root
        }
    }

    /**
     * This holder is declared inner, so unlike the other holders it keeps a reference to the
     * adapter. Its artist view is stored as description, so the LIVE bind writes the song's artist
     * there.
     */
    inner class LiveItemViewHolder(binding: ListItemMediaLiveBinding) : ListItemMediaViewHolder(binding) {
        init {
            image = binding.listItemMediaLiveImage
            title = binding.listItemMediaLiveTitle
            header = binding.listItemMediaLiveHeader
            description = binding.listItemMediaLiveArtist

            root = binding.root
        }
    }

    class PodcastItemViewHolder(binding: ListItemMediaPodcastBinding) : ListItemMediaViewHolder(binding) {
        init {
            image = binding.listItemMediaPlayoutImage
            title = binding.listItemMediaPlayoutTitle
            description = binding.listItemMediaPlayoutDescription

            root = binding.root
        }
    }

    class AudioSnippetItemViewHolder(binding: ListItemMediaAudioSnippetBinding) : ListItemMediaViewHolder(binding) {
        init {
            image = binding.listItemMediaPlayoutImage
            title = binding.listItemMediaPlayoutTitle
            description = binding.listItemMediaPlayoutDescription

            root = binding.root
        }
    }

    /**
     * viewType is ignored, so every row gets the same holder type for the adapter's fixed
     * appearance. Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemMediaViewHolder {
        return when (appearance) {
            OVERVIEW -> {
                val binding = ListItemMediaOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OverviewItemViewHolder(binding)
            }
            PODCAST -> {
                val binding = ListItemMediaPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PodcastItemViewHolder(binding)
            }
            LIVE -> {
                val binding = ListItemMediaLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LiveItemViewHolder(binding)
            }
            AUDIOSNIPPET -> {
                val binding = ListItemMediaAudioSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioSnippetItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ListItemMediaViewHolder, position: Int) {
        val item = mediaItems[position]
        when (appearance) {
            OVERVIEW -> {
                // Overview rows show the same fixed title string on every row, and the item's own
                // name goes into the description view.
                holder.title?.text = f.getString(R.string.channels_overview_title)
                holder.image?.setImageURI(item.imageURL)
                holder.description?.text = item.name
                holder.root?.setOnClickListener {
                    // The fragment is looked up before playback is requested, so a second
                    // ChannelPlayer is not added when one is already shown.
                    val fragment = f.requireActivity().supportFragmentManager.findFragmentByTag("ChannelPlayer")
                    (f.requireActivity() as MainActivity).getRadioService {
                        it.startPlayingMediaItem(item, SharedPrefs(f.requireContext()), position)
                    }
                    // Here the row position is passed as the player's index, while the LIVE branch
                    // instead looks the index up in the shared channel list.
                    if (fragment == null) {
                        (f.requireActivity() as MainActivity).showPlayer(ChannelPlayer.newInstance(position, false), "ChannelPlayer")
                    }
                    onClick?.invoke()
                }
            }
            LIVE -> {
                // Only Song items are bound. For any other item, the holder's texts, image and
                // click listener stay as they were.
                if (item is Song) {
                    // A song without a parent sets a null text, which leaves the header empty.
                    holder.header?.text = item.parent?.name
                    holder.title?.text = item.name
                    holder.description?.text = item.artist
                    holder.image?.setImageURI(item.imageURL)
                    holder.root?.setOnClickListener {
                        val fragment = f.requireActivity().supportFragmentManager.findFragmentByTag("ChannelPlayer")
                        (f.requireActivity() as MainActivity).getRadioService {
                            it.startPlayingMediaItem(item, SharedPrefs(f.requireContext()), position)
                        }
                        if (fragment == null) {
                            // This finds the channel whose id equals the song's parent id. If that
                            // channel is the third in the list, the index is 2; if no channel
                            // matches, it is -1.
                            val index = sharedViewModel.channels.indexOfFirst { it.id == item.parent?.id }
                            (f.requireActivity() as MainActivity).showPlayer(ChannelPlayer.newInstance(index, false), "ChannelPlayer")
                        }
                        onClick?.invoke()
                    }
                }
            }
            PODCAST, AUDIOSNIPPET -> {
                holder.description?.text = item.description
                holder.title?.text = item.name
                holder.image?.setImageURI(item.imageURL)
                holder.root?.setOnClickListener {
                    // When a PodcastPlayer is already shown, playback starts directly with the
                    // extra true flag, and the playlist is left unchanged.
                    if (f.requireActivity().supportFragmentManager.findFragmentByTag("PodcastPlayer") != null) {
                        (f.requireActivity() as MainActivity).getRadioService {
                            it.startPlayingMediaItem(item, SharedPrefs(f.requireContext()), position, true)
                        }
                    } else {
                        // The playlist is set before the player is shown. It comes from
                        // allMediaItmes when given, otherwise from this list, keeping only Podcast
                        // entries. For example, [Podcast A, Song S, Podcast B] becomes [A, B],
                        // while the player still receives the row position.
                        sharedViewModel.currentPodcastPlaylist.value = (allMediaItmes ?: mediaItems).filter { it is Podcast }.map { it as Podcast }
                        (f.requireActivity() as MainActivity).showPlayer(PodcastPlayer.newInstance(position), "PodcastPlayer")
                    }
                    onClick?.invoke()
                }
            }
        }
    }

    /**
     * This returns the current backing list, which is the same list used for binding and for
     * counting rows.
     */
    fun getMediaItems(): List<EnergyMediaItem> = mediaItems

    /**
     * This replaces the backing list that getItemCount and onBindViewHolder read from then on. No
     * notify call is made here.
     */
    fun setMediaItems(items: List<EnergyMediaItem>) {
        mediaItems = items
    }

    /**
     * The row count follows the current backing list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mediaItems.size
    }
}
