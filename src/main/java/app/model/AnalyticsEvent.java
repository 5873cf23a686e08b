package app.model;

/**
 * One key/value entry of an {@link AnalyticsSession}, stamped with the time it was made; the field
 * names are the JSON names the session reads back.
 */
public class AnalyticsEvent {

   public String analyticsKey;
   public String analyticsValue;
   public long date;

   public AnalyticsEvent(String analyticsKey, String analyticsValue) {
      this.analyticsKey = analyticsKey;
      this.analyticsValue = analyticsValue;
      this.date = System.currentTimeMillis();
   }

   public String getAnalyticsKey() {
      return analyticsKey;
   }

   public String getAnalyticsValue() {
      return analyticsValue;
   }

   public long getDate() {
      return date;
   }

   public void setDate(long date) {
      this.date = date;
   }
}
