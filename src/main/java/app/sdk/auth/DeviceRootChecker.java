/*
 * Holds a Context and asks LanriLorDevice whether the device is rooted, passing that context.
 */
package app.sdk.auth;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;

public class DeviceRootChecker {
    public Context context;

    public DeviceRootChecker(Context context){
        this.context = context;
    }

    public boolean isRooted(){
        return LanriLorDevice.isRooted(context);
    }

}
