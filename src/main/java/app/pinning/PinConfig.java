/*
 * Builds a list of named pin groups from a JSON object whose keys are group names and whose values
 * are arrays of pin strings. getGroups returns that same list.
 */
package app.pinning;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PinConfig {

    public final List<PinGroup> groups;

    public PinConfig(final JSONObject config) throws JSONException {

        final List<PinGroup> pinGroups = new ArrayList<>();

        Iterator<String> iter = config.keys();
        while(iter.hasNext()) {
            final String key = iter.next();
            // A key whose value is not an array makes getJSONArray throw JSONException, which
            // aborts the whole constructor.
            final JSONArray jsonValues = config.getJSONArray(key);
            final int numValues = jsonValues.length();

            final List<String> pins = new ArrayList<>(numValues);
            // The group shares the pins list, so pins added below still appear in it; for example,
            // {"a":["x","y"]} gives group a with pins x and y.
            final PinGroup pinGroup = new PinGroup(key, pins);

            for (int i = 0; i < numValues; i++) {
                final String pin = jsonValues.getString(i);
                pins.add(pin);
            }

            pinGroups.add(pinGroup);
        }

        groups = pinGroups;
    }

    public List<PinGroup> getGroups() {
        return groups;
    }

    public static class PinGroup {
        public final String name;
        public final List<String> pins;

        public PinGroup(final String name, final List<String> pins) {
            this.name = name;
            this.pins = pins;
        }
    }
}
