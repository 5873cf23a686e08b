/*
 * Session record implementing DeviceSession that round-trips through an Android Bundle. toBundle
 * writes the five fields under the *_KEY constants, and fromBundle reads them back through the
 * five-argument constructor, which routes every value through the setters. On the way in, the hmac
 * bytes pass through KeyGuardCache.storeKey with 100, and the model keeps that call's return value
 * rather than the bundle's array. A null model or a null bundle maps to null.
 */
package escrow;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.crypto4.KeyGuardCache;
import prisabex.DeviceSession;

/**
 * Carries session data across a Bundle; the server URL lives in serverUrl and the user id
 * in enrollmentId.
 */
public class EscrowDataModel implements DeviceSession {
    public static final String CONSOLE_VERSION_KEY = "consoleVersion";
    public static final String ENROLLMENT_ID_KEY = "enrollmentID";
    public static final String HMAC_KEY = "hmac";
    public static final String SERVER_URL_KEY = "serverURL";
    public static final String USER_AGENT_KEY = "userAgent";
    /**
     * The fields are public and mutable, so they can also be changed without going through the
     * DeviceSession setters.
     */
    public String consoleVersion;
    public long enrollmentId;
    public byte[] hmac;
    public String serverUrl;
    public String userAgent;

    public EscrowDataModel() {
    }

    /**
     * The constructor assigns through the overridable setters, so a subclass override runs during
     * construction before the subclass's own fields are set.
     */
    public EscrowDataModel(String serverUrl, byte[] hmac, String consoleVersion, String userAgent, long enrollmentUserId) {
        setServerUrl(serverUrl);
        setHmac(hmac);
        setConsoleVersion(consoleVersion);
        setUserAgent(userAgent);
        setUserId(enrollmentUserId);
    }

    public static Bundle toBundle(EscrowDataModel escrowDataModel) {
        if (escrowDataModel == null) {
            return null;
        }
        // The capacity 5 matches the five entries written below and is only a sizing hint.
        Bundle bundle = new Bundle(5);
        // The server URL is written under "serverURL" and the user id under
        // "enrollmentID"; fromBundle reads them back from the same keys.
        bundle.putString(SERVER_URL_KEY, escrowDataModel.getServerUrl());
        // The array reference is put as is, so later changes to the model's array before the
        // bundle is read are visible through the bundle.
        bundle.putByteArray(HMAC_KEY, escrowDataModel.getHmac());
        bundle.putString(CONSOLE_VERSION_KEY, escrowDataModel.getConsoleVersion());
        bundle.putString(USER_AGENT_KEY, escrowDataModel.getUserAgent());
        bundle.putLong(ENROLLMENT_ID_KEY, escrowDataModel.getUserId());
        return bundle;
    }

    @Nullable
    public static EscrowDataModel fromBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // A missing key yields null for strings and byte arrays and 0 for getLong, so a partial
        // bundle still gives a model, with an enrollment id of 0 when none was stored.
        return new EscrowDataModel(bundle.getString(SERVER_URL_KEY), KeyGuardCache.storeKey(bundle.getByteArray(HMAC_KEY), 100), bundle.getString(CONSOLE_VERSION_KEY), bundle.getString(USER_AGENT_KEY), bundle.getLong(ENROLLMENT_ID_KEY));
    }

    @Override // prisabex.DeviceSession
    public String getServerUrl() {
        return this.serverUrl;
    }

    @Override // prisabex.DeviceSession
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The user id in the DeviceSession contract is backed by enrollmentId, which toBundle writes
     * under "enrollmentID".
     */
    @Override // prisabex.DeviceSession
    public long getUserId() {
        return this.enrollmentId;
    }

    @Override // prisabex.DeviceSession
    public void setUserId(long enrollmentUserId) {
        this.enrollmentId = enrollmentUserId;
    }

    @Override // prisabex.DeviceSession
    public String getConsoleVersion() {
        return this.consoleVersion;
    }

    @Override // prisabex.DeviceSession
    public void setConsoleVersion(String consoleVersion) {
        this.consoleVersion = consoleVersion;
    }

    @Override // prisabex.DeviceSession
    public void setHmac(byte[] hmac) {
        this.hmac = hmac;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the array changes the model's
     * hmac too.
     */
    @Override // prisabex.DeviceSession
    public byte[] getHmac() {
        return this.hmac;
    }

    @Override // prisabex.DeviceSession
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override // prisabex.DeviceSession
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
