/*
 * Checks the two session tasks that publish a JSON state to the ad sessions named by id in
 * SessionManager. SessionStateTask publishes on every run. SessionStateCheckTask compares the
 * state with params.previousState, publishes only a changed one and stores it. Both sessions are
 * added in init and removed in tearDown, so the shared SessionManager holds them only for one
 * test.
 */
package session

import android.os.Looper
import com.iab.omid.library.appnexus.adsession.a_2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import params.SessionParams
import registry.SessionManager
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AudioSessionStateTaskTest {
    /**
     * This executor runs each task's background step on the calling thread.
     */
    private val inline = Executor { it.run() }
    private val watched = a_2("session-1")
    private val other = a_2("session-2")

    init {
        SessionManager.getInstance().addAdSession(watched)
        SessionManager.getInstance().addAdSession(other)
    }

    @After
    fun tearDown() {
        SessionManager.getInstance().removeAdSession(watched)
        SessionManager.getInstance().removeAdSession(other)
    }

    private fun run(task: BaseSessionTask) {
        task.executeOnExecutor(inline)
        // Idling the main looper runs whatever the task posted there, so the publish has happened
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun stateTaskPublishesEveryStateToTheNamedSessions() {
        val params = SessionParams()
        val state = JSONObject("""{"viewport":{"width":320,"height":50},"isFriendlyObstructionFor":[]}""")
        run(SessionStateTask(params, hashSetOf("session-1"), state, 1000L))
        run(SessionStateTask(params, hashSetOf("session-1"), state, 2000L))

        val publisher = watched.adSessionStatePublisher
        // Both runs published, and the expiration time is the one from the second run.
        assertEquals(2, publisher.publishCount)
        assertEquals(state.toString(), publisher.lastState)
        assertEquals(2000L, publisher.lastExpirationTime)
        // session-2 was not named, so its publisher never received a state.
        assertNull(other.adSessionStatePublisher.lastState)
    }

    @Test
    fun checkTaskPublishesOnlyAChangedState() {
        val params = SessionParams()
        run(SessionStateCheckTask(params, hashSetOf("session-1"), JSONObject("""{"a":1,"b":{"c":[1,2]}}"""), 1000L))
        // the same state with its names in another order is not published again
        run(SessionStateCheckTask(params, hashSetOf("session-1"), JSONObject("""{"b":{"c":[1,2]},"a":1}"""), 2000L))
        assertEquals(1, watched.adSessionStatePublisher.publishCount)

        // Array order counts: [2,1] differs from [1,2], so this state is published.
        val changed = JSONObject("""{"a":1,"b":{"c":[2,1]}}""")
        run(SessionStateCheckTask(params, hashSetOf("session-1"), changed, 3000L))
        assertEquals(2, watched.adSessionStatePublisher.publishCount)
        assertEquals(changed.toString(), watched.adSessionStatePublisher.lastState)
        // The published state also becomes the previous state for the next comparison.
        assertEquals(changed.toString(), params.previousState.toString())
    }
}
