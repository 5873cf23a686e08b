package com.lanrilor.core;

import android.content.Context;
import android.util.Pair;
import com.lanrilor.core.security.CompromiseDetector;
import com.lanrilor.core.security.cdd.DcdManager;
import com.google.android.gms.common.util.ArrayUtils;

import app.codec.StringDecryptor;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import sdk.config.SdkFlags;
import sdk.config.SdkHost;

import sdk.prefs.SdkContextHolder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import security.detection.CompromiseErrorMapper;

import app.util.LanriLorLogger;
import app.util.ByteUtils;

import crypto2.CryptoHelper;
import locator.ServiceLocator;
import app.keys.KeyUtils;

public class LanriLorDevice {
    // Guard state that the methods below keep mixing through opaque checks.
    public static int multiplier;
    public static int offset;
    public static int modulus = 2;
    public static int checkExpected;

    public static native String getDeviceSalt(String input);

    private static native ArrayList<Pair<Integer, String>> getDeviceState();

    public static String getAwRandomUid() {
        UUID awUniqueId = UUID.randomUUID();
        if ((offset + multiplier) * multiplier % getTwo() != getZero()) {
            if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                multiplier = getGuardValue();
                checkExpected = getGuardValue();
            }
            multiplier = 45;
            checkExpected = getGuardValue();
            if (multiplier * (getOne() + multiplier) % modulus != 0) {
                multiplier = getGuardValue();
                checkExpected = getGuardValue();
                if (multiplier * (offset + multiplier) % getTwo() != 0) {
                    multiplier = 85;
                    checkExpected = getGuardValue();
                }
            }
        }
        String awUniqueUid = awUniqueId.toString();
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = 77;
            checkExpected = 39;
        }
        return formatDeviceUid(awUniqueUid);
    }

    @Deprecated
    public static String getAwUniqueUid(Context applicationContext) {
        if (multiplier * (getOne() + multiplier) % getTwo() != 0) {
            multiplier = 6;
            checkExpected = 53;
        }
        if ((offset + multiplier) * multiplier % modulus != checkExpected) {
            multiplier = getGuardValue();
            checkExpected = getGuardValue();
            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = getGuardValue();
                checkExpected = getGuardValue();
            }
        }
        return KeyUtils.getDeviceUid(applicationContext);
    }

    @Deprecated
    public static String getAwUniqueUidV2(Context applicationContext) {
        if ((multiplier + offset) * multiplier % modulus != checkExpected) {
            multiplier = 93;
            checkExpected = 62;
        }
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = getGuardValue();
            checkExpected = 45;
        }
        return KeyUtils.getLegacyDeviceId(applicationContext);
    }

    public static String getDeviceSerialNo() {
        String serialNo = "";
        int guard = getGuardValue();
        if (guard * (getOne() + guard) % modulus != 0) {
            multiplier = 26;
            checkExpected = 98;
        }
        if ((getGuardValue() + offset) * getGuardValue() % getTwo() != checkExpected) {
            multiplier = getGuardValue();
            checkExpected = 45;
        }
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = 60;
            checkExpected = getGuardValue();
        }
        String serial = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception unused) {
            return serial != null && !"unknown".equalsIgnoreCase(serial) ? serial : serialNo;
        }
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = 88;
            checkExpected = 72;
        }
        if (serial == null || "unknown".equalsIgnoreCase(serial)) {
            return serialNo;
        }
        return serial;
    }

    public static synchronized int[] getDeviceStatusCodes() {
        try {
            int[] statusCodes;
            Context applicationContext = SdkContextHolder.getContext().getAppContext().getApplicationContext();
            DcdManager.DcdResult dcdResult = runCompromiseDetection(applicationContext);
            SdkHost sdkHost = (SdkHost) applicationContext;
            SdkFlags appflag = sdkHost.getFlags();
            Map<String, Boolean> checkResultMap = dcdResult.getChecksResultMap();
            ArrayList<Pair<Integer, String>> nonCddCompromised = new ArrayList<>();
            boolean isSystemLessEnabled = false;
            boolean isRootEnabled = false;
            boolean isDcdAllowed = true;
            if (appflag == null) {
                LanriLorLogger.debug("DetailsLog", "No appflag is set.");
            } else {
                isSystemLessEnabled = appflag.getBoolean("");
                if (multiplier * (offset + multiplier) % getTwo() != 0) {
                    multiplier = getGuardValue();
                    checkExpected = getGuardValue();
                    if ((offset + multiplier) * multiplier % getTwo() != checkExpected) {
                        multiplier = getGuardValue();
                        checkExpected = 10;
                    }
                }
                isRootEnabled = appflag.getBoolean("");
                isDcdAllowed = appflag.getBooleanOrDefault("allowDcdForCompromisedDetection", true);
            }
            if (isSystemLessEnabled) {
                // Class and method names are decoded at runtime.
                Class<?> c = Class.forName(StringDecryptor.decrypt("",
                        (char) (CharKeyD.key() ^ 0x16e3babb),
                        (char) (CharKeyB.key() ^ 0xfa185659)));
                Method method = c.getMethod(StringDecryptor.decrypt("",
                        (char) (CharKeyA.key() ^ 0x3b45281b),
                        (char) (CharKeyB.key() ^ 0xfa185651)));
                Object result;
                try {
                    result = method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((Boolean) result) {
                    checkResultMap.put("xposed", false);
                    nonCddCompromised.add(new Pair<>(CompromiseErrorMapper.getCheckCode("xposed"), "xposed"));
                }
            }
            if (isRootEnabled) {
                LanriLorLogger.debug("DetailsLog", "Root detect execution start");
                ((CryptoHelper) ServiceLocator.get(CryptoHelper.class)).checkTrucerInAction();
                LanriLorLogger.debug("DetailsLog", "Root detect execution end");
                if (CompromiseDetector.isCompromised()) {
                    checkResultMap.put("magisk", false);
                    nonCddCompromised.add(new Pair<>(CompromiseErrorMapper.getCheckCode("magisk"), "magisk"));
                    if ((getGuardValue() + offset) * getGuardValue() % modulus != checkExpected) {
                        multiplier = 17;
                        checkExpected = getGuardValue();
                    }
                    if ((offset + multiplier) * multiplier % modulus != getZero()) {
                        multiplier = getGuardValue();
                        checkExpected = getGuardValue();
                    }
                }
            }
            if (isDcdAllowed) {
                ArrayList<Integer> falseKeys = collectFalseKeyIds(checkResultMap);
                statusCodes = ArrayUtils.toPrimitiveArray(falseKeys);
            } else {
                LanriLorLogger.debug("DetailsLog", "Running legacy compromise");
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = getGuardValue();
                    checkExpected = 36;
                }
                if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                    multiplier = 50;
                    checkExpected = getGuardValue();
                }
                nonCddCompromised.addAll(getCompromiseDetails(applicationContext));
                Set<Integer> finalCheckCodes = new HashSet<>();
                Iterator<Pair<Integer, String>> it = nonCddCompromised.iterator();
                while (it.hasNext()) {
                    Pair<Integer, String> mPair = it.next();
                    finalCheckCodes.add(mPair.first);
                }
                compareDcdWithLegacy(applicationContext, nonCddCompromised, checkResultMap);
                statusCodes = ByteUtils.toIntArray(finalCheckCodes);
            }
            return statusCodes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
