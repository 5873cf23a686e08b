package app.codec;

import org.json.JSONObject;

/**
 * Adds entries to one JSON object.
 */
public class JsonArrayAppender {
    public final JSONObject json;

    public JsonArrayAppender(JSONObject json) {
        this.json = json;
    }
}
