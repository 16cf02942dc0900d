// Starts the stand-in server and the IoT broker once per test JVM, before any Robolectric sandbox puts Conscrypt first.
package standin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class StandInListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        StandInServer.startUnlessRunning()
        IotBroker.startUnlessRunning()
    }
}
