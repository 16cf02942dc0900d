package welvifen.app.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.room.Room
import com.comscore.Analytics
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.danlew.android.joda.JodaTimeAndroid
import welvifen.app.R
import welvifen.app.databinding.ActivityMainBinding
import welvifen.app.db.DbOpenHelper
import welvifen.app.db.Favorite
import welvifen.app.db.RoomDb
import welvifen.app.models.EnergyMediaItem
import welvifen.app.models.EnergyMediaItemType
import welvifen.app.models.FavorizableEntityType
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.Utils
import welvifen.app.ui.main.channel.ChannelFragment
import welvifen.app.ui.main.events.EventsFragment
import welvifen.app.ui.main.home.EmptyFragment
import welvifen.app.ui.main.home.HomeFragment
import welvifen.app.ui.main.onair.OnAirFragment
import welvifen.app.ui.main.reel.ReelFragment
import welvifen.app.ui.main.settings.SettingsFragment
import welvifen.app.ui.main.watch.WatchFragment
import welvifen.app.ui.players.BaseEnergyPlayer
import welvifen.app.ui.players.ChannelPlayer
import welvifen.app.ui.players.PodcastPlayer
import welvifen.app.ui.players.RadioService
import welvifen.app.ui.widgets.PlayerBar

// Delivers the first non-null value to the observer, then unregisters itself
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper must be registered itself, so removeObserver(this) can unregister exactly it.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // Null values are skipped and the observer stays registered until a non-null value
            // arrives.
            t?.let {
                observer.onChanged(it)
                removeObserver(this)
            }
        }
    })
}

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding;
    private var navHostFragment: Fragment? = null
    private lateinit var bottomNav: BottomNavigationView
    private var popupShowing = false
    private var settingsActive = false
    private var eventsActive = false
    private var shouldShowPlayerBar = true
    private val sharedViewModel by viewModels<SharedViewModel>()

    lateinit var db: RoomDb
    var connections = 0
    private var showingOnAirStationOnNextSwitch: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val songPlayingObserver = Observer<Any?> {
        if (shouldShowPlayerBar) binding.playerBar.visibility = View.VISIBLE
    }

    // The observable live data for the radio service, set when connecting to the service.
    // Child fragments get it through getRadioService.
    private val _radioService = MutableLiveData<RadioService>()

    val appHeight: Int
        get() = binding.root.height

    fun setBottomNavSelectedItemId(id: Int, onAirStation: String? = null) {
        // The station is read by the tab listener when the on_air tab is selected. Any other tab
        // switch discards it.
        showingOnAirStationOnNextSwitch = onAirStation
        bottomNav.selectedItemId = id
    }

    private fun setActiveTagForOptionsPopup(
            isSettings: Boolean = false,
            isEvents: Boolean = false
    ) {
        settingsActive = isSettings
        eventsActive = isEvents
    }

    private fun autoStart(items: Array<out EnergyMediaItem>) {
        val prefs = SharedPrefs(this)
        val lastPlayed: String? = prefs.lastPlayedMediaItem
        // The index is -1 when nothing was played before or when the saved id is not in this list.
        // Calling this once for channels and once for stations therefore starts at most the list
        // that holds the id.
        val idx = items.indexOfFirst { it.id == lastPlayed }

        if (idx != -1) {
            // observeOnce defers the call until the service is connected, so autoStart can run in
            // onCreate before onStart binds the service.
            _radioService.observeOnce(this) {
                if (prefs.isAutomaticStart()) {
                    it.startPlayingMediaItem(items[idx], prefs, idx, false)
                } else {
                    it.initWithoutPlaying(items[idx], idx)
                }
            }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            connections += 1
            // The binder is cast to RadioService.RadioBinder, so this connection only works with
            // RadioService.
            _radioService.value = (service as RadioService.RadioBinder).getService()

            // The same forever observer is added on every connect and is removed in onStop. Once
            // any song value arrives, the bar is shown unless hidePlayerBar set shouldShowPlayerBar
            // to false.
            _radioService.value!!.songPlaying.observeForever(songPlayingObserver)

            println(connections)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            connections -= 1
            println(connections)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Might throw so catches
        val supportFragmentManagerFragments = try {
            supportFragmentManager.fragments.map { fragment -> fragment.tag }
        } catch (err: Exception) {
            null
        }

        // OPEN_ACTION opens the player matching the current media type, unless a player with that
        // tag already exists. Stations and channels share the ChannelPlayer tag and differ only by
        // the boolean flag.
        if (intent?.action == "OPEN_ACTION") {
            when (_radioService.value?.mediaType) {
                EnergyMediaItemType.PODCAST -> {
                    // If listing the fragments threw, the list is null, the comparison is not
                    // false, and no player is opened. The same holds for the two branches below.
                    if (supportFragmentManagerFragments?.contains("PodcastPlayer") == false) {
                        showPlayer(
                                PodcastPlayer.newInstance(_radioService.value!!.sliderPosition),
                                "PodcastPlayer"
                        )
                    }
                }
                EnergyMediaItemType.STATION -> {
                    if (supportFragmentManagerFragments?.contains("ChannelPlayer") == false) {
                        showPlayer(
                                ChannelPlayer.newInstance(
                                        _radioService.value!!.sliderPosition,
                                        true
                                ),
                                "ChannelPlayer"
                        )
                    }
                }
                EnergyMediaItemType.CHANNEL -> {
                    if (supportFragmentManagerFragments?.contains("ChannelPlayer") == false) {
                        showPlayer(
                                ChannelPlayer.newInstance(
                                        _radioService.value!!.sliderPosition,
                                        false
                                ),
                                "ChannelPlayer"
                        )
                    }
                }
                else -> {}
            }
        }

        if (intent != null) handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // This part is executed if the intent was created with some data
        if (intent.data != null) {
            // Both the www and bare host forms of the link are accepted. The same applies to the
            // channel and video links below.
            if (intent.dataString?.startsWith("https://www.station.example/on-air") == true || intent.dataString?.startsWith(
                            "https://station.example/on-air"
                    ) == true
            ) {
                // Get station id from Deep Link
                val stationId: String? =
                        intent.data?.lastPathSegment?.substring(startIndex = intent.data?.lastPathSegment!!.indexOf("-") + 1)
                                ?.trim()

                // Get station index
                // Sometimes url contains non existing station
                // Also muss die Stationsliste im sharedviewmodel schon geladen sein
                val idx = sharedViewModel.stations.indexOfFirst { it.id == stationId }

                if (idx != -1) {
                    // Load on air page
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment, OnAirFragment.newInstance(stationId))
                            .addToBackStack("main").commit()
                    // Get radio service for playing
                    _radioService.observeOnce(this) {
                        // Start playing media item
                        it.startPlayingMediaItem(
                                sharedViewModel.stations[idx],
                                SharedPrefs(this@MainActivity),
                                idx
                        )
                    }
                }

                showPlayerBar()
            } else if (intent.dataString?.startsWith("https://www.station.example/channels") == true || intent.dataString?.startsWith(
                            "https://station.example/channels"
                    ) == true
            ) {
                // Get channel id from Deep Link
                val channelId: String? = intent.data?.lastPathSegment?.substring(
                        startIndex = intent.data?.lastPathSegment!!.indexOf("-") + 1
                )?.trim()

                // Get channel index
                // Sometimes url contains non existing channel
                // Also muss die Channelliste im sharedviewmodel schon geladen sein
                val idx = sharedViewModel.channels.indexOfFirst { it.id == channelId }

                if (idx != -1) {
                    // Get radio service for playing
                    _radioService.observeOnce(this) {
                        // Start playing media item
                        it.startPlayingMediaItem(sharedViewModel.channels[idx], SharedPrefs(this@MainActivity), idx)
                    }
                }

                showPlayerBar()
            } else if (intent.dataString?.startsWith("https://www.station.example/watch/videos") == true || intent.dataString?.startsWith(
                            "https://station.example/watch/videos"
                    ) == true
            ) {
                // The slug is the part of the last path segment before the first "-". For example,
                // "abc-def" gives "abc". A segment without "-" is used whole.
                val slug = intent.data?.lastPathSegment?.split("-")?.first()

                if (slug != null) {
                    // The reel is pushed on top of whichever fragment was added last.
                    val activeFragment = supportFragmentManager.fragments.last()
                    with(Utils) {
                        activeFragment.navigateToOnTop(
                                ReelFragment(slug),
                                R.anim.slide_in_bottom,
                                popExitAnimation = R.anim.slide_out_bottom
                        )
                    }
                }
            }
        }
    }

    private fun createOptionsMenu() {
        // The popup end margin is half the width of the "more" item minus 32.5 dp. For example, a
        // 200 px item at density 2 gives 100 - 65 = 35 px. The bottom margin is half the nav
        // height plus 5 dp.
        val popupOptionsMenuXLocation =
                (this.findViewById<View>(R.id.more)!!.width / 2) - (dpToPixel(32.5f)).toInt()
        val popupOptionsMenuYLocation =
                (bottomNav.height / 2) + (dpToPixel(5f)).toInt()

        val root = binding.root
        val constraintSet = ConstraintSet()

        // Change constraint
        constraintSet.clone(root)
        // The constraint set is cloned from the current root so that only the popup's end and
        // bottom constraints change and every other constraint is kept.
        constraintSet.connect(
                R.id.popupOptionsMenu,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                popupOptionsMenuXLocation
        )
        constraintSet.connect(
                R.id.popupOptionsMenu,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                popupOptionsMenuYLocation
        )

        // Apply constraint
        constraintSet.applyTo(root)

        val popupMenuBinding = binding.popupOptionsMenu

        popupMenuBinding.settingsButton.setOnClickListener {
            // Change the fragment
            supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, SettingsFragment()).addToBackStack("main")
                    .commit()

            // Deselect the bottom navigation Items
            for (menuItem in bottomNav.menu.children) {
                menuItem.isChecked = false
            }

            closePopupOptionsMenu()

            setActiveTagForOptionsPopup(true, false)
        }

        // The highlight colors reflect settingsActive and eventsActive, which the tab listener
        // sets from the top fragment before this runs.
        val settingsButtonColor: Int
        if (settingsActive) {
            settingsButtonColor = popupMenuBinding.settingsButton.resources.getColor(
                    R.color.medium_red,
                    theme
            )
        } else {
            settingsButtonColor = popupMenuBinding.settingsButton.resources.getColor(
                    R.color.almost_black,
                    theme
            )
        }

        popupMenuBinding.settingsButton.setColorFilter(settingsButtonColor)

        popupMenuBinding.eventsButton.setOnClickListener {
            // Change the fragment
            supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment, EventsFragment()).addToBackStack("main")
                    .commit()

            // Deselect the bottom navigation Items
            for (menuItem in bottomNav.menu.children) {
                menuItem.isChecked = false
            }

            // Close this popup
            closePopupOptionsMenu()

            setActiveTagForOptionsPopup(false, true)
        }

        val eventsButtonColor: Int
        if (eventsActive) {
            eventsButtonColor = popupMenuBinding.settingsButton.resources.getColor(
                    R.color.medium_red,
                    theme
            )
        } else {
            eventsButtonColor = popupMenuBinding.settingsButton.resources.getColor(
                    R.color.almost_black,
                    theme
            )
        }

        popupMenuBinding.eventsButton.setColorFilter(eventsButtonColor)

        // Show popup
        popupMenuBinding.popupOptionsMenuRoot.visibility = View.VISIBLE
        popupShowing = true
    }

    fun hidePlayerBar() {
        shouldShowPlayerBar = false
        binding.playerBar.visibility = View.INVISIBLE
    }

    fun showPlayerBar() {
        shouldShowPlayerBar = true
        binding.playerBar.visibility =
                if (_radioService.value?.songPlaying?.value == null && _radioService.value?.isAudioSnippet?.value != true) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
    }

    /**
     * The service is bound in onStart and unbound in onStop, so connections and _radioService
     * track the visible lifetime. getRadioService binds again with the same connection.
     */
    override fun onStart() {
        super.onStart()
        // bind to Service
        Intent(this, RadioService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        _radioService.value?.songPlaying?.removeObserver(songPlayingObserver)
        unbindService(connection)
    }

    private fun setUpDB() {
        // Queries on the main thread are allowed, so DAO calls such as the migration below block
        // the UI thread.
        db = Room.databaseBuilder(applicationContext, RoomDb::class.java, "energy.db.new")
                .allowMainThreadQueries().build()

        // The favorites migration runs until the flag is set. If insertAll throws, the flag stays
        // unset and the migration is attempted again on the next launch.
        if (!SharedPrefs(this).alreadyMigratedFromOldApp) {

            val helper = DbOpenHelper(this)
            val allPreviouslyLiked = helper.getAllPreviouslyLiked()

            if (allPreviouslyLiked.isNotEmpty()) {
                // Every previously liked id is stored as a CHANNEL favorite.
                db.favoriteDao().insertAll(*allPreviouslyLiked.map {
                    Favorite(
                            it,
                            FavorizableEntityType.CHANNEL
                    )
                }
                        .toTypedArray())
            }

            SharedPrefs(this).alreadyMigratedFromOldApp = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        Fresco.initialize(this)

        setUpDB()

        setContentView(binding.root)

        JodaTimeAndroid.init(this)

        bottomNav = binding.bottomNagivation

        setUpNavigation()

        /***
         * Tapping on the bottom Navigation Item to start a different fragment
         */
        bottomNav.setOnItemSelectedListener { item ->
            // Gets the current fragment and switches based on the current fragment
            // This prevents, that when the screen is already open when you press the tab you
            // are on it doesn't reload this fragment

            val lastFragment = supportFragmentManager.fragments.last()

            // The top fragment decides which popup entry is drawn as active the next time the menu
            // opens.
            val isSettings = lastFragment is SettingsFragment

            val lastFragmentEvents = lastFragment is EventsFragment

            setActiveTagForOptionsPopup(isSettings, lastFragmentEvents)

            if (item.itemId == R.id.more) {
                if (popupShowing) {
                    binding.popupOptionsMenu.popupOptionsMenuRoot.visibility = View.INVISIBLE
                    popupShowing = false
                } else {
                    createOptionsMenu()
                }

                // Return false so that the options item does not get selected
                return@setOnItemSelectedListener false
            }

            val lastFragmentType: Int? =
                    if (lastFragment is HomeFragment || lastFragment is EmptyFragment) R.id.home
                    else if (lastFragment is WatchFragment) R.id.watch
                    else if (lastFragment is OnAirFragment) R.id.on_air
                    else if (lastFragment is ChannelFragment) R.id.channel
                    else if (lastFragmentEvents || isSettings) R.id.more
                    else null

            // If reel fragment, also move up the main fragment
            if (lastFragment is ReelFragment) {
                moveUpMainFragment()
                showPlayerBar()

                // Stop video playing fragment from playing
                lastFragment.onPause()

                // If radio was playing before, resume radio service
                val radioService = _radioService.value
                // Playback resumes only if the reel recorded that the radio was playing and the
                // service is now paused. Since playPause toggles, calling it while already playing
                // would stop the radio instead.
                if (lastFragment.radioWasPlaying && radioService != null && !radioService.isPlaying) {
                    radioService.playPause()
                }
            }

            // A tab whose fragment is already on top is not rebuilt. An unknown top fragment,
            // where the type is null, always triggers the switch.
            if (lastFragmentType == null || lastFragmentType != item?.itemId) {
                val newFragment: Fragment? = when (item?.itemId) {
                    R.id.home -> {
                        HomeFragment()
                    }
                    R.id.watch -> {
                        WatchFragment()
                    }
                    R.id.channel -> {
                        ChannelFragment()
                    }
                    R.id.on_air -> {
                        // The station passed through setBottomNavSelectedItemId applies to this
                        // single switch only and is cleared right after.
                        OnAirFragment.newInstance(showingOnAirStationOnNextSwitch)
                    }
                    else -> null
                }

                showingOnAirStationOnNextSwitch = null

                if (newFragment != null) {
                    // The "main" entry itself is popped along with everything above it. Each tab
                    // switch then starts a fresh stack instead of piling new tab fragments on top
                    // of old ones.
                    supportFragmentManager.popBackStack("main", FragmentManager.POP_BACK_STACK_INCLUSIVE)

                    supportFragmentManager.beginTransaction()
                            .replace(R.id.nav_host_fragment, newFragment).addToBackStack("main")
                            .commit()
                }

                setActiveTagForOptionsPopup(false, false)
                closePopupOptionsMenu()

                return@setOnItemSelectedListener true
            }

            true
        }

        binding.mainActivityRoot.setOnTouchListener { view, event ->
            if (popupShowing) closePopupOptionsMenu()

            // Returning false leaves the touch unconsumed, so it still reaches the views below.
            // The root only closes the popup here and must not swallow taps meant for other
            // controls.
            false // return is important...
        }

        // Restore the last played media item in background
        autoStart(sharedViewModel.channels)
        autoStart(sharedViewModel.stations)

        // Reload stations every 60 seconds
        val runnable = object : Runnable {
            override fun run() {
                sharedViewModel.reloadStations()
                // The runnable reposts itself, so station reloads repeat every 60 s on the main
                // looper after the first immediate run.
                mainHandler.postDelayed(this, 60_000)
            }
        }

        mainHandler.post(runnable)

        // Deep links are handled at creation here and through onNewIntent for later intents.
        handleIntent(intent)
    }

    private fun closePopupOptionsMenu() {
        val bindingPopupMenu = binding.popupOptionsMenu

        bindingPopupMenu.popupOptionsMenuRoot.visibility = View.INVISIBLE
        popupShowing = false
    }

    private fun dpToPixel(dip: Float) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            this.resources.displayMetrics
    )

    // Handles what the back press button does.
    override fun onBackPressed() {
        // By default, it closes the top fragment
        val lastFragment = supportFragmentManager.fragments.last()
        // This assumes the manager holds at least two fragments. With fewer, the index size - 2 is
        // out of range.
        val secondToLastFragment = supportFragmentManager.fragments[
                supportFragmentManager.fragments.size - 2
        ]
        println(secondToLastFragment)

        // In case the Home Fragment is the only fragment on back stack
        // it doesn't make sense to switch back to the empty fragment
        // Instead the app can be minimized

        // Cannot minimize the app from the empty fragment
        // since you might not always return from the on air fragment.
        // As a result when e.g. deep linking you might be on the home fragment
        // With an empty fragment behind it. In this case it should still behave
        // the same as if regularly opening the app and thus use the last home fragment as the
        // Empty fragment.
        // However when multiple pages back you should still be able to go to the "empty fragment"
        // Preferentially when implementing additional screens rename "EmptyFragment" to something
        // more meaningful since the name is currently misleading.
        if (supportFragmentManager.fragments.size == 2 && supportFragmentManager.fragments.last() is HomeFragment) {
            moveTaskToBack(true)
        } else if (secondToLastFragment is PlayerBar || secondToLastFragment is EmptyFragment) {
            // Assumes that the second last fragment is the PlayerBar
            // If you add a different bottom navigation screen
            // you also have to add them to this list
            bottomNav.selectedItemId = R.id.home
        } else {
            supportFragmentManager.popBackStack()
        }

        // Special case for when user presses back from playing reel to make sure that when return
        // to player, then back, music still plays
        if (secondToLastFragment is ReelFragment) {
            moveDownMainFragment()
            hidePlayerBar()

            // Pause the radio service if it was playing
            val radioService = _radioService.value
            if (radioService != null && radioService.isPlaying) {
                radioService.playPause()
                secondToLastFragment.radioWasPlaying = true
            }
        }

        // Run back navigator hook if needed
        if (lastFragment is BaseFragment) {
            lastFragment.onBackPressed()
        }

        // Close this popup anyway as user might switch bottomnav while popup is open.
        if (popupShowing) {
            binding.popupOptionsMenu.popupOptionsMenuRoot.visibility = View.INVISIBLE
            popupShowing = false
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.notifyViewEvent()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun showPlayer(
            player: BaseEnergyPlayer,
            tag: String
    ) {
        player.show(supportFragmentManager, tag)
    }

    /**
     * Get radioservice from other fragments
     */

    fun getRadioService(cb: (RadioService) -> Unit) {
        _radioService.observeOnce(this) {
            cb(it)
        }

        Intent(this, RadioService::class.java).also { intent ->
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun setUpNavigation() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        NavigationUI.setupWithNavController(bottomNav, navHostFragment!!.findNavController())
    }

    fun moveDownMainFragment() {
        val root = binding.root

        val constraintSet = ConstraintSet()

        // Change constraint
        constraintSet.clone(root)
        // 12 dp is converted to pixels. The negative margin lets the main fragment extend that far
        // under the bottom navigation; moveUpMainFragment sets it back to 0.
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12.0f,
                resources.displayMetrics
        )

        constraintSet.connect(
                binding.navHostFragment.id,
                ConstraintSet.BOTTOM,
                binding.bottomNagivation.id,
                ConstraintSet.TOP,
                -(px.toInt())
        )

        // Apply constraint
        constraintSet.applyTo(root)
    }

    fun moveUpMainFragment() {
        val root = binding.root

        val constraintSet = ConstraintSet()

        // Change constraint
        constraintSet.clone(root)

        constraintSet.connect(
                binding.navHostFragment.id,
                ConstraintSet.BOTTOM,
                binding.bottomNagivation.id,
                ConstraintSet.TOP,
                0
        )

        // Apply constraint
        constraintSet.applyTo(root)
    }
}
