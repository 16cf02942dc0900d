package welvifen.app.ui

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ch.valneza.ringieradsdk.RingierAd
import com.obleno.sdk.OblenoSDK
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import welvifen.app.R
import welvifen.app.ui.main.MainActivity
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.tab
import welvifen.app.ui.main.ScreensTestSupport.top
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.home.HomeFragment
import welvifen.app.ui.main.onair.OnAirFragment
import welvifen.app.ui.main.watch.WatchFragment
import welvifen.app.ui.onboarding.OnboardingActivity
import welvifen.app.ui.players.boundRadioService
import java.io.File

/**
 * The app's start as a user meets it, from the launcher. The first test is also the start command (README): it
 * prints the texts of each screen it reaches and writes a PNG of each to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity binds RadioService on start, as the system would hand it the service's binder. */
    @Before
    fun registerRadioService() {
        boundRadioService()
    }

    /**
     * A fault set with StandInServer.fail stays in effect until cleared, so clearing after each
     * test keeps a failure from reaching the next one.
     */
    @After
    fun clearFaults() = StandInServer.clearFaults()

    @Test
    fun firstStartGoesThroughOnboardingToTheHomeFeed() {
        // EnergyApp started the audio-ad SDK (not in staging) and the ad SDK.
        assertEquals("nrjchmobileplayer", OblenoSDK.config?.name)
        assertTrue(RingierAd.isInitialised())

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val proceed = splash.findViewById<View>(R.id.splash_proceed_butotn)!!
        // The button starts hidden. While the version gate holds it stays INVISIBLE, as the gate
        // test below asserts.
        waitUntil { proceed.visibility == View.VISIBLE }
        show(splash, "1-splash")
        proceed.performClick()

        // Robolectric starts no activity by itself. The intent the splash started is taken and
        // used to build the next activity, so whatever it carries arrives.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next(splash, OnboardingActivity::class.java)).setup().get()
        // There are four onboarding pages. The first three advance with the continue button, and
        // the last ends with "let's go".
        for (page in 1..4) {
            // Runs the page change the last click queued before the screen is captured.
            idle()
            show(onboarding, "2-onboarding-$page")
            // The fragment manager may still hold earlier pages, so the last resumed fragment is
            // taken as the page shown.
            val shown = onboarding.supportFragmentManager.fragments.last { it.isResumed }.requireView()
            if (page < 4) shown.findViewById<View>(R.id.fab_continue)!!.performClick()
            else shown.findViewById<View>(R.id.btn_lets_go)!!.performClick()
        }
        // The last page's button marks onboarding done, and the next test relies on that flag to
        // skip onboarding.
        assertTrue(SharedPrefs(app).isOnboardingComplete)

        val main = Robolectric.buildActivity(MainActivity::class.java, next(onboarding, MainActivity::class.java)).setup().get()
        val home = home(main)
        // The feed is only filled once the loading overlay is gone.
        waitUntil { home.binding.loadingOverlay.visibility == View.GONE }
        assertTrue(home.binding.appHomeContentFeed.childCount > 0)
        // The CMS page app-home's text teaser, under the title of the CMS variable app-home-title.
        assertTrue(show(main, "3-home").containsAll(listOf("Hello listener", "Welcome")))
    }

    @Test
    fun laterStartGoesStraightToMainAndTabsSwitch() {
        // Set before the splash is built, so that proceeding leads to MainActivity instead of
        // onboarding.
        SharedPrefs(app).isOnboardingComplete = true
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val proceed = splash.findViewById<View>(R.id.splash_proceed_butotn)!!
        waitUntil { proceed.visibility == View.VISIBLE }
        proceed.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, next(splash, MainActivity::class.java)).setup().get()
        main.tab(R.id.watch, WatchFragment::class.java)
    }

    @Test
    fun aRequiredNewerVersionStopsAtTheSplash() {
        // A minimum version stored by an earlier start stays when the settings can't be loaded now.
        SharedPrefs(app).minVersion = "632"
        StandInServer.fail("graphql.cms.example/")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Screens of earlier tests may still get answers and show their own dialogs: this one is the splash's.
        fun gate() = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === splash }
        } as AlertDialog?
        waitUntil { gate() != null }

        // The proceed button stays hidden while the gate holds, so the start can't go on.
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.splash_proceed_butotn)!!.visibility)
        val gate = gate()!!
        // With the settings call failing, the dialog must still be the version gate and not the
        // connection-error message.
        assertTrue(app.getString(R.string.connection_error) !in show(gate.window!!.decorView, "version-gate"))
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog button's click is posted to the main looper, and idle runs it before the
        // check.
        idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anOnAirLinkOpensTheStationOnTheOnAirTab() {
        // Fills Room first, so the link can name a station id that exists.
        val viewModel = SplashScreenViewModel(app)
        loadInitialData(viewModel)
        val station = viewModel.db.carStreamStationDao().getAll().first()
        // The station's id follows "live-" at the end of the link path.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.station.example/on-air/live-${station.id}"))

        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The link alone decides the start screen, and OnAirFragment must end up on top.
        main.top(OnAirFragment::class.java)
    }

    /** Home, the first tab, stands in the navigation host of the main container. */
    private fun home(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first() as HomeFragment

    /**
     * Runs every task queued on the main looper so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails unless the next started activity is [expected]. nextStartedActivity takes the intent
     * off the queue, so a second call sees the one after.
     */
    private fun next(from: Activity, expected: Class<out Activity>): Intent =
        shadowOf(from).nextStartedActivity.also { assertEquals(expected.name, it.component?.className) }

    /**
     * Only the name's first word names the file. The class name in parentheses is printed and
     * nothing more.
     */
    private fun show(activity: FragmentActivity, name: String) = show(activity.window.decorView, "$name (${activity.javaClass.simpleName})")

    /** Prints the texts the user sees under [root] and writes its screenshot. */
    private fun show(root: View, name: String): List<String> {
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A view that isn't VISIBLE hides its whole subtree, so the walk stops there.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        println("== $name: ${texts.joinToString(" | ")}")
        // root must already be laid out: createBitmap throws on a width or height of zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // "1-splash (SplashScreenActivity)" writes target/screenshots/1-splash.png, overwriting a
        // file from an earlier run.
        val file = File("target/screenshots/${name.substringBefore(' ')}.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts
    }
}
