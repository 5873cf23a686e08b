/*
 * Default parse hook that rewrites entries by element kind. A device-identifier entry is replaced
 * with this device's UID, and a certificate-alias entry becomes the settings bundle whose UUID is
 * the entry value. Other kinds are not written to the group here.
 */
package sdk.config;

import android.os.Bundle;

import com.lanrilor.core.LanriLorDevice;

@SuppressWarnings("WeakerAccess")
public class DefaultConfigExtension implements SettingsCallback {
    public static final String DEVICE_IDENTIFIER_TYPE = "device-identifier";
    public static final String CERTIFICATE_ALIAS_TYPE = "certificate-alias";

    @Override
    public void onSettingsResult(SdkConfiguration config, Bundle group, String elementName, String key, String value) {
        if (DEVICE_IDENTIFIER_TYPE.equals(elementName)) {
            String id = LanriLorDevice.getAwDeviceUid(config.getContext());
            group.putString(key, id);

        } else if (CERTIFICATE_ALIAS_TYPE.equals(elementName)) {
            group.putBundle(key, config.getGroupByUuid(value));
        }
    }
}
