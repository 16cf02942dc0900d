package welvifen.app.cast

import androidx.mediarouter.media.MediaRouter
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric resets the platform's media router after each test, but androidx's router over it (the players'
 * cast button) keeps the old one in a static field, and a later test's route discovery then fails on it. In the
 * app's process there is one platform router; this makes each test start with a new androidx router over the new one.
 */
class FreshMediaRouter : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Cleared, the next getInstance builds a new androidx router over this test's platform
        // router.
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    }
}
