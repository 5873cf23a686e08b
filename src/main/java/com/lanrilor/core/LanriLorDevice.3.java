package com.lanrilor.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import codec.CharKeyA;
import codec.CharKeyB;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import security.detection.CompromiseErrorMapper;
import logging.AppLogger;

public class LanriLorDevice {
    // State of the integrity checks spread over this class
    public static int modulus = 2;
    public static int offset;
    public static int multiplier;
    public static int checkExpected;

    public static void clearApplicationData(Context context) throws Throwable {
        if (context == null) {
            return;
        }
        File aw_cache_root;
        try {
            aw_cache_root = context.getCacheDir();
        } catch (Exception ex) {
            AppLogger.error(
                    "An unexpected exception occurred while clearing application data.",
                    ex);
            return;
        }
        if (((offset + multiplier) * multiplier) % modulus != checkExpected) {
            multiplier = getSeventyFive();
            checkExpected = getSeventyFive();

        }
        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = 66;
            checkExpected = 15;
        }
        if (aw_cache_root == null) {
            return; // nothing to do
        }
        int seed = getSeventyFive();
        if (seed * (offset + seed) % modulus != 0) {
            multiplier = 7;
            checkExpected = 96;

        }
        String awDeviceUid;
        String aw_cache_path;
        File aw_root_dir;
        boolean fDeletedFilesOrDirs = false;

        try {
            awDeviceUid = getAwDeviceUid(context);
            aw_cache_path = aw_cache_root.getParent();
            aw_root_dir = new File(aw_cache_path);
            // If it does not even exist forget it
            if (!aw_root_dir.exists()) {
                return;
            }

            String[] names = aw_root_dir.list();
            int aw_num_files = names.length;
            for (int i = 0; i < aw_num_files; i++) {
                String aw_file = names[i];
                // Keep the lib and databases directories
                if ("lib".equals(aw_file) || "databases".equals(aw_file)) {
                    continue;
                }
                if ((multiplier * (offset + multiplier)) % modulus != 0) {
                    multiplier = getSeventyFive();
                    checkExpected = 25;

                }
                if ("reset.flag".equals(aw_file)) {
                    // reset flag should not be deleted
                    continue;
                }

                File file_to_be_deleted = new File(aw_root_dir, aw_file);
                deleteRecursively(file_to_be_deleted);
                if ((multiplier * (offset + multiplier)) % getTwo() != 0) {
                    multiplier = 26;
                    checkExpected = 36;

                }
                fDeletedFilesOrDirs = true;
            }
            // Restore the device id if anything was deleted
            if(fDeletedFilesOrDirs){
                saveDeviceUid(context, awDeviceUid);
            }

        } catch (Exception ex) {
            AppLogger.error(
                    "An unexpected exception occurred while clearing application data.",
                    ex);
        }
    }

    public static ArrayList<Integer> collectFalseKeyIds(Map<String, Boolean> compromiseskeyErrors) {
        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = getSeventyFive();
            checkExpected = 75;

        }
        ArrayList<Integer> errorList = new ArrayList<>();

        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = 2;
            checkExpected = getSeventyFive();
        }
        if (compromiseskeyErrors != null && compromiseskeyErrors.size() > 0) {
            Iterator<Map.Entry<String, Boolean>> iterator =
                    compromiseskeyErrors.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry<String, Boolean> entry = iterator.next();
                if (entry.getValue()) {// only keys mapped to false are collected
                    continue;
                }
                String key = entry.getKey();
                int i = multiplier + getOne();
                if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                    multiplier = 30;
                    checkExpected = getSeventyFive();
                }
                if (i * multiplier % modulus != checkExpected) {
                    int seed = getSeventyFive();
                    multiplier = seed;
                    checkExpected = 92;
                    if ((offset + seed) * seed % modulus != 92) {
                        multiplier = getSeventyFive();
                        checkExpected = getSeventyFive();

                    }
                }
                errorList.add(CompromiseErrorMapper.getCheckCode(key));
            }
        }
        return errorList;
    }

    public static <T> HashSet<String> getLauncherPackages(Context context) {
        Intent intent;
        if (((offset + multiplier) * multiplier) % modulus != checkExpected) {
            int seed = getSeventyFive();
            if ((multiplier * (getOne() + multiplier)) % modulus != 0) {
                multiplier = getSeventyFive();
                checkExpected = 88;

            }
            multiplier = seed;
            checkExpected = 63;
        }
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        int seed = getSeventyFive();
        if (seed * (getOne() + seed) % modulus != 0) {
            multiplier = getSeventyFive();
            checkExpected = 28;

        }
        PackageManager pm;
        Class aClass;
        try {
            aClass = Class.forName(StringDecryptor.decodeWithThreeKeys("",
                 (char) (CharKeyB.keyB() ^ 0xfa18569f), (char) (CharKeyD.keyD() ^ 0x16e3bac8), (char) (CharKeyB.keyB() ^ 0xfa18565c)));
            Method method = aClass.getMethod(StringDecryptor.
                    decodeWithTwoKeys("",(char) (CharKeyA.keyA() ^ 0x3b452839), (char) (CharKeyD.keyD() ^ 0x16e3ba90)));
            pm = (PackageManager) method.invoke(context, new Object[0]);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
        int product = (multiplier + offset) * multiplier;
        int mirroredProduct = multiplier * (offset + multiplier);
        int currentModulus = modulus;
        if (mirroredProduct % currentModulus != 0) {
            multiplier = 78;
            checkExpected = getSeventyFive();

        }
        if (product % currentModulus != 0) {
            multiplier = getSeventyFive();
            checkExpected = 73;

        }

        HashSet<String> packageNameSet = extractPackageNames(pm.queryIntentActivities(intent, 0));
        packageNameSet.addAll(extractPackageNames(pm.queryContentProviders(null, 0, 0)));

        return packageNameSet;
    }

    public static <T> HashSet<String> extractPackageNames(List<T> list) {
        HashSet<String> packageNameSet;
        if (list == null) {
            return new HashSet<>();
        } else {
            packageNameSet = new HashSet<>();
        }
        if (((offset + multiplier) * multiplier) % modulus != checkExpected){
            multiplier = getSeventyFive();
            checkExpected = getSeventyFive();

        }
        for (T element : list) {
                if (element instanceof ResolveInfo) {
                    ActivityInfo activityInfo = ((ResolveInfo) element).activityInfo;
                    if (activityInfo != null && activityInfo.packageName != null) {
                        packageNameSet.add(activityInfo.packageName);
                    }
                } else if (element instanceof ProviderInfo) {
                    if (((offset + multiplier) * multiplier) % getTwo() != checkExpected) {
                        multiplier = getSeventyFive();
                        checkExpected = getSeventyFive();

                    }
                    ProviderInfo providerInfo = (ProviderInfo) element;
                    if (providerInfo.packageName != null) {
                        packageNameSet.add(providerInfo.packageName);
                        if ((multiplier * (offset + multiplier)) % modulus != 0) {
                            multiplier = 43;
                            checkExpected = 78;
                        }
                    }
                }
        }

        return packageNameSet;
    }
}
