/*
 * Re-encrypts the stored PKCS#12 certificate once, with FIPS switched on through the OpenSSL
 * utility, as one step in a handler chain. handle reports progress first. It runs the rotation
 * only while the data model's rotation flag is false and sets that flag after a success. It then
 * passes the same model to the next handler.
 */
package com.lanrilor.sdk.context.awsdkcontext.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import sdk.prefs.SdkContextHolder;

import app.handlers.SdkBaseHandler;

public class FipsRotateOnUpgradeHandler extends SdkBaseHandler
{
    private static final String TAG = "FipsRotateOnUpgradeHandler";

    private SDKContextListeners.Callback callBack;
    private Context context;

    public FipsRotateOnUpgradeHandler(SDKContextListeners.Callback callback, Context context)
    {
        this.callBack = callback;
        this.context = context;
    }

    private void fipsRotateOnUpgrade() throws LanriLorSDKException {
        SharedPreferences settings = SdkContextHolder.getContext().getSecurePreferences();
        // An empty default means no certificate is stored, so nothing is rotated but the flag is
        // still set afterwards.
        String magCert = settings.getString("mag_cert_data", "");
        if(!magCert.isEmpty()){
            // The app's package name serves as the key password handed to the rotation.
            String keyPassword = context.getPackageName();
            String magCertWithNewKeyPass = OpenSSLCryptUtil.getInstance().rotateP12AndToggleFipsOn(magCert, keyPassword);
            // commit writes synchronously, so the rotated value is stored before handle sets the
            // flag and moves on.
            settings.edit().putString("mag_cert_data", magCertWithNewKeyPass).commit();
        }
    }

    @Override
    public void handle(SDKDataModel sdkDataModel)
    {
        reportProgress(sdkDataModel);

        // Runs only while secure storage is not ready. A failure is reported to the callback and
        // the chain stops there.
        if(!sdkDataModel.isFipsEnabledRotation()){
            try {
                fipsRotateOnUpgrade();
                // Set only after a successful rotation, so a thrown exception leaves the flag
                // false.
                sdkDataModel.setFipsEnabledRotation(true);
            } catch (LanriLorSDKException e) {
                callBack.onFailed(e);
                return;
            }
        }
        handleNextHandler(sdkDataModel);
    }
}
