/*
 * Asks the server for this device's enrollment status with a blocking request and reduces the
 * result to a boolean. fetchStatus gets a request object from Koin, built with the user agent, the
 * device UID and the server URL, sends it and returns the parsed response. On an HTTP 500, it also
 * sets a flag in secure preferences. isEnrolled counts the device as enrolled unless the status is
 * UnEnrolled or DeviceNotFound, which are reported along with the stored host and group id.
 */
package sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import app.koin.KoinSetup;
import org.koin.java.KoinJavaComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import app.support.Preconditions;
import app.util.Logger;
import app.util.ReportAdapterUtil;
import sdk.prefs.SdkContextHolder;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

public final class EnrollmentStatusUtil {

    public static final String TAG = "EnrollmentStatusUtil";

    @WorkerThread
    public static MDMStatusV1Message.Response fetchStatus(String userAgent, String srvUrl, Context context) {
        String awDeviceUid = LanriLorDevice.getAwDeviceUid(context);
        // Koin builds the request from the parameters in buildStatusRequest's order: user agent,
        // device UID, server URL.
        MDMStatusV1Message request = (MDMStatusV1Message) KoinJavaComponent.inject(MDMStatusV1Message.class,
                null, () -> buildStatusRequest(userAgent, awDeviceUid, srvUrl))
                .getValue();
        try {
            // The send blocks on the network, hence @WorkerThread; a malformed server URL surfaces
            // as IllegalArgumentException.
            request.send();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("could not call mdm status", e);
        }
        // Only a 500 status sets the flag; this class never clears it.
        if (request.getResponseStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            SharedPreferences preferences = KoinSetup.get(SDKContext.class).getSecurePreferences();
            preferences.edit().putBoolean("MDMEnrollmentInternalServerError", true).apply();
        }
        return request.getResponse();

    }

    @WorkerThread
    public static boolean isEnrolled(@NonNull String userAgent, @NonNull String srvUrl,
                                     @NonNull Context context) {
        Preconditions.checkNotNull(context);
        boolean isDeviceEnrolled = false;
        MDMStatusV1Message.Response response = fetchStatus(userAgent, srvUrl, context);
        // Any other status counts as enrolled, including statuses other than these two.
        if(response.enrollmentStatus == MDMStatusV1Message.Response.EnrollmentStatus.UnEnrolled ||
                response.enrollmentStatus == MDMStatusV1Message.Response.EnrollmentStatus.DeviceNotFound){
            SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();
            ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.APP_STATUS_ENDPOINT,
                    String.format("Enrollment status: %s, server url: %s, group id: %s", response,
                            preferences.getString("host", ""), preferences.getString("groupId", "")));
        }
        else{
            isDeviceEnrolled = true;
        }
        Logger.info(TAG, "EnrollmentStatus"  + response.enrollmentStatus + "isDeviceEnrolled = " + isDeviceEnrolled);
        return isDeviceEnrolled;
    }

    /**
     * The argument order must match what the Koin definition for MDMStatusV1Message expects.
     */
    public static ParametersHolder buildStatusRequest(String userAgent, String awDeviceUid, String srvUrl) {
        return ParametersHolderKt.parametersOf(userAgent, awDeviceUid, srvUrl);
    }

}
