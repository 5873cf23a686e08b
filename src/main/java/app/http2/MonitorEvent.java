package app.http2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import json.JsonCodec;

/**
 * An event that can be sent.
 *
 */
public final class MonitorEvent {
  /**
   * The replace yields "thread_%02d_name", so formatting with 3 gives "thread_03_name".
   */
  public static final String THREAD_NAME_KEY_FORMAT =
    "thread_[0-9][0-9]_name".replace("[0-9][0-9]", "%02d");
  public static final String THREAD_ID_KEY_FORMAT =
    "thread_[0-9][0-9]_id".replace("[0-9][0-9]", "%02d");
  public static final String THREAD_STATE_KEY_FORMAT =
    "thread_[0-9][0-9]_state".replace("[0-9][0-9]", "%02d");
  public static final String THREAD_STACKTRACE_KEY_FORMAT =
    "thread_[0-9][0-9]_stacktrace_txt"
    .replace("[0-9][0-9]", "%02d");

  /**
   * A map of event properties.
   */
  public Map<String, Object> payload;

  /**
   * Construct a monitoring event.
   *
   * @param eventType The type of event.
   * @param eventTime The time the event was created.
   * @param eventId The unique identifier for this event.
   */
  public MonitorEvent(String eventType, Date eventTime, UUID eventId,
                      Map<String, Object> payload) {
    // The caller's map is stored and written to directly, so its keys are overwritten. A null map
    // throws NullPointerException.
    this.payload = payload;
    this.payload.put("event_type", eventType);
    this.payload.put("event_timestamp", eventTime);
    this.payload.put("event_id", eventId);
  }

  /**
   * Encode a list of events, stamping each with the time it is sent.
   * @param events The events to encode.
   * @return The encoded bytes.
   */
  public static byte[] serializeEvents(List<MonitorEvent> events) {
    List<Map<String, Object>> eventPayloads =
        new ArrayList<Map<String, Object>>();
    long nowTime = System.currentTimeMillis();
    // One timestamp is shared by the whole batch. Payloads are mutated, so re-sending an event
    // overwrites its earlier sent_at.
    Date sentAt = new Date(nowTime);
    for (MonitorEvent ev : events) {
      ev.payload.put("sent_at", sentAt);
      eventPayloads.add(ev.payload);
    }

    return JsonCodec.encode(eventPayloads);
  }

  public static String bytesToJson(byte[] bytes) throws Exception {
    return JsonCodec.decode(bytes);
  }
}
