/*
 * Declares the binder contract through which the SDK calls a service in another process, plus the
 * client plumbing that carries each call. Stub.asInterface turns an IBinder into an
 * ILanriLorSDKService. It returns the same-process object when one has attached the descriptor,
 * and otherwise wraps the binder in a Proxy. Each Proxy method takes two pooled Parcels, writes
 * the interface token and its arguments, and makes a blocking transact with that method's
 * TRANSACTION_ code. It then lets readException rethrow any remote failure, decodes the reply and
 * recycles both parcels. The codes, the argument order and the reply types form a wire format that
 * the service side must read and write the same way.
 */
package com.lanrilor.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.lanrilor.bizlib.model.CertificateDefinition;
import com.lanrilor.sdk.mtd.ContentSecurityStatus;

import java.util.List;

/**
 * Binder interface of the anchor app's SDK service ("com.lanrilor.sdk.ILanriLorSDKService"). The
 * SDK only calls it, through {@link Stub#asInterface(IBinder)}; each call is one transaction, in
 * the order of the methods below.
 */
public interface ILanriLorSDKService extends IInterface {
    /**
     * Sends only the interface token. The int that follows the reply's exception header is
     * returned as is, so the proxy imposes no version scheme and any value the service writes
     * reaches the caller.
     */
    int getServiceVersion() throws RemoteException;
    /**
     * Writes packageName as a Parcel string, so a null argument travels as a null marker instead
     * of failing on this side. The void reply is still awaited and checked for a remote exception
     * before the call returns.
     */
    void setClientPackageName(String packageName) throws RemoteException;
    /**
     * The result is an int, not a boolean. The proxy hands back the raw readInt with no
     * zero/nonzero mapping, so every value the service writes, including negatives, reaches the
     * caller unchanged.
     */
    int isEnrolled() throws RemoteException;
    /**
     * Sends one string after the token and returns the reply string as read. Nothing here parses
     * or validates JSON, and a null written by the service comes back as null.
     */
    String getAppConfigJSONbyPkgId(String pkgId) throws RemoteException;
    /**
     * Takes no arguments and returns the reply's single string without interpretation. A null
     * string written by the service is returned as null.
     */
    String getApplicationConfigSetting() throws RemoteException;
    /**
     * The reply holds an int presence flag before the payload. A zero flag yields null; any other
     * value is followed by a Bundle rebuilt through Bundle.CREATOR. Callers must therefore be
     * ready for a null configuration.
     */
    Bundle getApplicationConfiguration() throws RemoteException;
    /**
     * Takes no arguments and returns the reply string exactly as the service wrote it, null
     * included.
     */
    String getApplicationProfile() throws RemoteException;
    /**
     * Sends password as an ordinary Parcel string and reads back a flagged CertificateDefinition.
     * A zero flag returns null; otherwise CertificateDefinition.CREATOR builds the object from the
     * rest of the reply, so its parcel layout must match the service's writer field for field.
     */
    CertificateDefinition getAuthCertificateDefinition(String password) throws RemoteException;
    /**
     * Returns the raw reply int with no mapping on this side; the proxy does not limit it to a set
     * of known values.
     */
    int getAuthenticationType() throws RemoteException;
    /**
     * Sends packageName, then decodes a flagged Bundle the same way getApplicationConfiguration
     * does: zero flag gives null, nonzero means a Bundle follows.
     */
    Bundle getClientAppInfoBundle(String packageName) throws RemoteException;
    /**
     * The reply is read with readFloat, so the service must write a float in that slot. An int or
     * double written there would be misread or would shift the decoding of anything after it.
     */
    float getConsoleVersion() throws RemoteException;
    /**
     * Takes no arguments and returns the reply string unchanged; any structure inside it is left
     * for the caller to parse.
     */
    String getCustomSettings() throws RemoteException;
    /**
     * Read with readLong, eight bytes. The proxy applies no unit or epoch conversion, so the value
     * means whatever the service encodes.
     */
    long getDeviceLastCheckinTime() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, or null if the service wrote null.
     */
    String getDeviceSerialId() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, or null if the service wrote null.
     */
    String getDeviceUid() throws RemoteException;
    /**
     * Sends groupId as the only argument and returns the reply string without checking it.
     */
    String getEnrollmentUsername(String groupId) throws RemoteException;
    /**
     * Decoded with createStringArrayList, which builds a new ArrayList on every call. It returns
     * null when the service wrote a null list (negative length), and an empty list arrives as an
     * empty ArrayList rather than null.
     */
    List<String> getAllProfileGroups() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getGroupId() throws RemoteException;
    /**
     * Returns the raw reply int; no translation into named modes happens in the proxy.
     */
    int getHubAuthenticationMode() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getIntegratedAuthenticationProfile() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getLoggingSettings() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string; the proxy does not split or decode it.
     */
    String getMagCertificateKeys() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string; the proxy does not parse it.
     */
    String getPasscodePolicy() throws RemoteException;
    /**
     * Sends profileType, then reads a string list with createStringArrayList. The result is null
     * if the service wrote a null list, and otherwise a new list in the order the service wrote
     * it.
     */
    List<String> getProfileJSONByType(String profileType) throws RemoteException;
    /**
     * Sends uuid as one string and returns the reply string. No format check is made on the uuid
     * before sending.
     */
    String getProfileJSONbyUUID(String uuid) throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getRestrictionPolicy() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string. A large profile string must still fit the
     * binder transaction buffer, or the call fails with TransactionTooLargeException, a
     * RemoteException.
     */
    String getSDKProfileJSONString() throws RemoteException;
    /**
     * Returns the raw reply int with no unit conversion applied by the proxy.
     */
    int getSSOGracePeriod() throws RemoteException;
    /**
     * Returns the raw reply int with no unit conversion. Any value, including zero or a negative
     * number, reaches the caller unchanged.
     */
    int getSSORemainingGracePeriod() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, null included.
     */
    String getServerName() throws RemoteException;
    /**
     * Returns the reply int as read. Any int the service writes, negative or above the usual port
     * range, passes through unchanged.
     */
    int getServerPort() throws RemoteException;
    /**
     * The int argument proxyType is written with writeInt ahead of the call, and the reply is read
     * as one string.
     */
    String getSessionToken(int proxyType) throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getSharedDeviceStatus() throws RemoteException;
    /**
     * Sends uuid, then reads a string list with createStringArrayList. The result is null when the
     * service wrote a null list.
     */
    List<String> getWhitelistedAppsForVPNProfile(String uuid) throws RemoteException;
    /**
     * The reply int is turned into a boolean by comparing it with zero, so any nonzero value, not
     * only 1, reads as true.
     */
    boolean hasAPIPermission() throws RemoteException;
    /**
     * Returns an int, not a boolean; the proxy passes it through without comparing it with zero.
     */
    int isAllowedWiFiSSID() throws RemoteException;
    /**
     * Sends packageUri and converts the reply int to a boolean with != 0.
     */
    boolean isApplicationSignatureOrSourceValid(String packageUri) throws RemoteException;
    /**
     * Sends token as a string and returns the raw reply int, with no boolean conversion.
     */
    int isBroadcastTokenValid(String token) throws RemoteException;
    /**
     * Int result passed through as read. The proxy maps no value to true or false.
     */
    int isCompliant() throws RemoteException;
    /**
     * Int result passed through as read. The proxy maps no value to true or false.
     */
    int isCompromised() throws RemoteException;
    /**
     * Boolean result derived from the reply int: zero is false and every other value is true.
     */
    boolean isContentSecurityEntitled() throws RemoteException;
    /**
     * Int result passed through as read, not converted to a boolean.
     */
    int isDNDEnabled() throws RemoteException;
    /**
     * Int result passed through as read, not converted to a boolean.
     */
    int isDNDStatusSet() throws RemoteException;
    /**
     * Int result passed through as read, not converted to a boolean.
     */
    int isEnterprise() throws RemoteException;
    /**
     * Sends packageName and turns the reply int into a boolean with != 0.
     */
    boolean isHubConfigurationStepRequired(String packageName) throws RemoteException;
    /**
     * Takes no arguments; the reply int is compared with zero to give the boolean.
     */
    boolean isPasscodePromptRequired() throws RemoteException;
    /**
     * Int result passed through as read, not converted to a boolean.
     */
    int isSSOEnabled() throws RemoteException;
    /**
     * Int result passed through as read, not converted to a boolean.
     */
    int isSSOSessionValid() throws RemoteException;
    /**
     * Writes serverURL, then migrated encoded as the int 1 or 0. The reply int is compared with
     * zero for the boolean result, so the service must read the fields in that order.
     */
    boolean notifyServerMigrationStatus(String serverURL, boolean migrated) throws RemoteException;
    /**
     * A void call that still blocks until the reply arrives, so a remote exception raised while
     * handling path is rethrown here rather than lost.
     */
    void onContentThreatDetected(String path) throws RemoteException;
    /**
     * Takes no arguments and returns nothing, yet it is synchronous: the caller waits for the
     * reply and sees any remote exception.
     */
    void onVpnProviderRevoked() throws RemoteException;
    /**
     * Wire order is url, groupId, then each Intent behind its own presence flag. For example, a
     * null statusIntent with a non-null progressIntent writes the int 0, then the int 1, then the
     * progressIntent fields.
     */
    boolean performDirectAgentEnrollment(String url, String groupId, Intent statusIntent, Intent progressIntent) throws RemoteException;
    /**
     * Both arguments are flagged parcelables, with the Bundle first and the ResultReceiver second.
     * The call returns void, so any outcome the service reports has to come back through the
     * receiver.
     */
    void performSharedDeviceOperation(Bundle sdkOp, ResultReceiver resultReceiver) throws RemoteException;
    /**
     * Takes no arguments and returns nothing; the call blocks until the service replies or the
     * binder fails.
     */
    void rebootDevice() throws RemoteException;
    /**
     * Registers by a package-name string, not by a binder object, and reports the outcome as a
     * reply int compared with zero.
     */
    boolean registerProfileListener(String listenerPackage) throws RemoteException;
    /**
     * Sends nothing but the interface token; the reply int is read as a boolean with != 0.
     */
    boolean registerSDKProfileUpdateListener() throws RemoteException;
    /**
     * Sends groupUUID and returns true for any nonzero reply int.
     */
    boolean removeProfileGroup(String groupUUID) throws RemoteException;
    /**
     * Sends one string and returns the raw reply int.
     */
    int reportAnalytics(String analyticsEvent) throws RemoteException;
    /**
     * Writes certificateProfile, then provisionPacks as the int 1 or 0, and returns the raw reply
     * int.
     */
    int reportApplicationProfile(String certificateProfile, boolean provisionPacks) throws RemoteException;
    /**
     * The Bundle is preceded by a presence flag, so null is allowed and travels as the int 0
     * alone. The call returns void but still waits for the reply.
     */
    void reportOperationalDataEvent(Bundle data) throws RemoteException;
    /**
     * Sends one int, clearReasonCode, written with writeInt, and returns nothing.
     */
    void requestAnchorWipe(int clearReasonCode) throws RemoteException;
    /**
     * Takes no arguments and returns nothing; the caller blocks until the service replies.
     */
    void requestEnterpriseReset() throws RemoteException;
    /**
     * Takes no arguments and returns nothing; the caller blocks until the service replies.
     */
    void requestEnterpriseWipe() throws RemoteException;
    /**
     * Takes no arguments and returns nothing; the caller blocks until the service replies.
     */
    void requestFactoryReset() throws RemoteException;
    /**
     * Takes no arguments and returns the raw reply int.
     */
    int resetPasscode() throws RemoteException;
    /**
     * Sends one string and returns the raw reply int. A very large string can exceed the binder
     * transaction buffer and throw TransactionTooLargeException, a RemoteException.
     */
    int sendAppDataForDiagnosticLog(String appLogData) throws RemoteException;
    /**
     * The boolean is sent as the int 1 or 0; the result is the raw reply int, not a boolean.
     */
    int setDNDStatus(boolean dnd) throws RemoteException;
    /**
     * proxyType is written before token, so the receiving side has to read an int first and a
     * string second.
     */
    int setF5SessionToken(int proxyType, String token) throws RemoteException;
    /**
     * Sends passCode as an ordinary Parcel string and returns the raw reply int.
     */
    int setPasscode(String passCode) throws RemoteException;
    /**
     * Takes a String rather than a boolean and sends it exactly as given, null included.
     */
    void updateAppForgroundStatus(String isAppInForeground) throws RemoteException;
    /**
     * Sends passCode as a string and returns the raw reply int with no zero/nonzero mapping.
     */
    int validatePasscode(String passCode) throws RemoteException;
    /**
     * The file descriptor travels behind a presence flag, so a null logFile sends only the int 0.
     * The result is the raw reply int.
     */
    int uploadApplicationLogs(ParcelFileDescriptor logFile) throws RemoteException;
    /**
     * Writes res, then checkedOut as the int 1 or 0, and returns the reply string.
     */
    String acceptCheckoutEULA(String res, boolean checkedOut) throws RemoteException;
    /**
     * Writes username first and password second, both as Parcel strings, and returns the raw reply
     * int.
     */
    int authenticateUser(String username, String password) throws RemoteException;
    /**
     * Four strings are written in parameter order: userName, password, serverUrl, tenantCode.
     * Swapping any two on one side only would make the service read the wrong field.
     */
    int autoEnroll(String userName, String password, String serverUrl, String tenantCode) throws RemoteException;
    /**
     * Takes no arguments and returns the raw reply int.
     */
    int autoUnenroll() throws RemoteException;
    /**
     * Bundle first, then ResultReceiver, each behind its own presence flag. The call is void, so
     * any status the service reports has to come back through the receiver.
     */
    void checkAuthHealthStatus(Bundle bundle, ResultReceiver receiver) throws RemoteException;
    /**
     * Takes no arguments and returns the raw reply int.
     */
    int checkInDevice() throws RemoteException;
    /**
     * Writes resId, userName and password in that order and returns the reply string.
     */
    String checkOutDevice(String resId, String userName, String password) throws RemoteException;
    /**
     * Takes no arguments and returns the raw reply int.
     */
    int createSSOSession() throws RemoteException;
    /**
     * The reply holds a flagged ContentSecurityStatus. A zero flag returns null; otherwise
     * ContentSecurityStatus.CREATOR reads it from the reply.
     */
    ContentSecurityStatus enableContentSecurity() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, null included.
     */
    String getContentSecuritySecureDnsSessionUrl() throws RemoteException;
    /**
     * Reads a string list with createStringArrayList; the result is null when the service wrote a
     * null list.
     */
    List<String> getContentSecuritySkippedUrlsList() throws RemoteException;
    /**
     * Int result passed through as read.
     */
    int getAnchorAppState() throws RemoteException;
    /**
     * Returns a string, unlike getAnchorAppState, which returns an int.
     */
    String getAnchorAppStatus() throws RemoteException;
    /**
     * Takes no arguments and returns one reply string, passed through unchanged.
     */
    String getAnchorAppEnrollmentStatus() throws RemoteException;
    /**
     * Writes two strings, then the receiver as a binder object. This gives the service a live
     * reference through which it can call back into the receiver. The result is the raw reply int.
     */
    int registerCertificateReceiver(String firstKey, String secondKey, ICertificateReceiver receiver) throws RemoteException;
    /**
     * Sends groupId and returns one reply string.
     */
    String getDeviceIdentifier(String groupId) throws RemoteException;
    /**
     * Sends groupId and returns one reply string.
     */
    String getDeviceUuid(String groupId) throws RemoteException;
    /**
     * Sends groupId and returns one reply string.
     */
    String getEnrollmentToken(String groupId) throws RemoteException;
    /**
     * Writes groupId, key, then defaultValue as the int 1 or 0. The default goes to the service;
     * the proxy does not substitute it locally when the reply string is null.
     */
    String getAppSetting(String groupId, String key, boolean defaultValue) throws RemoteException;
    /**
     * Sends packageName then permName and returns true for any nonzero reply int.
     */
    boolean hasAppPermission(String packageName, String permName) throws RemoteException;
    /**
     * Bundle and ResultReceiver each go behind a presence flag. The call also returns a boolean,
     * read as reply int != 0.
     */
    boolean performAppAction(Bundle bundle, ResultReceiver resultReceiver) throws RemoteException;

    /**
     * A subclass supplies the method bodies for the service side. Constructing it attaches the
     * object under DESCRIPTOR, which lets asInterface hand same-process callers the object itself
     * instead of a Proxy.
     */
    abstract class Stub extends Binder implements ILanriLorSDKService {
        /**
         * Written as the interface token at the head of every request, and used as the key for
         * attachInterface and queryLocalInterface. Both sides must use the identical string for
         * requests and local lookups to match.
         */
        public static final String DESCRIPTOR = "com.lanrilor.sdk.ILanriLorSDKService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface called on this
            // same Binder returns it. Without this, asInterface would wrap even a local Stub in a
            // Proxy and route every call through transact.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ILanriLorSDKService interface, generating a proxy if
         * needed.
         */
        public static ILanriLorSDKService asInterface(IBinder obj) {
            // A null binder yields a null interface rather than an exception, so callers have to
            // check the result before using it.
            if (obj == null) {
                return null;
            }
            // Returns the attached interface only for a Binder in this process that registered the
            // same descriptor; for a binder belonging to another process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also rejects null, so one check covers both the remote case and
            // a local object attached under this descriptor that is not an ILanriLorSDKService.
            if (iin instanceof ILanriLorSDKService) {
                return (ILanriLorSDKService) iin;
            }
            // A new Proxy is created on every call that reaches here; nothing is cached, so two
            // calls with the same binder give two distinct Proxy objects that share one remote.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself; this is the object the system
            // hands to remote clients.
            return this;
        }
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's offset. With
         * FIRST_CALL_TRANSACTION equal to 1, getServiceVersion travels as code 1 and isEnrolled as
         * code 3. Inserting, removing or reordering an offset changes the code of every later
         * method on one side only, so calls would reach the wrong method.
         */
        static final int TRANSACTION_getServiceVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setClientPackageName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isEnrolled = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAppConfigJSONbyPkgId = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getApplicationConfigSetting = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getApplicationConfiguration = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getApplicationProfile = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getAuthCertificateDefinition = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getAuthenticationType = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getClientAppInfoBundle = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getConsoleVersion = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getCustomSettings = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getDeviceLastCheckinTime = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getDeviceSerialId = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getDeviceUid = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getEnrollmentUsername = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getAllProfileGroups = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getGroupId = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getHubAuthenticationMode = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getIntegratedAuthenticationProfile = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getLoggingSettings = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getMagCertificateKeys = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getPasscodePolicy = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getProfileJSONByType = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_getProfileJSONbyUUID = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getRestrictionPolicy = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getSDKProfileJSONString = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_getSSOGracePeriod = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_getSSORemainingGracePeriod = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getServerName = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getServerPort = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getSessionToken = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getSharedDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getWhitelistedAppsForVPNProfile = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_hasAPIPermission = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_isAllowedWiFiSSID = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_isApplicationSignatureOrSourceValid = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_isBroadcastTokenValid = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_isCompliant = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_isCompromised = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_isContentSecurityEntitled = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_isDNDEnabled = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_isDNDStatusSet = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_isEnterprise = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_isHubConfigurationStepRequired = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_isPasscodePromptRequired = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_isSSOEnabled = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_isSSOSessionValid = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_notifyServerMigrationStatus = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_onContentThreatDetected = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_onVpnProviderRevoked = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_performDirectAgentEnrollment = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_performSharedDeviceOperation = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_rebootDevice = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_registerProfileListener = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_registerSDKProfileUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_removeProfileGroup = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_reportAnalytics = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_reportApplicationProfile = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_reportOperationalDataEvent = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_requestAnchorWipe = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_requestEnterpriseReset = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_requestEnterpriseWipe = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_requestFactoryReset = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_resetPasscode = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_sendAppDataForDiagnosticLog = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int TRANSACTION_setDNDStatus = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_setF5SessionToken = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_setPasscode = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_updateAppForgroundStatus = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_validatePasscode = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int TRANSACTION_uploadApplicationLogs = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_acceptCheckoutEULA = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int TRANSACTION_authenticateUser = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int TRANSACTION_autoEnroll = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int TRANSACTION_autoUnenroll = IBinder.FIRST_CALL_TRANSACTION + 75;
        static final int TRANSACTION_checkAuthHealthStatus = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int TRANSACTION_checkInDevice = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int TRANSACTION_checkOutDevice = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int TRANSACTION_createSSOSession = IBinder.FIRST_CALL_TRANSACTION + 79;
        static final int TRANSACTION_enableContentSecurity = IBinder.FIRST_CALL_TRANSACTION + 80;
        static final int TRANSACTION_getContentSecuritySecureDnsSessionUrl = IBinder.FIRST_CALL_TRANSACTION + 81;
        static final int TRANSACTION_getContentSecuritySkippedUrlsList = IBinder.FIRST_CALL_TRANSACTION + 82;
        static final int TRANSACTION_getAnchorAppState = IBinder.FIRST_CALL_TRANSACTION + 83;
        static final int TRANSACTION_getAnchorAppStatus = IBinder.FIRST_CALL_TRANSACTION + 84;
        static final int TRANSACTION_getAnchorAppEnrollmentStatus = IBinder.FIRST_CALL_TRANSACTION + 85;
        static final int TRANSACTION_registerCertificateReceiver = IBinder.FIRST_CALL_TRANSACTION + 86;
        static final int TRANSACTION_getDeviceIdentifier = IBinder.FIRST_CALL_TRANSACTION + 87;
        static final int TRANSACTION_getDeviceUuid = IBinder.FIRST_CALL_TRANSACTION + 88;
        static final int TRANSACTION_getEnrollmentToken = IBinder.FIRST_CALL_TRANSACTION + 89;
        static final int TRANSACTION_getAppSetting = IBinder.FIRST_CALL_TRANSACTION + 90;
        static final int TRANSACTION_hasAppPermission = IBinder.FIRST_CALL_TRANSACTION + 91;
        /**
         * The last offset is 92, so performAppAction uses code 93, and the interface spans 93
         * consecutive codes, one for each method in the interface.
         */
        static final int TRANSACTION_performAppAction = IBinder.FIRST_CALL_TRANSACTION + 92;

        /**
         * Client-side implementation used when the binder belongs to another process. Every method
         * marshals into a Parcel and blocks on remote.transact, so calling any of them on the main
         * thread waits on the other process.
         */
        public static class Proxy implements ILanriLorSDKService {
            /**
             * The binder passed to the constructor; every call goes through it. If the process
             * that owns it dies, transact throws DeadObjectException, a RemoteException.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this Proxy, so code that passes the
                // interface along hands on the underlying connection.
                return remote;
            }

            public String getInterfaceDescriptor() {
                // Reports the same descriptor string that each request writes as its interface
                // token.
                return DESCRIPTOR;
            }

            @Override
            public int getServiceVersion() throws RemoteException {
                // Both parcels come from Parcel's pool and are handed back by recycle in the
                // finally block. Using either after recycle, or skipping recycle, would corrupt a
                // reused parcel or leak the pooled one.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside the try so it can be returned after the finally block has
                // recycled both parcels.
                int _result;
                try {
                    // The token comes before any argument, so the receiving side can check the
                    // descriptor first and then read the arguments in the order they follow.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: this thread blocks until the service has
                    // written a reply. If the remote process has died, transact throws a
                    // RemoteException instead.
                    remote.transact(TRANSACTION_getServiceVersion, _data, _reply, 0);
                    // Reads the reply's leading exception header. If the service recorded an
                    // exception, it is rethrown here and the result is never read, so no partial
                    // value escapes.
                    _reply.readException();
                    // Read only after the header, because the reply's first bytes belong to the
                    // exception marker and reading the int earlier would return the wrong value.
                    _result = _reply.readInt();
                } finally {
                    // Runs on both success and failure, including when readException throws, so
                    // neither pooled parcel outlives the call.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setClientPackageName(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null string is written as a null marker that the service reads back as
                    // null, so the call goes through without an exception here.
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_setClientPackageName, _data, _reply, 0);
                    // Even with no result to read, the exception header is checked so that a
                    // remote failure reaches the caller of this void method.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int isEnrolled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEnrolled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAppConfigJSONbyPkgId(String pkgId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgId);
                    remote.transact(TRANSACTION_getAppConfigJSONbyPkgId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getApplicationConfigSetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getApplicationConfigSetting, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle getApplicationConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getApplicationConfiguration, _data, _reply, 0);
                    _reply.readException();
                    // The service writes a presence int before a parcelable result. A nonzero flag
                    // means Bundle.CREATOR reads the Bundle body from the current position; zero
                    // leaves the result null.
                    _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getApplicationProfile() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getApplicationProfile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public CertificateDefinition getAuthCertificateDefinition(String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CertificateDefinition _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(password);
                    remote.transact(TRANSACTION_getAuthCertificateDefinition, _data, _reply, 0);
                    _reply.readException();
                    // Same presence-flag layout, decoded through CertificateDefinition.CREATOR.
                    // That creator must consume exactly the bytes the service wrote, or later
                    // reads in the reply would be misaligned.
                    _result = _reply.readInt() != 0 ? CertificateDefinition.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAuthenticationType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAuthenticationType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle getClientAppInfoBundle(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getClientAppInfoBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public float getConsoleVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getConsoleVersion, _data, _reply, 0);
                    _reply.readException();
                    // A four-byte float slot; the reply layout for this code is token-free, with
                    // the exception header followed by one float.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCustomSettings() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCustomSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getDeviceLastCheckinTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDeviceLastCheckinTime, _data, _reply, 0);
                    _reply.readException();
                    // An eight-byte long slot. Reading it as an int would take only the first four
                    // bytes and misread the value.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceSerialId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDeviceSerialId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDeviceUid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getEnrollmentUsername(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    remote.transact(TRANSACTION_getEnrollmentUsername, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getAllProfileGroups() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAllProfileGroups, _data, _reply, 0);
                    _reply.readException();
                    // Builds a new ArrayList from a length-prefixed sequence of strings, or
                    // returns null for a negative length. Callers can modify the returned list
                    // without affecting anything on the service side.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGroupId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getGroupId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getHubAuthenticationMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getHubAuthenticationMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getIntegratedAuthenticationProfile() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIntegratedAuthenticationProfile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLoggingSettings() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getLoggingSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMagCertificateKeys() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getMagCertificateKeys, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPasscodePolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPasscodePolicy, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getProfileJSONByType(String profileType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(profileType);
                    remote.transact(TRANSACTION_getProfileJSONByType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getProfileJSONbyUUID(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uuid);
                    remote.transact(TRANSACTION_getProfileJSONbyUUID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getRestrictionPolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getRestrictionPolicy, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSDKProfileJSONString() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSDKProfileJSONString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSSOGracePeriod() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSSOGracePeriod, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSSORemainingGracePeriod() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSSORemainingGracePeriod, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getServerName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getServerName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getServerPort() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getServerPort, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSessionToken(int proxyType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // An int argument goes in as a plain four-byte value, with no presence flag
                    // because a primitive cannot be null.
                    _data.writeInt(proxyType);
                    remote.transact(TRANSACTION_getSessionToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSharedDeviceStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSharedDeviceStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getWhitelistedAppsForVPNProfile(String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uuid);
                    remote.transact(TRANSACTION_getWhitelistedAppsForVPNProfile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasAPIPermission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hasAPIPermission, _data, _reply, 0);
                    _reply.readException();
                    // Booleans travel as ints. For example, a reply of 2 reads as true here
                    // because only 0 means false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isAllowedWiFiSSID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isAllowedWiFiSSID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isApplicationSignatureOrSourceValid(String packageUri) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageUri);
                    remote.transact(TRANSACTION_isApplicationSignatureOrSourceValid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isBroadcastTokenValid(String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(token);
                    remote.transact(TRANSACTION_isBroadcastTokenValid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isCompliant() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isCompliant, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isCompromised() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isCompromised, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isContentSecurityEntitled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isContentSecurityEntitled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isDNDEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isDNDEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isDNDStatusSet() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isDNDStatusSet, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isEnterprise() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEnterprise, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isHubConfigurationStepRequired(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_isHubConfigurationStepRequired, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPasscodePromptRequired() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isPasscodePromptRequired, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isSSOEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSSOEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isSSOSessionValid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSSOSessionValid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean notifyServerMigrationStatus(String serverURL, boolean migrated) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serverURL);
                    // Booleans are sent the same way they are received: true becomes 1 and false
                    // becomes 0, written after the string.
                    _data.writeInt(migrated ? 1 : 0);
                    remote.transact(TRANSACTION_notifyServerMigrationStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onContentThreatDetected(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(TRANSACTION_onContentThreatDetected, _data, _reply, 0);
                    // Checked even though nothing is returned, so a failure raised by the service
                    // while handling path is thrown to this caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVpnProviderRevoked() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVpnProviderRevoked, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean performDirectAgentEnrollment(String url, String groupId, Intent statusIntent, Intent progressIntent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(groupId);
                    // The flag lets the service tell a missing Intent from one that is present.
                    // Writing the Intent without its flag would make the service misread the
                    // parcel.
                    if (statusIntent != null) {
                        _data.writeInt(1);
                        // Flags 0 writes the Intent's plain parcel form; it then lies between its
                        // flag and the next field.
                        statusIntent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The second Intent gets its own flag, so each Intent can be null
                    // independently of the other.
                    if (progressIntent != null) {
                        _data.writeInt(1);
                        progressIntent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Both Intents are already in the parcel at this point. The service reads url,
                    // groupId, flag, Intent, flag, Intent in exactly that order.
                    remote.transact(TRANSACTION_performDirectAgentEnrollment, _data, _reply, 0);
                    _reply.readException();
                    // The boolean result is decoded from the reply int by comparison with zero,
                    // after the exception header has been checked.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void performSharedDeviceOperation(Bundle sdkOp, ResultReceiver resultReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null Bundle sends only the int 0; a present one sends 1 followed by its
                    // contents.
                    if (sdkOp != null) {
                        _data.writeInt(1);
                        sdkOp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (resultReceiver != null) {
                        _data.writeInt(1);
                        // The ResultReceiver is written as a binder, so the service holds a live
                        // handle through which results can be delivered back to this process's
                        // receiver.
                        resultReceiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The call is void, so any outcome the service reports has to come back
                    // through resultReceiver rather than through this reply.
                    remote.transact(TRANSACTION_performSharedDeviceOperation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void rebootDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_rebootDevice, _data, _reply, 0);
                    // The reply for this void call carries only the exception header, which is
                    // still checked.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerProfileListener(String listenerPackage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerPackage);
                    remote.transact(TRANSACTION_registerProfileListener, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply int reads as success, not only the value 1.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean registerSDKProfileUpdateListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_registerSDKProfileUpdateListener, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeProfileGroup(String groupUUID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupUUID);
                    remote.transact(TRANSACTION_removeProfileGroup, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int reportAnalytics(String analyticsEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(analyticsEvent);
                    remote.transact(TRANSACTION_reportAnalytics, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int reportApplicationProfile(String certificateProfile, boolean provisionPacks) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(certificateProfile);
                    // provisionPacks goes second, after the string, as the int 1 or 0. Reversing
                    // the writes would make the service read a string where an int is expected.
                    _data.writeInt(provisionPacks ? 1 : 0);
                    remote.transact(TRANSACTION_reportApplicationProfile, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reportOperationalDataEvent(Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null Bundle is allowed and sends only the int 0, so the service can tell
                    // no data from an empty Bundle.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_reportOperationalDataEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestAnchorWipe(int clearReasonCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reason code is written as a plain int; the proxy does no range check, so
                    // any int reaches the service.
                    _data.writeInt(clearReasonCode);
                    remote.transact(TRANSACTION_requestAnchorWipe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestEnterpriseReset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_requestEnterpriseReset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestEnterpriseWipe() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_requestEnterpriseWipe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFactoryReset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_requestFactoryReset, _data, _reply, 0);
                    // The reply for this void call carries only the exception header; a remote
                    // failure is rethrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int resetPasscode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_resetPasscode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendAppDataForDiagnosticLog(String appLogData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appLogData);
                    remote.transact(TRANSACTION_sendAppDataForDiagnosticLog, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setDNDStatus(boolean dnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean argument becomes the int 1 or 0, and the int result is returned
                    // raw, not converted back to a boolean.
                    _data.writeInt(dnd ? 1 : 0);
                    remote.transact(TRANSACTION_setDNDStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setF5SessionToken(int proxyType, String token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int proxyType is written before token, and the service must read them in
                    // the same order.
                    _data.writeInt(proxyType);
                    _data.writeString(token);
                    remote.transact(TRANSACTION_setF5SessionToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setPasscode(String passCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(passCode);
                    remote.transact(TRANSACTION_setPasscode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateAppForgroundStatus(String isAppInForeground) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(isAppInForeground);
                    remote.transact(TRANSACTION_updateAppForgroundStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int validatePasscode(String passCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(passCode);
                    remote.transact(TRANSACTION_validatePasscode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int uploadApplicationLogs(ParcelFileDescriptor logFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null logFile sends only the int 0, so the service receives no descriptor
                    // in that case.
                    if (logFile != null) {
                        _data.writeInt(1);
                        // The descriptor is written as a file descriptor, and the service gets its
                        // own copy. With flags 0 the caller's ParcelFileDescriptor stays open and
                        // is still the caller's to close.
                        logFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_uploadApplicationLogs, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read after the exception header, as in the other
                    // int-returning calls.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String acceptCheckoutEULA(String res, boolean checkedOut) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(res);
                    // checkedOut is encoded as 1 or 0 after res; the result is a string, not an
                    // int.
                    _data.writeInt(checkedOut ? 1 : 0);
                    remote.transact(TRANSACTION_acceptCheckoutEULA, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int authenticateUser(String username, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // username and password are written as two consecutive Parcel strings,
                    // username first.
                    _data.writeString(username);
                    _data.writeString(password);
                    remote.transact(TRANSACTION_authenticateUser, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int autoEnroll(String userName, String password, String serverUrl, String tenantCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The four strings go in parameter order, and the service must read them back
                    // in that same order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    _data.writeString(password);
                    _data.writeString(serverUrl);
                    _data.writeString(tenantCode);
                    remote.transact(TRANSACTION_autoEnroll, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int autoUnenroll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_autoUnenroll, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void checkAuthHealthStatus(Bundle bundle, ResultReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The Bundle is optional and travels behind a presence flag like the other
                    // parcelable arguments.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The receiver follows the Bundle behind its own flag. When it is present it
                    // goes as a binder, so the service can call it back later.
                    if (receiver != null) {
                        _data.writeInt(1);
                        receiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_checkAuthHealthStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checkInDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkInDevice, _data, _reply, 0);
                    _reply.readException();
                    // Int result read after the exception header.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String checkOutDevice(String resId, String userName, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Three strings in order: resId, userName, password.
                    _data.writeString(resId);
                    _data.writeString(userName);
                    _data.writeString(password);
                    remote.transact(TRANSACTION_checkOutDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int createSSOSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_createSSOSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ContentSecurityStatus enableContentSecurity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ContentSecurityStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_enableContentSecurity, _data, _reply, 0);
                    _reply.readException();
                    // A zero flag gives a null status; otherwise ContentSecurityStatus.CREATOR
                    // rebuilds the object from the rest of the reply.
                    _result = _reply.readInt() != 0 ? ContentSecurityStatus.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getContentSecuritySecureDnsSessionUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getContentSecuritySecureDnsSessionUrl, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getContentSecuritySkippedUrlsList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getContentSecuritySkippedUrlsList, _data, _reply, 0);
                    _reply.readException();
                    // A null list from the service yields null here, not an empty list, so callers
                    // must handle both.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAnchorAppState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAnchorAppState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAnchorAppStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAnchorAppStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAnchorAppEnrollmentStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getAnchorAppEnrollmentStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int registerCertificateReceiver(String firstKey, String secondKey, ICertificateReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(firstKey);
                    _data.writeString(secondKey);
                    // The receiver is written as a strong binder reference, keeping the service's
                    // handle valid while the service holds it. A null receiver writes a null
                    // binder, which the service reads back as null.
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    remote.transact(TRANSACTION_registerCertificateReceiver, _data, _reply, 0);
                    _reply.readException();
                    // The registration outcome is the raw reply int, read after the exception
                    // header.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceIdentifier(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    remote.transact(TRANSACTION_getDeviceIdentifier, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceUuid(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    remote.transact(TRANSACTION_getDeviceUuid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getEnrollmentToken(String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    remote.transact(TRANSACTION_getEnrollmentToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAppSetting(String groupId, String key, boolean defaultValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(groupId);
                    _data.writeString(key);
                    // The default is sent as the int 1 or 0 after the two strings. Any fallback
                    // for a missing setting happens on the service side, not here.
                    _data.writeInt(defaultValue ? 1 : 0);
                    remote.transact(TRANSACTION_getAppSetting, _data, _reply, 0);
                    _reply.readException();
                    // The reply string is returned as read; a null result is not replaced by
                    // defaultValue in the proxy.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasAppPermission(String packageName, String permName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(permName);
                    remote.transact(TRANSACTION_hasAppPermission, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean performAppAction(Bundle bundle, ResultReceiver resultReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The Bundle goes behind a presence flag, so a null action bundle sends only
                    // the int 0.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The receiver's presence flag comes after the Bundle, matching the order the
                    // service reads.
                    if (resultReceiver != null) {
                        _data.writeInt(1);
                        resultReceiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_performAppAction, _data, _reply, 0);
                    _reply.readException();
                    // Unlike the other two Bundle-and-receiver calls, which are void, this one
                    // also returns a boolean, decoded as reply int != 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
