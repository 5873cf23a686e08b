/*
 * Adapts an org.json JSONArray to the JsonObject interface; putObject ignores its key and appends
 * the value's raw form, so the call order becomes the array order.
 */
package app.json;

import org.json.JSONArray;

import data.json.JsonObject;
import data.json.JsonValue;

public class JsonArrayValue implements JsonObject {

    public JSONArray array = new JSONArray();

    @Override
    public void putObject(String key, JsonValue value) {
        array.put(value.getRaw());
    }

    @Override
    public void setValue(Object value) {
        // Replaces the whole array; any value that is not a JSONArray fails the cast with
        // ClassCastException.
        array = (JSONArray) value;
    }

    @Override
    public Object getValue() {
        return array;
    }

    @Override
    public Object getRaw() {
        return array;
    }
}
