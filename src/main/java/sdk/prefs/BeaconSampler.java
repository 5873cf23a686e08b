package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.beacon.BeaconSession;
import app.scheduler.HandlerScheduler;
import app.util.Logger;
import beacon.BaseBeacon;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import securechannel.SecureChannelConfig;

import java.util.HashMap;
import java.util.Map;

public class BeaconSampler {
  public static final String TAG = "SDKBeaconSampler";

  public Context appContext;
  public HandlerScheduler sampler;
  public SharedPreferences prefs;

  /**
   * Beacon state collection helper.
   */
  public BaseBeacon state;

  /**
   * Beacon data store.
   */
  public BeaconSession store;

  /**
   * SecureChannel configuration.
   */
  public SecureChannelConfig collector;

  /**
   * The callback implementation for the HandlerScheduler object.
   */
  public final HandlerScheduler.TickCallback listener = new BeaconSamplerListener(this);

  public BeaconSampler(@NonNull Context context) {
    // Holds the application context, not the one passed in.
    this.appContext = context.getApplicationContext();
    // Captured once. readUserAgent asks SdkContextHolder on each call, so only it follows a
    // context that is replaced later.
    this.prefs = SdkContextHolder.getContext().getSecurePreferences();
  }

  /**
   * Synchronized so concurrent callers share one lazily created scheduler.
   */
  public final synchronized HandlerScheduler getSampler() {
    if (sampler == null) {
      sampler = new HandlerScheduler(listener);
    }
    return sampler;
  }

  /**
   * Reads and returns the application's C2DMessaging token from storage.
   *
   * @return a map of headers, possibly with one entry: key "C2dmToken", value the message token
   * if present, or null otherwise.
   */
  @Nullable
  public final Map<String, String> loadC2dmHeaders() {
    String token = prefs.getString("C2dmToken", null);
    Map<String, String> map = new HashMap<>(1);
    if (!TextUtils.isEmpty(token)) {
      map.put("C2dmToken", token);
    }
    // Returns null rather than an empty map when the token is missing or empty.
    return (map.size() > 0) ? map : null;
  }

  /**
   * Reads the application's specific user agent string from SDK preferences.
   *
   * @return the UA string if present, or an empty string otherwise.
   */
  public final String readUserAgent() {
    return SdkContextHolder.getContext().getSecurePreferences().getString("userAgent", "");
  }

  public void sampleNow() {
    Logger.debug(TAG, "sampleNow() called");
    getSampler().restart(false);
  }

  /**
   * The period is in milliseconds.
   */
  public void scheduleSampling(int timeInMilliseconds) {
    Logger.debug(TAG, "Beacon sampler will be triggered every " + timeInMilliseconds + " milliseconds");
    getSampler().startImmediately(timeInMilliseconds);
  }
}
