/*
 * Builds a status request for one device and turns the server's reply into a Response holding
 * enrollment, compliance, management, shared-device and staging values. When onResponse runs, it
 * passes the body to parseSettings, which hands each DeviceSetting/SettingValue pair to
 * applySetting. applySetting then sends each value to a per-field setter that turns numeric code
 * strings into the nested enums. Each reply swaps in a fresh Response, and the setters write into
 * whichever instance is current. Before any reply, getResponse returns the constructor's default
 * Response, whose enrollment status is Unknown.
 */
package com.lanrilor.net;

import android.text.TextUtils;

import java.util.Locale;

import sdk.R;

import app.network.ConnectionUrl;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

import androidx.annotation.NonNull;

/**
 * Fetches version 6 of the device status from the status endpoint and parses the returned
 * settings into a {@link Response}.
 */
public class MDMStatusV1Message extends HttpGetMessage
{
    public static final String TAG = "MDMStatusV1Message";
    /**
     * The %s is filled with the device uid once, in the constructor; for uid "abc" the path
     * becomes /deviceservices/awmdmsdk/v6/platform/5/uid/abc/status.
     */
    public static final String STATUS_PATH = "/deviceservices/awmdmsdk/v6/platform/5/uid/%s/status";
    /**
     * These setting names are compared after the incoming DeviceSetting text is lowercased, so
     * each must stay all lowercase or its case in applySetting could never match.
     */
    public static final String IS_MANAGED_KEY = "ismanaged";
    public static final String IS_STAGING_ENABLED_KEY = "isdevicestagingenabled";
    public static final String SHARED_DEVICE_STATUS_KEY = "shareddevicestatus";
    public static final String ENROLLMENT_STATUS_KEY = "enrollmentstatus";

    public static final String COMPLIANCE_STATUS_KEY = "compliancestatus";
    public static final String DEVICE_LOCATION_GROUP_KEY = "devicelocationgroup";
    public static final String GROUP_CODE_KEY = "groupcode";
    public static final String MANAGED_BY_KEY = "managedby";
    /**
     * Field names read with getString from each setting object; unlike the setting names, these
     * lookups are exact and case-sensitive.
     */
    public static final String DEVICE_SETTING_KEY = "DeviceSetting";
    public static final String SETTING_VALUE_KEY = "SettingValue";

    public final String host;
    public final String statusPath;
    /**
     * Holds the enum name, not the numeric code, of the latest reply's enrollment status, e.g.
     * "Enrolled" for code "4"; it is empty until onResponse first runs.
     */
    public String lastStatus = "";
    /**
     * Replaced on every reply; the setters below fill whichever instance is current.
     */
    public Response response;

    public MDMStatusV1Message(String userAgent, String deviceUid, String host)
    {
        super(userAgent);
        this.host = host;
        this.statusPath = String.format(STATUS_PATH, deviceUid);
        // Starting with a default instance means getResponse never returns null, even before any
        // reply.
        response = new Response();
    }

    public Response getResponse()
    {
        return response;
    }

    public String getLastStatus()
    {
        return lastStatus;
    }

    public boolean hasAwVersion()
    {
        // True whenever the header value is non-empty; its content is not checked.
        return !getHeaderValue("x-aw-version").isEmpty();
    }

    @Override
    public ConnectionUrl getServerAddress()
    {
        ConnectionUrl url = ConnectionUrl.fromConnectionString(host, true);
        url.setPath(statusPath);

        return url;
    }

    @Override
    public void onResponse(byte[] message)
    {
        // Decodes the bytes with the platform default charset.
        String messageAsString = new String(message);
        // Resetting before the status check means a non-200 or empty reply leaves every field at
        // its defaults instead of keeping values from an earlier reply.
        response = new Response();

        int httpStatusCode = getResponseStatusCode();

        // Either a non-200 code or a blank body skips parsing entirely, and both cases log the
        // same message.
        if(httpStatusCode != 200 || TextUtils.isEmpty(messageAsString))
        {
            Logger.error(TAG, "server returned http status " + httpStatusCode + " or response was null.");
        }
        else
        {
            parseSettings(messageAsString);
        }

        // Runs on both paths, so a failed request records "Unknown" as the last status.
        lastStatus = response.enrollmentStatus.name();
    }

    public final void parseSettings(String message)
    {
        try
        {
            // The expected body is an array of setting objects, e.g.
            // [{"DeviceSetting":"IsManaged","SettingValue":"True"}], which lowercases to key
            // "ismanaged" and sets managed to true.
            JSONArray settingsList = new JSONArray(message);

            for(int i = 0; i < settingsList.length(); i++)
            {
                JSONObject setting = settingsList.getJSONObject(i);
                // getString throws when either field is missing, jumping to the fallback; settings
                // applied from earlier elements stay in response.
                applySetting(setting.getString(DEVICE_SETTING_KEY), setting.getString(SETTING_VALUE_KEY));
            }
        }
        catch(JSONException jsonArrayParseException)
        {
            // attempt to parse as single JSON object
            try
            {
                // Fallback for a body that is one setting object rather than an array; for array
                // text this parse also fails and is logged by the inner catch.
                JSONObject setting = new JSONObject(message);
                String key = setting.getString(DEVICE_SETTING_KEY);
                String value = setting.getString(SETTING_VALUE_KEY);
                // Only an enrollment status setting (matched case-insensitively) is accepted in
                // single-object form; any other single setting is discarded and logged with the
                // original array parse error.
                if(ENROLLMENT_STATUS_KEY.equalsIgnoreCase(key))
                {
                    applySetting(key, value);
                    return;
                }
                Logger.error(TAG, " Could not parse json from status" + jsonArrayParseException);
            }
            catch(JSONException jsonObjectParseException)
            {
                Logger.error(TAG, " Could not parse json from status endpoint" + jsonObjectParseException);
            }
        }
    }

    @VisibleForTesting
    public void setEnrollmentStatus(String enrollmentStatus)
    {
        Response.EnrollmentStatus status;
        // temp is reassigned inside each condition so the branch that matches can store it
        // directly.
        Response.EnrollmentStatus temp = Response.EnrollmentStatus.Unknown;
        // Compares the raw string with each enum code in turn, using exact matching: "4" gives
        // Enrolled, but "04", " 4", or the undefined "15" and "16" fall to Unknown with an error
        // logged, while an explicit "0" gives Unknown silently.
        if(Response.EnrollmentStatus.getCode(temp).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.Discovered).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.Registered).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.EnrollmentInProgress).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.Enrolled).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.EnterpriseWipePending).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.DeviceWipePending).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.Retired).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.UnEnrolled).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.StandaloneCatalog).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.Blacklisted).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.PendingAgent).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.PendingEnrollment).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.UnEnrolledByFeedbackService).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.DeviceNotFound).equals(enrollmentStatus))
        {
            status = temp;
        }
        else if(Response.EnrollmentStatus.getCode(temp = Response.EnrollmentStatus.RelinquishOwnershipPending).equals(enrollmentStatus))
        {
            status = temp;
        }
        else
        {
            status = Response.EnrollmentStatus.Unknown;
            Logger.error(TAG, "unknown enrollment status from server: " + enrollmentStatus);
        }
        // The previous enrollment status is always overwritten, even with Unknown.
        response.enrollmentStatus = status;
    }

    public final void setManagedBy(String managedBy)
    {
        Response.ManagedBy managedByEnum;
        // Scans the constants in declaration order and stops at the first code match; "0" matches
        // Unknown without logging, while null or any unmatched text ends as Unknown with an error
        // logged.
        for(Response.ManagedBy value : Response.ManagedBy.values())
        {
            if(Response.ManagedBy.getCode(value).equals(managedBy))
            {
                managedByEnum = value;
                response.managedBy = managedByEnum;
                return;
            }
        }
        managedByEnum = Response.ManagedBy.Unknown;
        response.managedBy = managedByEnum;
        Logger.error(TAG, "unknown managed by status " + managedBy);
    }

    public final void setComplianceStatus(String complianceStatus)
    {
        Response.ComplianceStatus status;
        Response.ComplianceStatus temp = Response.ComplianceStatus.Unknown;
        // Same exact string matching as setEnrollmentStatus, covering codes "0" to "11": "4" gives
        // NonCompliant, while "12" gives Unknown and logs an error.
        if(Response.ComplianceStatus.getCode(temp).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.Allowed).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.Blocked).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.Compliant).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.NonCompliant).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.NotAvailable).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.NotApplicable).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.PendingComplianceCheck).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.PendingComplianceCheckForAPolicy).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.RegistrationActive).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.RegistrationExpired).equals(complianceStatus))
        {
            status = temp;
        }
        else if(Response.ComplianceStatus.getCode(temp = Response.ComplianceStatus.Quarantined).equals(complianceStatus))
        {
            status = temp;
        }
        else
        {
            status = Response.ComplianceStatus.Unknown;
            Logger.error(TAG, "unknown compliance status from server: " + complianceStatus);
        }
        response.complianceStatus = status;
    }

    public final void applySetting(String settingKey, String value)
    {
        // Locale.ROOT keeps the match independent of the device locale; under a Turkish default
        // locale, "IsManaged" would lowercase with a dotless i and miss its case.
        switch(settingKey.toLowerCase(Locale.ROOT))
        {
            case IS_MANAGED_KEY:
                // parseBoolean returns true only for "true" in any letter case, so "1", "yes" or
                // an empty value all store false.
                response.managed = Boolean.parseBoolean(value.toLowerCase());
                break;
            case IS_STAGING_ENABLED_KEY:
                Response.setDeviceStagingEnabled(response, Boolean.parseBoolean(value.toLowerCase()));
                break;
            case SHARED_DEVICE_STATUS_KEY:
                setSharedDeviceStatus(value);
                break;
            case ENROLLMENT_STATUS_KEY:
                setEnrollmentStatus(value);
                break;
            case COMPLIANCE_STATUS_KEY:
                setComplianceStatus(value);
                break;
            case DEVICE_LOCATION_GROUP_KEY:
                // Location group and group code are stored as received, with no validation.
                response.deviceLocationGroup = value;
                break;
            case GROUP_CODE_KEY:
                response.groupCode = value;
                break;
            case MANAGED_BY_KEY:
                setManagedBy(value);
                break;
            default:
                // Unrecognized settings are only logged at debug level and otherwise ignored.
                Logger.debug(TAG, "key " + settingKey + " value" + value);
        }
    }

    public final void setSharedDeviceStatus(String sharedDeviceStatus)
    {
        // Exact code match: "1" is checked in and "2" checked out; "0", null and any other text
        // become NOT_AVAILABLE without logging.
        if(Response.SharedDeviceStatus.getCode(Response.SharedDeviceStatus.CHECKED_IN).equals(sharedDeviceStatus))
        {
            Response.setSharedDeviceStatus(response, Response.SharedDeviceStatus.CHECKED_IN);
        }
        else if(Response.SharedDeviceStatus.getCode(Response.SharedDeviceStatus.CHECKED_OUT).equals(sharedDeviceStatus))
        {
            Response.setSharedDeviceStatus(response, Response.SharedDeviceStatus.CHECKED_OUT);
        }
        else
        {
            Response.setSharedDeviceStatus(response, Response.SharedDeviceStatus.NOT_AVAILABLE);
        }
    }

    /**
     * Holder filled in place by the message's setters; the constructor gives enrollment and shared
     * status non-null defaults, while complianceStatus, managedBy, deviceLocationGroup and
     * groupCode stay null until the matching setting arrives.
     */
    public static class Response
    {
        public String deviceLocationGroup;
        public String groupCode;
        public ComplianceStatus complianceStatus;
        public ManagedBy managedBy;
        public EnrollmentStatus enrollmentStatus;
        public SharedDeviceStatus sharedDeviceStatus;
        public boolean deviceStagingEnabled;
        public boolean managed;

        public Response()
        {
            managed = false;
            enrollmentStatus = EnrollmentStatus.Unknown;
            sharedDeviceStatus = SharedDeviceStatus.NOT_AVAILABLE;
        }

        public SharedDeviceStatus getSharedDeviceStatus()
        {
            return sharedDeviceStatus;
        }

        /**
         * Both static setters return the value they store, so a caller can set it and use it in
         * one expression.
         */
        public static boolean setDeviceStagingEnabled(Response response, boolean bool)
        {
            response.deviceStagingEnabled = bool;
            return bool;
        }

        public boolean isDeviceStagingEnabled()
        {
            return deviceStagingEnabled;
        }

        public static SharedDeviceStatus setSharedDeviceStatus(Response response, SharedDeviceStatus status)
        {
            response.sharedDeviceStatus = status;
            return status;
        }

        /**
         * Each constant carries the numeric string the server sends, and setComplianceStatus
         * compares against these codes, so changing a code changes which server value maps to that
         * constant.
         */
        public enum ComplianceStatus
        {
            Unknown("0"),
            Allowed("1"),
            Blocked("2"),
            Compliant("3"),
            NonCompliant("4"),
            NotAvailable("5"),
            NotApplicable("6"),
            PendingComplianceCheck("7"),
            PendingComplianceCheckForAPolicy("8"),
            RegistrationActive("9"),
            RegistrationExpired("10"),
            Quarantined("11");

            public String code;

            ComplianceStatus(String code)
            {
                this.code = code;
            }

            public static String getCode(ComplianceStatus compliance)
            {
                return compliance.code;
            }
        }

        public enum SharedDeviceStatus
        {
            NOT_AVAILABLE("0"),
            CHECKED_IN("1"),
            CHECKED_OUT("2");

            public String code;

            SharedDeviceStatus(String code)
            {
                this.code = code;
            }

            public static String getCode(SharedDeviceStatus sharedDeviceStatus)
            {
                return sharedDeviceStatus.code;
            }
        }

        /**
         * The codes jump from "14" to "17", so server values 15 and 16 have no constant and map to
         * Unknown.
         */
        public enum EnrollmentStatus
        {
            Unknown("0"),
            Discovered("1"),
            Registered("2"),
            EnrollmentInProgress("3"),
            Enrolled("4"),
            EnterpriseWipePending("5"),
            DeviceWipePending("6"),
            Retired("7"),
            UnEnrolled("8"),
            StandaloneCatalog("9"),
            Blacklisted("10"),
            PendingAgent("11"),
            PendingEnrollment("12"),
            UnEnrolledByFeedbackService("13"),
            DeviceNotFound("14"),
            RelinquishOwnershipPending("17");

            public String code;

            EnrollmentStatus(String code)
            {
                this.code = code;
            }

            /**
             * Only Enrolled, PendingAgent and EnrollmentInProgress count as active; every other
             * status, including Unknown, returns false.
             */
            public boolean isActiveEnrollment()
            {
                boolean isActive;
                switch(this)
                {
                    case Enrolled:
                    case PendingAgent:
                    case EnrollmentInProgress:
                        isActive = true;
                        break;
                    default:
                        isActive = false;
                }

                return isActive;
            }

            public static String getCode(EnrollmentStatus enrollmentStatus)
            {
                return enrollmentStatus.code;
            }
        }

        /**
         * Each constant pairs a server code with a string resource id for a display label;
         * setManagedBy matches only on the code.
         */
        public enum ManagedBy
        {
            Unknown("0", R.string.awsdk_unknown),
            MDM("1", R.string.awsdk_mdm),
            Workspace("2", R.string.awsdk_workspace),
            AppCatalog("3", R.string.awsdk_app_catalog),
            AppLevel("4", R.string.awsdk_app_level),
            VmWorkspace("5", R.string.awsdk_vmworkspace),
            Offline("6", R.string.awsdk_offline);

            public String code;

            public int labelResId;

            /**
             * This constructor leaves labelResId at 0; every constant here uses the two-argument
             * form, so each one has a label.
             */
            ManagedBy(String code)
            {
                this.code = code;
            }

            ManagedBy(String code, @StringRes int labelResId)
            {
                this(code);

                this.labelResId = labelResId;
            }

            public static String getCode(ManagedBy managedBy)
            {
                return managedBy.code;
            }

            @StringRes
            public int getLabelResId()
            {
                return labelResId;
            }

            /**
             * Instance form of the static getCode; both return the same field.
             */
            public String getCodeValue()
            {
                return code;
            }

        }

        @Override
        @NonNull
        public String toString()
        {
            // Prints the enrollment code rather than its name, and managedBy prints as null when
            // no managed-by setting was received.
            return "MDMStatusV1Message " + EnrollmentStatus.getCode(enrollmentStatus) + " mangedBy:" + managedBy;
        }
    }
}
