package eventlog;

import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventSeverity;
import com.lanrilor.log.eventreporting.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The head of an event log: its type, category, description and severity value. A null type or
 * category is left out of the JSON.
 */
public class EventData {

    public final EventType eventType;
    public final Category category;
    public final String description;
    public final int severity;

    public EventData(EventType eventType, Category category, String description, EventSeverity severity) {
        this.eventType = eventType;
        this.category = category;
        this.description = description;
        this.severity = severity.getValue();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        if (eventType != null) {
            object.put("EventType", eventType.name());
        }
        if (category != null) {
            object.put("Category", category.name());
        }
        object.put("Description", description);
        object.put("Severity", severity);
        return object;
    }
}
