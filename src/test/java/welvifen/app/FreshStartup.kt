package welvifen.app

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates none of the manifest's content providers, so a test that needs androidx.startup's initializers
 * (the process lifecycle, WorkManager) creates its InitializationProvider itself. AppInitializer and WorkManager keep
 * the first Application in static fields, and WorkManager refuses a second start; in the app's process they start
 * once: this makes each test start as one.
 */
class FreshStartup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Reflection ties this to the field names; if one is renamed, getDeclaredField throws and
        // every test's setup fails.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Either instance left set would make the next start refuse, so both are cleared.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
