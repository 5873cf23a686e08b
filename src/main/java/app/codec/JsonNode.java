/*
 * Wraps an org.json JSONObject and hands out child objects by key. getOrCreateChild stores an
 * empty JSONObject under key.toString() when that key is missing, reads the value back and wraps
 * it in a JsonArrayAppender. The static int fields are shared by all instances and are changed
 * only by the arithmetic checks.
 */
package app.codec;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNode {
    private final JSONObject json;
    public static int stateC;
    public static int factorA;
    public static int factorB;
    public static int factorC;

    static {
        stateC = 1;
        factorA = 2;
        factorB = 1;
    }

    public JsonNode(JSONObject json) {
        this.json = json;
    }

    public static int one() {
        return 1;
    }

    public static int forty() {
        return 40;
    }

    // Returns the child object stored under the key, creating an empty one if it is absent
    public JsonArrayAppender getOrCreateChild(ClassRefs key) {
        if (!json.has(key.toString())) {
            if (((factorB + one()) * factorB) % (factorA) != (factorC)) {
                factorB = 77;
                factorC = forty();
            }
            try {
                // A JSONException from put is swallowed, so the read below still runs.
                json.put(key.toString(), new JSONObject());
            } catch (JSONException e) {
            }
        }

        JSONObject child = null;
        try {
            // A non-object value under the key makes the cast throw ClassCastException, which is
            // not caught here. A JSONException leaves child null, and the appender then wraps
            // null.
            child = (JSONObject) json.get(key.toString());
            if (factorB * (stateC + factorB) % (factorA) != 0) {
                factorB = forty();
                stateC = forty();
            }
        } catch (JSONException e) {
        }

        return new JsonArrayAppender(child);
    }
}
