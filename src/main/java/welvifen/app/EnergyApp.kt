/*
 * Application subclass that, when the process starts, opens the Room database and starts the push,
 * audience-measurement, Obleno and ad SDKs. Its companion object holds the app's API and website
 * URL constants. The staging flag is read from SharedPrefs during onCreate, both for the Obleno
 * name and for the ad configuration. The db field is assigned only in onCreate, so other code
 * reaches it through the application instance once startup has run.
 */
package welvifen.app

import android.app.Application
import android.content.Context

import androidx.room.Room

import ch.valneza.ringieradsdk.RingierAd

import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.onesignal.OneSignal

import welvifen.app.db.RoomDb
import welvifen.app.ui.SharedPrefs

class EnergyApp : Application() {
    companion object {
        /**
         * Every API endpoint constant appends a path to this base, so changing it moves all of
         * them except the feedback endpoint, which has its own host.
         */
        private const val ENERGY_API_BASE_URL = "https://app-api.radiostation.example/"

        const val ENERGY_API_STATIONS: String = ENERGY_API_BASE_URL + "v1/app/stations"
        const val ENERGY_API_CHANNELS: String = ENERGY_API_BASE_URL + "v1/app/channels"
        /**
         * The memes query is fixed to page 1 with 15 items, ordered by publish time, newest first.
         * Other pages would need a different URL.
         */
        const val ENERGY_API_MEMES: String =
            ENERGY_API_BASE_URL + "v1/app/flexibleentities?types=meme&page=1&perPage=15&order_by_desc=flexible_entities.published_at"
        const val ENERGY_API_REELS: String =
            ENERGY_API_BASE_URL + "v1/app/flexibleentities?types=video"
        const val ENERGY_API_RANDOM_CATEGORIES: String =
            ENERGY_API_BASE_URL + "v1/app/categories/random/8"
        const val ENERGY_API_FEEDBACK: String = "https://api.radiostation.example/mail/send/play"

        /**
         * This is built at runtime because the channel id is a path segment. For example, channel
         * id "abc" gives the base plus "v1/1/channels/abc/playouts". The id is inserted as is,
         * without encoding.
         */
        fun getEnergyApiPlayoutsURL(channelId: String): String {
            return ENERGY_API_BASE_URL + "v1/1/channels/" + channelId + "/playouts"
        }

        /**
         * These are prefixes that callers complete with a slug or id. The station prefix already
         * ends in "radio-", so a station id is appended to it directly.
         */
        const val ENERGY_WEBSITE_BASE_URL: String = "https://radiostation.example/"
        const val ENERGY_WEBSITE_PODCAST_URL: String = ENERGY_WEBSITE_BASE_URL + "podcasts/"
        const val ENERGY_WEBSITE_CATEGORY_URL: String = ENERGY_WEBSITE_BASE_URL + "kategorien/"
        const val ENERGY_WEBSITE_ARTICLE_URL: String = ENERGY_WEBSITE_BASE_URL + "artikel/"
        const val ENERGY_WEBSITE_REEL_URL: String = ENERGY_WEBSITE_BASE_URL + "watch/videos/"
        const val ENERGY_WEBSITE_STATION_URL: String = ENERGY_WEBSITE_BASE_URL + "stations/radio-"
        const val ENERGY_WEBSITE_FORMAT_URL: String = ENERGY_WEBSITE_BASE_URL + "formate/"
        const val ENERGY_WEBSITE_CHANNEL_URL: String = ENERGY_WEBSITE_BASE_URL + "channels/"
        const val ENERGY_WEBSITE_SHOW_URL: String = ENERGY_WEBSITE_BASE_URL + "shows/"
        const val ENERGY_WEBSITE_CREATOR_URL: String = ENERGY_WEBSITE_BASE_URL + "profile/"

    }

    private val ONESIGNAL_APP_ID: String = "YOUR_ONESIGNAL_APP_ID"

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var db: RoomDb

    override fun onCreate() {
        super.onCreate()
        val ctx: Context = this
        // Without allowMainThreadQueries, Room throws when a query runs on the main thread. The
        // name string sets the on-disk database file.
        db = Room.databaseBuilder(ctx, RoomDb::class.java, "energy.db.new")
            .allowMainThreadQueries().build()

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        //Initialise Comscore
        setUpComscore()
        // Staging mode picks a different Obleno name, so test traffic stays apart from
        // production; it is read once here, so a change needs a restart.
        val name =
            if (SharedPrefs(ctx).isStagingMode()) "test" else "nrjchmobileplayer"
        OblenoSDK.initialize(this, OblenoSDKConfig("YOUR_OBLENO_INSTALLATION_ID", name))


        //Initialise the Ad SDK and pass necessary arguments in the configuration.
        configureRingierAds()
    }

    /**
     * Starts the Ringier ad SDK; staging mode enables debug mode and the QA keyword.
     */
    private fun configureRingierAds() {
        val ctx: Context = this
        RingierAd.start(
            this, RingierAd.Configuration(
                "app_config_demo.json",
                true,
                "https://cdn.admeira.ch/prod/app_tagmanager/energy.ch_de/1.0.0/android.json"
            )
        )

        //Global variables to differentiate the staging mode
        if (SharedPrefs(ctx).isStagingMode()) {
            // Both branches set debug mode and the global keywords explicitly, so each start
            // leaves the ad SDK in a known state and does not rely on its defaults.
            RingierAd.setDebugMode(true)
            RingierAd.setGlobalKeywords(mapOf("admforce" to "qa"))
        } else {
            RingierAd.setDebugMode(false)
            RingierAd.setGlobalKeywords(mapOf())
        }
    }

    private fun setUpComscore() {
        // Only one client configuration is built, and its publisher id comes from a string
        // resource.
        val configuration: PublisherConfiguration? = PublisherConfiguration.Builder()
            .publisherId(getString(R.string.comscore_publisher_id)).secureTransmission(true).build()
        Analytics.getConfiguration().addClient(configuration)
        Analytics.getConfiguration().setApplicationName(getString(R.string.comscore_name))
        Analytics.getConfiguration().setPersistentLabel(
            "mp_brand",
            getString(R.string.comscore_brand)
        )
        // With these arguments the label reads "4.1.1 (631)". It is fixed in code, not read from
        // the package info.
        Analytics.getConfiguration().setPersistentLabel(
            "mp_v",
            String.format("%s (%d)", "4.1.1", 631)
        )
        Analytics.getConfiguration().enableImplementationValidationMode()
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20501)
        // start is called last, after the client and every label have been registered on the
        // configuration.
        Analytics.start(this)
    }
}
