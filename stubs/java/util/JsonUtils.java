// Stand-in for the OMID JSON helpers (util.JsonUtils), which are not in the tree; written from its caller in session/.
package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * True when both objects hold the same names with equivalent values, nested objects and
     * arrays compared the same way; two nulls are equivalent, a null and an object are not.
     */
    public static boolean isEquivalent(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !isEquivalentValue(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEquivalent(JSONArray a, JSONArray b) {
        if (a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            if (!isEquivalentValue(a.opt(i), b.opt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEquivalentValue(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isEquivalent((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            return isEquivalent((JSONArray) a, (JSONArray) b);
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
