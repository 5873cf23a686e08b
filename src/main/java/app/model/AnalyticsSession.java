/*
 * Holds one analytics session, made of an identifier, owner fields and a list of key/value events,
 * and rebuilds such a session from JSON. The constructor gives every session a UUID through a
 * static field shared by all instances. fromJson then replaces that UUID with the parsed
 * "sessionUUID" and appends each parsed event through addEventItem, which creates the list on
 * first use. clearEvents sets the list to null, so getEventCount needs an event added since
 * construction or since the last clear.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class AnalyticsSession {

   public static final String TAG = "b";

   /**
    * Shared by every instance, and replaced by each constructor call, so it holds the UUID of the
    * most recently created session.
    */
   public static UUID generatedUuid = null;
   public String category;
   public String deviceId;
   public String userId;
   /**
    * Gson writes this field under the name analyticsEventList, the same key fromJson reads.
    */
   @SerializedName("analyticsEventList")
   public List<AnalyticsEvent> analyticsEvents = null;
   @SerializedName("sessionUUID")
   public String sessionUuid;

   /**
    * No field initializer sets sessionUuid, so the null check always passes and each new session
    * gets a fresh random UUID string.
    */
   public AnalyticsSession() {
      if (sessionUuid == null) {
         generatedUuid = UUID.randomUUID();
      }
      sessionUuid = generatedUuid.toString();
   }

   public String getCategory() {
      return category;
   }

   public void setCategory(String category) {
      this.category = category;
   }

   public String getUserId() {
      return userId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public String getDeviceId() {
      return deviceId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   /**
    * Throws NullPointerException while the list is null, that is, before the first add or after
    * clearEvents.
    */
   public int getEventCount() {
      return analyticsEvents.size();
   }

   /**
    * Drops the list instead of emptying it, and the next add creates a new one; the result is
    * always true.
    */
   public boolean clearEvents() {
      analyticsEvents = null;
      return true;
   }

   /**
    * After the first check the list is non-null, so every call that reaches the add returns true.
    */
   public boolean addEvent(String key, String value) {
      if (null == analyticsEvents) {
         analyticsEvents = new ArrayList<>();
      }
      if (analyticsEvents != null) {
         analyticsEvents.add(new AnalyticsEvent(key, value));
         return true;
      }
      return false;
   }

   public final boolean addEventItem(AnalyticsEvent eventItem){
      if (null == analyticsEvents) {
         analyticsEvents = new ArrayList<>();
      }
      if(analyticsEvents != null){
         analyticsEvents.add(eventItem);
         return true;
      }
      return false;
   }
   public List<AnalyticsEvent> getAnalyticsEvents() {
      return analyticsEvents;
   }

   public String getSessionUuid() {
      return sessionUuid;
   }

   public void setSessionUuid(String sessionUuid) {
      this.sessionUuid = sessionUuid;
   }

   /**
    * For input
    * {"sessionUUID":"s1","analyticsEventList":[{"analyticsKey":"k","analyticsValue":"v","date":5}]}
    * the result has id s1 and one event k=v dated 5. A missing key or malformed text is logged and
    * the session built up to that point is returned, so the result can be partial and keep its
    * random UUID.
    */
   public static AnalyticsSession fromJson(String jsonString) {
      AnalyticsSession session = new AnalyticsSession();
      try {
         JSONObject jsonObject = new JSONObject(jsonString);
         session.setSessionUuid(jsonObject.getString("sessionUUID"));
         JSONArray analyticsEventJson = jsonObject.optJSONArray("analyticsEventList");
         if (analyticsEventJson != null && analyticsEventJson.length() > 0) {
            // get the data from each of the objects
            for (int i = 0; i < analyticsEventJson.length(); i++) {
               JSONObject obj = analyticsEventJson.getJSONObject(i);
               String analyticsKey = obj.getString("analyticsKey");
               String analyticsValue = obj.getString("analyticsValue");
               // The date is not a constructor argument, so it is set on the event after it is
               // built.
               long date = obj.getLong("date");
               AnalyticsEvent analyticsEvent = new AnalyticsEvent(analyticsKey, analyticsValue);
               analyticsEvent.setDate(date);
               session.addEventItem(analyticsEvent);
            }
         }
      } catch (JSONException e) {
         Logger.error(TAG, new StringBuilder("Error parsing the json string back to analyticsEventList object. ").append(e).toString(), e);
      }
      return session;
   }
}
