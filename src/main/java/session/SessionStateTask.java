/*
 * Publishes the task's state data to matching ad sessions every time, with no comparison against
 * earlier state. doInBackground returns the JSON text of data. onPostExecute hands that text, with
 * sessionData, to the publisher's a method of each session the SessionManager lists whose id is in
 * sessionIds. It then runs the base class's onPostExecute.
 */
package session;

import java.util.HashSet;

import org.json.JSONObject;

import params.SessionParams;
import registry.SessionManager;
import com.iab.omid.library.appnexus.adsession.a_2;

public class SessionStateTask extends BaseSessionTask {

    public SessionStateTask(SessionParams params, HashSet<String> sessionIds, JSONObject sessionData, long expirationTime) {
        super(params, sessionIds, sessionData, expirationTime);
    }

    @Override
    protected String doInBackground(Object... objects) {
        return data.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        // The result is passed on even if empty; there is no isEmpty check here.
        notifySessions(result);
        super.onPostExecute(result);
    }

    private void notifySessions(String stateData) {
        SessionManager sessionManager = SessionManager.getInstance();
        // A null SessionManager instance means no session is notified.
        if (sessionManager != null) {
            for (a_2 adSession : sessionManager.getAdSessions()) {
                if (sessionIds.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(stateData, sessionData);
                }
            }
        }
    }
}
