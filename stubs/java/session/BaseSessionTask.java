// Stand-in for the OMID session task base (session.BaseSessionTask), which is not in the tree; written from its subclasses in session/.
package session;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

import params.SessionParams;

/**
 * A task that publishes one session state to the ad sessions named by id. The state is worked on
 * in the background and published on the main thread.
 */
public abstract class BaseSessionTask extends AsyncTask<Object, Void, String> {
    /** Holds the last state published. */
    protected final SessionParams stateProvider;
    protected final HashSet<String> sessionIds;
    /** The state to publish. */
    protected final JSONObject data;
    /** The time until which the state holds, handed on with it. */
    protected final long sessionData;

    public BaseSessionTask(SessionParams params, HashSet<String> sessionIds, JSONObject sessionData, long expirationTime) {
        this.stateProvider = params;
        this.sessionIds = sessionIds;
        this.data = sessionData;
        this.sessionData = expirationTime;
    }
}
