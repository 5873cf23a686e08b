package com.lanrilor.sdk;

import androidx.annotation.VisibleForTesting;

/**
 * Singleton SDK service proxy to fetch information from SDK.
 **/
public class SdkServiceClient {

    public static SdkServiceClient instance;

    public static synchronized SdkServiceClient getInstance() {
        if (instance == null) {
            instance = new SdkServiceClient();
        }
        return instance;
    }

    /**
     * Fetch the device details
     *
     * @return the device id if available
     */
    public String getDeviceIdentifier() throws LanriLorSDKException {
        ILanriLorSDKService service = getService();
        if (null == service) {
            return null;
        }
        String deviceIdentifier = null;
        try {
            String groupId = null;
            deviceIdentifier = service.getDeviceIdentifier(groupId);
        } catch (Exception e) {
            SDKManager.throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (null == deviceIdentifier) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (deviceIdentifier
                .equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return deviceIdentifier;
    }

    /**
     * Fetch device UUID
     *
     * @return the device uuid if available
     */
    public String getDeviceUuid() throws LanriLorSDKException {
        ILanriLorSDKService service = getService();
        if (null == service) {
            return null;
        }
        String devUuid = null;
        try {
            String groupId = null;
            devUuid = service.getDeviceUuid(groupId);
        } catch (Exception e) {
            SDKManager.throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (null == devUuid) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (devUuid.equalsIgnoreCase(
                SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }

        return devUuid;
    }

    /**
     * Fetch enrollment token
     *
     * @return the enrollment token if available
     */
    public String getEnrollmentToken() throws LanriLorSDKException {
        ILanriLorSDKService service = getService();
        if (null == service) {
            return null;
        }
        String token = null;
        try {
            String groupId = null;
            token = service.getEnrollmentToken(groupId);
        } catch (Exception e) {
            SDKManager.throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (null == token) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (token.equalsIgnoreCase(
                SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return token;
    }

    /**
     * Gets custom app settings from the console for the enrolled account.
     *
     * @param key          Application setting key
     * @param defaultValue flag passed along to the service
     * @return the setting value returned by the service
     * @throws LanriLorSDKException
     */
    public String getAppSetting(String key, boolean defaultValue) throws LanriLorSDKException
    {
        ILanriLorSDKService service = getService();
        if (null == service)
        {
            return null;
        }
        String appSetting = null;
        try
        {
            String groupId = null;
            appSetting = service.getAppSetting(groupId, key, defaultValue);
        }
        catch (Exception e)
        {
            SDKManager.throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if (null == appSetting)
        {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        else if (appSetting.equalsIgnoreCase(
                 SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage()))
        {
            SDKManager.throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return appSetting;
    }

    /**
     * Checks through the service if the given app has the required permission.
     *
     * @param packageName name of the package to check
     * @param permName    name of the permission to check
     * @return {@code true}  if app has the permission
     * {@code false} otherwise
     * @throws LanriLorSDKException
     */
    public boolean hasAppPermission(String packageName, String permName) throws LanriLorSDKException
    {
        ILanriLorSDKService service = getService();
        if (null == service) {
            return false;
        }
        boolean hasPermission = false;
        try
        {
            hasPermission = service.hasAppPermission(packageName, permName);
        }
        catch (Exception e)
        {
            SDKManager.throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return hasPermission;
    }

    @VisibleForTesting
    public ILanriLorSDKService getService() throws LanriLorSDKException {
        return SDKManager.getLanriLorSDKServiceInstance();
    }
}
