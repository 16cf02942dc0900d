package welvifen.app.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import welvifen.app.R
import welvifen.app.ui.SplashScreenViewModel
import welvifen.app.ui.Utils.navigateToOnTop
import welvifen.app.ui.players.boundRadioService

/**
 * Shared steps of the screens' tests: the app's first data load from the stand-in server, the main
 * activity, the ways the user opens screens, and waiting for answers that arrive on other threads.
 */
object ScreensTestSupport {

    /** Runs the main looper until [done] holds; the stand-in's answers come in on OkHttp threads. */
    fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each idle, so a condition that comes true in the last pass still
            // passes.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
        // Runs what the answer that satisfied the condition posted, so callers see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every text shown under [view], recycler rows included. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The splash screen's load: stations, channels, moderators, categories, settings and variables into Room. */
    fun loadInitialData(viewModel: SplashScreenViewModel = SplashScreenViewModel(RuntimeEnvironment.getApplication())): LoadingState<Unit> {
        var state: LoadingState<Unit>? = null
        // The callback may come on another thread; the loop reads the captured state until it is
        // set.
        viewModel.loadInitialData { state = it }
        waitUntil { state != null }
        return state!!
    }

    /** The main activity, with the RadioService that it binds (Robolectric starts no service on bind). */
    fun startMain(): ActivityController<MainActivity> {
        // Must come before setup(): the activity binds during setup, and the binding has to be
        // registered by then.
        boundRadioService()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The screen on top once it is of [type]. */
    fun <T> MainActivity.top(type: Class<T>): T {
        // The fragment list can be empty while a transaction is pending, hence lastOrNull.
        waitUntil { type.isInstance(supportFragmentManager.fragments.lastOrNull()) }
        return type.cast(supportFragmentManager.fragments.last())
    }

    /** A tap on a tab of the bottom navigation. */
    fun <T> MainActivity.tab(id: Int, type: Class<T>): T {
        requireViewById<BottomNavigationView>(R.id.bottom_nagivation).selectedItemId = id
        return top(type)
    }

    /** A tap on "more" and then on one of its popup's buttons (settings or events). */
    fun <T> MainActivity.more(button: Int, type: Class<T>): T {
        // Selecting "more" opens the popup, so its button exists only after this line.
        requireViewById<BottomNavigationView>(R.id.bottom_nagivation).selectedItemId = R.id.more
        requireViewById<View>(button).performClick()
        return top(type)
    }

    /** The sheet or screen shown under [tag], once it is resumed. */
    fun <T : Fragment> MainActivity.shown(tag: String): T {
        // A missing fragment counts as not resumed.
        waitUntil { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Opens [fragment] on top of the main activity's screens, as the app's links do. */
    fun <F : Fragment> MainActivity.open(fragment: F): F {
        // The current top fragment is the one that navigates.
        supportFragmentManager.fragments.last().navigateToOnTop(fragment)
        waitUntil { fragment.isResumed }
        return fragment
    }
}
