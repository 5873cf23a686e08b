package app.dlp;

import sdk.prefs.SdkContextHolder;

import java.util.List;

/**
 * Holds and instances the UriOpener classes for the application
 */
public final class UriOpenerHolder {

    public static AllowedAppsProvider ALLOWED_APPS_PROVIDER = new AllowedAppsProvider() {
        @Override
        public List<String> getAllowedApplications() {
            // This is read on every call, so setting changes apply to the existing opener.
            return DlpConfigReader.getAllowedApplications(SdkContextHolder.getContext());
        }
    };

    public static UriOpener instance = null;

    /**
     * Retrieves or instances the singleton UriOpener instance
     * @return UriOpener reference
     */
    synchronized public static UriOpener getInstance() {
        // Created once. Replacing ALLOWED_APPS_PROVIDER later does not affect an existing
        // instance.
        if (instance == null) {
            instance = new UriOpenerImpl(ALLOWED_APPS_PROVIDER);
        }
        return instance;
    }
}
