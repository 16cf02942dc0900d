// Stand-in for the OMID ad-session registry (registry.SessionManager), which is not in the tree; written from its callers in session/.
package registry;

import com.iab.omid.library.appnexus.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The ad sessions that are open in this process. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final ArrayList<a_2> adSessions = new ArrayList<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void addAdSession(a_2 adSession) {
        synchronized (adSessions) {
            if (!adSessions.contains(adSession)) {
                adSessions.add(adSession);
            }
        }
    }

    public void removeAdSession(a_2 adSession) {
        synchronized (adSessions) {
            adSessions.remove(adSession);
        }
    }

    public Collection<a_2> getAdSessions() {
        synchronized (adSessions) {
            return Collections.unmodifiableList(new ArrayList<>(adSessions));
        }
    }
}
