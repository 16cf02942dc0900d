/*
 * Shows an array of reel items as full-page video holders in a RecyclerView, where each holder
 * drives its own ExoPlayer and may get an IMA pre-roll ad. On bind, the adapter fills the holder's
 * text, creator chips, teaser and control listeners. Playback starts automatically only on the
 * first bind of the initial position. Each holder listens to its player: play starts are reported
 * to the ReelFragment, and state or position changes toggle the spinner and hide the overlay while
 * an ad runs. Mute state lives on the fragment and is pushed into the player through setVolume,
 * and clear releases the player and ads loader.
 */
package welvifen.app.ui.main.reel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.models.RingierAdVideoUrlParams
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import welvifen.app.R
import welvifen.app.api.PageLinkInfo
import welvifen.app.api.PageType
import welvifen.app.databinding.ReelVideoContainerBinding
import welvifen.app.models.CreatorChipInfo
import welvifen.app.models.CreatorChipType
import welvifen.app.models.FavorizableEntityType
import welvifen.app.models.ReelItem
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.Utils.navigateToOnTop
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.profile.ProfileFragment
import welvifen.app.ui.players.RadioService
import welvifen.app.ui.widgets.ListItemCreatorChipAdapter
import welvifen.app.ui.widgets.Slider

/**
 * Binds reels by adapter position; radioWasPlaying is only passed on to holders, which forward it
 * to chip callbacks and profile navigation.
 */
class ReelAdapter(private val reels: Array<ReelItem>, private val initialPosition: Int, private val f: ReelFragment, private val radioWasPlaying: Boolean) : RecyclerView.Adapter<ReelAdapter.VideoViewHolder>() {
    /**
     * The holder registers itself as the player's listener in startVideo, so player callbacks can
     * arrive only after that call.
     */
    class VideoViewHolder(private val binding: ReelVideoContainerBinding, private val context: Context, private val f: ReelFragment, private val radioWasPlaying: Boolean) : RecyclerView.ViewHolder(
            binding.root), Player.Listener {
        private val videoView: PlayerView
        private val videoTitle: TextView
        private val videoDescription: TextView
        private val progressBar: ProgressBar
        private val videoActorSlider: Slider
        private val showVideoDescriptionButton: ImageView
        private val sponsoredTag: TextView

        /**
         * Time bar from the PlayerView's controller layout, looked up by the exo_progress id in
         * init.
         */
        private var prgoressionBar: DefaultTimeBar
        /**
         * Set by setVideoData; startVideo, textClicked and showUiDependingOnAd read it, so
         * setVideoData must run first or they throw.
         */
        private lateinit var reel: ReelItem
        private var prgoressionBarOverlay: View
        /**
         * Null until startVideo builds a player; pause, resume and the play button tolerate null,
         * setVolume does not.
         */
        private var mPlayer: SimpleExoPlayer? = null
        private var adsLoader: ImaAdsLoader? = null
        /**
         * Holder-local mute flag set by setVolume; the play button reads it to decide whether to
         * pause the radio, while the volume icon reads f.isMuted instead.
         */
        private var isMuted = true

        private val positionText: TextView

        /**
         * Player volume captured in startVideo before muting, restored when unmuted.
         */
        private var volume = 0f

        /**
         * Whether the description is currently shown; flipped by textClicked after each animated
         * change.
         */
        private var expanded = false
        val reelShareButton: ImageView

        // Num between 0 and 100
        private var preRollRate = SharedPrefs(context).preRollRate


        /**
         * Fills the views and wires listeners for one reel without creating a player; the time bar
         * starts hidden and disabled until the user taps the video.
         */
        fun setVideoData(reel: ReelItem) {
            this.reel = reel

            videoTitle.text = reel.videoTitle
            videoDescription.text = reel.videoDescription
            if (reel.videoDescription.isNullOrEmpty()) {
                showVideoDescriptionButton.visibility = View.GONE
            }
            // Hide the slider's shadow
            videoActorSlider.setShadowVisibility(View.INVISIBLE)
            val margin = ListItemMargin(4, 4, 4, 4, context.resources)
            // Moderators become PROFILE chips followed by the category, e.g. two moderators plus a
            // category yield three chips in that order.
            val persons = reel.moderators.map { moderator -> CreatorChipInfo(moderator.id, moderator.name, moderator.image_url, CreatorChipType.PROFILE) }
            val chipInfos: Array<CreatorChipInfo> = (persons + reel.category).toTypedArray()
            // The trailing callback pauses playback and, 500 ms later, reveals the position text,
            // scrubber and play button; it runs in the fragment's view lifecycle scope, so it is
            // cancelled if that view is destroyed.
            val listItemCreatorChipAdapter = ListItemCreatorChipAdapter(chipInfos, R.color.almost_black_lighter, this.f, margin, R.color.white, radioWasPlaying, {
                // Show play button
                mPlayer?.pause()
                f.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                    delay(500)
                    positionText.visibility = View.VISIBLE
                    prgoressionBar.showScrubber(0)

                    prgoressionBar.isEnabled = true
                    binding.playButton.visibility = View.VISIBLE
                }
            })

            videoActorSlider.setElements(listItemCreatorChipAdapter)

            // Only the first teaser is shown even when the list holds several.
            if (reel.teaser.isNotEmpty()) {
                val teaser = reel.teaser[0]
                binding.teaserImage.setImageURI(teaser.imageURL)
                binding.teaserTitle.text = teaser.title
                binding.teaserDescription.text = teaser.description
                binding.teaserOverlineText.text = teaser.overlineText
                // Cancelling hides the teaser, but showUiDependingOnAd checks only the teaser
                // list, so a later player state change can show it again.
                binding.teaserCancelButton.setOnClickListener {
                    binding.teaser.visibility = View.GONE
                }
                binding.teaser.setOnClickListener {
                    navigateByLinkInfo(teaser.linkInfo)
                }
                binding.teaser.visibility = View.VISIBLE
            } else {
                binding.teaser.visibility = View.GONE
            }
            videoActorSlider.setOverscrollMode(RecyclerView.OVER_SCROLL_NEVER)

            videoTitle.setOnClickListener { textClicked() }
            videoDescription.setOnClickListener { textClicked() }
            showVideoDescriptionButton.setOnClickListener { textClicked() }

            reelShareButton.setOnClickListener { showShareIntent(reel) }

            sponsoredTag.visibility = if (reel.isAd) View.VISIBLE else View.INVISIBLE
            sponsoredTag.text = reel.getAdTitle()

            prgoressionBar.hideScrubber(0)
            prgoressionBar.isEnabled = false

            // Tapping toggles the overlay: if either button is visible, everything hides;
            // otherwise the scrubber and position appear with pause while playing, or play when
            // paused or with no player.
            binding.videoView.setOnClickListener {
                if (binding.pauseButton.visibility == View.VISIBLE || binding.playButton.visibility == View.VISIBLE) {
                    binding.pauseButton.visibility = View.GONE
                    binding.playButton.visibility = View.GONE
                    positionText.visibility = View.GONE
                    prgoressionBar.hideScrubber(100)
                    prgoressionBar.isEnabled = false
                } else {
                    positionText.visibility = View.VISIBLE
                    prgoressionBar.showScrubber(100)
                    prgoressionBar.isEnabled = true
                    val currentMplayer = mPlayer
                    if (currentMplayer != null && currentMplayer.isPlaying) {
                        binding.pauseButton.visibility = View.VISIBLE
                    } else {
                        binding.playButton.visibility = View.VISIBLE
                    }
                }
            }
            binding.pauseButton.setOnClickListener {
                mPlayer?.pause()
                binding.playButton.visibility = View.VISIBLE
                binding.pauseButton.visibility = View.GONE
            }
            // The fragment owns the mute state, so the icon is refreshed from f.isMuted after it
            // handles the click.
            binding.volumeButton.setOnClickListener {
                this.f.volumeButtonClicked()
                updateVolumeButton()
            }
            updateVolumeButton()

            // With sound on, the radio service is paused through MainActivity before playback
            // resumes, so both do not play at once.
            binding.playButton.setOnClickListener {
                if (!isMuted) {
                    (f.requireActivity() as MainActivity).getRadioService({ radioService: RadioService -> radioService.pause() })
                }
                mPlayer?.play()
                binding.playButton.visibility = View.GONE
                positionText.visibility = View.GONE
                prgoressionBar.hideScrubber(100)

            }
        }

        /**
         * The icon shows the available action: muted shows the unmute icon, unmuted shows the mute
         * icon.
         */
        fun updateVolumeButton() {
            if (f.isMuted) {
                binding.volumeButton.setImageDrawable(Utils.drawable(f, R.drawable.ic_unmute_button))
            } else {
                binding.volumeButton.setImageDrawable(Utils.drawable(f, R.drawable.ic_mute_button))
            }
        }

        private fun showShareIntent(reel: ReelItem) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TITLE, reel.videoTitle)
            // Share text is the description, a newline, then a share URL whose slug is the id plus
            // the lowercased title with spaces as hyphens, e.g. id 42 and "Morning Show" give
            // "42-morning-show".
            sendIntent.putExtra(Intent.EXTRA_TEXT, reel.videoDescription + "\n" + Utils.getShareUrl("${reel.id}-${reel.videoTitle?.lowercase()?.replace(" ", "-")}", FavorizableEntityType.REEL))
            sendIntent.type = "text/plain"
            val shareIntent = Intent.createChooser(sendIntent, reel.videoTitle)
            f.startActivity(shareIntent)
        }

        /**
         * Does nothing when the description is null or empty. Otherwise it clones the root's
         * current constraints, flips description visibility and rotates the arrow 180 degrees,
         * then animates over 100 ms. Cloning from a ConstraintSet requires the root to be a
         * ConstraintLayout.
         */
        private fun textClicked() {
            val reel = reel
            val videoDescription = reel.videoDescription
            if (videoDescription != null && videoDescription.isNotEmpty()) {
                val clone = ConstraintSet()
                clone.clone(binding.root)
                if (expanded) {
                    clone.setVisibility(this.videoDescription.id, View.GONE)
                    clone.setRotation(showVideoDescriptionButton.id, 0f)
                } else {
                    clone.setVisibility(this.videoDescription.id, View.VISIBLE)
                    clone.setRotation(showVideoDescriptionButton.id, 180f)
                }
                val transition: Transition = AutoTransition()
                transition.duration = 100
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
                clone.applyTo(binding.root)
                expanded = !expanded
            }
        }

        /**
         * Scrolling hides the bar, overlay, buttons and position; stopping restores only the bar
         * and overlay, so buttons stay hidden until the next tap.
         */
        fun isScrolling(value: Boolean) {
            if (value) {
                prgoressionBar.visibility = View.INVISIBLE
                prgoressionBarOverlay.visibility = View.INVISIBLE
                binding.pauseButton.visibility = View.GONE
                binding.playButton.visibility = View.GONE
                positionText.visibility = View.GONE
                prgoressionBar.hideScrubber(0)
            } else {
                prgoressionBar.visibility = View.VISIBLE
                prgoressionBarOverlay.visibility = View.VISIBLE
            }
        }

        /**
         * Requires startVideo to have run, since mPlayer is dereferenced with !!; muting sets 0,
         * unmuting restores the captured volume.
         */
        fun setVolume(isMuted: Boolean) {
            this.isMuted = isMuted
            if (isMuted) {
                mPlayer!!.volume = 0f
            } else {
                mPlayer!!.volume = volume
            }
        }


        /**
         * Each call builds a fresh ads loader and player. The media source factory gets the ads
         * loader and uses the PlayerView as ad view, so IMA draws ad UI over the video. The player
         * is attached to the view and the ads loader before it is prepared.
         */
        fun startVideo(isMuted: Boolean) {
            adsLoader = ImaAdsLoader.Builder(f.requireContext()).build()

            val factory = DefaultDataSourceFactory(this.f.requireContext(), Util.getUserAgent(this.f.requireContext(), "ImaTest"))
            val mediaSourceFactory = DefaultMediaSourceFactory(factory).setAdsLoaderProvider { adsLoader }.setAdViewProvider(videoView)
            mPlayer = SimpleExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()

            videoView.player = mPlayer

            adsLoader?.setPlayer(mPlayer)

            // With preRollRate 30, values 0 to 30 qualify, which is 31 of the 101 possible values,
            // so about 31 percent of non-ad reels get a pre-roll.
            val randomValue = (0..100).random()
            // Builds an HLS manifest URI from the reel's videoJWId.
            val mediaItemBuilder = MediaItem.Builder().setUri("https://cdn.jwplayer.com/manifests/" + reel.videoJWId + ".m3u8")
            // Pre-roll ad only for reels that are no ad themselves; always in staging mode
            if ((randomValue <= preRollRate && !reel.isAd) || SharedPrefs(context).isStagingMode()) {
                mediaItemBuilder.setAdTagUri(Uri.parse(RingierAd.getNormalVAST(RingierAdVideoUrlParams("video1", "Watch"))))
            }

            // The listener is added before prepare so the first state changes reach
            // onPlayerStateChanged.
            mPlayer!!.addListener(this)
            mPlayer!!.playWhenReady = true
            mPlayer!!.setMediaItem(mediaItemBuilder.build())
            // Scales with cropping and keeps the view width fixed so the video fills the page
            // horizontally.
            mPlayer!!.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            // REPEAT_MODE_ONE loops the reel until it is paused or released.
            mPlayer!!.repeatMode = Player.REPEAT_MODE_ONE
            mPlayer!!.prepare()
            // If there is no audio component, volume falls back to 0, and unmuting stays silent.
            volume = mPlayer?.audioComponent?.volume ?: 0f
            setVolume(isMuted)
        }

        /**
         * Releases the player and ads loader, tells the fragment playback stopped, and resets
         * controls; the lookups by id return the same views held in positionText and
         * prgoressionBar.
         */
        fun clear() {
            mPlayer?.release()
            adsLoader?.release()
            this.f.stoppedPlaying()
            binding.playButton.visibility = View.GONE
            binding.pauseButton.visibility = View.GONE
            binding.videoView.findViewById<TextView>(R.id.exo_position)!!.visibility = View.GONE
            binding.videoView.findViewById<DefaultTimeBar>(R.id.exo_progress)!!.run {
                hideScrubber(0)
                isEnabled = false
            }
        }

        /**
         * No-op until startVideo has created a player.
         */
        fun pauseVideo() {
            mPlayer?.pause()
        }

        fun resumeVideo() {
            mPlayer?.play()
        }

        /**
         * Only starts are reported here; the fragment hears stoppedPlaying from clear.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                f.startedPlaying()
            }
        }

        /**
         * User seeks hide the controls; every discontinuity, including ad-to-content transitions
         * and loop restarts, re-evaluates the ad-dependent UI.
         */
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                binding.pauseButton.visibility = View.GONE
                binding.playButton.visibility = View.GONE
                positionText.visibility = View.GONE
                prgoressionBar.hideScrubber(0)
                prgoressionBar.isEnabled = false
            }
            showUiDependingOnAd()
        }

        /**
         * NULL page type opens targetUrl with ACTION_VIEW when it is non-empty, PROFILE pushes a
         * ProfileFragment for targetId, and other types are ignored.
         */
        private fun navigateByLinkInfo(linkInfo: PageLinkInfo) {
            when (linkInfo.targetPageType) {
                PageType.NULL -> {
                    if (!linkInfo.targetUrl.isNullOrEmpty()) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkInfo.targetUrl))
                        f.startActivity(browserIntent)
                    }
                }
                PageType.PROFILE -> {
                    f.navigateToOnTop(ProfileFragment.newInstance(linkInfo.targetId, true, radioWasPlaying = radioWasPlaying))
                }
                else -> {}
            }
        }

        /**
         * The spinner stays visible in every state except READY, including idle, buffering and
         * ended.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
            }
            showUiDependingOnAd()
        }

        /**
         * Without a player, isAd is false, so title, description and slider show. The comparisons
         * against false also fail, so the sponsored tag, teaser and description button stay
         * hidden.
         */
        private fun showUiDependingOnAd() {
            val isAd = mPlayer != null && mPlayer!!.isPlayingAd
            binding.videoActorSlider.visibility = if (isAd) View.INVISIBLE else View.VISIBLE
            binding.videoSponsoredTag.visibility = if (this.reel.isAd && mPlayer?.isPlayingAd == false) View.VISIBLE else View.INVISIBLE
            binding.videoDescription.visibility = if (isAd) View.INVISIBLE else View.VISIBLE
            binding.videoTitle.visibility = if (isAd) View.INVISIBLE else View.VISIBLE
            binding.teaser.visibility = if (mPlayer?.isPlayingAd == false && this.reel.teaser.isNotEmpty()) View.VISIBLE else View.GONE
            binding.reelShareButton.visibility = if (isAd) View.INVISIBLE else View.VISIBLE
            binding.showVideoDescriptionButton.visibility = if (mPlayer?.isPlayingAd == false && !this.reel.videoDescription.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        /**
         * The exo ids come from the PlayerView's controller layout; the !! lookups throw if that
         * layout lacks them.
         */
        init {
            videoView = binding.videoView
            videoTitle = binding.videoTitle
            videoDescription = binding.videoDescription
            progressBar = binding.videoProgressBar
            videoActorSlider = binding.videoActorSlider
            showVideoDescriptionButton = binding.showVideoDescriptionButton
            sponsoredTag = binding.videoSponsoredTag
            prgoressionBar = binding.videoView.findViewById(R.id.exo_progress)!!
            prgoressionBarOverlay = binding.videoView.findViewById(R.id.exo_progress_overlay)!!
            positionText = binding.videoView.findViewById<TextView>(R.id.exo_position)!!
            reelShareButton = binding.reelShareButton
        }
    }

    // Set on the first bind of the initial position, which needs to start automatically
    private var firstTime = true
    /**
     * Inflated without attaching, since RecyclerView attaches the holder view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
                ReelVideoContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent.context, f, radioWasPlaying)
    }


    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.setVideoData(reels[position])
        // With initialPosition 3, only the first bind of position 3 starts playback muted;
        // rebinding it after scrolling away does not autostart.
        if (position == initialPosition && firstTime) {
            holder.startVideo(true)
            firstTime = false
        }
        // Runs on every bind so a recycled holder shows the fragment's current mute state.
        holder.updateVolumeButton()
    }

    override fun getItemCount(): Int {
        return reels.size
    }
}
