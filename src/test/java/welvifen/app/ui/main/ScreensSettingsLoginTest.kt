/*
 * Checks the settings screen that opens from the "more" popup. Its two toggles write to
 * SharedPrefs, the data protection link starts a view of an address, and five taps on the build
 * info switch on staging mode. Login and logout go through Auth0's web flow. For that flow, a
 * browser is registered with Robolectric's package manager, and browse plays the browser's part:
 * it fetches the authorize URI without following redirects and hands the redirect target back to
 * WebAuthProvider.resume.
 */
package welvifen.app.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.auth0.android.provider.WebAuthProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welvifen.app.R
import welvifen.app.ui.SharedPrefs
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.more
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.settings.SettingsFragment

@RunWith(RobolectricTestRunner::class)
class ScreensSettingsLoginTest {

    /**
     * A getter, so each read builds a new SharedPrefs over the current application and sees the
     * latest stored values.
     */
    private val prefs get() = SharedPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun togglesLegalLinksAndFiveTapsOnTheBuildInfo() {
        // Loaded before MainActivity starts, because the link check below expects the address from
        // the loaded settings.
        loadInitialData()
        val main = startMain().get()
        val settings = main.more(R.id.settingsButton, SettingsFragment::class.java)
        val binding = settings.binding

        binding.reduceMobileDataToggle.binding.switchSetting.performClick()
        binding.automaticStartToggle.binding.switchSetting.performClick()
        // The condition already holds, so this only idles the main looper once, letting the
        // toggles' writes land before the checks.
        waitUntil { true }
        assertTrue(prefs.isMobileDataReduced())
        assertTrue(prefs.isAutomaticStart())

        // The legal links go to the addresses of the CMS settings.
        binding.dataProtectionLink.performClick()
        // The view intent that the link started is the next activity Robolectric recorded; its
        // data is the address.
        assertEquals("https://www.station.example/datenschutz", shadowOf(main).nextStartedActivity.data.toString())

        // Four taps leave staging mode off; only the fifth switches it on and appends STAGING to
        // the build info text.
        repeat(4) { binding.buildInfo.performClick() }
        assertFalse(prefs.isStagingMode())
        binding.buildInfo.performClick()
        assertTrue(prefs.isStagingMode())
        assertTrue(binding.buildInfo.text.endsWith("STAGING"))
    }

    /** Plays the browser's part: the stand-in's authorize page answers with a redirect back to the app. */
    private fun browse(main: MainActivity): Uri {
        val started: Intent = shadowOf(main).nextStartedActivity
        // The activity that Auth0 started carries the authorize page under this extra; the !!
        // fails the test if it is missing.
        val page = started.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")!!
        // Redirects are not followed, so the first answer's Location header, the redirect back to
        // the app, can be read directly.
        val answer = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).build()).execute()
        // use closes the response once the header is read; the !! fails the test if the answer has
        // no redirect.
        return Uri.parse(answer.use { it.header("Location")!! })
    }

    @Test
    fun loginThenLogoutThroughAuth0() {
        // Auth0 signs in through a browser: the device has one.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        // Registers an activity for view intents on web addresses, so the web sign-in finds a
        // browser to start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        val main = startMain().get()
        val settings = main.more(R.id.settingsButton, SettingsFragment::class.java)

        settings.binding.accountSetting.loginButton.performClick()
        WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, browse(main)))
        // The login result lands on another thread, so the test waits for the stored email before
        // checking the other prefs.
        waitUntil { prefs.getUserEmail() != null }
        assertTrue(prefs.isUserLoggedIn())
        assertEquals("lena@example.org", prefs.getUserEmail())
        assertEquals("at-auth0|listener1", prefs.getLoginToken())

        // Logged in, the account's second link logs out.
        settings.binding.accountSetting.registerLink.performClick()
        // Logout also opens the browser, so browse reads the next started activity again and its
        // redirect is handed back.
        WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, browse(main)))
        waitUntil { !prefs.isUserLoggedIn() }
        // After logout, the stored token is gone as well as the logged-in flag.
        assertEquals(null, prefs.getLoginToken())
    }
}
