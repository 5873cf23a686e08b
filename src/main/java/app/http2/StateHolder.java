package app.http2;

/**
 * State of the app that the analytics requests report: the app id, the app version, the
 * development platform, the device id and the name of the current activity.
 */
public class StateHolder {

    /** The version of the app. */
    public static final class AppInfo {
        public String version;
    }

    public String appId;
    public final AppInfo appInfo = new AppInfo();
    public String developmentPlatform;
    public String deviceId;
    /** The newest live activity, or null when none is left. */
    public String currentActivity;

    public String getDeviceId() {
        return deviceId;
    }
}
