/*
 * Publishes the task's state data to matching ad sessions, but only when it differs from the last
 * state the provider stored. doInBackground compares data with the provider's previous state. On a
 * change it records data as the new previous state and returns its JSON text; otherwise it returns
 * null. onPostExecute passes a non-empty result to each session the SessionManager lists whose id
 * is in sessionIds, calling the publisher's b with the text and sessionData. The base class's
 * onPostExecute runs whether or not anything was sent.
 */
package session;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import params.SessionParams;
import registry.SessionManager;
import util.JsonUtils;
import com.iab.omid.library.appnexus.adsession.a_2;

public class SessionStateCheckTask extends BaseSessionTask {

    public SessionStateCheckTask(SessionParams params, HashSet<String> sessionIds, JSONObject sessionData, long expirationTime) {
        super(params, sessionIds, sessionData, expirationTime);
    }

    @Override
    protected String doInBackground(Object... objects) {
        String response = null;
        // Nothing is published when the state equals the previously stored one
        boolean expired = JsonUtils.isEquivalent(data, stateProvider.getPreviousState());
        if (!expired) {
            // The stored state is replaced before the result goes out, so the next task compares
            // against this data.
            stateProvider.setPreviousState(data);
            response = data.toString();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        // TextUtils.isEmpty treats both null and "" as empty, so an unchanged state sends nothing.
        if (!TextUtils.isEmpty(result)) {
            notifySessions(result);
        }
        super.onPostExecute(result);
    }

    private void notifySessions(String stateData) {
        SessionManager sessionManager = SessionManager.getInstance();
        // With no SessionManager instance, nothing is published.
        if (sessionManager != null) {
            for (a_2 adSession : sessionManager.getAdSessions()) {
                // Sessions whose ids are not in this task's set are skipped.
                if (sessionIds.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(stateData, sessionData);
                }
            }
        }
    }
}
