/*
 * Supplies session and passcode settings to the SDK session layer, delegating most calls to a
 * LoginSettingsHelper obtained on each call from the device config token, the SDK configuration
 * and the context. Server details and the logged-in flag are read from and written to the secure
 * preferences of SdkContextHolder. The policy and passcode history are fetched once and cached in
 * fields. Later changes in the helper are therefore not seen through this instance.
 */
package passcode;

import android.content.Context;
import android.content.SharedPreferences;

import app.auth.wrap.Token;
import app.auth.wrap.TokenUtils;
import app.passcode.PasscodeState;
import app.sdk.auth.LoginSettingsHelper;
import app.sdk.auth.PasscodePolicy;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import escrow.EscrowDataModel;

import session.SdkSessionProvider;

import sdk.config.CustomConfiguration;
import sdk.prefs.SdkContextHolder;

import prisabex.PrisaBexComponent;

public class SessionSettings implements SdkSessionProvider
{
    public Context context;

    public PasscodeHistory history;
    public PasscodePolicy policy;

    public SessionSettings(Context context)
    {
        this.context = context;
    }

    @Override
    public EscrowDataModel getServerConfig()
    {
        // Missing preferences give an empty host, an empty console version and user id 0. The
        // fourth argument is always empty.
        return new EscrowDataModel(getPreferences().getString("host", ""),
                getSdk().getEncryptionKey(),
                getPreferences().getString("console_version", ""), "",
                getPreferences().getLong("userId", 0));
    }

    @Override
    public LoginSettingsHelper getSdk()
    {
        // Called anew by each delegating method with freshly gathered arguments. Gathering the
        // token may fetch one when none is cached.
        return LoginSettingsHelper.getInstance(getDeviceConfig(), getSdkSettings(), context);

    }

    @Override
    public int getMinPasscodeLength()
    {
        return getSdk().getAuthenticationType();
    }

    @Override
    public int getFailedAttemptCount()
    {
        return getSdk().getOfflineAttempts();
    }

    @Override
    public PasscodePolicy getPolicy()
    {
        // Cached after the first fetch. getPolicyPasscodeMode and getMaxFailedAttempts read
        // through this cache.
        if (policy == null)
        {
            policy = getSdk().getPolicy();
        }
        return policy;
    }

    @Override
    public int getPasscodeQuality()
    {
        return getSdk().getBiometricMode();
    }

    @Override
    public PasscodeStatus getPasscodeStatus()
    {
        return getSdk().getPasscodeHistory();
    }

    @Override
    public boolean isPasscodeEnabled()
    {
        return getSdk().isPasscodeSet();
    }

    @Override
    public PasscodeState verifyPasscode(char [] passcode, int id)
    {
        return getSdk().createSettingsFromInput(passcode, id);
    }

    @Override
    public int getPolicyPasscodeMode()
    {
        return getPolicy().getPasscodeMode();
    }

    @Override
    public void clearSharedDevice(ClearReasonCode reason)
    {
        LoginSettingsHelper.logoutAndClear(context, reason);
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn)
    {
        // commit writes synchronously on the calling thread.
        getPreferences().edit().putBoolean("IsUserLoggedIn", isLoggedIn).commit();
    }

    @Override
    public PasscodeHistory getPasscodeHistory()
    {
        if (history == null)
        {
            // Cached like the policy, so later calls return the same object and entries added
            // through it stay visible in this instance.
            history = getSdk().getPasscodeValidator();
        }
        return history;
    }

    @Override
    public CustomConfiguration getSdkSettings()
    {
        return SdkContextHolder.getContext().getSdkConfiguration();
    }

    @Override
    public void setPasscodeSet(boolean isSet)
    {
        getSdk().setPasscodeSet(isSet);
    }

    @Override
    public void setAuthenticated(boolean isAuthenticated)
    {
        getSdk().setUserAuthenticated(isAuthenticated);

        // Only setting the flag to true records a new last auth time, taken in UTC from
        // TokenUtils. Clearing the flag leaves the previous time untouched.
        if (isAuthenticated)
        {
            getSdk().setLastAuthTime(TokenUtils.currentTimeUtc(), true);
        }
    }

    @Override
    public void setRetryCount(int retries)
    {
        getSdk().setOfflineAttempts(retries);
    }

    @Override
    public int getMaxFailedAttempts()
    {
        int maxFailedAttempts = getPolicy().getMaxFailedAttempts();
        // Capped at 10. For example, a policy value of 15 yields 10, while values of 10 or less
        // pass through unchanged.
        return maxFailedAttempts > 10 ? 10 : maxFailedAttempts;
    }

    public final SharedPreferences getPreferences()
    {
        return SdkContextHolder.getContext().getSecurePreferences();
    }

    public final Token getDeviceConfig()
    {
        // The context must implement PrisaBexComponent or the cast throws. The cached token is
        // preferred, and a fetch happens only when nothing is cached.
        Token amp = ((PrisaBexComponent) context).getPolicy().getCachedToken();

        if (amp == null)
        {
            amp = ((PrisaBexComponent) context).getPolicy().getToken();
        }

        return amp;
    }
}
