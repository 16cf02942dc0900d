/*
 * Shows a compact player bar that mirrors the RadioService handed back by MainActivity, and lets
 * the user toggle playback or open a full player. All listeners and observers are registered
 * inside the service callback. The observers for the current song, Chromecast mode, player state,
 * current media item, snippet flag and current snippet each rewrite parts of the same views, so
 * whichever fires last decides what is shown. Snippet mode blocks player-state updates, and
 * Chromecast mode swaps song metadata for the media item's own name, description and image.
 */
package welvifen.app.ui.widgets

import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import welvifen.app.R
import welvifen.app.databinding.PlayerBarFragmentBinding
import welvifen.app.models.EnergyMediaItemType
import welvifen.app.models.Podcast
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.players.PodcastPlayer
import welvifen.app.ui.players.RadioService

class PlayerBar : Fragment(){

    private lateinit var binding: PlayerBarFragmentBinding

    /**
     * Assigned only inside the getRadioService callback, and every listener that reads it is
     * registered there too, so none can run before it is set.
     */
    private lateinit var radioService: RadioService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerBarFragmentBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).getRadioService { service ->
            radioService = service

            // Only toggles the service; the icon is not changed here but follows the playerState
            // observer.
            binding.imageView12.setOnClickListener {
                radioService.playPause()
            }

            // Each song field falls back to the current media item when the song or that field is
            // null, so a station with no track data shows the item's name and description. The
            // channel name always comes from the media item.
            radioService.songPlaying.observe(viewLifecycleOwner) {
                binding.playerBarSongName.text = it?.name ?: radioService.currentEnergyMediaItem.value?.name
                binding.playerBarSongSubtitle.text = it?.artist ?: radioService.currentEnergyMediaItem.value?.description
                binding.playerBarImage.setImageURI(
                    it?.imageURL ?: radioService.currentEnergyMediaItem.value?.imageURL,
                )
                binding.playerBarChannelName.text = radioService.currentEnergyMediaItem.value?.name
            }

            // Only a switch into Chromecast rewrites the metadata. A switch back leaves it until
            // songPlaying or another observer fires again.
            radioService.isChromecast.observe(viewLifecycleOwner) {
                if(it){
                    binding.playerBarSongName.text = radioService.currentEnergyMediaItem.value?.name
                    binding.playerBarSongSubtitle.text = radioService.currentEnergyMediaItem.value?.description
                    binding.playerBarImage.setImageURI(
                        radioService.currentEnergyMediaItem.value?.imageURL,
                    )
                }

            }

            radioService.playerState.observe(viewLifecycleOwner) {
                // While an audio snippet is active this observer does nothing, so the snippet's
                // play icon and hidden subtitle stay in place. Otherwise the subtitle is shown
                // again and any earlier spinner is stopped before the icon may be replaced.
                if(radioService.isAudioSnippet.value != true) {
                    binding.playerBarSongSubtitle.visibility = View.VISIBLE
                    (binding.imageView12.drawable as? CircularProgressDrawable)?.stop()
                    // Playing shows the pause icon; paused shows the play icon; buffering shows a
                    // spinner. Any other value leaves the icon and channel name unchanged.
                    if (it == PlaybackStateCompat.STATE_PLAYING) {
                        binding.imageView12.setImageResource(R.drawable.ic_pause_button)
                        // Podcasts hide the channel name even while playing; any other item type
                        // shows it.
                        if (radioService.currentEnergyMediaItem.value is Podcast) {
                            binding.playerBarChannelName.visibility = View.GONE
                        } else {
                            binding.playerBarChannelName.visibility = View.VISIBLE
                        }
                    } else if (it == PlaybackStateCompat.STATE_PAUSED) {
                        binding.imageView12.setImageResource(R.drawable.ic_play)
                        binding.playerBarChannelName.visibility = View.GONE
                    } else if (it == PlaybackStateCompat.STATE_BUFFERING) {
                        // A new spinner is built for each buffering event, since the previous one
                        // was stopped above.
                        binding.imageView12.setImageDrawable(createCircularProgressDrawable())
                        binding.playerBarChannelName.visibility = View.GONE
                    }
                }
            }


            // Outside Chromecast mode a new media item changes nothing here, and the songPlaying
            // observer supplies the text instead.
            radioService.currentEnergyMediaItem.observe(viewLifecycleOwner) {
                if(radioService.isChromecast.value == true){
                    binding.playerBarSongName.text = it?.name
                    binding.playerBarSongSubtitle.text = it?.description
                    binding.playerBarImage.setImageURI(
                        it?.imageURL,
                    )
                    binding.playerBarChannelName.text = it?.name

                }
            }

            radioService.isAudioSnippet.observe(viewLifecycleOwner) {
                // Entering snippet mode stops any spinner, shows the play icon and hides the
                // subtitle and channel name. Leaving it restores nothing until the next
                // playerState change.
                if(it) {
                    (binding.imageView12.drawable as? CircularProgressDrawable)?.stop()
                    binding.imageView12.setImageResource(R.drawable.ic_play)
                    binding.playerBarChannelName.visibility = View.GONE
                    binding.playerBarSongSubtitle.visibility = View.GONE
                }
            }

            radioService.currentAudioSnippet.observe(viewLifecycleOwner) {
                // A null snippet leaves the previous text and image on screen.
                if(it != null) {
                    binding.playerBarSongName.text = it.name
                    binding.playerBarSongSubtitle.text = it.artist
                    binding.playerBarImage.setImageURI(it.imageURL)
                }
            }

            binding.root.setOnClickListener {
                // Station and channel both open ChannelPlayer and differ only in the boolean flag.
                // Podcasts open PodcastPlayer at the same slider position, and any other type
                // gives no player, so the tap is ignored.
                val player = when (radioService.mediaType) {
                    EnergyMediaItemType.STATION -> ChannelPlayer.newInstance(radioService.sliderPosition, true)
                    EnergyMediaItemType.CHANNEL -> ChannelPlayer.newInstance(radioService.sliderPosition, false)
                    EnergyMediaItemType.PODCAST -> PodcastPlayer.newInstance(radioService.sliderPosition)
                    else -> null
                }
                // The tag passed with the player matches the type chosen above. The empty-string
                // branch never reaches showPlayer, because a null player skips the call.
                val position = when(radioService.mediaType) {
                    EnergyMediaItemType.STATION,
                    EnergyMediaItemType.CHANNEL -> "ChannelPlayer"
                    EnergyMediaItemType.PODCAST -> "PodcastPlayer"
                    else -> ""
                }

                if (player != null) {
                    (requireActivity() as MainActivity).showPlayer(player, position)
                }
            }
        }
    }

    /**
     * Builds a large, round-capped spinner with radius 18 and stroke 3, tinted almost_black with
     * SRC_ATOP. It is started before it is returned so it animates as soon as it is set on the
     * play button, and the state observers stop it later.
     */
    private fun createCircularProgressDrawable(): CircularProgressDrawable {
        val circularDrawable = CircularProgressDrawable(requireContext())
        circularDrawable.setStartEndTrim(0f, 1f)
        circularDrawable.setStyle(CircularProgressDrawable.LARGE)
        circularDrawable.setStrokeWidth(3f)
        circularDrawable.strokeCap = Paint.Cap.ROUND
        circularDrawable.setCenterRadius(18f)
        circularDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(requireContext(), R.color.almost_black), BlendModeCompat.SRC_ATOP)
        circularDrawable.start()
        return circularDrawable
    }


}
