/*
 * Reads the meta-data bundle from the application's own ApplicationInfo and answers boolean
 * lookups on it. getAppMetaData gets the PackageManager through a reflective call on the context,
 * then queries the app's own package name with GET_META_DATA. An absent bundle or a
 * NameNotFoundException falls back to Bundle.EMPTY; any other failure is rethrown unchanged
 * through sneakyThrow. getAppMetaDataBoolean builds on that, so each boolean lookup repeats the
 * whole query.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.codec.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.util.Logger;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyB;


public final class AppMetaDataReader
{
    public static final String POLICY_SIGNING = "rensaLia";
    public static final String COMMON_IDENTITY = "commonIdentity";
    public static final String MIXPANEL = "mixpanel";

    public static final String APP_INFO_READER_TAG="AppInfoReader";

    public static final String CERT_PINNING_STRICT = "com.lanrilor.solleno.strict";
    public static final String CERT_PINNING_DISABLED = "com.lanrilor.solleno.disabled";

    public static final String KEY_DESTRUCTION = "keyDestruction";

    public static final String ENABLE_OCSP_FOR_DS = "enableOcspForDS";

    public static final String SAFETY_NET_API_KEY = "safetyNetApiKey";

    public static final String ENABLE_TUNNEL_SDK = "enableTunnelSDK";

    public static final String ENABLE_APP_SUPPORTED = "enableAppSupported";

    public static Bundle getAppMetaData(Context context)
    {
        try
        {
            // Resolves a class and a no-argument public method whose names are decoded at runtime,
            // then invokes that method on the context below and casts the result to
            // PackageManager.
            Method method = Class.forName(StringDecryptor.decode("",
                    (char) (CharKeyB.key() ^ 0xfa1856bf),
                    (char) (XorConstantsC.key() ^ 0xbd6167be),
                    (char) (XorConstantsC.key() ^ 0xbd6167fa)))
                    .getMethod(StringDecryptor.decode("",
                    (char) (CharKeyB.key() ^ 0xfa18569d),
                    (char) (CharKeyD.key() ^ 0x16e3ba9a),
                    (char) (CharKeyD.key() ^ 0x16e3ba95)));
            Bundle data = null;

            try
            {
                PackageManager packageManager;
                try
                {
                    packageManager = (PackageManager) method.invoke(context);
                }
                catch (InvocationTargetException e)
                {
                    // Unwraps the reflective wrapper so the caller sees the exception the target
                    // method threw, not InvocationTargetException.
                    throw e.getCause();
                }
                data = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // Only NameNotFoundException is absorbed here; data stays null and becomes
                // Bundle.EMPTY below.
                Logger.error(APP_INFO_READER_TAG, "error while getting app meta data");
            }

            // Callers should not put values into the result, since it may be the shared
            // Bundle.EMPTY constant.
            return data==null?Bundle.EMPTY:data;

        }
        catch (Throwable thrown)
        {
            // The throw keyword only satisfies the compiler, because sneakyThrow itself throws the
            // original throwable, checked or not, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean getAppMetaDataBoolean(Context context, String key) {
        // Bundle.getBoolean returns false for a missing key, a null key or a value of another
        // type, so false does not distinguish absence from an explicit false.
        return getAppMetaData(context).getBoolean(key);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. At the
        // call site T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
