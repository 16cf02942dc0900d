/*
 * Shows a full-height bottom-sheet player screen and keeps its controls, seek bar, time labels and
 * play/pause icon in step with the LiveData of a RadioService that MainActivity hands over.
 * onCreateView inflates and sizes the layout, wires the cast button and swipe-to-close, and after
 * a 500 ms delay reveals the playlist area and calls the abstract onShowPlayouts. onViewCreated
 * registers every service observer and control listener inside the getRadioService callback, so
 * code that reads the lateinit radioService must only run after that callback. Player state
 * changes schedule showPlayerAd, which allows at most one banner ad per minute through a timestamp
 * in SharedPrefs and waits until the jingle stops. The seek bar works in 0–100 progress units that
 * are scaled by the current song's duration in seconds.
 */
package welvifen.app.ui.players

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import ch.valneza.ringieradsdk.RingierAd
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBanner
import ch.valneza.ringieradsdk.external.ads.banner.RingierAdBannerView
import ch.valneza.ringieradsdk.external.error.RingierAdError

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Timer
import java.util.TimerTask
import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.LocalDateTime

import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.databinding.StationPlayerBinding
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.widgets.DeviceSelectionPopup
import welvifen.app.ui.widgets.OnSwipeTouchListener
import welvifen.app.ui.widgets.TimerPopup

abstract class BaseEnergyPlayer : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Called from the delayed coroutine in onCreateView, after the playlist wrapper becomes
     * visible.
     */
    abstract fun onShowPlayouts()

    private var _binding: StationPlayerBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!

    lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var radioService: RadioService
    private lateinit var ctx: Context

    /**
     * 0 means the schedule button was tapped last and 1 means the channel button was. It decides
     * which of the two toggle state fields below receives the recentlyNextToggle selection.
     */
    var selectedButton = MutableLiveData<Int>(0)
    var recentlyNextToggleState = 0
    var stationChannelToggleState = 0



    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On show, the sheet is stretched to MATCH_PARENT and forced to expanded. skipCollapsed
        // makes a dismiss skip the collapsed state. The !! assumes the Material
        // design_bottom_sheet view is present.
        val d = super.onCreateDialog(savedInstanceState)
        d.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StationPlayerBinding.inflate(inflater, container, false)
        ctx = requireContext()
        mediaRouteButton = binding.mediaRouteButton
        CastButtonFactory.setUpMediaRouteButton(
            requireActivity().applicationContext,
            mediaRouteButton
        )
        mediaRouteButton.dialogFactory = ThemeableMediaRouteDialogFactory()

        // Gives the player wrapper the app height that MainActivity reports, so the player fills
        // the screen and the playlist area sits below it inside the scrolling root.
        val mainActivity = requireActivity() as MainActivity
        val height = mainActivity.appHeight
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        binding.playerWrapper.layoutParams = layoutParams

        binding.root.setOnTouchListener(object : OnSwipeTouchListener(requireContext(), false) {
            override fun onSwipeDown() {
                super.onSwipeLeft()
                // Closes only when the root is scrolled to the top, so a swipe down while the
                // playlist is in view does not close the player.
                if(binding.root.scrollY == 0) parentFragmentManager.popBackStack()
            }
        })

        // The coroutine is bound to the view lifecycle, so it is cancelled if the view goes away
        // within the 500 ms. The two button listeners only exist after the delay, so taps before
        // then do nothing.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(500)
            binding.playlistSliderWrapper.visibility = View.VISIBLE

            onShowPlayouts()

            binding.scheduleButton.setOnClickListener {
                AnalyticsHelper.logSelectedContent(
                    requireContext(),
                    getString(R.string.firebase_type_bigplayer),
                    getString(R.string.firebase_item_playlist))
                // Scrolls so the controls block sits at the top of the view, which brings the list
                // area below it into view.
                binding.root.smoothScrollTo(0, binding.stationPlayerControls.y.toInt())
                // Each tap creates a new random UUID and passes it to RingierAd.initView.
                val adUUID = UUID.randomUUID().toString()
                RingierAd.initView(adUUID)
                selectedButton.value = 0
            }
            binding.chooseChannelButton.setOnClickListener {
                selectedButton.value = 1
                binding.root.smoothScrollTo(0, binding.stationPlayerControls.y.toInt())
            }

        }

        // Logs each toggle change, then stores the selected item in the field for the current
        // selectedButton. Any value other than 0 goes to stationChannelToggleState.
        binding.recentlyNextToggle.selectedItem.observe(viewLifecycleOwner) { selectedItem ->
            AnalyticsHelper.logSelectedContent(
                requireContext(),
                getString(R.string.firebase_type_bigplayer),
                getString(R.string.firebase_item_last_next)
            )

            if (selectedButton.value == 0) {
                recentlyNextToggleState = selectedItem
            } else {
                stationChannelToggleState = selectedItem
            }
        }

        AnalyticsHelper.setScreen(this)
        return binding.root
    }

    internal fun showPlayerAd() {
        val lastAdShown = SharedPrefs(requireContext()).getLastPlayerAdShown()
        // Example: last shown at 10:00:30. At 10:01:10 the threshold is 10:00:10, and 10:00:30 is
        // not before it, so no ad. At 10:01:31 the threshold is 10:00:31, so an ad is requested.
        // The timestamp is saved before loading, so an empty or failed load still uses up the
        // minute.
        if(lastAdShown == null || lastAdShown.isBefore(LocalDateTime.now().minusMinutes(1))) {
            SharedPrefs(requireContext()).setLastPlayerAdShown(LocalDateTime.now())
            // An object rather than a lambda so the observer can remove itself with this. LiveData
            // delivers its current value at once, so if the jingle is already off the ad loads
            // immediately. Each true value just keeps it waiting.
            radioService.jinglePlaying.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(isPlaying: Boolean) {
                    if(!isPlaying) {
                        val bannerView = RingierAdBannerView(requireContext())
                        bannerView.loadAd("banner4", "OnAir")
                        bannerView.adBannerLoadListener = object : RingierAdBanner.AdLoadListener {
                            override fun adLoaded(view: RingierAdBannerView) {
                                // The load finishes asynchronously, so the fragment may have been
                                // detached by then. The isAdded check avoids calling
                                // requireActivity without an activity.
                                if(isAdded) {
                                    val dialog = PlayerAdView()
                                    dialog.setAd(view!!)
                                    try {
                                        dialog.show(
                                            requireActivity().supportFragmentManager,
                                            "PlayerAdView"
                                        )
                                    } catch(e: Exception) {
                                        // Ignore.
                                    }
                                }
                            }

                            override fun adFailed(
                                ringierAdError: RingierAdError,
                                b: Boolean,
                                b1: Boolean
                            ) {
                            }

                            override fun adEmpty(
                                ringierAdError: RingierAdError,
                                b: Boolean,
                                b1: Boolean
                            ) {
                            }
                        }

                        // Removed after the first false, so each qualifying showPlayerAd call
                        // requests one banner at most.
                        radioService.jinglePlaying.removeObserver(this)
                    }
                }
            })
        }
    }

    /**
     * Disabled: the touch listener returns true and swallows every touch, the horizontal padding
     * is 0 and the thumb is transparent. Enabled: 16 dp side padding, a red thumb, and this
     * fragment is registered as the change listener. The top padding is 14 dp in both cases.
     */
    private fun enableSeekbar(enable: Boolean) {
        val bar = binding.songProgressionBar
        bar.setOnTouchListener { _, _ -> !enable }
        binding.songProgressionBar.setPadding(
            if (enable) Utils.dpToPixel(
                this@BaseEnergyPlayer,
                16F
            ).toInt() else 0,
            Utils.dpToPixel(this, 14F).toInt(),
            if (enable) Utils.dpToPixel(
                this@BaseEnergyPlayer,
                16F
            ).toInt() else 0,
            0
        )
        val thumbColor = if (enable) R.color.medium_red else R.color.transparent
        bar.thumbTintList =
            ctx.resources.getColorStateList(thumbColor, ctx.theme)
        if (enable) bar.setOnSeekBarChangeListener(this@BaseEnergyPlayer)
    }

    /**
     * Set while the user drags. The progress observers skip their updates during that time so the
     * service does not move the thumb or label away from the user's finger.
     */
    private var seekBarTouching = false

    override fun onStartTrackingTouch(p0: SeekBar?) {
        seekBarTouching = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            // Example: progress 50 with a 240 s song gives 120 s, which is truncated to a whole
            // second and multiplied to 120000. Throws if songPlaying or its duration is null.
            this.radioService.seekTo(((seekBar.progress / 100.0f) * this.radioService.songPlaying.value!!.duration!!).toLong() * 1000)
        }
        seekBarTouching = false
    }

    override fun onProgressChanged(p0: SeekBar?, newProgress: Int, fromUser: Boolean) {
        if (fromUser) {
            // While dragging, the label previews the target time. Progress 25 of a 200 s song
            // gives 50 s, shown as "00:50".
            binding.songProgressionText.text =
                secondsToString(((newProgress / 100.0f) * radioService.songPlaying.value!!.duration!!).toLong())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).getRadioService {
            // The service arrives asynchronously. The seek bar starts disabled until isSeekable
            // reports otherwise.
            radioService = it
            enableSeekbar(false)

            binding.timerImg.setOnClickListener { showTimerBottomSheet() }
            binding.speakerImg.setOnClickListener {
                AnalyticsHelper.logSelectedContent(
                    requireContext(),
                    getString(R.string.firebase_type_bigplayer),
                    getString(R.string.firebase_item_extdevices)
                )
                showSpeakerBottomSheet()
            }

            binding.backButton.setOnClickListener {
                // The back and skip buttons step by the same fixed amount in opposite directions.
                radioService.seekBy(-10000)
            }

            binding.skipButton.setOnClickListener {
                radioService.seekBy(10000)
            }

            binding.pausePlayButton.setOnClickListener {
                radioService.playPause()
            }

            radioService.isChromecast.observe(viewLifecycleOwner) {
                // While casting, the progress views, song name and moderator list are hidden.
                binding.songProgressionBar.visibility = boolToVisibility(!it)
                binding.songDurationText.visibility = boolToVisibility(!it)
                binding.songProgressionText.visibility = boolToVisibility(!it)
                binding.stationSongName.visibility = boolToVisibility(!it)
                binding.moderatorList.visibility = boolToVisibility(!it)
            }

            radioService.songPlaying.observe(viewLifecycleOwner) {
                binding.songDurationText.text = secondsToString(it?.duration)
                // A song counts as seekable only with a non-null, non-zero duration. The progress
                // views change only when isChromecast is explicitly false, so a null value leaves
                // them as they are. The skip and back buttons follow the service's isSeekable flag
                // instead.
                val isSeekable = it?.duration != null && it.duration != 0L
                val durationVisibility = boolToVisibility(isSeekable)
                if (radioService.isChromecast.value == false) {
                    binding.songProgressionBar.visibility = durationVisibility
                    binding.songProgressionText.visibility = durationVisibility
                    binding.songDurationText.visibility = durationVisibility
                }
                binding.skipButton.visibility = boolToVisibility(radioService.isSeekable.value ?: false)
                binding.backButton.visibility = boolToVisibility(radioService.isSeekable.value ?: false)
            }

            radioService.songProgressSeconds.observe(viewLifecycleOwner) {
                // Updates happen only while playing and while the user is not dragging. The bar
                // below follows the same rule.
                if (radioService.isPlaying && !seekBarTouching) {
                    binding.songProgressionText.text = secondsToString(it)
                }
            }

            radioService.songProgress.observe(viewLifecycleOwner) {
                if(radioService.isPlaying && !seekBarTouching) {
                    binding.songProgressionBar.progress = it
                }
            }

            // Captured by both observers below. It is reset on each new media item, so the ad
            // logic runs again for every item.
            var previousPlayerState: Int? = null
            radioService.currentEnergyMediaItem.observe(viewLifecycleOwner) {
                previousPlayerState = null
            }

            radioService.playerState.observe(viewLifecycleOwner) {
                // Audio snippets bypass the icon updates and the ad scheduling entirely.
                if(radioService.isAudioSnippet.value == true) return@observe
                when (it) {
                    3 -> {
                        if (radioService.isChromecast.value == false) {
                            binding.stationSongName.visibility = View.VISIBLE
                        }
                        binding.pausePlayButton.setImageResource(R.drawable.ic_pause_button)
                    }

                    2 -> {
                        if (radioService.isChromecast.value == false) {
                            binding.stationSongName.visibility = View.INVISIBLE
                        }
                        binding.pausePlayButton.setImageResource(R.drawable.ic_play)
                    }

                    6 -> {
                        binding.pausePlayButton.setImageDrawable(createCircularProgressDrawable())
                    }
                }

                // Transitions: null→3 schedules an ad after 1000 ms, null→6 only records 6, and
                // 6→3 schedules an ad after 500 ms. Once the value is 3, no more ads are scheduled
                // until the media item changes. A first value such as 2 leaves it null. TimerTask
                // runs off the main thread, hence isAdded and runOnUiThread.
                if (previousPlayerState == null && 3 == it) {
                    previousPlayerState = it
                    Timer().schedule( object : TimerTask() {
                        override fun run() {
                            if(isAdded){
                                requireActivity().runOnUiThread(object : Runnable {
                                    override fun run() {
                                        showPlayerAd()
                                    }
                                })
                            }
                        }
                    }, 1000)
                } else if (previousPlayerState == null && 6 == it) {
                    previousPlayerState = it
                } else if(previousPlayerState == 6 && 3 == it){
                    previousPlayerState = it
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            if(isAdded) {
                                requireActivity().runOnUiThread(object : Runnable {
                                    override fun run() {
                                        showPlayerAd()
                                    }
                                })
                            }
                        }
                    }, 500)
                }
            }

            radioService.isSeekable.observe(viewLifecycleOwner) {
                enableSeekbar(it)
            }

            radioService.isAudioSnippet.observe(viewLifecycleOwner) { playing ->
                if(playing){
                    binding.pausePlayButton.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

    /**
     * A white spinning ring placed into the play/pause button for state 6. The tint uses SRC_ATOP,
     * and start() begins the animation.
     */
    private fun createCircularProgressDrawable(): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(ctx)
        circularProgressDrawable.setStartEndTrim(0.0f, 1.0f)
        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE)
        circularProgressDrawable.strokeWidth = 10f
        circularProgressDrawable.strokeCap = Paint.Cap.ROUND
        circularProgressDrawable.centerRadius = 50f
        circularProgressDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(ctx, R.color.white),
                BlendModeCompat.SRC_ATOP
            )
        circularProgressDrawable.start()
        return circularProgressDrawable
    }

    /**
     * Examples: null → "", -5 → "00:00", 75 → "01:15", 3600 → "60:00", 6000 → "100:00". Minutes
     * are never folded into hours.
     */
    private fun secondsToString(seconds: Long?): String {
        if (seconds == null) return ""
        if (seconds < 0) {
            return "00:00"
        } else {
            var minutesString = "${(seconds / 60)}"
            if (minutesString.length < 2) minutesString = "0$minutesString"
            var secondsString = "${seconds % 60}"
            if (secondsString.length < 2) secondsString = "0$secondsString"

            return "$minutesString:$secondsString"
        }
    }

    /**
     * Delegates to Utils with the filled and outline heart drawables, passing the same red for
     * both colour arguments.
     */
    fun handleFav(isFavorit: Boolean) {
        Utils.correctFavoriteBehaviour(
            binding.favoriteImg,
            isFavorit,
            Utils.color(this, R.color.medium_red),
            Utils.color(this, R.color.medium_red),
            Utils.drawable(this, R.drawable.ic_favorite_filled),
            Utils.drawable(this, R.drawable.ic_favorite)
        )
    }

    private fun showTimerBottomSheet() {
        TimerPopup().show(requireActivity().supportFragmentManager, "TimerPopup")
    }

    private fun showSpeakerBottomSheet() {
        DeviceSelectionPopup(this).show(requireActivity().supportFragmentManager, "DeviceSelectionPopup")
    }

    /**
     * Opens the system Bluetooth settings screen. It is public, so code outside this class can
     * call it.
     */
    fun showBluetoothSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
        startActivity(intent)
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden views keep their space and the layout does not
     * shift.
     */
    private fun boolToVisibility(isMusic: Boolean): Int {
        return if (isMusic) View.VISIBLE else View.INVISIBLE
    }
}
