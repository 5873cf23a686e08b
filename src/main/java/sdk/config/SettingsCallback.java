/*
 * Receiver for a finished settings load: the configuration, the settings Bundle, the passcode, the
 * terminalKnoxContainer value and the group id all arrive in one call.
 */
package sdk.config;

import android.os.Bundle;

public interface SettingsCallback {

    void onSettingsResult(SdkConfiguration sdkConfiguration, Bundle settingsBundle,
                          String passcode,
                          String terminalKnoxContainer, String groupId);
}
