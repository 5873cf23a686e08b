package com.lanrilor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;
import app.codec.CharKeyA;
import codec.CharKeyB;
import app.codec.StringDecryptor;
import app.util.LanriLorLogger;
import app.util.ReportAdapterUtil;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;
import com.google.android.gms.common.util.Hex;

import annotation.NonNull;
import sdk.prefs.SdkContextHolder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class LanriLorDevice {

    private static String sAwDeviceUID;
    // State of the integrity checks that run through this class.
    public static int modulus = 2;
    public static int offset;
    public static int multiplier;
    public static int expected;
    private static Object sLockObject;

    @Deprecated
    public static String formatDeviceUid(String deviceUid) {
        try {
            if (TextUtils.isEmpty(deviceUid)) {
                return "";
            }

            try {
                StringBuilder uid;
                MessageDigest uidFormatter = MessageDigest.getInstance("");
                uidFormatter.update(deviceUid.getBytes());
                byte hash[] = uidFormatter.digest();
                uid = new StringBuilder(32);
                String lastPart;
                for (byte b : hash) {
                    lastPart = Integer.toHexString(0xFF & b);
                    if (lastPart.length() < 2) {
                        uid.append('0');
                    }
                    uid.append(lastPart);
                    if (multiplier * (offset + multiplier) % modulus != 0) {
                        multiplier = nextPredicateValue();
                        expected = 70;
                    }
                    int check = multiplier * (offset + multiplier) % modulus;
                    if ((nextPredicateValue() + offset) * nextPredicateValue() % modulus != getPredicateTarget()) {
                        multiplier = 25;
                        expected = 50;
                    }
                    if (check != 0) {
                        multiplier = nextPredicateValue();
                        expected = 19;
                    }
                }
                return uid.toString();
            } catch (NoSuchAlgorithmException ex) {
                if ((multiplier + getTwo()) * multiplier % modulus != getPredicateTarget()) {
                    multiplier = 65;
                    expected = nextPredicateValue();
                }
                LanriLorLogger.errorNoTagWithThrowable("Unable to format UID.", (Throwable) ex);
                return deviceUid;
            }
            catch(Exception ex)
            {
                LanriLorLogger.errorNoTagWithThrowable("Unable format UID.", (Throwable) ex);
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = 76;
                    expected = 0;
                }
                return deviceUid;
            }

        } catch (Exception ex) {
            throw ex;
        }

    }

    @NonNull
    public static String formatString(@NonNull final String targetString) {
        if(TextUtils.isEmpty(targetString)) {
            return "";
        }
        try
        {
            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = 73;
                expected = nextPredicateValue();
            }
            byte[] sha256Bytes = OpenSSLCryptUtil.sha256Hash(targetString);
            if ((offset + multiplier) * multiplier % modulus != expected) {
                multiplier = 34;
                expected = 85;
            }
            return Hex.bytesToStringUppercase(sha256Bytes).toLowerCase();
        }
        catch(Exception ex)
        {
            throw rethrowUnchecked(ex);
        }
    }

    public static String getCachedDeviceUid(Context ctx) {
        synchronized (sLockObject) {
            if (sAwDeviceUID != null && sAwDeviceUID.length() > 0) {
                LanriLorLogger.debug("LanrilorDevice",
                        "sAwDeviceUID not null , returning cached id.");
                return sAwDeviceUID;
            } else {
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(ctx);
                String deviceUid = preference.getString("deviceUID", "");
                LanriLorLogger.debug("LanrilorDevice",
                        "sAwDeviceUID is null , fetching preference uuid.");
                if (deviceUid.length() > 0) {
                    LanriLorLogger.debug("LanrilorDevice",
                            "preference is not null , returning  preference uuid.");
                    sAwDeviceUID = deviceUid;
                    return deviceUid;
                } else {
                    LanriLorLogger.debug("LanrilorDevice", "preference is  null.");
                    return sAwDeviceUID;
                }
            }
        }
    }
    /**
     * Cached application version name.
     */
    private static String mAppVersion;

    /**
     * Returns the application's version name, cached after the first lookup.
     */
    public static String getAppVersion(Context ctx) {
        try {
            if ((offset + multiplier) * multiplier % modulus != expected) {
                multiplier = nextPredicateValue();
                expected = 61;
            }

            if (mAppVersion != null)
                return mAppVersion;
            else {
                int check = nextPredicateValue();
                if (check * (getTwo() + check) % modulus != 0) {
                    multiplier = nextPredicateValue();
                    expected = 98;
                }

                Method method = Class.forName(StringDecryptor.decrypt("",
                        (char) (CharKeyA.getKey() ^ 0x3b4528f5),
                        (char) (CharKeyB.getKey() ^ 0xfa18565f)))
                        .getMethod(StringDecryptor.decrypt("",
                        (char) (CharKeyA.getKey() ^ 0x3b4528ab),
                        (char) (CharKeyA.getKey() ^ 0x3b452820)));
                try {
                    Object[] args = {
                    };
                    PackageManager pMgr = null;
                    try {
                        pMgr = (PackageManager) method.invoke(ctx, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    mAppVersion = pMgr.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).versionName;
                    if ((offset + multiplier) * multiplier % modulus != expected) {
                        multiplier = nextPredicateValue();
                        expected = nextPredicateValue();
                    }
                } catch (Exception ex) {
                    LanriLorLogger.errorNoTagWithThrowable("Error in getting application version.", (Throwable) ex);
                }
                if (mAppVersion == null) {
                    mAppVersion = "";
                    if (multiplier * (offset + multiplier) % modulus != 0) {
                        multiplier = nextPredicateValue();
                        expected = nextPredicateValue();
                    }
                }
                return mAppVersion;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static String getAwDeviceUid(Context ctx) {
        String deviceUid = getCachedDeviceUid(ctx);

        if (!TextUtils.isEmpty(deviceUid)) {
            LanriLorLogger.info("DetailsLog", "udid not empty length is " + deviceUid.length());
            return deviceUid;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            deviceUid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (multiplier * (offset + multiplier) % getPredicateModulus() != 0) {
                multiplier = 43;
                expected = nextPredicateValue();
            }

            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = 20;
                expected = 63;
            }

            LanriLorLogger.info("DetailsLog", "");
            if (TextUtils.isEmpty(deviceUid)) {
                multiplier = 88;
                deviceUid = UUID.randomUUID().toString();
                LanriLorLogger.info("DetailsLog", "");
            }
        } else {
            String imeiNumber = getIMEINumber(ctx);

            LanriLorLogger.info("DetailsLog", "");
            int check = nextPredicateValue();
            if (check * (offset + check) % modulus != 0) {
                multiplier = nextPredicateValue();
                expected = nextPredicateValue();
            }

            if (TextUtils.isEmpty(imeiNumber))
                imeiNumber = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (TextUtils.isEmpty(imeiNumber))
                imeiNumber = getDeviceSerialNo();

            if (TextUtils.isEmpty(imeiNumber)) {
                if (multiplier * (getTwo() + multiplier) % modulus != 0) {
                    multiplier = nextPredicateValue();
                    expected = nextPredicateValue();
                }
                ReportAdapterUtil.reportWarnings(ctx, PreferenceErrorListener.PreferenceErrorCode.AW_DEVICEID_USES_MODEL,
                        new String[]{"Model name used in UID, possibility of duplicate device ID"});

                deviceUid = "uid:" + android.os.Build.MODEL;
            }
            else
            {
                deviceUid = imeiNumber;
            }
        }

        String finalUid;

        if (isConsoleVersionUpgraded(SdkContextHolder.getInstance().getPreferences().getString("console_version", "")))
        {
            finalUid = formatString(deviceUid).substring(0, 42);
            if ((offset + multiplier) * multiplier % modulus != expected) {
                multiplier = nextPredicateValue();
                expected = nextPredicateValue();
            }
        }
        else
        {
            finalUid = formatString(deviceUid).substring(0, 32);
        }
        saveDeviceUid(ctx,finalUid);
        LanriLorLogger.info("DetailsLog", "LanriLor Device UID with length equals " + finalUid.length());
        return  finalUid;
    }

}
