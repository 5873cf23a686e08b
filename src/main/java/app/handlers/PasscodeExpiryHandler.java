package app.handlers;

import android.content.SharedPreferences;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.discovery.DetailsHandler;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.p2p.ChannelRegistry;
import app.p2p.P2pPasscodeChannel;

import sdk.config.CustomConfiguration;
import sdk.prefs.SdkContextHolder;

/**
 * PasscodeExpiryHandler decides whether the user should be told that the passcode will expire soon,<br>
 * and if so asks the details collector to show the intimation.<br>
 * The main decision point will be considering the time set for intimation BEFORE the passcode expires.<br>
 */
public final class PasscodeExpiryHandler extends DetailsHandler implements SDKContextListeners.Callback {

    /**
     * Measured in days against MaximumPasscodeAge. A policy of 5 days or fewer never gets a
     * warning.
     */
    public final byte MINIMUM_PASSCODE_AGE = 5;
    /**
     * 1000 * 3600 * 24 = 86,400,000 fits in an int before being widened to long.
     */
    public final long MILLIS_PER_DAY = 1000 * 3600 * 24;
    public final @NotNull
    ChannelRegistry p2pContext;
    public final @NotNull
    String THRESHOLD_KEY = "passcodeExpiryNotificationThreshold";
    public final @NotNull
    String TAG = "PasscodeExpiryIntimationDetailsHandler";

    /**
     * Instantiates a new Passcode Expiry Handler.
     *
     * @param p2pContext - The Channel Registry used to obtain the channel Information.
     * @param callback   - callback after handle is executed.
     */
    public PasscodeExpiryHandler(@NotNull ChannelRegistry p2pContext,
                                 @NotNull DetailsCollector callback) {
        super(callback);
        this.p2pContext = p2pContext;
    }

    /**
     * Checks whether the passcode expires within the configured threshold (in days) and the user
     * has not been intimated within the last day.
     *
     * @return true - if we need to intimate user about Passcode Expiry, false otherwise.
     */
    public final boolean needsExpiryIntimation() {
        boolean needsToIntimate = false;

        SharedPreferences securePreferences = SdkContextHolder.getContext().getSecurePreferences();

        // A value of 0 means the set time was never recorded, and then no warning is given.
        long passcodeSetTimeMillis = securePreferences.getLong("passcode_set_time", 0);
        //passcode set time should have some non zero value
        Logger.log(TAG, "passcodeSetTimeMillis is " + passcodeSetTimeMillis);
        if (passcodeSetTimeMillis > 0) {
            CustomConfiguration cryptoProvider = SdkContextHolder.getContext().getSdkConfiguration();
            // Only authType 1 proceeds; any other type returns false.
            int authType = cryptoProvider.getInt("PasscodePoliciesV2", "AuthenticationType");
            Logger.log(TAG, "authType is " + authType);
            // authentication type should be passcode
            if (authType == 1) {
                // The setting is read as a number with a default of 0.0 and truncated to whole
                // days. For example, 2.9 gives 2, while 0.5 gives 0 and disables the warning.
                long thresholdDays = (long) ((Number) cryptoProvider.getCustomSetting(THRESHOLD_KEY, 0.0)).doubleValue();
                Logger.log(TAG, "passcodeExpiryNotificationThreshold is " + thresholdDays);
                //Thresh hold value should be a non zero value
                if (thresholdDays > 0) {
                    long maximumPasscodeAge = cryptoProvider.getLong("PasscodePoliciesV2", "MaximumPasscodeAge");
                    Logger.log(TAG, "maximumPasscodeAge is " + maximumPasscodeAge);
                    //maximum passcode age should be more than MINIMUM_PASSCODE_AGE
                    if (maximumPasscodeAge > MINIMUM_PASSCODE_AGE) {
                        //Threshold value should be lesser than the Max passcode age.
                        if (thresholdDays < maximumPasscodeAge) {
                            // Example: with a maximum age of 30 days and a threshold of 7, expiry
                            // is the set time plus 30 days. The warning window opens when now plus
                            // 7 days reaches it, from day 23 onward.
                            long passcodeExpiryTimeMillis = passcodeSetTimeMillis + maximumPasscodeAge * MILLIS_PER_DAY;
                            Logger.log(TAG, "passcodeExpiryTimeMillis is " + passcodeExpiryTimeMillis);

                            long thresholdMillis = thresholdDays * MILLIS_PER_DAY;
                            Logger.log(TAG, "passcodeExpiryNotificationThresholdMillis is " + thresholdMillis);

                            // This value is only logged; it never affects the decision.
                            boolean singleSignOn = cryptoProvider.getBoolean("PasscodePoliciesV2", "EnableSingleSignOn");
                            Logger.log(TAG, "singleSignOn is " + singleSignOn);

                            long lastIntimatedTimeMillis = securePreferences.getLong("passcode_expiry_intimated_time", 0);
                            Logger.log(TAG, "lastIntimatedTimeMillis is " + lastIntimatedTimeMillis);

                            long currentTimeMillis = System.currentTimeMillis();
                            Logger.log(TAG, "currentTimeMillis is " + currentTimeMillis);

                            long passcodeExpiryCheckValue = currentTimeMillis + thresholdMillis;
                            Logger.log(TAG, "passcodeExpiryCheckValue= is " + passcodeExpiryCheckValue);

                            if (passcodeExpiryCheckValue >= passcodeExpiryTimeMillis) {
                                Logger.log(TAG, "Nearing expiry!");
                                // A stored time of 0 means the user was never warned. Otherwise
                                // more than a full day, strictly, must have passed. This method
                                // reads the last warned time but never writes it.
                                if (lastIntimatedTimeMillis > 0) {
                                    Logger.log(TAG, "Previously intimated!");
                                    // If previously intimated, intimate again only if more than 1 day is over!
                                    if (currentTimeMillis - lastIntimatedTimeMillis > MILLIS_PER_DAY) {
                                        Logger.log(TAG, "Previously intimated more than 1 day over!");
                                        needsToIntimate = true;
                                    }
                                } else {
                                    Logger.log(TAG, "Not previously intimated!");
                                    needsToIntimate = true;
                                }
                            }
                            Logger.log(TAG, "needsToIntimate is " + needsToIntimate);
                        } else {
                            Logger.log(TAG, "passcode expiry notification threshold is greater than maximumPasscodeAge "
                                    + "passcodeExpiryNotificationThreshold is " + thresholdDays
                                    + " maximumPasscodeAge is " + maximumPasscodeAge);
                        }
                    } else {
                        Logger.log(TAG, "maximumPasscodeAge is below threshold! " + maximumPasscodeAge);
                    }
                } else {
                    Logger.log(TAG, "passcodeExpiryNotificationThreshold value is not valid! " + thresholdDays);
                }

            } else {
                Logger.log(TAG, "auth type is not passcode! auth type is " + authType);
            }

        } else {
            Logger.log(TAG, "passcodeSetTimeMillis is not valid! " + passcodeSetTimeMillis);
        }
        return needsToIntimate;
    }

    /**
     * This will be a Unidirectional Handler.
     * dataModel will be used just to continue next Handler - no update within this Handler.
     *
     * @param model the dataModel
     */
    @Override
    public void handle(@Nullable SDKDataModel model) {
        Logger.log(TAG, "Processing Passcode Expiry Intimation Details!");
        reportProgress(model);
        // Channel data is pulled before the expiry check reads the stored values. A missing
        // channel is only logged, and the check still runs.
        P2pPasscodeChannel passcodeChannel = (P2pPasscodeChannel) p2pContext.
                getChannel(P2pPasscodeChannel.channelId());
        if (passcodeChannel != null) {
            Logger.log(TAG, "Pulling P2P channel data!");
            passcodeChannel.syncAll();
        } else {
            Logger.log(TAG, "P2P channel is null, not able to pull data!");
        }
        //Check if the passcode expiry Intimation is needed
        if (needsExpiryIntimation()) {
            Logger.log(TAG, "start Passcode expiry intimation activity!");
            // Request 778 hands control to the collector. This path does not call
            // handleNextHandler.
            callback.getDetails(778, this);
        } else {
            Logger.log(TAG, "Passcode expiry intimation is not needed, processing next handler!");
            handleNextHandler(model);
        }
    }

    /**
     * Both callbacks only log; neither continues the chain.
     */
    @Override
    public void onFailed(@Nullable LanriLorSDKException exception) {
        Logger.log(TAG, "onFailed! exception is " + exception);
    }

    @Override
    public void onSuccess(int requestId, @Nullable Object response) {
        Logger.log(TAG, "onSuccess! requestCode is " + requestId + ", result is " + response);

    }
}
