/*
 * Shows a large player where the user swipes through either stations or channels. Playback of the
 * chosen item starts through the RadioService that MainActivity supplies. Below the slider, a list
 * shows recently played songs, upcoming songs, or station and channel tiles. onViewCreated reads
 * the item arrays from the activity-scoped SharedViewModel, waits for the radio service, builds
 * the slider and registers observers; the pair selectedButton plus the recently/next toggle
 * decides which tile builder runs. Every builder hands a List<Any> to fillPlayoutWrapper, which
 * inflates one row per element type, while recently-played lists also get banner ads at positions
 * 8 and 16 that load once they scroll into view.
 */
package welvifen.app.ui.players

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.valneza.ringieradsdk.RingierAd
import java.util.UUID
import welvifen.app.AnalyticsHelper
import welvifen.app.R
import welvifen.app.databinding.ContentRingierAdViewBinding
import welvifen.app.databinding.ListItemChannelPlayoutBinding
import welvifen.app.databinding.ListItemMediaAudioSnippetBinding
import welvifen.app.databinding.ListItemMediaPlayoutBinding
import welvifen.app.db.Favorite
import welvifen.app.models.Channel
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.FavorizableEntityType
import welvifen.app.models.Moderator
import welvifen.app.models.PlayoutItem
import welvifen.app.models.Song
import welvifen.app.models.Station
import welvifen.app.models.content.ContentRingierAdViewInfo
import welvifen.app.models.listitems.ListItemMargin
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.SharedViewModel
import welvifen.app.ui.widgets.CreatorChipView
import welvifen.app.ui.widgets.SwiperView

/**
 * Player fragment built through newInstance; it relies on binding, selectedButton and the toggle
 * state fields that BaseEnergyPlayer provides.
 */
class ChannelPlayer : BaseEnergyPlayer() {

    /**
     * Fragment-scoped model that supplies recentlyPlayed, upNext, more recent playouts and
     * song-change notifications.
     */
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Shared with the activity, so stations, channels, favorites and moderators are the same
     * objects other screens use.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Assigned at the start of onViewCreated, so it must not be read before that.
     */
    private lateinit var channels: Array<Channel>
    private lateinit var stations: Array<Station>
    /**
     * Assigned only in setUpSlider, which first runs inside the radio service callback; reading
     * slider earlier throws.
     */
    private lateinit var slider: SwiperView
    /**
     * Set inside the getRadioService callback before any observer that uses it is registered.
     */
    private lateinit var radioService: RadioService
    /**
     * Start index from the arguments, also compared in setUpSlider to avoid interrupting an audio
     * snippet on the first selection.
     */
    private var initialSelectedChannel = 0
    /**
     * Array the slider shows; every slider index, for example currentSelectedIndex, indexes into
     * this array, so it is swapped together with a slider rebuild.
     */
    private var currentMediaItems: Array<out EnergyMediaItem> = arrayOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channels = sharedViewModel.channels
        stations = sharedViewModel.stations

        // A new random id per view creation is handed to RingierAd.initView before any ad in the
        // list is loaded.
        val adSessionEntityId = UUID.randomUUID().toString()
        RingierAd.initView(adSessionEntityId)

        // A missing arguments bundle or key yields index 0.
        initialSelectedChannel = arguments?.getInt("initialSelectedChannel") ?: 0
        // Comparing with true turns a missing bundle into false, so channels are the default.
        val isStations = arguments?.getBoolean("isStations") == true
        currentMediaItems = if (isStations) stations else channels
        (requireActivity() as MainActivity).getRadioService { radioService ->
            this@ChannelPlayer.radioService = radioService
            setUpSlider(initialSelectedChannel)
            radioService.songPlaying.observe(viewLifecycleOwner) {
                if (it != null) {
                    // Notifies the view model with the id of the selected item; a null slider
                    // index falls back to item 0.
                    viewModel.onSongChanged(currentMediaItems[slider.currentSelectedIndex.value ?: 0].id)
                }
                if (it != null) {
                    binding.stationSongName.text = "${it.name} - ${it.artist}"
                    // Visibility is only touched when not casting; otherwise the text changes but
                    // visibility stays as it was.
                    if (radioService.isChromecast.value == false) {
                        binding.stationSongName.visibility =
                            if (it.artist.isNullOrEmpty() && it.name.isNullOrEmpty()) View.INVISIBLE
                            else View.VISIBLE
                    }
                } else {
                    binding.stationSongName.visibility = View.INVISIBLE
                }
            }
            binding.recentlyNextToggle.selectedItem.observe(viewLifecycleOwner) {
                // The load-more button only makes sense for the recently-played list in schedule
                // mode, toggle 0 with selectedButton 0.
                if (it == 0 && selectedButton.value == 0) binding.loadMoreButton.visibility = View.VISIBLE
                else binding.loadMoreButton.visibility = View.INVISIBLE
                // Four-way table: (button 0, toggle 0) recently played, (0, 1) up next, (1, 1)
                // channels, and every other case including null values shows stations.
                when {
                    it == 0 && selectedButton.value == 0 -> {
                        // If the data is not loaded yet, return@observe leaves the previous tiles
                        // in place.
                        createRecentlyTiles(viewModel.recentlyPlayed.value ?: return@observe)
                    }
                    selectedButton.value == 0 && it == 1 -> {
                        createUpNextTiles(viewModel.upNext.value ?: return@observe)
                    }
                    selectedButton.value == 1 && it == 1 -> {
                        createChannelTiles()
                    }
                    else -> {
                        createStationTiles()
                    }
                }
            }
            // Rebuilds the list when the top button changes, using the stored toggle state of the
            // schedule mode.
            selectedButton.observe(viewLifecycleOwner) {
                if (it == 0) {
                    if (recentlyNextToggleState == 0) {
                        viewModel.recentlyPlayed.value?.let { playoutItems -> createRecentlyTiles(playoutItems) }
                    } else {
                        viewModel.upNext.value?.let { playoutItems -> createUpNextTiles(playoutItems) }
                    }
                    // Runs after createRecentlyTiles, so this setting wins over the VISIBLE that
                    // createRecentlyTiles just set.
                    if (binding.recentlyNextToggle.selectedItem.value == 0) {
                        binding.loadMoreButton.visibility = View.INVISIBLE
                    }
                } else {
                    // In channel-selection mode, toggle state 0 maps to stations and anything else
                    // to channels.
                    if (recentlyNextToggleState == 0) createStationTiles()
                    else createChannelTiles()
                }
            }
            binding.loadMoreButton.setOnClickListener {
                // The indicator stays until createRecentlyTiles runs for the new data and hides it
                // again.
                binding.loadMoreButton.visibility = View.GONE
                binding.loadMoreIndicator.visibility = View.VISIBLE
                // Loads more playouts for the id of the currently selected slider item.
                viewModel.loadMoreRecentlyPlayout(currentMediaItems[slider.currentSelectedIndex.value ?: 0].id)
            }
            // Second observer on the same LiveData that only restyles the two buttons and relabels
            // the toggle; setSelected restores the toggle position remembered for that mode.
            selectedButton.observe(viewLifecycleOwner) {
                if (it == 0) {
                    binding.chooseChannelButton.background =
                        Utils.drawable(this, R.drawable.schedule_button_background)
                    binding.scheduleButton.background =
                        Utils.drawable(this, R.drawable.schedule_button_background_selected)
                    binding.recentlyNextToggle.setItems("Zuletzt", "Nächste")
                    binding.recentlyNextToggle.setSelected(recentlyNextToggleState)
                } else {
                    binding.scheduleButton.background =
                        Utils.drawable(this, R.drawable.schedule_button_background)
                    binding.chooseChannelButton.background =
                        Utils.drawable(this, R.drawable.schedule_button_background_selected)
                    binding.recentlyNextToggle.setItems("Stations", "Channels")
                    binding.recentlyNextToggle.setSelected(stationChannelToggleState)
                }
            }

            // When the station list is refreshed, redraws the moderator chips for the selected
            // station, but only if the slider is showing stations.
            sharedViewModel._stations.observe(viewLifecycleOwner) { stations ->
                if (currentMediaItems[slider.currentSelectedIndex.value ?: 0] is Station) {
                    val selectedIndex = slider.currentSelectedIndex.value
                    if (selectedIndex == null) {
                        binding.moderatorList.visibility = View.GONE
                    } else {
                        // Indexes the newly emitted list with the slider index, relying on the
                        // same order as currentMediaItems.
                        showCreatorChips(sharedViewModel.getModeratorsByName(stations[selectedIndex].moderators?.mapNotNull { it.name }))
                    }
                }
            }

            binding.shareImg.setOnClickListener {
                showShareIntent()
            }
        }
    }

    /**
     * Caches one ad descriptor per insert position of the recently list. A rebuilt list then
     * reuses the same object with its binding and visible flag, so each ad is loaded only once.
     */
    private val adMap = mutableMapOf<Int, ContentRingierAdViewInfo>()



    /**
     * Loads every ad whose row is at least partly visible inside the scroll view. It does this the
     * first time the ad is found visible. Ads that have not been inflated yet, with a null
     * binding, are skipped.
     */
    private fun checkVisibilityInScrollView(homeScroll: NestedScrollView, ads: List<ContentRingierAdViewInfo>) {
        val bounds = Rect() // Diese Rechteck-Variable wird verwendet, um die Sichtbarkeit zu überprüfen
        val offset = Point() // Ein Punktobjekt, das als Ausgabe von getChildVisibleRect dient

        for (ad in ads) {
            // Sicherheitsüberprüfung, um sicherzustellen, dass die Anzeige und die Vorlage vorhanden sind
            if (ad.binding == null) continue

            // bounds is refilled on every pass because getChildVisibleRect overwrites the
            // rectangle it is given.
            homeScroll.getHitRect(bounds) // Bounds aktualisieren mit den Grenzen des ScrollViews
            val isVisible = homeScroll.getChildVisibleRect(ad.binding!!.root, bounds, offset)

            // The visible flag is never reset here, so later scrolls do not reload an ad that has
            // already loaded.
            if (isVisible && !ad.visible) {
                ad.visible = true
                ad.loadAd(requireContext(), "Playlist")
            }
        }
    }


    /**
     * Station and channel arrays are converted to lists unchanged, so a tile's index equals its
     * index in the array; the row click handlers rely on this.
     */
    private fun createStationTiles() {
        fillPlayoutWrapper(sharedViewModel.stations.toList())
    }

    private fun createChannelTiles() {
        fillPlayoutWrapper(sharedViewModel.channels.toList())
    }

    /**
     * If the slider already shows stations, it only animates to the tile. Otherwise the backing
     * array is swapped and a new slider is built at index; for example, while channels show,
     * tapping station tile 3 builds a station slider starting at 3.
     */
    fun setSelectedStation(index: Int) {
        if (currentMediaItems[slider.currentSelectedIndex.value ?: 0] is Station) {
            slider.moveToTile(index)
        } else {
            currentMediaItems = stations
            // Detaches the old slider's index observer so its selections no longer drive the name,
            // favorites and playback once it is replaced.
            slider.currentSelectedIndex.removeObservers(viewLifecycleOwner)
            setUpSlider(index)
        }
        // Scrolls the page back to the top so the slider is in view.
        binding.root.smoothScrollTo(0, 0)
    }

    /**
     * Mirror of setSelectedStation for channels.
     */
    fun setSelectedChannel(index: Int) {
        if (currentMediaItems[slider.currentSelectedIndex.value ?: 0] is Channel) {
            slider.moveToTile(index)
        } else {
            currentMediaItems = channels
            slider.currentSelectedIndex.removeObservers(viewLifecycleOwner)
            setUpSlider(index)
        }
        binding.root.smoothScrollTo(0, 0)
    }

    /**
     * Replaces any existing slider in motionLayout with a new SwiperView over currentMediaItems,
     * starting at index. The index observer then runs on every selection to update the name,
     * favorite state, playback and moderator chips.
     */
    private fun setUpSlider(index: Int) {
        binding.motionLayout.removeAllViews()
        slider = SwiperView(requireContext(), index, false, this)
        slider.init(currentMediaItems.toList())
        slider.id = View.generateViewId()
        slider.currentSelectedIndex.observe(viewLifecycleOwner) { it ->
            binding.stationName.text = currentMediaItems[it].name
            // Read once per selection to decide below whether playback may start.
            val isAudioSnippet = radioService.isAudioSnippet.value

            handleFav(sharedViewModel.isFavorite(currentMediaItems[it].id))
            // The click listener is replaced on each selection and captures that selection's
            // index.
            binding.favoriteImg.setOnClickListener { _ ->
                val currentItem = currentMediaItems[it]
                // Items without an id ignore favorite taps.
                currentItem.id?.let { id ->
                    val favorite = Favorite(
                        id, if (currentMediaItems[it] is Station) FavorizableEntityType.STATION else FavorizableEntityType.CHANNEL
                    )
                    AnalyticsHelper.logSelectedContent(
                        requireContext(),
                        getString(R.string.firebase_type_bigplayer),
                        getString(R.string.firebase_item_like)
                    )
                    // Toggles the favorite: it is removed if it is already stored and added
                    // otherwise, and the heart is updated right away.
                    if (sharedViewModel.isFavorite(currentMediaItems[it].id)) {
                        sharedViewModel.removeFavorite(favorite)
                        handleFav(false)
                    } else {
                        sharedViewModel.addFavorite(favorite)
                        handleFav(true)
                    }
                }
            }

            // && binds tighter than ||. Playback starts when no snippet plays, or when one plays
            // and this index differs from the start index; a null value starts nothing. Example:
            // snippet playing, start index 2, slider on 2 keeps the snippet, and swiping to 3
            // starts item 3.
            if (isAudioSnippet == true && initialSelectedChannel != it || isAudioSnippet == false) {
                val item = currentMediaItems[it]
                // When startPlayingMediaItem reports false and the service is idle, playPause
                // resumes playback.
                if (!radioService.startPlayingMediaItem(item, SharedPrefs(requireContext()), it)) {
                    if (!radioService.isPlaying) radioService.playPause()
                }
            }
            if (currentMediaItems[it] is Station) {
                // Indexes stations directly, which matches because currentMediaItems is the
                // stations array in this branch.
                showCreatorChips(sharedViewModel.getModeratorsByName(stations[it].moderators?.mapNotNull { it.name }))
            } else {
                binding.moderatorList.visibility = View.GONE
            }
        }
        binding.motionLayout.addView(slider)
    }

    /**
     * An empty list hides the chip row. Otherwise the chips are rebuilt, while the row is only
     * made visible when not casting.
     */
    private fun showCreatorChips(creators: List<Moderator>) {
        if (creators.isNotEmpty()) {
            if (radioService.isChromecast.value == false) binding.moderatorList.visibility = View.VISIBLE
            binding.moderatorList.removeAllViews()
            val views = creators.map { CreatorChipView(requireContext(), it, this) }
            // Tapping any chip dismisses this player.
            views.forEach { it.setOnClickCallback { dismiss() } }

            for (view in views) {
                view.setColor(Utils.color(this, R.color.almost_black_lighter), Utils.color(this, R.color.light_red))
                // Each chip gets layout params derived from ListItemMargin(10, 0, 0, 0) and is
                // centred horizontally.
                view.layoutParams = ListItemMargin(10, 0, 0, 0, resources).getLayoutParamsForLinearLayout()
                    .apply { gravity = Gravity.CENTER_HORIZONTAL }
                binding.moderatorList.addView(view)
            }
        } else {
            binding.moderatorList.visibility = View.GONE
        }
    }

    /**
     * Turns playouts into Song rows, inserts cached ads, renders them and hooks up lazy ad loading
     * on scroll.
     */
    private fun createRecentlyTiles(playoutItems: List<PlayoutItem>) {
        binding.loadMoreIndicator.visibility = View.INVISIBLE
        // The load-more button is shown only in schedule mode.
        if (selectedButton.value != 0) binding.loadMoreButton.visibility = View.GONE
        else binding.loadMoreButton.visibility = View.VISIBLE


        val mediaItems = playoutItems.map {
            // News and program entries take their title, cover and hook from program and have no
            // artist; all other types use the song fields.
            when (it.type) {
                "news", "program" -> {
                    Song(it.program?.title, null, it.program?.cover_url, null, null, it.timePlayed).apply {
                        streamURL = it.program?.hook_url
                    }
                }
                else -> {
                    Song(it.song?.title, it.song?.artist, it.song?.coverUrl, null, null, it.timePlayed).apply {
                        streamURL = it.song?.hookUrl
                    }
                }
            }
        }.toMutableList<Any>()

        // Durchsuchen Sie die Liste nach Positionen, die ein Vielfaches von 8 sind (bis 16), und fügen Sie eine Anzeige hinzu
        for (i in mediaItems.size downTo 0) {
            if (i % 8 == 0 && i != 0 && i <= 16) {

                // Überprüfen, ob bereits eine Anzeige für diese Position existiert
                var existingAd = adMap[i]
                // Wenn noch keine Anzeige vorhanden ist, erstellen Sie eine neue und speichern Sie sie
                if (existingAd == null) {
                    val ad = ContentRingierAdViewInfo("banner2")
                    mediaItems.add(i, ad)
                    adMap[i] = ad
                } else {
                    // Verwenden Sie die bereits vorhandene Anzeige
                    mediaItems.add(i, existingAd)
                }
            }
        }
        // Ads must be bound by fillPlayoutWrapper before the scroll check can see their views.
        fillPlayoutWrapper(mediaItems)
        // Replaces any earlier listener, so only the ads of the latest list are checked; checks
        // happen only on scroll events.
        binding.playerScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            checkVisibilityInScrollView(binding.playerScroll, mediaItems.filterIsInstance<ContentRingierAdViewInfo>())
        })
    }

    /**
     * Same mapping as createRecentlyTiles, without ads and without touching the load-more
     * controls.
     */
    private fun createUpNextTiles(playoutItems: Array<PlayoutItem>) {
        val mediaItems = playoutItems.map {
            when (it.type) {
                "news", "program" -> {
                    val media = Song(it.program?.title, null, it.program?.cover_url, null, null, it.timePlayed)
                    media.streamURL = it.program?.hook_url
                    media
                }
                else -> {
                    val media =
                        Song(it.song?.title, it.song?.artist, it.song?.coverUrl, null, null, it.timePlayed)
                    media.streamURL = it.song?.hookUrl
                    media
                }
            }
        }
        fillPlayoutWrapper(mediaItems.toMutableList())
    }

    /**
     * Each list rebuilds only while the toggle points at it; a null toggle value skips both.
     */
    override fun onShowPlayouts() {
        viewModel.upNext.observe(viewLifecycleOwner) {
            binding.recentlyNextToggle.selectedItem.value?.let { selected ->
                if (selected != 1) return@observe
                createUpNextTiles(it)
            }
        }
        viewModel.recentlyPlayed.observe(viewLifecycleOwner) {
            binding.recentlyNextToggle.selectedItem.value?.let { selected ->
                if (selected != 0) return@observe
                createRecentlyTiles(it)
            }
        }
    }

    /**
     * Clears the container and adds one view per element. Here i is the position in tiles,
     * counting ads, and is passed to playback and to selection for station and channel rows.
     */
    private fun fillPlayoutWrapper(tiles: List<Any>) {
        binding.playoutWrapper.removeAllViews()
        for ((i, it) in tiles.withIndex()) {
            if (it is ContentRingierAdViewInfo) {
                // Reuses an ad's cached binding, so its loaded content survives rebuilds. It is
                // inflated without attaching and added by hand, then stored back on the
                // descriptor.
                val ad = it.binding ?: ContentRingierAdViewBinding.inflate(LayoutInflater.from(requireContext()), binding.playoutWrapper, false)
                binding.playoutWrapper.addView(ad.root)
                it.binding = ad
            } else if (it is Song) {
                val binding =
                    ListItemMediaPlayoutBinding.inflate(LayoutInflater.from(requireContext()), this.binding.playoutWrapper, true)
                binding.listItemMediaPlayoutDescription.text = it.artist
                binding.listItemMediaPlayoutTitle.text = it.name
                binding.listItemMediaPlayoutImage.setImageURI(
                    Utils.addImageResizePath(it.imageURL, 200, 40)
                )
                binding.listItemMediaPlayoutTime.text = it.startedAtTimeString
                // Rows without a hook stream get no play controls.
                if (it.streamURL.isNullOrEmpty()) {
                    binding.listItemMediaPlayoutPlayButton.visibility = View.GONE
                    binding.lottieAnimation.visibility = View.GONE
                } else {
                    (requireActivity() as MainActivity).getRadioService { radioService ->
                        radioService.currentAudioSnippet.observe(viewLifecycleOwner) { _ ->
                            if (radioService.currentAudioSnippet.value?.description == it.name && radioService.isAudioSnippet.value == true) {
                                binding.lottieAnimation.visibility = View.VISIBLE
                                binding.listItemMediaPlayoutPlayButton.visibility = View.INVISIBLE
                                binding.imgOverlay.visibility = View.VISIBLE
                                binding.listItemMediaPlayoutPauseButton.visibility = View.VISIBLE

                                // While playing, tapping the row cancels the snippet and swaps
                                // pause for play at once.
                                binding.root.setOnClickListener {
                                    radioService.cancelAudioSnippet()
                                    binding.listItemMediaPlayoutPauseButton.visibility = View.INVISIBLE
                                    binding.listItemMediaPlayoutPlayButton.visibility = View.VISIBLE
                                }

                            } else {
                                binding.listItemMediaPlayoutPlayButton.visibility = View.VISIBLE
                                binding.lottieAnimation.visibility = View.INVISIBLE
                                binding.imgOverlay.visibility = View.INVISIBLE
                                binding.listItemMediaPlayoutPauseButton.visibility = View.INVISIBLE

                                binding.root.setOnClickListener { _ ->
                                    val item =
                                        Song(it.name, it.artist, currentMediaItems[slider.currentSelectedIndex.value ?: 0].imageURL, it.duration, it.startedAtTime)
                                    item.streamURL = it.streamURL
                                    item.description = it.description

                                    AnalyticsHelper.logSelectedItem(
                                        requireContext(),
                                        getString(R.string.firebase_item_list_name_hook)
                                    )
                                    // Starts the hook as a media item at list position i; the
                                    // three flags are passed as given.
                                    radioService.startPlayingMediaItem(
                                        item,
                                        SharedPrefs(requireContext()),
                                        i,
                                        false,
                                        true,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (it is Station) {
                val binding = ListItemChannelPlayoutBinding.inflate(
                    LayoutInflater.from(requireContext()), this.binding.playoutWrapper, true
                )
                binding.listItemMediaPlayoutImage.setImageURI(it.imageURL)
                binding.listItemMediaPlayoutTitle.text = it.name
                // The tile index equals the station index because createStationTiles passes the
                // array unchanged.
                binding.listItemMediaPlayoutPlayButton.setOnClickListener { _ ->
                    setSelectedStation(i)
                }
                (requireActivity() as MainActivity).getRadioService { radioService ->
                    radioService.currentEnergyMediaItem.observe(viewLifecycleOwner) { media ->
                        if (media?.id == it.id) {
                            binding.lottieAnimation.visibility = View.VISIBLE
                            binding.listItemMediaPlayoutPlayButton.visibility = View.INVISIBLE
                        } else {
                            binding.lottieAnimation.visibility = View.GONE
                            binding.listItemMediaPlayoutPlayButton.visibility = View.VISIBLE
                        }
                    }
                }
            } else if (it is Channel) {
                // Channel tiles use the audio snippet row layout, which also shows the
                // description.
                val binding = ListItemMediaAudioSnippetBinding.inflate(
                    LayoutInflater.from(requireContext()), this.binding.playoutWrapper, true
                )
                binding.listItemMediaPlayoutImage.setImageURI(it.imageURL)
                binding.listItemMediaPlayoutTitle.text = it.name
                binding.listItemMediaPlayoutDescription.text = it.description
                binding.listItemMediaPlayoutPlayButton.setOnClickListener { _ ->
                    setSelectedChannel(i)
                }
                (requireActivity() as MainActivity).getRadioService { radioService ->
                    radioService.currentEnergyMediaItem.observe(viewLifecycleOwner) { media ->
                        if (media?.id == it.id) {
                            binding.lottieAnimation.visibility = View.VISIBLE
                            binding.listItemMediaPlayoutPlayButton.visibility = View.INVISIBLE
                        } else {
                            binding.lottieAnimation.visibility = View.GONE
                            binding.listItemMediaPlayoutPlayButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun showShareIntent() {
        AnalyticsHelper.logSelectedContent(
            requireContext(),
            getString(R.string.firebase_type_bigplayer),
            getString(R.string.firebase_item_share)
        )

        // The item is chosen by the service's sliderPosition, not by the slider's current index.
        val currentItem = currentMediaItems[radioService.sliderPosition]
        val type = if (currentItem is Station) FavorizableEntityType.STATION else FavorizableEntityType.CHANNEL


        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TITLE, currentItem.name)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "${currentItem.description}\n${Utils.getShareUrl(currentItem.id, type)}"
        )
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, currentItem.name))
    }

    companion object {
        /**
         * Packs the start index and list type into the arguments read in onViewCreated.
         */
        fun newInstance(initialSelectedChannel: Int, isStations: Boolean): ChannelPlayer {
            val channelPlayer = ChannelPlayer()
            val bundle = Bundle()
            bundle.putInt("initialSelectedChannel", initialSelectedChannel)
            bundle.putBoolean("isStations", isStations)
            channelPlayer.arguments = bundle
            return channelPlayer
        }

        const val TAG = "ChannelPlayer"
    }
}
