/*
 * Sends one built beacon to the server as a background task that runs once and reports success as
 * a Boolean. A static schedule method creates a sender and submits it to the background queue, and
 * call then delegates to send. send wraps the beacon and the session's connection URL in a message
 * and resolves the secure channel from the config when none was given. It then posts the message
 * and feeds the response status, the server version header and the response Date header back to
 * the session. Failures are logged and returned as false.
 */
package beacon;

import android.content.Context;

import com.lanrilor.bizlib.beacon.BeaconMessage;
import com.lanrilor.bizlib.beacon.BeaconResponseStatusCode;
import com.lanrilor.net.HttpPostMessage;
import com.lanrilor.net.securechannel.SecureMessage;

import app.beacon.BeaconConfig;
import app.beacon.BeaconSession;
import app.concurrent.BackgroundTaskQueue;
import app.securechannel.SecureChannelManager;
import app.util.Logger;
import app.util.DateUtils2;

import securechannel.SecureChannelConfig;

import java.net.MalformedURLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BeaconSender implements Callable<Boolean> {

    public final Context context;
    public final BeaconSession beaconCallback;
    public final BaseBeacon beacon;
    public static final String BEACON_NAME = "Beacon";
    public BeaconConfig configManager;
    public SecureChannelConfig secureChannelConfig;
    public static final String LOG_TAG = "c";
    public final String userAgent;

    @Deprecated
    public BeaconSender( final Context context,
                  final String userAgent,
                  BeaconSession beaconCallback,
                  BaseBeacon beacon,
                  SecureChannelConfig secureChannelConfig ) {
        this.context = context;
        this.userAgent = userAgent;
        this.beaconCallback = beaconCallback;
        this.beacon = beacon;
        this.secureChannelConfig = secureChannelConfig;
    }

    @Deprecated
    public BeaconSender( final Context context,
                  final String userAgent,
                  BeaconConfig configManager,
                  BaseBeacon beacon ) {
        this.context = context;
        this.userAgent = userAgent;
        // The config object doubles as the session, so it receives the status and header callbacks
        // and also supplies the secure channel in send.
        this.beaconCallback = configManager;
        this.beacon = beacon;
        // secureChannelConfig stays null here and is resolved lazily on the first send.
        this.configManager = configManager;

    }


    public static Future<?> scheduleWithCallback(final Context context,
                                                 final String userAgent,
                                                 BeaconSession beaconCallback,
                                                 BaseBeacon beacon,
                                                 SecureChannelConfig secureChannelConfig) {
        BeaconSender sender = new BeaconSender(context, userAgent, beaconCallback, beacon, secureChannelConfig);
        return BackgroundTaskQueue.submitCallable(sender);
    }

    public static Future<?> scheduleWithConfig( final Context context,
                                                final String userAgent,
                                                BeaconConfig configManager,
                                                BaseBeacon beacon ) {
        BeaconSender sender = new BeaconSender(context, userAgent, configManager, beacon);
        return BackgroundTaskQueue.submitCallable(sender);

    }

    @Override
    public Boolean call() {
        Logger.verbose(LOG_TAG, "Beacon callable start");
        // send the beacon and do not retry
        try {
            return send();
        } catch (Exception ex) {
            Logger.errorWithThrowable(LOG_TAG, "Exception in sending Beacon.", ex);
            Logger.verbose(LOG_TAG, "Beacon callable exit");
            return false;
        }
    }

    public final String shortenVersion(String version) {
        // Splits on literal dots; a string with no dots, including the empty string returned for a
        // missing header, yields one part and falls to the default case.
        String[] versionParts = version.split("\\.");
        if(versionParts == null) return "";

        // Only two to four parts are kept. Example: "9.2.1" has three parts and is rebuilt as
        // "9.2.1", while "9" or "1.2.3.4.5" returns an empty string, which send treats as no
        // version.
        switch(versionParts.length)
        {
            case 2:
                return versionParts[0] + "." + versionParts[1];
            case 3:
                return versionParts[0] + "." + versionParts[1] + "." + versionParts[2];
            case 4:
                return versionParts[0] + "." + versionParts[1] + "." + versionParts[2] + "." + versionParts[3];
            default:
                return "";
        }
    }


    public final String getHeader(HttpPostMessage postMessage, String headerName) {
        if(postMessage == null) {
            return "";
        }

        // The first value wins when the header repeats, and no values gives an empty string.
        List<String> values = postMessage.getHeaderValue(headerName);
        if(!values.isEmpty()) {
            return values.get(0);
        }

        return "";
    }

    public final boolean send() {
        BeaconMessage beaconMessage = new BeaconMessage(userAgent,
                beacon,
                beaconCallback.getSecurityState());
        // Only the config-based constructor sets configManager, so a caller-supplied channel is
        // never replaced; once resolved, the channel is reused by later sends on this sender.
        if(secureChannelConfig == null && configManager != null) {
            secureChannelConfig = SecureChannelManager.resolveSecureChannel(context, configManager);
        }

        SecureMessage secureMessage = new SecureMessage(secureChannelConfig,
                                                        beaconMessage);

        try {
            Logger.info(LOG_TAG, "Sending beacon message..");
            secureMessage.send();

            // The status is reported before success is checked, so the session sees failures too.
            beaconCallback.setBeaconStatus(beaconMessage.getResponseStatus());

            if (beaconMessage.isSuccess()) {
                Logger.debug(LOG_TAG, "Beacon sent successfully to server");

                // Set the console version
                String consoleVersion = getHeader(secureMessage, "x-aw-version");

                String shortedConsoleVersion = shortenVersion(consoleVersion);
                // An empty result means the version header was absent or did not have two to four
                // dot-separated parts, and in that case the stored value is left unchanged.
                if(shortedConsoleVersion.length() > 0) {
                    beaconCallback.setServerUrl(shortedConsoleVersion);
                }

                String dateString = getHeader(secureMessage, "Date");
                // Expects the HTTP date form of day name, day, month name, year, time and zone;
                // its millisecond value is stored as the beacon time.
                Date beaconReceivedOn = DateUtils2.parseDate(dateString, "EEE, dd MMM yyyy HH:mm:ss z");
                beaconCallback.setBeaconTime(beaconReceivedOn.getTime());
            } else {
                Logger.warn(LOG_TAG, "Beacon sending failed");
                // A precondition-failed response makes the session re-initialize, which for the
                // SDK session resets and rebuilds the secure channel settings.
                if(beaconMessage.getResponseStatus() == BeaconResponseStatusCode.HTTP_PRECON_FAILED)
                {
                    beaconCallback.initialize(context);
                }
            }
            return beaconMessage.isSuccess();
        } catch (MalformedURLException ex) {
            Logger.errorWithThrowable(LOG_TAG, "Malformed URL, check settings.", ex);
            return false;
        }
    }

}
