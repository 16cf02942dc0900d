// Starts the stand-in server and the IoT broker once per test JVM, before any Robolectric sandbox puts Conscrypt first.
package standin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.security.Security

class StandInListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        // A host lookup that a player's cancelled load interrupts fails (the hosts file's read is cut off); the JDK
        // would keep that failure for 10 s and fail the next test's requests to the host.
        Security.setProperty("networkaddress.cache.negative.ttl", "0")
        StandInServer.startUnlessRunning()
        IotBroker.startUnlessRunning()
    }
}
