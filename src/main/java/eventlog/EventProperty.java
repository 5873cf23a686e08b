package eventlog;

/**
 * One key and value of an event info.
 */
public class EventProperty {

    public final String key;
    public final String value;

    public EventProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
