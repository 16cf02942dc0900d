// Stand-in for the OMID session-task parameters (params.SessionParams), which are not in the tree; written from their callers in session/.
package params;

import org.json.JSONObject;

/**
 * Shared by the session tasks: it holds the last state published, so that a task can tell a new
 * state from a repeated one.
 */
public class SessionParams {
    private JSONObject previousState;

    public JSONObject getPreviousState() {
        return previousState;
    }

    public void setPreviousState(JSONObject previousState) {
        this.previousState = previousState;
    }
}
