/*
 * Turns a name, a time and a list of key/value properties into JSON with "Name", "Time" and a
 * nested "Properties" object.
 */
package eventlog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, timed group of properties attached to an event log.
 */
public class EventInfo {

    public final List<EventProperty> properties;
    public final String time;
    public final String name;

    public EventInfo(List<EventProperty> properties, String time, String name) {
        // Copies the list, so later changes to the caller's list do not alter this event. The list
        // passed in must not be null.
        this.properties = new ArrayList<>(properties);
        this.time = time;
        this.name = name;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Name", name);
        object.put("Time", time);
        JSONObject values = new JSONObject();
        for (EventProperty property : properties) {
            // When two properties share a key, the later one wins. For example, "os"="13" followed
            // by "os"="14" leaves "14".
            values.put(property.key, property.value);
        }
        object.put("Properties", values);
        return object;
    }
}
