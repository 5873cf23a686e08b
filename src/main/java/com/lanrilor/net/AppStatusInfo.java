/*
 * Turns a parsed v1 or v2 app status response into one read-only view. Each constructor sets
 * defaults, records which format it came from and copies the app status and authentication. It
 * then walks the device status list and picks out five settings by exact, case-sensitive name.
 * Fields are set only during construction and the getters return them as stored, except
 * getEMMStatus, which combines the v2 EMM-required flag with a fresh anchor-app state query on
 * every call. Koin lookup comes from KoinComponent's default getKoin.
 */
package com.lanrilor.net;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;
import app.util.Logger;

import com.lanrilor.sdk.emm.EMMExtKt;
import com.lanrilor.sdk.emm.State;

import app.emm.AppEmmStatus;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

@Keep
public final class AppStatusInfo implements KoinComponent {
    /**
     * Starts as Unknown and is replaced by the response's status; in v2 a missing status keeps it
     * Unknown.
     */
    @NonNull
    private AppStatus appStatus;
    @NonNull
    private final Authentication authentication;
    /**
     * Only the v2 constructor sets this, so a v1 response leaves it false and getEMMStatus then
     * reports UNMANAGED with true.
     */
    private boolean isEMMRequired;
    private boolean isDeviceStagingEnabled;
    private boolean isManaged;
    @NonNull
    private EnrollmentStatus deviceEnrollmentStatus;
    /**
     * Empty until a device status entry named usercontextid supplies it; if that setting appears
     * twice, the later entry wins, as for every setting below.
     */
    @NonNull
    private String userContextId;
    @NonNull
    private SharedDeviceStatus sharedDeviceStatus;
    @NonNull
    private final Version version;
    /**
     * These setting names are compared with DeviceStatus.getSetting() in both constructors, and
     * each constructor assigns them the same values.
     */
    @NonNull
    private final String IS_MANAGED;
    @NonNull
    private final String ENROLLMENT_STATUS;
    @NonNull
    private final String SHARED_DEVICE_STATUS;
    @NonNull
    private final String USER_CONTEXT_ID;
    @NonNull
    private final String IS_DEVICE_STAGING_ENABLED;

    @NonNull
    public final AppStatus getAppStatus() {
        return this.appStatus;
    }

    @NonNull
    public final Authentication getAuthentication() {
        return this.authentication;
    }

    @NonNull
    public final EnrollmentStatus getDeviceEnrollmentStatus() {
        return this.deviceEnrollmentStatus;
    }

    @NonNull
    public final AppEmmStatus getEMMStatus() {
        // When EMM is not required, the app counts as unmanaged but passing (second argument true)
        // and the anchor app is never queried.
        if (!isEMMRequired) {
            return new AppEmmStatus(State.UNMANAGED, true);
        }
        State state = EMMExtKt.anchorAppState();
        // Only MANAGED yields true. Any other state, for example UNMANAGED when EMM is required,
        // is passed through with false.
        return state == State.MANAGED
                ? new AppEmmStatus(State.MANAGED, true)
                : new AppEmmStatus(state, false);
    }

    @NonNull
    public final SharedDeviceStatus getSharedDeviceStatus() {
        return this.sharedDeviceStatus;
    }

    @NonNull
    public final String getUserContextId() {
        return this.userContextId;
    }

    @NonNull
    public final Version getVersion() {
        return this.version;
    }

    public final boolean isDeviceStagingEnabled() {
        return this.isDeviceStagingEnabled;
    }

    public final boolean isEMMRequired() {
        return this.isEMMRequired;
    }

    public final boolean isManaged() {
        return this.isManaged;
    }

    public AppStatusInfo(AppStatusV1Response v1Response) {
        super();
        // Defaults come first so that settings missing from the list keep Unknown, empty or
        // NotAvailable values.
        this.appStatus = AppStatus.Unknown;
        this.userContextId = "";
        this.deviceEnrollmentStatus = EnrollmentStatus.Unknown;
        this.sharedDeviceStatus = SharedDeviceStatus.NotAvailable;
        this.IS_MANAGED = "ismanaged";
        this.ENROLLMENT_STATUS = "enrollmentstatus";
        this.SHARED_DEVICE_STATUS = "shareddevicestatus";
        this.USER_CONTEXT_ID = "usercontextid";
        this.IS_DEVICE_STAGING_ENABLED = "isdevicestagingenabled";
        Logger.infoTagged("AppStatusMessage", "v1Response is " + v1Response, null, 4, null);
        this.version = Version.V1;
        // The v1 status is converted through AppStatus.Companion.getStatus, whereas v2 receives an
        // AppStatus directly.
        this.appStatus = AppStatus.Companion.getStatus(v1Response.getAppstatus());
        this.authentication = v1Response.getAuthentication();
        Iterable<DeviceStatus> list = v1Response.getDevicestatus();
        // A null list leaves every device setting at its default, and entries with unrecognised
        // names are skipped.
        if (list != null) {
            for (DeviceStatus deviceStatus : list) {
                String setting = deviceStatus.getSetting();
                if (Intrinsics.areEqual(setting, this.USER_CONTEXT_ID)) {
                    this.userContextId = deviceStatus.getValue();
                } else if (Intrinsics.areEqual(setting, this.IS_MANAGED)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text, or null, gives false.
                    this.isManaged = Boolean.parseBoolean(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.IS_DEVICE_STAGING_ENABLED)) {
                    this.isDeviceStagingEnabled = Boolean.parseBoolean(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.ENROLLMENT_STATUS)) {
                    this.deviceEnrollmentStatus = EnrollmentStatus.Companion.getStatus(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.SHARED_DEVICE_STATUS)) {
                    this.sharedDeviceStatus = SharedDeviceStatus.Companion.getStatus(deviceStatus.getValue());
                }
            }

        }
    }

    public AppStatusInfo(AppStatusV2Response v2Response) {
        super();
        this.appStatus = AppStatus.Unknown;
        this.userContextId = "";
        this.deviceEnrollmentStatus = EnrollmentStatus.Unknown;
        this.sharedDeviceStatus = SharedDeviceStatus.NotAvailable;
        this.IS_MANAGED = "ismanaged";
        this.ENROLLMENT_STATUS = "enrollmentstatus";
        this.SHARED_DEVICE_STATUS = "shareddevicestatus";
        this.USER_CONTEXT_ID = "usercontextid";
        this.IS_DEVICE_STAGING_ENABLED = "isdevicestagingenabled";
        Logger.infoTagged("AppStatusMessage", "v2Response is " + v2Response, null, 4, null);
        this.version = Version.V2;
        AppStatus appStatus = v2Response.getAppaccessstatus();
        // A null app access status falls back to Unknown instead of storing null.
        if (appStatus == null) {
            appStatus = AppStatus.Unknown;
        }

        this.appStatus = appStatus;
        this.authentication = v2Response.getAuth();
        // The EMM-required flag exists only in the v2 response, so it feeds getEMMStatus only for
        // this format.
        this.isEMMRequired = v2Response.getIsemmrequired();
        Iterable<DeviceStatus> list = v2Response.getDevicestatus();
        if (list != null) {
            for (Iterator node = list.iterator(); node.hasNext();) {
                DeviceStatus deviceStatus = (DeviceStatus) node.next();
                String setting = deviceStatus.getSetting();
                if (Intrinsics.areEqual(setting, this.USER_CONTEXT_ID)) {
                    this.userContextId = deviceStatus.getValue();
                } else if (Intrinsics.areEqual(setting, this.IS_MANAGED)) {
                    this.isManaged = Boolean.parseBoolean(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.IS_DEVICE_STAGING_ENABLED)) {
                    this.isDeviceStagingEnabled = Boolean.parseBoolean(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.ENROLLMENT_STATUS)) {
                    this.deviceEnrollmentStatus = EnrollmentStatus.Companion.getStatus(deviceStatus.getValue());
                } else if (Intrinsics.areEqual(setting, this.SHARED_DEVICE_STATUS)) {
                    String value = deviceStatus.getValue();
                    String str = value;
                    try {
                        // Unlike v1, the value must match an enum constant name exactly. Null
                        // raises NullPointerException and an unknown name raises
                        // IllegalArgumentException; both map to NotAvailable.
                        this.sharedDeviceStatus = SharedDeviceStatus.valueOf(str);
                    } catch (IllegalArgumentException | NullPointerException e) {
                        this.sharedDeviceStatus = SharedDeviceStatus.NotAvailable;
                    }
                }
            }

        }
    }

    @Override
    @NonNull
    public String toString() {
        // The emmStatus label shows the isEMMRequired flag, not the getEMMStatus result. The user
        // context id, shared device status and staging flag are left out.
        return "AppStatus Version = " + version + " Enrollmentstatus = " + deviceEnrollmentStatus + " AppStatus = "
                + appStatus + " isManaged= " + isManaged + " emmStatus=" + isEMMRequired;
    }

    @Override
    @NonNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /** The app status response format this info was built from. */
    public enum Version {
        V1,
        V2
    }
}
