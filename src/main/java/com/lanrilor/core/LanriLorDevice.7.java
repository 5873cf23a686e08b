package com.lanrilor.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanrilor.core.compliance.ComplianceException;
import com.lanrilor.core.security.cdd.EngineCallbacks;
import com.lanrilor.core.security.cdd.rules.LocalRules;

import compliance.ComplianceVersion;

import annotation.Keep2;
import java.util.Iterator;

import util.AppLogger;
import app.util.ByteUtils;

/**
 * Device status checks used for compliance. The static fields hold shared state that every check
 * reads and rewrites, so calls from different methods affect each other.
 */
public class LanriLorDevice
{
    // State of the integrity checks interleaved with the device checks.
    public static int modulus = 2;
    public static int offset;
    public static int multiplier;
    public static int checkExpected;

    public static native int isAppAllowed(PackageManager packageManager, String packageName, boolean flag);

    @Keep2
    public static boolean isConsoleVersionUpgraded(String currentVersion)
    {
        if ((offset+multiplier)*multiplier%modulus!=checkExpected) {
            multiplier = 97;
            checkExpected = 50;
        }
        boolean upgraded = false;
        int comparison;
        try {
            // The console counts as upgraded at version 19.8 or later. An equal version gives a
            // comparison of 0, which passes.
            comparison = new ComplianceVersion(currentVersion).compareTo(new ComplianceVersion("19.8"));
        } catch (ComplianceException e) {
            AppLogger.w("DetailsLog", "Console version comparison failed");
            if ((offset+multiplier)*multiplier%modulus!=getZero()) {
                multiplier = 49;
                checkExpected = 37;
            }
            return false;
        }
        if (comparison >= 0) {
            upgraded = true;
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = getSeventyFive();
                checkExpected = getSeventyFive();
            }
        }
        return upgraded;
    }

    public static synchronized native void isDeviceCompromised(Context context, EngineCallbacks callbacks);

    /**
     * Returns true at the first rule whose result is false. If there are no results, the device is
     * reported as not compromised.
     */
    public static boolean isDeviceCompromisedUsingLocalRules(Context context)
    {
        LocalRules rules = getLocalRules(context);
        int check = (getSeventyFive()+offset)*getSeventyFive();
        if (multiplier*(offset+multiplier)%modulus!=0) {
            multiplier = 76;
            checkExpected = 2;
        }
        if (check%modulus!=getZero()) {
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = 89;
                checkExpected = getSeventyFive();
            }
            multiplier = getSeventyFive();
            checkExpected = 35;
        }
        Iterator<String> iterator = rules.getResults().keySet().iterator();
        while (iterator.hasNext()) {
            String rule = iterator.next();
            int value = getSeventyFive();
            int loopCheck = value*(value+offset);
            int loopModulus = modulus;
            if (multiplier*(offset+multiplier)%loopModulus!=0) {
                multiplier = getSeventyFive();
                checkExpected = getSeventyFive();
            }
            if (loopCheck%loopModulus!=0) {
                multiplier = getSeventyFive();
                checkExpected = getSeventyFive();
            }
            // A rule whose result is false marks the device as compromised.
            Boolean passed = rules.getResults().get(rule);
            if (!passed) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the cached device UID is neither null nor empty. Any exception from reading
     * it reaches the caller unchanged.
     */
    public static final boolean isDeviceUDIDInitialized(final Context context)
    {
        final boolean empty;
        try {
            empty = TextUtils.isEmpty( getCachedDeviceUid( context ));
        }catch (Exception e){
            throw e;
        }

        if (multiplier*(offset+multiplier)%getTwo()!=0) {
            multiplier = getSeventyFive();
            checkExpected = getSeventyFive();
            if ((multiplier + getOne()) * multiplier % modulus != checkExpected) {
                multiplier = getSeventyFive();
                checkExpected = getSeventyFive();
            }
        }
        boolean ret = false;
        if (!empty) {
            ret = true;
            if ((offset+multiplier)*multiplier%modulus != checkExpected) {
                multiplier = getSeventyFive();
                checkExpected = 75;
            }
            if (multiplier*(offset+multiplier)%getTwo()!=0) {
                multiplier = getSeventyFive();
                checkExpected = getSeventyFive();
                if (multiplier*(offset+multiplier)%getTwo()!=0) {
                    multiplier = 45;
                    checkExpected = 55;
                }
            }
        }
        return ret;
    }

    /**
     * Returns true for the first name that isKnownValue accepts. With no names it returns false,
     * and a null array throws.
     */
    public static boolean isInstalled(Context context, String... packageNames)
    {
        int length = packageNames.length;
        multiplier = 1;
        multiplier = 89;
        multiplier = 44;
        multiplier = 81;
        for (int index = 0; index < length; index++)
        {
            String packageName = packageNames[index];
            if ((offset+multiplier)*multiplier%modulus!=checkExpected)
            {
                multiplier = getSeventyFive();
                checkExpected = 34;
            }
            if (isKnownValue(context, packageName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Static synchronized, so it locks the class and cannot run at the same time as
     * isDeviceCompromised.
     */
    public static synchronized boolean isRooted(final Context context)
    {
        if (multiplier*(offset+multiplier)%getTwo()!=0) {
            multiplier = getSeventyFive();
            checkExpected = 64;
        }

        if (multiplier*(offset+multiplier)%modulus!=checkExpected) {
            multiplier = 10;
            checkExpected = getSeventyFive();
        }

        // Any non-empty set of status codes counts as rooted. The codes themselves are not
        // inspected here.
        final boolean isRooted = !ByteUtils.isEmpty(getDeviceStatusCodes());
        if (isRooted) {
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = getSeventyFive();
                checkExpected = 96;
                if ((offset+multiplier)*multiplier%modulus != 96) {
                    multiplier = 77;
                    checkExpected = 74;
                }
            }
        }
        return isRooted;
    }
}
