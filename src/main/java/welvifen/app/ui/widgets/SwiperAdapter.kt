/*
 * Supplies a RecyclerView with image tiles for a list of media items, and can pad the list at both
 * ends so that scrolling can wrap around. One tile layout is chosen for all holders from the type
 * of the first item. Each bind sets the image and click handling, then adds LiveData observers on
 * the radio service that MainActivity supplies, plus one on the swiper's selected index. Every
 * observer is registered through a holder extension that records how to remove it, and the next
 * bind of that holder removes them before adding new ones. Positions sent to the callback, or
 * compared with the selected index, are shifted back by the padding offset.
 */
package welvifen.app.ui.widgets

import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import welvifen.app.databinding.ChannelPlayerSliderTileBinding
import welvifen.app.databinding.PodcastSliderTileBinding
import welvifen.app.databinding.StationSliderTileBinding
import welvifen.app.models.Channel
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.EnergyMediaItemType
import welvifen.app.models.Podcast
import welvifen.app.models.Station
import welvifen.app.ui.main.MainActivity

/**
 * The callback receives an index into originalItems. Observers are only wired when fragment is
 * non-null. For station tiles, showProgress picks the progress and play-button mode over the
 * song-cover mode.
 */
class SwiperAdapter(
    private val originalItems: List<EnergyMediaItem>,
    private val swiperView: SwiperView,
    private val callback: ((Int) -> Unit)?,
    infinite: Boolean,
    private val fragment: Fragment?,
    private val showProgress: Boolean
) : RecyclerView.Adapter<SwiperAdapter.SliderViewHolder>() {
    /**
     * The list the adapter actually binds. In infinite mode its size is originalItems.size + 6.
     */
    private val items: List<EnergyMediaItem>
    /**
     * Equals the number of padding copies placed before the first original item. Example: with 5
     * items in infinite mode, adapter position 3 maps to original 0 and position 7 maps to
     * original 4.
     */
    private val offset = if (infinite) 3 else 0

    /**
     * Infinite mode needs at least one original item. The front indices use mod rather than %
     * because mod stays non-negative for negative operands. Example with 2 items [a, b]:
     * (2-3).mod(2) is 1, so the front is [b, a, b] and the back is [a, b, a].
     */
    init {
        // In infinite mode the list is padded with the last three items in front and the first three behind,
        // so adapter positions are shifted by 3 relative to the original items.
        items = if (infinite) {
            // With fewer than three original items the indices wrap around, so the padding
            // repeats items.
            listOf(
                originalItems[(originalItems.size - 3).mod(originalItems.size)],
                originalItems[(originalItems.size - 2).mod(originalItems.size)],
                originalItems[originalItems.size - 1],
            ) + originalItems + listOf(
                originalItems[0],
                originalItems[1 % originalItems.size],
                originalItems[2 % originalItems.size],
            )
        } else {
            originalItems
        }
    }

    /**
     * viewType is not used, so a mixed list gets every tile in the first item's layout, and
     * unrecognised types get the station tile. RecyclerView does not create holders while
     * itemCount is 0, so items[0] exists here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        return when (items[0]) {
            is Station -> {
                val binding =
                    StationSliderTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SliderViewHolder(binding)
            }
            is Channel -> {
                val binding =
                    ChannelPlayerSliderTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SliderViewHolder(binding)
            }
            is Podcast -> {
                val binding =
                    PodcastSliderTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SliderViewHolder(binding)
            }
            else -> {
                val binding =
                    StationSliderTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SliderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val item = items[position]
        // Run first so that observers left over from the item this holder showed before stop
        // writing into views that now belong to a different item.
        holder.removals.forEach { it() }
        holder.removals.clear()

        // binding is a val, so the is-check smart-casts it and gives typed access to the tile's
        // views.
        if (holder.binding is StationSliderTileBinding) {
            holder.binding.imageView3.setImageURI(item.imageURL)
            holder.binding.imageView3.setOnClickListener {
                // Position is converted back to an original index by subtracting the padding
                // offset: 3 in infinite mode, 0 with infinite off.
                callback?.invoke(position - offset)
            }

            // The null check also smart-casts fragment for the calls below. If showProgress is
            // false, the station tile falls through to the song-cover mode in the else-branch.
            if (fragment?.viewLifecycleOwner != null && showProgress) {
                (fragment.requireActivity() as MainActivity).getRadioService { radioService ->
                    val streamURL = item.streamURL
                    // Observers are added each time the tile is bound, tied to the fragment's view
                    // lifecycle; binding the holder again removes those of its earlier item.
                    holder.observe(radioService.playerState) { playerState ->
                        holder.binding.stationProgress.visibility = View.INVISIBLE

                        // Only the playing state shows the progress bar, and only when a station is
                        // the media type and the current URL starts with this tile's stream URL.
                        if (playerState != null && playerState == PlaybackStateCompat.STATE_PLAYING) {
                            if (radioService.mediaType == EnergyMediaItemType.STATION) {
                                if (streamURL != null) {
                                    if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                        holder.binding.stationProgress.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        // The play button is re-evaluated on every player state change, whether or
                        // not this tile's stream is the current one.
                        updatePlayButton(holder.binding, position, item)
                    }

                    // Progress is written only while this tile's stream is the current URL, so
                    // other tiles keep their last value.
                    holder.observe(radioService.songProgress) { songProgress ->
                        if (streamURL != null && radioService.currentSongUrl?.startsWith(streamURL) == true) {
                            holder.binding.stationProgress.setProgress(songProgress)
                        }
                    }
                }

                // This observer is registered directly during bind, outside the service callback,
                // so changing the selection re-evaluates the play button for each bound tile.
                holder.observe(swiperView.currentSelectedIndex) {
                    updatePlayButton(holder.binding, position, item)
                }
            } else if (fragment?.viewLifecycleOwner != null) {
                (fragment.requireActivity() as MainActivity).getRadioService { radioService ->
                    val streamURL = item.streamURL

                    // Switching to Chromecast hides the cover. A false value leaves the visibility
                    // as it is.
                    holder.observe(radioService.isChromecast) {
                        if (it) {
                            holder.binding.stationSongCover.visibility = View.GONE
                        }
                    }

                    // This replaces the listener set earlier in this bind. Once the service
                    // callback has run, tapping the image shows the cover for the playing stream
                    // instead of invoking callback.
                    holder.binding.imageView3.setOnClickListener {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                if (radioService.isChromecast.value == false) {
                                    holder.binding.stationSongCover.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // Tapping the cover hides it again, but only while this tile's stream is
                    // playing.
                    holder.binding.stationSongCover.setOnClickListener {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                holder.binding.stationSongCover.visibility = View.GONE
                            }
                        }
                    }

                    // The cover image follows the current song only for the matching stream and
                    // not on Chromecast. Visibility is left to the click and player-state
                    // handlers.
                    holder.observe(radioService.songPlaying) {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                if (radioService.isChromecast.value == false) {
                                    holder.binding.stationSongCover.setImageURI(it?.imageURL)
                                }
                            }
                        }
                    }

                    // The cover is visible only while a playing non-snippet stream matches this
                    // tile. Every other case falls through to hide it.
                    holder.observe(radioService.playerState) { playerState ->
                        if (radioService.isAudioSnippet.value == false) {
                            if (PlaybackStateCompat.STATE_PLAYING == playerState) {
                                if (streamURL != null) {
                                    if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                        holder.binding.stationSongCover.visibility = View.VISIBLE
                                        return@observe
                                    }
                                }
                            }
                        }
                        holder.binding.stationSongCover.visibility = View.GONE
                    }
                }
            }
        } else if (holder.binding is ChannelPlayerSliderTileBinding) {
            // Channel tiles have no position callback and no progress display.
            holder.binding.channelPlayerSliderImage.setImageURI(item.imageURL)

            if (fragment?.viewLifecycleOwner != null) {
                (fragment.requireActivity() as MainActivity).getRadioService { radioService ->
                    val streamURL = item.streamURL

                    // Chromecast hides the cover. A false value leaves the visibility as it is.
                    holder.observe(radioService.isChromecast) {
                        if (it) {
                            holder.binding.channelPlayerSongCover.visibility = View.GONE
                        }
                    }
                    holder.binding.channelPlayerSliderImage.setOnClickListener {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                if (radioService.isChromecast.value == false) {
                                    holder.binding.channelPlayerSongCover.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    holder.binding.channelPlayerSongCover.setOnClickListener {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                holder.binding.channelPlayerSongCover.visibility = View.GONE
                            }
                        }
                    }

                    // Unlike the station tile, visibility here is driven by song updates rather
                    // than by player state. Each update shows the cover when the stream matches
                    // and Chromecast is off, and hides it otherwise.
                    holder.observe(radioService.songPlaying) {
                        if (streamURL != null) {
                            if (radioService.currentSongUrl?.startsWith(streamURL) == true) {
                                if (radioService.isChromecast.value == false) {
                                    holder.binding.channelPlayerSongCover.setImageURI(it?.imageURL)
                                    holder.binding.channelPlayerSongCover.visibility = View.VISIBLE
                                    return@observe
                                }
                            }
                        }
                        holder.binding.channelPlayerSongCover.visibility = View.GONE
                    }
                }
            }
        } else if (holder.binding is PodcastSliderTileBinding) {
            // Podcast tiles only get their image. They have no click handling and no observers.
            holder.binding.imageView3.setImageURI(item.imageURL)
        }
    }

    /**
     * Shows the button only on the selected tile, and only when nothing is playing or when a
     * different stream is playing. In every other case, including the selected tile whose own
     * stream plays, it is hidden.
     */
    private fun updatePlayButton(binding: StationSliderTileBinding, position: Int, item: EnergyMediaItem) {
        val streamURL = item.streamURL
        (fragment?.requireActivity() as MainActivity).getRadioService { radioService ->
            if (!radioService.isPlaying) {
                // Selected index is compared in original-item terms, so the adapter position is
                // shifted by the padding offset. Example: in infinite mode selected index 0 matches
                // adapter position 3, the first real item after the three leading copies.
                if (swiperView.currentSelectedIndex.value != null && (swiperView.currentSelectedIndex.value == position - offset)) {
                    binding.stationPlayButton.visibility = View.VISIBLE
                    return@getRadioService
                }
            }

            // Something else is playing: offer the play button on the selected tile
            if (radioService.isPlaying && streamURL != null) {
                // The comparison with false means a null current URL does not count as a different
                // stream, so the button falls through to hidden.
                if (radioService.currentSongUrl?.startsWith(streamURL) == false) {
                    if (swiperView.currentSelectedIndex.value != null && (swiperView.currentSelectedIndex.value == position - offset)) {
                        binding.stationPlayButton.visibility = View.VISIBLE
                        return@getRadioService
                    }
                }
            }
            // Reached when the tile is not selected or when its own stream is the one playing.
            binding.stationPlayButton.visibility = View.GONE
        }
    }

    /** Observes [data] for the fragment's view until this holder is bound again. */
    private fun <T> SliderViewHolder.observe(data: LiveData<T>, observer: Observer<T>) {
        // Only called from branches that already checked fragment for null, which is what the
        // non-null assertion relies on.
        data.observe(fragment!!.viewLifecycleOwner, observer)
        // The lambda captures the same observer instance, so the removal detaches exactly the
        // observer added here.
        removals += { data.removeObserver(observer) }
    }

    /**
     * Includes the six padding copies in infinite mode.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Keeps the binding as the base ViewBinding type, and onBindViewHolder branches on its
     * concrete class.
     */
    class SliderViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled by observe during a bind and emptied at the start of the next bind of this
         * holder.
         */
        val removals = mutableListOf<() -> Unit>()
    }
}
