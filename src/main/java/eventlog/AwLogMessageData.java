/*
 * Supplies the host and HMAC header that SendTask needs to post logs, reading the host from the
 * SDK-wide shared preferences and building the header from a Koin-provided data model, the app
 * package name and the device UID.
 */
package eventlog;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;
import sdk.prefs.SdkContextHolder;

/**
 * Default implemenation for the {@link eventlog.LogMessageData} used by the
 * default {@link eventlog.DefaultEventLogger}.
 */
public class AwLogMessageData implements LogMessageData {

    public Context context;

    /**
     * Resolved from Koin when the object is constructed, so a binding for SDKDataModel must exist
     * by then.
     */
    public SDKDataModel dataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);

    public AwLogMessageData(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getHost() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString("host",  "");
    }

    @Override
    public HMACHeader getHmacHeader() {
        return new HMACHeader(dataModel.getKey(), context.getPackageName(), LanriLorDevice.getAwDeviceUid(context));
    }

    public final SharedPreferences getPreferences() {
        return SdkContextHolder.getContext().getSharedPreferences();
    }

}
