/*
 * Chain step that asks the details collector for the phone-state permission when it is still
 * needed, and otherwise passes the model on. handle sets dataModel before
 * needsPhoneStatePermission reads it.
 */
package app.handlers;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.discovery.DetailsHandler;
import androidx.core.content.ContextCompat;

public class PhoneStateHandler extends DetailsHandler {
    public Context context;

    public PhoneStateHandler(DetailsCollector callback, Context context) {
        super(callback);
        // Stores the application context rather than the context passed in.
        this.context = context.getApplicationContext();
    }

    public boolean hasTelephony() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, or PHONE_TYPE_NONE, counts as no telephony.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    // Only below API 26, on telephony devices that have not been granted READ_PHONE_STATE yet.
    public boolean needsPhoneStatePermission() {
        // checkSelfPermission returns 0 when the permission is granted, so a nonzero result means
        // it is still missing.
        return Build.VERSION.SDK_INT < 26 && !dataModel.isDeviceUdidInitialized(context) && hasTelephony()
                && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0;
    }

    @Override
    public void handle(SDKDataModel model) {
        this.dataModel = model;
        reportProgress(model);
        if (needsPhoneStatePermission()) {
            // Request code 10; the chain does not continue from here and waits on the collector.
            callback.getDetails(10, this);
        } else {
            handleNextHandler(model);
        }
    }
}
