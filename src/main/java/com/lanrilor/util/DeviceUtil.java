package com.lanrilor.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import app.support.AppResources;

import org.koin.java.KoinJavaComponent;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Utility class for device specific information like device type and device security.
 * {@link #getDeviceType(Context)} and {@link #isTablet(Context)} read the device_type string resource
 * and fall back to the screen size.
 * {@link #isDeviceSecure(Context)} checks the device security through {@link KeyguardManager}.
 */
public class DeviceUtil
{
    //Values matched against the device_type string resource
    public enum DeviceType
    {
        PHONE("phone"), TABLET9("tablet_9"), TABLET7("tablet_7"), PHABLET("phablet");

        public String value;

        DeviceType(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return value;
        }
    }

    /**
     *  A helper method to check whether we are device type - Phone/Phablet/Tablet7/Tablet9
     * @param context to read the resources from
     * @return Device Type named by the device_type resource. If it names none, TABLET7 for
     * {@code Screen Size >= 4} and PHONE otherwise.
     */
    public static DeviceType getDeviceType(Context context){

        String myDeviceType = context.getString(AppResources.StringRes.device_type);

        DeviceType deviceType;
        if (DeviceType.PHONE.toString().equalsIgnoreCase(myDeviceType))
            deviceType = DeviceType.PHONE;
        else if (DeviceType.PHABLET.toString().equalsIgnoreCase(myDeviceType))
            deviceType = DeviceType.PHABLET;
        else if (DeviceType.TABLET7.toString().equalsIgnoreCase(myDeviceType))
            deviceType = DeviceType.TABLET7;
        else if (DeviceType.TABLET9.toString().equalsIgnoreCase(myDeviceType))
            deviceType = DeviceType.TABLET9;
        else
            deviceType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE ? DeviceType.TABLET7 : DeviceType.PHONE;

        return deviceType;
    }

    public static boolean isTablet(Context context){

        String myDeviceType = context.getString(AppResources.StringRes.device_type);

        if (DeviceType.PHONE.toString().equalsIgnoreCase(myDeviceType))
            return false;
        else if (DeviceType.PHABLET.toString().equalsIgnoreCase(myDeviceType))
            return false;
        else if (DeviceType.TABLET7.toString().equalsIgnoreCase(myDeviceType))
            return true;
        else if (DeviceType.TABLET9.toString().equalsIgnoreCase(myDeviceType))
            return true;
        else
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * @param context to build the parameters from
     * @return the service parameters used to look up the {@link KeyguardManager}.
     */
    public static ParametersHolder getDeviceSnapshot(Context context){
        return ParametersHolderKt.parametersOf(context);
    }

    /**
     * @param context to build the lookup parameters from
     * @return whether the device is secured, as reported by {@link KeyguardManager#isDeviceSecure()}.
     */
    public static boolean isDeviceSecure(Context context){
        KeyguardManager keyguardManager = (KeyguardManager) KoinJavaComponent.get(KeyguardManager.class, null, () -> getDeviceSnapshot(context));
        return keyguardManager.isDeviceSecure();
    }

    /**
     * @param flags the user's intended flags.
     * @return the given flags with {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} added.
     */
    public static int withFlag(int flags)
    {
        return flags | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

}
