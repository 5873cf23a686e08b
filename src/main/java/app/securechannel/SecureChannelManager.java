/*
 * Builds the secure-channel settings for a beacon configuration, either from values already stored
 * in it or by running a fresh setup. resolveSecureChannel is the entry point. It hands off to
 * recreateSecureChannel when protection is needed. It reuses the stored device identifier when
 * that is present and the server name matches the enrollment token. Otherwise it returns a default
 * SecureChannelConfig. Both methods are static synchronized on the class, so only one thread at a
 * time reads or writes a configuration through them.
 */
package app.securechannel;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.crypto.SDKAndroidKeystoreException;
import com.lanrilor.net.securechannel.SecureChannelUtility;
import com.lanrilor.net.securechannel.SecurityLevel;

import securechannel.SecureChannelConfig;
import app.util.Logger;

import app.beacon.BeaconConfig;

public class SecureChannelManager
{

    public static final String SECURE_CHANNEL_TAG = "SecureChannelSettings";

    /**
     * A null configuration skips every check and yields the default config.
     */
    public static synchronized SecureChannelConfig resolveSecureChannel(Context context, BeaconConfig configuration)
    {
        if (configuration != null)
        {
            // When protection is needed, the setup path is used and the stored token is not
            // considered.
            // A keystore error while checking is logged and the stored values are considered, as
            // the protection key cannot be used then.
            boolean protectionNeeded = false;
            try
            {
                protectionNeeded = SecureChannelUtility.isProtectionNeeded();
            }
            catch (SDKAndroidKeystoreException e)
            {
                Logger.warnNoTag("Secure Channel protection check failed: " + e.getMessage());
            }
            if (protectionNeeded)
            {
                Logger.info(SECURE_CHANNEL_TAG, "Secure Channel recreation needed!");
                return recreateSecureChannel(context, configuration);
            }
            String registrationToken = configuration.getDeviceIdentifier();
            // Reuse needs a non-empty identifier and a server name equal to the enrollment token,
            // ignoring case. For example, "Host" against "host" passes, while an empty identifier
            // falls through to the default.
            if (registrationToken != null && registrationToken.length() > 0 && configuration.getServerName().equalsIgnoreCase(configuration.getEnrollmentToken()))
            {

                return new SecureChannelConfig(configuration.getUserAgent(),
                                                  configuration.getPackageIdentifier(),
                                                  LanriLorDevice.getAwDeviceUid(context),
                                                  null,
                                                  null,
                                                  registrationToken,
                                                  configuration.getSecurityLevel(),
                                                  configuration.getProfile(),
                                               configuration.getServerPort());
            }
        }

        // Reached for a null configuration or when the stored values do not qualify for reuse.
        Logger.warnNoTag("configuration received is not correct, creating default one.");
        return new SecureChannelConfig();
    }

    /**
     * Unlike resolveSecureChannel, this dereferences the configuration and its security context
     * without checks, so callers must pass non-null values for both.
     */
    public static synchronized SecureChannelConfig recreateSecureChannel(Context context, BeaconConfig configuration)
    {
        configuration.isSecurityLevelAllowed(SecurityLevel.NONE);
        String security_context;
        security_context = configuration.getSecurityContext().toString();

        // setup receives the app assets and context along with the identity fields. The config it
        // returns decides, through canUseSecureChannel, whether anything is copied back.
        SecureChannelConfig secureChannelConfig = SecureChannelUtility.setup(configuration.getUserAgent(), configuration.getPackageIdentifier(),
                                                                      LanriLorDevice.getAwDeviceUid(context),
                                                                      security_context, context.getAssets(), context);

        // When the result cannot be used, none of the setters below run and that result is still
        // returned, so the caller must check canUseSecureChannel itself.
        if(secureChannelConfig.canUseSecureChannel()) {

            // Copies values from the setup result into the configuration, then clears the config
            // type id on the result before returning it.
            configuration.setDeviceToken(configuration.getEnrollmentToken());
            configuration.isValidServerUrl(secureChannelConfig.getSecureChannelUrl());
            configuration.isSecurityLevelAllowed(secureChannelConfig.getSecurityLevel());
            configuration.validateProfile(secureChannelConfig.getDeviceIdentity());
            configuration.setPackageIdentifier(secureChannelConfig.getServerCertificate());
            secureChannelConfig.setConfigTypeId(null);
        }
        return secureChannelConfig;
    }
}
