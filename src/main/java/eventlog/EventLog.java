/*
 * Models one event as severity, category, type and description data plus a list of info records,
 * each with properties, a UTC time and a name, and serializes it to a single-line JSON object.
 * EventLogBuilder collects the event fields, while nested EventInfoBuilder objects join its list
 * only when commit is called. The addProperty, setTime and setInfoName shortcuts act on the last
 * committed info, creating and committing one first if the list is empty, so simple events need no
 * explicit createInfo call.
 */
package eventlog;

import android.text.TextUtils;

import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventSeverity;
import com.lanrilor.log.eventreporting.EventType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import app.util.Logger;

public class EventLog {

    public static final String TAG = "EventLog";

    public static final String EVENT_KEY = "Event";
    public static final String EVENT_INFO_KEY = "EventInfo";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The serialized name matches the key toString writes, so Gson output and the JSON built here
     * use the same key.
     */
    @SerializedName(EVENT_KEY)
    public EventData event;

    @SerializedName(EVENT_INFO_KEY)
    public ArrayList<EventInfo> eventInfos;

    @Override
    public String toString() {
        // Stays empty when a JSONException occurs; PersistTask treats an empty string as the end
        // of its write loop.
        String log = "";
        try {
            JSONObject object = new JSONObject();
            object.put(EVENT_KEY, event.toJson());
            JSONArray eventInfoArray = new JSONArray();
            for (EventInfo info : eventInfos) {
                eventInfoArray.put(info.toJson());
            }
            object.put(EVENT_INFO_KEY, eventInfoArray);
            log = object.toString();
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "error while parsing the json", e);
        }
        return log;
    }

    public EventLog(EventData data, ArrayList<EventInfo> infos) {
        event = data;
        eventInfos = infos;
    }

    public static EventLogBuilder builder() {
        return new EventLogBuilder();
    }

    /**
     * DefaultEventLogger compares this value against its numeric log level.
     */
    public int getSeverity() {
        return event.severity;
    }

    public static class EventLogBuilder {

        /**
         * Holds only committed infos, in commit order; the last entry is the one the shortcut
         * setters change.
         */
        public ArrayList<EventInfoBuilder> infos = new ArrayList<>(4);
        public String description = "";
        public EventSeverity severity = EventSeverity.Debug;
        public Category category;
        public EventType eventType;

        public EventLogBuilder setMessage(String desc) {
            description = desc;
            return this;
        }

        public EventLogBuilder setCategory(Category category) {
            this.category = category;
            return this;
        }

        public EventLogBuilder setSeverity(EventSeverity severity) {
            this.severity = severity;
            return this;
        }

        public EventLogBuilder setEventType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * The returned builder is not yet in infos; it is added only by its commit, so an
         * uncommitted one is left out of build.
         */
        public EventInfoBuilder createInfo() {
            return new EventInfoBuilder(this);
        }

        public EventLogBuilder addProperty(String key, String value) {
            EventInfoBuilder eventInfoBuilder = currentInfo();
            eventInfoBuilder.addProperty(key, value);
            return this;
        }

        public EventLogBuilder setTime(long time) {
            EventInfoBuilder eventInfoBuilder = currentInfo();
            eventInfoBuilder.setTime(time);
            return this;
        }

        public EventLogBuilder setInfoName(String name) {
            EventInfoBuilder eventInfoBuilder = currentInfo();
            eventInfoBuilder.setName(name);
            return this;
        }

        public final EventInfoBuilder currentInfo() {
            EventInfoBuilder result;
            // Example: on a fresh builder, addProperty("a", "b") creates an info, stamps it with
            // the current time through commit, adds it to infos, then puts the property on it.
            if (infos.isEmpty()) {
                result = createInfo();
                result.commit();
            } else {
                result = infos.get(infos.size() - 1);
            }
            return result;
        }

        public EventLog build() {
            // Each info builder is converted as it stands; an empty infos list gives an empty
            // EventInfo array.
            ArrayList<EventInfo> eventInfos = new ArrayList<>(infos.size());
            for (EventInfoBuilder info : infos) {
                eventInfos.add(info.build());
            }
            return new EventLog(new EventData(eventType, category, description, severity), eventInfos);
        }

        public class EventInfoBuilder {

            public final EventLogBuilder parent;
            public final List<EventProperty> properties = new ArrayList<>(4);
            public String time;
            public String name;

            public EventInfoBuilder(EventLogBuilder builder) {
                parent = builder;
            }

            public EventInfoBuilder addProperties(Map<String, String> properties) {
                if (properties != null) {
                    for (Map.Entry<String, String> property : properties.entrySet()) {
                        this.properties.add(new EventProperty(property.getKey(), property.getValue()));
                    }
                }
                return this;
            }

            public EventInfoBuilder addProperty(String key, String value) {
                properties.add(new EventProperty(key, value));
                return this;
            }

            /**
             * Stores the given time as a UTC timestamp in the "yyyy-MM-dd HH:mm:ss" format.
             */
            public EventInfoBuilder setTime(long time) {
                // A fresh formatter per call avoids sharing one SimpleDateFormat, which is not
                // thread-safe; with UTC the text is independent of the device time zone, so 0
                // formats as 1970-01-01 00:00:00.
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                this.time = format.format(time);
                return this;
            }

            public EventInfoBuilder setName(String name) {
                this.name = name;
                return this;
            }

            public EventLogBuilder commit() {
                // A time set before commit is kept; otherwise the commit moment is used, so every
                // committed info has a time.
                if (TextUtils.isEmpty(time)) {
                    setTime(System.currentTimeMillis());
                }
                parent.infos.add(this);
                return parent;
            }

            public final EventInfo build() {
                return new EventInfo(properties, time, name);
            }
        }
    }
}
