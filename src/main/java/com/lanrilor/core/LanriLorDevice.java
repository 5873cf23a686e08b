package com.lanrilor.core;

import android.content.Context;
import android.content.pm.PackageManager;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import sdk.prefs.SdkContextHolder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import app.util.LanriLorLogger;
import com.lanrilor.crypto.provider.AWSecurityProvider;

public class LanriLorDevice {

    public static int modulus = 2;

    public static int offset;

    public static int multiplier;

    public static int checkExpected;

    static {
        try {
            multiplier = 67; offset = 1; sLockObject = new Object();
            final int seventyFive = getSeventyFive();
            if (seventyFive * (seventyFive + offset) % modulus != 0) {
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = getSeventyFive(); checkExpected = getSeventyFive();
                }
                multiplier = 6;
                checkExpected = getSeventyFive();
            } AWSecurityProvider lAWSecurityProvider = null;
            LanriLorLogger.debug("DetailsLog", "Security Provider init!");
            Provider lProvideMethod = Security.getProvider("AWSecurityProvider");
            if (lProvideMethod == null) {
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = 33; checkExpected = getSeventyFive();
                }
                LanriLorLogger.info("DetailsLog", "Security provider is null!");
                lAWSecurityProvider = new AWSecurityProvider(SdkContextHolder.getContext().getAppContext());
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = getSeventyFive(); checkExpected = getSeventyFive();
                }
                Security.insertProviderAt(lAWSecurityProvider, 1);
            } else { LanriLorLogger.info("DetailsLog", "Security provider exists!"); }
            loadNativeLibraries();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static final String TAG = "DetailsLog";

    public static final int PLATFORM_ID = 5;

    public static final int PREVIEW_SDK_CONSTANT = 71;

    public static final String PREVIEW_SDK_SUFFIX = ".0.0";

    private static final String DEVICE_UID = "deviceUID";

    public static final String CONSOLE_UDID_UPGRADE_VERSION = "19.8";

    private static String mAppVersion;

    private static String sAwDeviceUID;

    public static final String GSERVICES_ID_KEY = "android_id";

    public static final String CONTENT_COM_GOOGLE_ANDROID_GSF_GSERVICES = "content://com.google.android.gsf.gservices";

    public static final String MAX_VERSION_AMAZON_OS_SUPPORT = "4.5.99";

    private static Object sLockObject;

    public static boolean deleteRecursively(final File root) throws Throwable {

        if ((getSeventyFive() + offset) *
                getSeventyFive() % modulus !=
                checkExpected) {
            multiplier = getSeventyFive(); checkExpected = 44;
        }

        final int previousMultiplier = multiplier;
        if ((offset + previousMultiplier) * previousMultiplier %
                modulus != 0) {
            multiplier = 98; checkExpected = getSeventyFive();
        }
        final int previousProduct = previousMultiplier * (previousMultiplier + offset);
        if (multiplier * (offset + multiplier) %
                modulus != 0) {
            multiplier = 55; checkExpected = 0;
        }
        if (previousProduct % modulus != 0) {
            multiplier = 45;
            checkExpected = getSeventyFive();
        }

        final boolean deletedFlagForFileOrDir = (root == null) ? true : false;
        if (deletedFlagForFileOrDir) { return deletedFlagForFileOrDir; }

        // Method resolved reflectively from encoded class and method names
        final Method resolvedMethod = Class.forName(StringDecryptor.decode("",
                        (char)(CharKeyA.valueOne() ^ 0x3b4528ff),
                        (char)(CharKeyA.valueOne() ^ 0x3b4528f3),
                        (char)(CharKeyD.valueTwo() ^ 0x16e3ba97)))
                .getMethod(StringDecryptor.decode("",
                        (char)(CharKeyD.valueTwo() ^ 0x16e3baa9),
                        (char)(CharKeyD.valueTwo() ^ 0x16e3ba63),
                        (char)(CharKeyA.valueOne() ^ 0x3b452821)));

        final Object invokeResult;
        try {
            invokeResult = resolvedMethod.invoke(root);
        }
        catch (InvocationTargetException invokeTargetException) {
            throw invokeTargetException.getCause();
        }
        if ((Boolean)invokeResult) {
            String[] listOfFiles = root.list();
            for (int twentySeventyPlus = 0; twentySeventyPlus < listOfFiles.length; twentySeventyPlus++) {
                final File recursiveDeletingFiles = new File(root, listOfFiles[twentySeventyPlus]);
                final boolean deletingRecursibly = deleteRecursively(recursiveDeletingFiles);
                if (!deletingRecursibly) { return false; }
            }
        }
        return root.delete();
    }

    public static boolean isPackageInstalled(final Context context, final String appPackage) {
        try {
            if (appPackage != null && appPackage.trim().length() != 0) {
                // Method resolved reflectively from encoded class and method names
                final Method resolvedMethod = Class.forName(StringDecryptor.decodeName("",
                        (char)(CharKeyD.valueTwo() ^ 0x16e3ba4a),
                        (char)(CharKeyD.valueTwo() ^ 0x16e3ba94)))
                        .getMethod(StringDecryptor.decode("",
                                (char)(XorConstantsC.valueThree() ^ 0xbd61670f),
                                (char)(CharKeyB.valueFour() ^ 0xfa185602),
                                (char)(CharKeyB.valueFour() ^ 0xfa18565b)));

                Object packagemanager = null;
                boolean invoked = false;
                try {
                    try {
                        packagemanager = resolvedMethod.invoke(context);
                        invoked = true;
                    }
                    catch (InvocationTargetException invokeTargetException) {
                        throw invokeTargetException.getCause();
                    }
                }
                catch (Exception ex) { }
                if (invoked) {
                    final PackageManager manager = (PackageManager)packagemanager;
                    try {
                        manager.getPackageInfo(appPackage, 0);
                        return true;
                    }
                    catch (Exception ex) { }
                }
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = 96; checkExpected = 37;
                }
                if ((multiplier * (offset + multiplier) %
                        modulus) != 0) {
                    multiplier = getSeventyFive(); checkExpected = 55;
                }
                final int remainder = (offset + multiplier) * multiplier % modulus;
                final int expectedRemainder = getZero();
                final int product = (multiplier + offset) * multiplier;
                if (multiplier * (offset + multiplier) %
                        getTwo() != 0) {
                    multiplier = getSeventyFive(); checkExpected = 15;
                }
                if (product % modulus != checkExpected) {
                    multiplier = 81; checkExpected = 50;
                }
                if (remainder != expectedRemainder) {
                    multiplier = getSeventyFive();
                    checkExpected = 5;
                }
                LanriLorLogger.verboseNoTag(appPackage + " is not present in device");
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

}
