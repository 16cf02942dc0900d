package welvifen.app

import androidx.lifecycle.ViewModelProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for each test, but AndroidViewModelFactory keeps the first one it was given in
 * a static field, so later tests' AndroidViewModels would read and write an old Application's preferences. In the
 * app's process there is one Application; this makes each test start as one.
 */
class FreshViewModelFactory : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // With the field cleared, the next factory request builds one for this test's Application;
        // a renamed field throws here.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
