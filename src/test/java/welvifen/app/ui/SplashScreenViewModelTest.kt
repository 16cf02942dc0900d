package welvifen.app.ui

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import welvifen.app.ui.main.LoadingState
import welvifen.app.R
import welvifen.app.ui.main.ScreensTestSupport.loadInitialData
import welvifen.app.ui.main.ScreensTestSupport.startMain
import welvifen.app.ui.main.ScreensTestSupport.tab
import welvifen.app.ui.main.ScreensTestSupport.waitUntil
import welvifen.app.ui.main.onair.OnAirFragment

/** The splash screen's first load, against the stand-in server's data (stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
class SplashScreenViewModelTest {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this after each test, passed or failed, so a fault set with StandInServer.fail
     * does not carry into the next test.
     */
    @After
    fun clearFaults() = StandInServer.clearFaults()

    @Test
    fun initialDataFillsRoomAndPrefs() {
        val viewModel = SplashScreenViewModel(app)
        assertTrue(loadInitialData(viewModel) is LoadingState.Loaded)

        val db = viewModel.db
        // Compared as a list, so the order in which the DAO returns the stations is checked too.
        assertEquals(listOf("nord", "sued", "ost"), db.carStreamStationDao().getAll().map { it.id })
        // channels.json: five entries, one of them a station and one without an image.
        assertEquals(3, db.carStreamChannelDao().getAll().size)
        // The draft profile is not published.
        assertEquals(setOf("Anna Meier", "Ben Keller", "Carla Rossi"), db.moderatorDao().getAll().map { it.name }.toSet())
        assertEquals(setOf("Music", "Comedy", "News"), db.categoriesDao().getAll().map { it.name }.toSet())
        // take(4) limits the check to the head of the filter list; filters after the fourth are
        // not checked.
        assertEquals(listOf("Alle", "Anna Meier", "Music", "Comedy"), db.watchOverviewFilterDao().getAll().map { it.title }.take(4))

        val prefs = SharedPrefs(app)
        // The expected minimum version is the string "600", so the preference holds text, not a
        // number.
        assertEquals("600", prefs.minVersion)
        assertEquals("Hello listener", prefs.appHomeTitle)
    }

    @Test
    fun aFailedLoadWithNothingStoredEndsInFailedToLoad() {
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/stations")
        assertTrue(loadInitialData(SplashScreenViewModel(app)) is LoadingState.FailedToLoad)
    }

    @Test
    fun aFailedStationsCallStartsWithTheCachedStationsAndTheirHosts() {
        // A first load while the server answers fills Room; this load's view model is not kept.
        loadInitialData()
        // The next start: the stations call fails, so the stations come from Room.
        StandInServer.fail("app-api.ms.broadcaster.example/v1/app/stations")
        val viewModel = SplashScreenViewModel(app)
        assertTrue(loadInitialData(viewModel) is LoadingState.Loaded)
        // The cached nord station still carries its moderator, so moderators stored with a station
        // come back when the station is read from Room.
        assertEquals(listOf("Anna Meier"), viewModel.db.carStreamStationDao().getAll().first { it.id == "nord" }.moderators?.map { it.name })

        val onAir = startMain().get().tab(R.id.on_air, OnAirFragment::class.java)
        // Taps the first station indicator. The moderator views fill in later, hence the wait
        // before counting them.
        onAir.binding.stationIndicators.getChildAt(0).performClick()
        waitUntil { onAir.binding.stationModeratorsLayout.childCount > 0 }
        assertEquals(1, onAir.binding.stationModeratorsLayout.childCount)
    }
}
