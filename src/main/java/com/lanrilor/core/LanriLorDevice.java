/*
 * Gathers device identity and compromise status for the SDK: it derives a device UID and persists
 * it in default shared preferences, reads platform identifiers, and runs root and hook detection
 * through an asynchronous DCD engine, native checks and local rules. Loading the class registers a
 * security provider and loads native libraries, so SdkContextHolder must hold a context before the
 * class is first used. UID state is shared between the sAwDeviceUID cache and the "deviceUID"
 * preference. getAwDeviceUid fills both, getCachedDeviceUid reads them, resetDeviceUuid clears
 * them, and clearApplicationData writes the value back after wiping app files.
 * getDeviceStatusCodes is the central compromise path, and isRooted and rootCheckErrorCodes wrap
 * it. Most methods also read and rewrite the public static multiplier, offset, modulus and
 * checkExpected fields in branch checks whose outcome is kept only in those fields.
 */
package com.lanrilor.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.keys.KeyUtils;
import app.util.ByteUtils;
import app.util.PreferenceCleaner;
import app.util.ReportAdapterUtil;
import codec.CharKeyA;
import codec.CharKeyB;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.Hex;
import com.lanrilor.core.compliance.ComplianceException;
import com.lanrilor.core.security.CompromiseDetector;
import com.lanrilor.core.security.cdd.DcdManager;
import com.lanrilor.core.security.cdd.EngineCallbacks;
import com.lanrilor.core.security.cdd.ErrorCode;
import com.lanrilor.core.security.cdd.rules.LocalRules;
import com.lanrilor.core.security.wizard.SystemlessCompConnector;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLWrapper;
import com.lanrilor.crypto.provider.AWSecurityProvider;
import com.lanrilor.storage.PreferenceErrorListener;
import compliance.ComplianceVersion;
import crypto2.CryptoHelper;
import dorbetec.DorbetecDetector;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;
import permissions.PermissionHelper;
import sdk.config.SdkFlags;
import sdk.config.SdkHost;
import sdk.prefs.SdkContextHolder;
import security.detection.CddResultListener;
import security.detection.CompromiseErrorMapper;


public class LanriLorDevice {

    /**
     * Read by the branch checks throughout the class, together with offset, multiplier and
     * checkExpected; it is public and not final, so any code can reassign it.
     */
    public static int modulus = 2;

    /**
     * Set to 1 by the static block and added to multiplier or a seed value in the branch checks.
     */
    public static int offset;

    /**
     * Set to 67 by the static block and reassigned by many branch checks; no value that a method
     * returns is computed from it.
     */
    public static int multiplier;

    /**
     * Starts at 0, the int default, and is compared with remainders in the branch checks, which
     * also reassign it.
     */
    public static int checkExpected;

    static {
        // Runs when the class is first used. It needs SdkContextHolder to already hold a context,
        // registers AWSecurityProvider only when no provider of that name is installed, and then
        // loads the native libraries. Any throwable from here makes class initialization fail, and
        // later uses of the class then throw NoClassDefFoundError.
        try {
            // sLockObject is assigned here, before its declaration further down. Static
            // initializers run in textual order, so adding an initializer to that declaration
            // would run after this block and replace the lock.
            multiplier = 67; offset = 1; sLockObject = new Object();
            final int seventyFive = predicateSeed();
            // 75 × 76 = 5700 is even, so with modulus 2 this branch is not taken and multiplier
            // stays 67.
            if (seventyFive * (seventyFive + offset) % modulus != 0) {
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = predicateSeed(); checkExpected = predicateSeed();
                }
                multiplier = 6;
                checkExpected = predicateSeed();
            } AWSecurityProvider lAWSecurityProvider = null;
            Logger.debug("DetailsLog", "Security Provider init!");
            // The lookup is by name, so a provider of that name that is already installed is kept,
            // and no second instance is added.
            Provider lProvideMethod = Security.getProvider("AWSecurityProvider");
            if (lProvideMethod == null) {
                // 67 × 68 = 4556 is even, so this branch leaves multiplier unchanged.
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = 33; checkExpected = predicateSeed();
                }
                Logger.info("DetailsLog", "Security provider is null!");
                lAWSecurityProvider = new AWSecurityProvider(SdkContextHolder.getContext().getContext());
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = predicateSeed(); checkExpected = predicateSeed();
                }
                // Position 1 places the provider ahead of every installed provider for lookups
                // that do not name a provider.
                Security.insertProviderAt(lAWSecurityProvider, 1);
            } else { Logger.info("DetailsLog", "Security provider exists!"); }
            loadNativeLibraries();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Only loadNativeLibraries uses this constant; the other log calls pass the same text as a
     * literal.
     */
    private static final String TAG = "DetailsLog";

    public static final int PLATFORM_ID = 5;

    /**
     * getReleaseVersion subtracts this from the upper-case code of a one-letter release name and
     * appends PREVIEW_SDK_SUFFIX.
     */
    public static final int PREVIEW_SDK_CONSTANT = 71;

    public static final String PREVIEW_SDK_SUFFIX = ".0.0";

    /**
     * Holds the same key as the "deviceUID" literals in getCachedDeviceUid, saveDeviceUid and
     * resetDeviceUuid, which do not read this constant.
     */
    private static final String DEVICE_UID = "deviceUID";

    /**
     * isConsoleVersionUpgraded compares against its own "19.8" literal, not this constant, so a
     * change to one must be made to both.
     */
    public static final String CONSOLE_UDID_UPGRADE_VERSION = "19.8";

    /**
     * getAppVersion caches the version name here after the first lookup. A failed lookup stores
     * "", so it is never retried.
     */
    private static String mAppVersion;

    /**
     * In-memory copy of the stored UID. getCachedDeviceUid and resetDeviceUuid access it under
     * sLockObject, and saveDeviceUid sets it after committing the preference.
     */
    private static String sAwDeviceUID;

    /**
     * getGsfAndroidId uses literals with the same values as this key and the provider URI below.
     */
    public static final String GSERVICES_ID_KEY = "android_id";

    public static final String CONTENT_COM_GOOGLE_ANDROID_GSF_GSERVICES = "content://com.google.android.gsf.gservices";

    public static final String MAX_VERSION_AMAZON_OS_SUPPORT = "4.5.99";

    /**
     * Serializes the cache-then-preference lookup in getCachedDeviceUid against the clearing in
     * resetDeviceUuid; it is assigned in the static block.
     */
    private static Object sLockObject;

    /**
     * Deletes root after first emptying it, and a null root counts as success. A no-argument
     * method, resolved by name at runtime and invoked on root, decides whether root's children are
     * walked. Each child is deleted depth-first. The first child that fails stops the walk and
     * returns false, which leaves root and its remaining children in place. Exceptions thrown by
     * the invoked method are unwrapped and rethrown as they are.
     */
    public static boolean deleteRecursively(final File root) throws Throwable {

        if ((predicateSeed() + offset) *
                predicateSeed() % modulus !=
                checkExpected) {
            multiplier = predicateSeed(); checkExpected = 44;
        }

        final int previousMultiplier = multiplier;
        if ((offset + previousMultiplier) * previousMultiplier %
                modulus != 0) {
            multiplier = 98; checkExpected = predicateSeed();
        }
        final int previousProduct = previousMultiplier * (previousMultiplier + offset);
        if (multiplier * (offset + multiplier) %
                modulus != 0) {
            multiplier = 55; checkExpected = 0;
        }
        if (previousProduct % modulus != 0) {
            multiplier = 45;
            checkExpected = predicateSeed();
        }

        // A null root has nothing to delete, so it is reported as true and callers walking a tree
        // carry on.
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
            // root is the receiver. The result must be a Boolean, or the cast below throws.
            invokeResult = resolvedMethod.invoke(root);
        }
        catch (InvocationTargetException invokeTargetException) {
            throw invokeTargetException.getCause();
        }
        if ((Boolean)invokeResult) {
            // list() returns null when root's children cannot be read, and reading length then
            // throws.
            String[] listOfFiles = root.list();
            for (int twentySeventyPlus = 0; twentySeventyPlus < listOfFiles.length; twentySeventyPlus++) {
                final File recursiveDeletingFiles = new File(root, listOfFiles[twentySeventyPlus]);
                final boolean deletingRecursibly = deleteRecursively(recursiveDeletingFiles);
                if (!deletingRecursibly) { return false; }
            }
        }
        // Runs only after every child has been removed, because File.delete fails on a directory
        // that still has entries.
        return root.delete();
    }

    /**
     * Answers whether appPackage is installed by asking PackageManager for its package info with
     * no flags. A null or blank name gives false. A failure while getting the PackageManager, or a
     * package that does not exist, also gives false and is logged verbosely. Throwables raised
     * earlier, such as while resolving the method by name, are rethrown unchecked.
     */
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
                        // The invoked method's result is used as the PackageManager. An exception
                        // here leaves invoked false and the package is reported as absent; an
                        // Error from the invoked method is not caught and still propagates.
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
                        // Throws when the package is not installed; that exception is swallowed
                        // and the method falls through to false.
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
                    multiplier = predicateSeed(); checkExpected = 55;
                }
                final int remainder = (offset + multiplier) * multiplier % modulus;
                final int expectedRemainder = predicateZero();
                final int product = (multiplier + offset) * multiplier;
                if (multiplier * (offset + multiplier) %
                        predicateModulus() != 0) {
                    multiplier = predicateSeed(); checkExpected = 15;
                }
                if (product % modulus != checkExpected) {
                    multiplier = 81; checkExpected = 50;
                }
                if (remainder != expectedRemainder) {
                    multiplier = predicateSeed();
                    checkExpected = 5;
                }
                Logger.verboseNoTag(appPackage + " is not present in device");
            }
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


  /**
   * Native. getDeviceStateDetails reports a compromise-status error when this returns false.
   */
  private static native boolean checkOTACerts();

  /**
   * Reports disagreements between the legacy findings, given as (code, name) pairs, and the DCD
   * map of check name to result. In that map false means the check found a compromise, as
   * collectFalseKeyIds and getDeviceStatusCodes treat it. The method only reports through
   * ReportAdapterUtil, never throws on a mismatch, and needs a non-null dcdChecks on every path.
   */
  public static void compareDcdWithLegacy(final Context aContext, final ArrayList<Pair<Integer, String>> legacyChecks, final Map<String, Boolean> dcdChecks)
  {
    if (legacyChecks != null && !legacyChecks.isEmpty())
    {
      boolean emptyDcdChecks = dcdChecks.isEmpty();
      if ((predicateSeed() + offset) * predicateSeed() % predicateModulus() != checkExpected)
      {
        multiplier = predicateSeed();
        checkExpected = predicateSeed();
      }
      if (!emptyDcdChecks)
      {
        // Missed names are joined as "a:b:", each followed by a colon, including the last one.
        StringBuilder legacyChecksMissedDcd = new StringBuilder();
        for (Pair<Integer, String> legacyCheck : legacyChecks)
        {
          // Each legacy name is translated to its DCD name. A name with no mapping is reported as
          // an error on its own and is not counted as missed. Example: legacy names a and b both
          // map, and DCD reports a=false and b=true; the result is the warning "DCD missed checks:
          // b:".
          String legacyCheckName = CompromiseErrorMapper.getErrorName(legacyCheck.second);
          if (legacyCheckName == null)
          {
            if ((offset + multiplier) * multiplier % modulus != checkExpected)
            {
              multiplier = 81;
              checkExpected = 4;
            }
            ReportAdapterUtil.reportErrors(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, legacyCheck.second + " is not recognized by DCD");
            continue;
          }
          Boolean dcdCheckResult = dcdChecks.get(legacyCheckName);
          // A check that DCD did not report, or reported as passed, counts as missed by DCD
          if (dcdCheckResult != null)
          {
            if (multiplier * (offset + multiplier) % modulus != 0)
            {
              multiplier = 89;
              checkExpected = 94;
            }
            if (!dcdCheckResult)
            {
              continue;
            }
          }
          legacyChecksMissedDcd.append(legacyCheck.second).append(":");
        }
        if (!TextUtils.isEmpty(legacyChecksMissedDcd))
        {
          ReportAdapterUtil.reportWarnings(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, "DCD missed checks: " + legacyChecksMissedDcd.toString());
        }
      }
      else
      {
        // Legacy found something while DCD returned nothing, so one error is reported without
        // comparing names.
        ReportAdapterUtil.reportErrors(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, "DCD result empty while legacy result is not");
        return;
      }
    }
    else if (legacyChecks == null || legacyChecks.isEmpty())
    {
      // With no legacy findings, each DCD check that reported false is one that legacy did not
      // find, and each gets its own warning. Null keys are skipped, and a null value throws when
      // unboxed.
      if (!dcdChecks.isEmpty())
      {
        if ((offset + multiplier) * multiplier % modulus != checkExpected)
        {
          multiplier = 89;
          checkExpected = predicateSeed();
          if ((offset + multiplier) * multiplier % modulus != checkExpected)
          {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
          }
        }
        for (String check : dcdChecks.keySet())
        {
          if (check != null)
          {
            Boolean dcdCheckBooleanValue = (Boolean) dcdChecks.get(check);
            if (multiplier * (offset + multiplier) % modulus != 0)
            {
              multiplier = 85;
              checkExpected = predicateSeed();
            }
            if (!dcdCheckBooleanValue)
            {
              StringBuilder builder = new StringBuilder();
              builder.append("Legacy missed checks: ").append(check);
              ReportAdapterUtil.reportWarnings(aContext, PreferenceErrorListener.PreferenceErrorCode.DCD_RESULT_MISMATCH_WITH_LEGACY, builder.toString());
            }
          }
        }

        return;
      }
    }
  }

  /**
   * Returns the DorbetecDetector code unchanged after logging it.
   */
  public static int checkCompromisedSystemService(Context aContext)
  {
    int systemServiceCompromisedCode = DorbetecDetector.INSTANCE.checkCompromised(aContext);
    if ((offset + multiplier) * multiplier % predicateModulus() != checkExpected)
    {
      if ((offset + multiplier) * multiplier % modulus != checkExpected)
      {
        multiplier = 66;
        checkExpected = predicateSeed();
      }
      if (multiplier * (offset + multiplier) % modulus != 0)
      {
        multiplier = 19;
        checkExpected = predicateSeed();
        if (multiplier * (offset + multiplier) % modulus != 0)
        {
          multiplier = predicateSeed();
          checkExpected = 58;
        }
      }
      multiplier = predicateSeed();
      checkExpected = predicateSeed();
    }
    if (multiplier * (offset + multiplier) % modulus != 0)
    {
      multiplier = predicateSeed();
      checkExpected = predicateSeed();
    }
    Logger.debug("DetailsLog", "checkCompromisedSystemService returns " + systemServiceCompromisedCode);
    return systemServiceCompromisedCode;
  }

  /**
   * Binds SystemlessCompConnector, asks its detector whether the process is isolated, and unbinds
   * in finally. An exception from the detector is logged and yields false. bind runs outside the
   * try, so if bind throws, nothing is unbound and the throwable reaches the caller.
   */
  public static boolean checkIsolatedProcess(Context aContext)
  {
    if ((predicateSeed() + offset) * predicateSeed() % predicateModulus() != checkExpected)
    {
      multiplier = 81;
      checkExpected = 91;
    }
    boolean isIsolated = false;
    SystemlessCompConnector systemlessCompConnector = SystemlessCompConnector.INSTANCE;
    systemlessCompConnector.bind(aContext);
    try
    {
      //check for isolated context
      isIsolated = systemlessCompConnector.getDetector().isIsolated();
      if ((multiplier + offset) * multiplier % modulus != checkExpected)
      {
        if ((offset + multiplier) * multiplier % predicateModulus() != checkExpected)
        {
          if ((predicateSeed() + offset) * predicateSeed() % modulus != predicateZero())
          {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
          }
          multiplier = 18;
          checkExpected = predicateSeed();
        }
        multiplier = 23;
        checkExpected = 33;
      }
      Logger.debug("DetailsLog", "checkIsolatedProcess value " + isIsolated);
    }
    catch (Exception e)
    {
      Logger.error("DetailsLog", "Error while starting isolated process " + e.getMessage());
      if ((offset + multiplier) * multiplier % modulus != predicateZero())
      {
        multiplier = 3;
        checkExpected = predicateSeed();
      }
    }
    finally
    {
      SystemlessCompConnector.INSTANCE.unbind(aContext);
    }
    return isIsolated;
  }



    /**
     * Wipes the application's data directory, taken as the parent of the cache directory, except
     * for lib, databases and reset.flag, and then writes the device UID back. The UID is read
     * before anything is deleted because the preference files live under that same directory.
     * getAwDeviceUid may create a new UID if none is stored yet. Exceptions are logged rather than
     * thrown, and a null context or a null cache directory does nothing.
     */
    public static void clearApplicationData(Context context) throws Throwable {
        if (context == null) {
            return;
        }
        File aw_cache_root;
        try {
            aw_cache_root = context.getCacheDir();
        } catch (Exception ex) {
            app.util.Logger.errorNoTagWithThrowable(
                    "An unexpected exception occurred while clearing application data.",
                    ex);
            return;
        }
        if (((offset + multiplier) * multiplier) % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();

        }
        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = 66;
            checkExpected = 15;
        }
        if (aw_cache_root == null) {
            return; // nothing to do
        }
        int seed = predicateSeed();
        if (seed * (offset + seed) % modulus != 0) {
            multiplier = 7;
            checkExpected = 96;

        }
        String awDeviceUid;
        String aw_cache_path;
        File aw_root_dir;
        boolean fDeletedFilesOrDirs = false;

        try {
            // This read must come before the deletion loop; afterwards the stored value is gone.
            awDeviceUid = getAwDeviceUid(context);
            aw_cache_path = aw_cache_root.getParent();
            aw_root_dir = new File(aw_cache_path);
            // If it does not even exist forget it
            if (!aw_root_dir.exists()) {
                return;
            }

            // A null listing throws at names.length, and the catch below logs it before anything
            // is deleted.
            String[] names = aw_root_dir.list();
            int aw_num_files = names.length;
            for (int i = 0; i < aw_num_files; i++) {
                String aw_file = names[i];
                // Keep the lib and databases directories
                if ("lib".equals(aw_file) || "databases".equals(aw_file)) {
                    continue;
                }
                if ((multiplier * (offset + multiplier)) % modulus != 0) {
                    multiplier = predicateSeed();
                    checkExpected = 25;

                }
                if ("reset.flag".equals(aw_file)) {
                    // reset flag should not be deleted
                    continue;
                }

                File file_to_be_deleted = new File(aw_root_dir, aw_file);
                // The result is ignored, so the UID is written back even when some entries could
                // not be deleted.
                deleteRecursively(file_to_be_deleted);
                if ((multiplier * (offset + multiplier)) % predicateModulus() != 0) {
                    multiplier = 26;
                    checkExpected = 36;

                }
                fDeletedFilesOrDirs = true;
            }
            // Restore the device id if anything was deleted
            if(fDeletedFilesOrDirs){
                // saveDeviceUid restores both the preference and the in-memory cache. It runs only
                // when at least one entry was processed, so a directory holding only kept entries
                // leaves the preferences untouched.
                saveDeviceUid(context, awDeviceUid);
            }

        } catch (Exception ex) {
            app.util.Logger.errorNoTagWithThrowable(
                    "An unexpected exception occurred while clearing application data.",
                    ex);
        }
    }

    /**
     * Maps every key whose value is false to its check code through CompromiseErrorMapper, in the
     * map's iteration order, and skips true entries. A null or empty map gives an empty list, and
     * a null value throws when unboxed. Example: a=false, b=true, c=false gives [code(a),
     * code(c)]; two false keys that map to the same code add it twice.
     */
    public static ArrayList<Integer> collectFalseKeyIds(Map<String, Boolean> compromiseskeyErrors) {
        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = predicateSeed();
            checkExpected = 75;

        }
        ArrayList<Integer> errorList = new ArrayList<>();

        if ((multiplier * (offset + multiplier)) % modulus != 0) {
            multiplier = 2;
            checkExpected = predicateSeed();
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
                int i = multiplier + predicateOne();
                if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                    multiplier = 30;
                    checkExpected = predicateSeed();
                }
                if (i * multiplier % modulus != checkExpected) {
                    int seed = predicateSeed();
                    multiplier = seed;
                    checkExpected = 92;
                    if ((offset + seed) * seed % modulus != 92) {
                        multiplier = predicateSeed();
                        checkExpected = predicateSeed();

                    }
                }
                errorList.add(CompromiseErrorMapper.getCheckCode(key));
            }
        }
        return errorList;
    }

    /**
     * Returns the union of packages that have a main launcher activity and packages that publish a
     * content provider. The PackageManager comes from a method invoked on context by name at
     * runtime. Any failure there is rethrown unchecked, and the cause of an
     * InvocationTargetException is unwrapped first.
     */
    public static <T> HashSet<String> getLauncherPackages(Context context) {
        Intent intent;
        if (((offset + multiplier) * multiplier) % modulus != checkExpected) {
            int seed = predicateSeed();
            if ((multiplier * (predicateOne() + multiplier)) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = 88;

            }
            multiplier = seed;
            checkExpected = 63;
        }
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        int seed = predicateSeed();
        if (seed * (predicateOne() + seed) % modulus != 0) {
            multiplier = predicateSeed();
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
            throw sneakyThrow(e.getCause());
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        int product = (multiplier + offset) * multiplier;
        int mirroredProduct = multiplier * (offset + multiplier);
        int currentModulus = modulus;
        if (mirroredProduct % currentModulus != 0) {
            multiplier = 78;
            checkExpected = predicateSeed();

        }
        if (product % currentModulus != 0) {
            multiplier = predicateSeed();
            checkExpected = 73;

        }

        // With flags 0 this lists the activities that match ACTION_MAIN with CATEGORY_LAUNCHER.
        HashSet<String> packageNameSet = extractPackageNames(pm.queryIntentActivities(intent, 0));
        // A null process name asks for providers hosted by any process. The names merge into the
        // same set, so a package found by both queries appears once.
        packageNameSet.addAll(extractPackageNames(pm.queryContentProviders(null, 0, 0)));

        return packageNameSet;
    }

    /**
     * Takes package names from ResolveInfo and ProviderInfo elements and ignores elements of any
     * other type. Entries with a null activityInfo or a null package name are skipped. A null list
     * gives a new empty set, so callers can merge results without null checks.
     */
    public static <T> HashSet<String> extractPackageNames(List<T> list) {
        HashSet<String> packageNameSet;
        if (list == null) {
            return new HashSet<>();
        } else {
            packageNameSet = new HashSet<>();
        }
        if (((offset + multiplier) * multiplier) % modulus != checkExpected){
            multiplier = predicateSeed();
            checkExpected = predicateSeed();

        }
        for (T element : list) {
                if (element instanceof ResolveInfo) {
                    ActivityInfo activityInfo = ((ResolveInfo) element).activityInfo;
                    if (activityInfo != null && activityInfo.packageName != null) {
                        packageNameSet.add(activityInfo.packageName);
                    }
                } else if (element instanceof ProviderInfo) {
                    if (((offset + multiplier) * multiplier) % predicateModulus() != checkExpected) {
                        multiplier = predicateSeed();
                        checkExpected = predicateSeed();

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




    /**
     * Hashes the bytes of deviceUid in the platform default charset and writes each digest byte as
     * two lowercase hex digits. An empty or null input gives "". If the digest cannot be created,
     * or hashing fails, the error is logged and the input is returned unchanged.
     */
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
                    // Masking with 0xFF maps the signed byte to 0–255, so -1 gives "ff" and not a
                    // sign-extended value; 0x0a gives "a", which the check below pads to "0a".
                    lastPart = Integer.toHexString(0xFF & b);
                    if (lastPart.length() < 2) {
                        uid.append('0');
                    }
                    uid.append(lastPart);
                    if (multiplier * (offset + multiplier) % modulus != 0) {
                        multiplier = predicateSeed();
                        checkExpected = 70;
                    }
                    int check = multiplier * (offset + multiplier) % modulus;
                    if ((predicateSeed() + offset) * predicateSeed() % modulus != predicateZero()) {
                        multiplier = 25;
                        checkExpected = 50;
                    }
                    if (check != 0) {
                        multiplier = predicateSeed();
                        checkExpected = 19;
                    }
                }
                return uid.toString();
            } catch (NoSuchAlgorithmException ex) {
                // (m + 2) × m is odd when m is odd, so with multiplier 67 this branch runs and
                // sets multiplier to 65.
                if ((multiplier + predicateModulus()) * multiplier % modulus != predicateZero()) {
                    multiplier = 65;
                    checkExpected = predicateSeed();
                }
                Logger.errorNoTagWithThrowable("Unable to format UID.", (Throwable) ex);
                return deviceUid;
            }
            catch(Exception ex)
            {
                Logger.errorNoTagWithThrowable("Unable format UID.", (Throwable) ex);
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = 76;
                    checkExpected = 0;
                }
                return deviceUid;
            }

        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * Hashes targetString with OpenSSLCryptUtil.sha256Hash and returns the digest as lowercase
     * hex, two digits per byte. An empty or null input returns "" without hashing, and any failure
     * is rethrown unchecked. getAwDeviceUid and getRandomUid pass their identifiers through here.
     */
    @NonNull
    public static String formatString(@NonNull final String targetString) {
        if(TextUtils.isEmpty(targetString)) {
            return "";
        }
        try
        {
            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = 73;
                checkExpected = predicateSeed();
            }
            byte[] sha256Bytes = OpenSSLCryptUtil.sha256Hash(targetString);
            if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                multiplier = 34;
                checkExpected = 85;
            }
            // The upper-case hex is lowered, so the digit case matches formatDeviceUid's output.
            return Hex.bytesToStringUppercase(sha256Bytes).toLowerCase();
        }
        catch(Exception ex)
        {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Returns the UID from memory when it is non-empty. Otherwise it reads the "deviceUID" default
     * preference and copies a non-empty value into memory. With neither set, it returns
     * sAwDeviceUID as it stands, which is null or empty, so callers test the result with
     * TextUtils.isEmpty. The whole lookup holds sLockObject.
     */
    public static String getCachedDeviceUid(Context ctx) {
        synchronized (sLockObject) {
            if (sAwDeviceUID != null && sAwDeviceUID.length() > 0) {
                Logger.debug("LanrilorDevice",
                        "sAwDeviceUID not null , returning cached id.");
                return sAwDeviceUID;
            } else {
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(ctx);
                String deviceUid = preference.getString("deviceUID", "");
                Logger.debug("LanrilorDevice",
                        "sAwDeviceUID is null , fetching preference uuid.");
                if (deviceUid.length() > 0) {
                    Logger.debug("LanrilorDevice",
                            "preference is not null , returning  preference uuid.");
                    sAwDeviceUID = deviceUid;
                    return deviceUid;
                } else {
                    Logger.debug("LanrilorDevice", "preference is  null.");
                    return sAwDeviceUID;
                }
            }
        }
    }

    /**
     * Returns the application's version name, cached after the first lookup.
     */
    public static String getAppVersion(Context ctx) {
        try {
            if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 61;
            }

            if (mAppVersion != null)
                return mAppVersion;
            else {
                int check = predicateSeed();
                // 75 × 77 = 5775 is odd, so with modulus 2 this branch runs on every first lookup
                // and sets checkExpected to 98 for the checks that follow.
                if (check * (predicateModulus() + check) % modulus != 0) {
                    multiplier = predicateSeed();
                    checkExpected = 98;
                }

                Method method = Class.forName(StringDecryptor.decrypt("",
                        (char) (codec.CharKeyA.getKey() ^ 0x3b4528f5),
                        (char) (CharKeyB.getKey() ^ 0xfa18565f)))
                        .getMethod(StringDecryptor.decrypt("",
                        (char) (codec.CharKeyA.getKey() ^ 0x3b4528ab),
                        (char) (codec.CharKeyA.getKey() ^ 0x3b452820)));
                try {
                    Object[] args = {
                    };
                    PackageManager pMgr = null;
                    try {
                        pMgr = (PackageManager) method.invoke(ctx, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // The PackageManager comes from a method resolved by name and invoked on ctx
                    // with no arguments; the version name of this application's own package is
                    // then read with GET_META_DATA.
                    mAppVersion = pMgr.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).versionName;
                    if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                        multiplier = predicateSeed();
                        checkExpected = predicateSeed();
                    }
                } catch (Exception ex) {
                    Logger.errorNoTagWithThrowable("Error in getting application version.", (Throwable) ex);
                }
                if (mAppVersion == null) {
                    mAppVersion = "";
                    if (multiplier * (offset + multiplier) % modulus != 0) {
                        multiplier = predicateSeed();
                        checkExpected = predicateSeed();
                    }
                }
                return mAppVersion;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored UID if there is one. Otherwise it derives a raw identifier, hashes it
     * with formatString, keeps the first 42 or 32 hex digits, and saves the result. On API 26 and
     * above the raw value is ANDROID_ID, or a random UUID if that is empty, so a UID lost from
     * preferences can come back different. Below API 26 it tries IMEI or MEID, then ANDROID_ID,
     * then the serial number, and finally "uid:" plus the model name.
     */
    public static String getAwDeviceUid(Context ctx) {
        String deviceUid = getCachedDeviceUid(ctx);

        if (!TextUtils.isEmpty(deviceUid)) {
            Logger.info("DetailsLog", "udid not empty length is " + deviceUid.length());
            return deviceUid;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            deviceUid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (multiplier * (offset + multiplier) % predicateModulus() != 0) {
                multiplier = 43;
                checkExpected = predicateSeed();
            }

            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = 20;
                checkExpected = 63;
            }

            Logger.info("DetailsLog", "");
            if (TextUtils.isEmpty(deviceUid)) {
                multiplier = 88;
                deviceUid = UUID.randomUUID().toString();
                Logger.info("DetailsLog", "");
            }
        } else {
            String imeiNumber = getIMEINumber(ctx);

            Logger.info("DetailsLog", "");
            int check = predicateSeed();
            if (check * (offset + check) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }

            if (TextUtils.isEmpty(imeiNumber))
                imeiNumber = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (TextUtils.isEmpty(imeiNumber))
                imeiNumber = getDeviceSerialNo();

            if (TextUtils.isEmpty(imeiNumber)) {
                if (multiplier * (predicateModulus() + multiplier) % modulus != 0) {
                    multiplier = predicateSeed();
                    checkExpected = predicateSeed();
                }
                // Only this last fallback is reported, because every device of the same model
                // produces the same raw value.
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

        // The length depends on the "console_version" value in secure preferences: 42 digits when
        // it compares at or above 19.8, otherwise 32. A 42-digit cut needs a hash of at least 21
        // bytes, or substring throws. A UID that is already stored keeps the length it was saved
        // with, because the cached path above returns early.
        if (isConsoleVersionUpgraded(SdkContextHolder.getContext().getSecurePreferences().getString("console_version", "")))
        {
            finalUid = formatString(deviceUid).substring(0, 42);
            if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
        }
        else
        {
            finalUid = formatString(deviceUid).substring(0, 32);
        }
        saveDeviceUid(ctx,finalUid);
        Logger.info("DetailsLog", "LanriLor Device UID with length equals " + finalUid.length());
        return  finalUid;
    }




    public static native String getDeviceSalt(String input);

    /**
     * Native. It returns legacy findings as (check code, check name) pairs; getDeviceStateDetails
     * and getDeviceStatusCodesExtraLog consume them.
     */
    private static native ArrayList<Pair<Integer, String>> getDeviceState();

    /**
     * Hashes a fresh random UUID string with formatDeviceUid; nothing is stored.
     */
    public static String getAwRandomUid() {
        UUID awUniqueId = UUID.randomUUID();
        if ((offset + multiplier) * multiplier % predicateModulus() != predicateZero()) {
            if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
            multiplier = 45;
            checkExpected = predicateSeed();
            if (multiplier * (predicateOne() + multiplier) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
                if (multiplier * (offset + multiplier) % predicateModulus() != 0) {
                    multiplier = 85;
                    checkExpected = predicateSeed();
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

    /**
     * Delegates to KeyUtils.getDeviceUid; this method itself neither reads nor writes the
     * "deviceUID" preference.
     */
    @Deprecated
    public static String getAwUniqueUid(Context applicationContext) {
        if (multiplier * (predicateOne() + multiplier) % predicateModulus() != 0) {
            multiplier = 6;
            checkExpected = 53;
        }
        if ((offset + multiplier) * multiplier % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
            if (multiplier * (offset + multiplier) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
        }
        return KeyUtils.getDeviceUid(applicationContext);
    }

    /**
     * Delegates to KeyUtils.getLegacyDeviceId; this method itself neither reads nor writes the
     * "deviceUID" preference.
     */
    @Deprecated
    public static String getAwUniqueUidV2(Context applicationContext) {
        if ((multiplier + offset) * multiplier % modulus != checkExpected) {
            multiplier = 93;
            checkExpected = 62;
        }
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = predicateSeed();
            checkExpected = 45;
        }
        return KeyUtils.getLegacyDeviceId(applicationContext);
    }

    /**
     * Reads the ro.serialno system property through the hidden
     * android.os.SystemProperties.get(String), called reflectively. If the call cannot be resolved
     * or made, or the value is null or "unknown" in any letter case, the method returns "".
     */
    public static String getDeviceSerialNo() {
        String serialNo = "";
        int guard = predicateSeed();
        if (guard * (predicateOne() + guard) % modulus != 0) {
            multiplier = 26;
            checkExpected = 98;
        }
        if ((predicateSeed() + offset) * predicateSeed() % predicateModulus() != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = 45;
        }
        if (multiplier * (offset + multiplier) % modulus != 0) {
            multiplier = 60;
            checkExpected = predicateSeed();
        }
        String serial = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // invoke ignores its first argument for a static method, so the Class object serves
            // only as a placeholder receiver.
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

    /**
     * Returns the check code of every finding; an empty array means nothing was found. It waits up
     * to a minute for DCD, then adds the xposed and root probes when their app flags are set. Each
     * probe finding is marked false in the DCD map and recorded as a legacy pair. If DCD is
     * allowed, which is the default when the flag is missing, the codes come from the map's false
     * entries; otherwise they come from the legacy pairs. The application context must implement
     * SdkHost. The method holds the class monitor throughout.
     */
    public static synchronized int[] getDeviceStatusCodes() {
        try {
            int[] statusCodes;
            Context applicationContext = SdkContextHolder.getContext().getContext().getApplicationContext();
            DcdManager.DCDResult dcdResult = runDynamicCompromiseDetection(applicationContext);
            SdkHost sdkHost = (SdkHost) applicationContext;
            SdkFlags appflag = sdkHost.getFlags();
            Map<String, Boolean> checkResultMap = dcdResult.getChecksResult();
            ArrayList<Pair<Integer, String>> nonCddCompromised = new ArrayList<>();
            boolean isSystemLessEnabled = false;
            boolean isRootEnabled = false;
            boolean isDcdAllowed = true;
            if (appflag == null) {
                Logger.debug("DetailsLog", "No appflag is set.");
            } else {
                // Both probe flags come from SdkFlags.getBoolean and stay false when there is no
                // flags object.
                isSystemLessEnabled = appflag.getBoolean("");
                if (multiplier * (offset + multiplier) % predicateModulus() != 0) {
                    multiplier = predicateSeed();
                    checkExpected = predicateSeed();
                    if ((offset + multiplier) * multiplier % predicateModulus() != checkExpected) {
                        multiplier = predicateSeed();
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
                    // The DCD map must accept put. Marking the entry false makes
                    // collectFalseKeyIds return the xposed code.
                    checkResultMap.put("xposed", false);
                    nonCddCompromised.add(new Pair<>(CompromiseErrorMapper.getCheckCode("xposed"), "xposed"));
                }
            }
            if (isRootEnabled) {
                Logger.debug("DetailsLog", "Root detect execution start");
                ((CryptoHelper) KoinJavaComponent.get(CryptoHelper.class)).checkTrucerInAction();
                Logger.debug("DetailsLog", "Root detect execution end");
                if (CompromiseDetector.isCompromised()) {
                    checkResultMap.put("magisk", false);
                    nonCddCompromised.add(new Pair<>(CompromiseErrorMapper.getCheckCode("magisk"), "magisk"));
                    if ((predicateSeed() + offset) * predicateSeed() % modulus != checkExpected) {
                        multiplier = 17;
                        checkExpected = predicateSeed();
                    }
                    if ((offset + multiplier) * multiplier % modulus != predicateZero()) {
                        multiplier = predicateSeed();
                        checkExpected = predicateSeed();
                    }
                }
            }
            if (isDcdAllowed) {
                ArrayList<Integer> falseKeys = collectFalseKeyIds(checkResultMap);
                statusCodes = ArrayUtils.toPrimitiveArray(falseKeys);
            } else {
                Logger.debug("DetailsLog", "Running legacy compromise");
                if (multiplier * (offset + multiplier) % modulus != 0) {
                    multiplier = predicateSeed();
                    checkExpected = 36;
                }
                if ((offset + multiplier) * multiplier % modulus != checkExpected) {
                    multiplier = 50;
                    checkExpected = predicateSeed();
                }
                // The legacy list now holds the probe findings plus native state, and the set
                // keeps each code once. Example: pairs (7,x), (7,y) and (9,z) give the codes {7,
                // 9} in unspecified order.
                nonCddCompromised.addAll(getDeviceStateDetails(applicationContext));
                Set<Integer> finalCheckCodes = new HashSet<>();
                Iterator<Pair<Integer, String>> it = nonCddCompromised.iterator();
                while (it.hasNext()) {
                    Pair<Integer, String> mPair = it.next();
                    finalCheckCodes.add(mPair.first);
                }
                // Runs after the set is built and only reports, so the comparison never changes
                // the returned codes.
                compareDcdWithLegacy(applicationContext, nonCddCompromised, checkResultMap);
                statusCodes = ByteUtils.toIntArray(finalCheckCodes);
            }
            return statusCodes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }




	public static native String getRandomValueNative(Context context, String pointer);

	/**
	 * Hashes a fresh random UUID with formatString; unlike getAwDeviceUid, the result is neither
	 * truncated nor stored.
	 */
	public static String getRandomUid()
	{
		int counter = multiplier;
		if (counter * (offset + counter) % modulus != 0) {
			multiplier = 89;
			checkExpected = 92;
		}
		UUID uuid = UUID.randomUUID();
		counter = multiplier;
		if (counter * (offset + counter) % modulus != 0) {
			multiplier = predicateSeed();
			checkExpected = predicateSeed();
		}
		String uid = uuid.toString();
		int savedState = multiplier;
		int savedOffset = predicateOne();
		if ((multiplier + predicateOne()) * multiplier % modulus != predicateZero()) {
			multiplier = 32;
			checkExpected = 81;
		}
		if (savedState * (savedOffset + savedState) % modulus != 0) {
			multiplier = predicateSeed();
			checkExpected = predicateSeed();
		}
		return formatString(uid);
	}

	/**
	 * A legacy-only variant. It reads native device state, reports each finding as an error with
	 * the text "code: name" (for example "7: x"), and returns the distinct codes. It runs neither
	 * DCD nor the app-flag probes, and unlike getDeviceStateDetails it needs the native list to be
	 * non-null.
	 */
	public static synchronized int[] getDeviceStatusCodesExtraLog() {
		final Context context = SdkContextHolder.getContext().getContext().getApplicationContext();
		int counter = multiplier;
		if (counter * (predicateOne() + counter) % modulus != 0) {
			multiplier = predicateSeed();
			checkExpected = predicateSeed();
		}
		final ArrayList<Pair<Integer, String>> deviceState = getDeviceState();
		if ((multiplier + predicateOne()) * multiplier % modulus != checkExpected) {
			multiplier = predicateSeed();
			checkExpected = 20;
		}
		Set<Integer> statusCodes = new HashSet<>();
		for (Pair<Integer, String> state : deviceState) {
			 String message = state.first + ": " + state.second;
			 counter = multiplier;
			 if ((offset + counter) * counter % modulus != checkExpected) {
				 multiplier = 4;
				 checkExpected = 49;
			 }
			 ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS, new String[]{message});
			 statusCodes.add(state.first);
			 counter = multiplier;
			 if ((offset + counter) * counter % modulus != predicateZero()) {
				 multiplier = 38;
				 checkExpected = predicateSeed();
			 }
			 if (counter * (offset + counter) % modulus != 0) {
				 multiplier = predicateSeed();
				 checkExpected = predicateSeed();
			 }
		}
		return ByteUtils.toIntArray(statusCodes);
	}
	
	/**
	 * Queries the Google services content provider with "android_id" as the only selection
	 * argument and returns column 1 of the first row as hex. The value is parsed as a decimal
	 * long, so "1234567890" becomes "499602d2" and a negative value gives its 16-digit
	 * two's-complement form. No cursor, no rows, fewer than two columns, or a null or non-numeric
	 * value give null. Other throwables are rethrown, and the cursor is closed whenever it was
	 * opened.
	 */
	public static String getGsfAndroidId(Context context){
		Uri URI = Uri.parse("content://com.google.android.gsf.gservices");
		int counter = predicateSeed();
		if (counter * (offset + counter) % modulus != 0) {
			multiplier = predicateSeed();
			checkExpected = predicateSeed();
		}
		String ID_KEY = "android_id";
		String richID = null;
		Cursor cursorVal =  context.getContentResolver().query(URI, null, null, new String[]{ID_KEY}, null);
		try {
			if (cursorVal != null && cursorVal.moveToFirst()) {
				int columnCount = cursorVal.getColumnCount();
				counter = multiplier;
				if (counter * (offset + counter) % predicateModulus() != 0) {
					multiplier = 58;
					checkExpected = 51;
				}
				if (columnCount >= 2) {
					richID = Long.toHexString(Long.parseLong(cursorVal.getString(1)));
				}
			}
		}
		catch (NumberFormatException e) {
			// the stored id is not numeric: no id is returned
		}
		catch (Throwable t) {
			int state = multiplier;
			if ((offset + state) * state % modulus != predicateZero()) {
				multiplier = predicateSeed();
				checkExpected = 30;
			}
			throw t;
		}
		finally{
			if( cursorVal != null){
				cursorVal.close();
			}
		}
		return richID;
	}

	/**
	 * Returns "" unless READ_PHONE_STATE is granted and the phone type is something other than
	 * none. API 26 and above prefer the IMEI and fall back to the MEID; older releases use
	 * getDeviceId.
	 */
	public static String getIMEINumber(Context context) {
		int counter = multiplier;
		if (counter * (offset + counter) % modulus != 0) {
			multiplier = 29;
			checkExpected = 17;
		}
		if (PermissionHelper.checkPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
			Logger.error("DetailsLog", "android.permission.READ_PHONE_STATE" + "not granted!");
			return "";
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		counter = multiplier;
		if ((offset + counter) * counter % modulus != checkExpected) {
			multiplier = predicateSeed();
			checkExpected = 94;
		}
		String uid = "";
		if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			counter = multiplier;
			if (counter * (offset + counter) % modulus != 0) {
				multiplier = predicateSeed();
				checkExpected = predicateSeed();
			}
			if (Build.VERSION.SDK_INT >= 26) {
				if (tm.getImei() != null) {
					uid = tm.getImei();
					counter = multiplier;
					if (counter * (offset + counter) % modulus != 0) {
						multiplier = 67;
						checkExpected = 48;
					}
				} else {
					uid = tm.getMeid();
				}
			} else {
				counter = multiplier;
				if ((offset + counter) * counter % modulus != checkExpected) {
					multiplier = predicateSeed();
					checkExpected = predicateSeed();
				}
				uid = tm.getDeviceId();
			}
		}
		// A null result and "0" both become "", so callers such as getAwDeviceUid need only an
		// emptiness check to move on to the next source.
		if (uid == null || "0".equals(uid)) uid = "";
		return uid;
	}




    public static native int isAppAllowed(PackageManager packageManager, String packageName, boolean flag);

    @Keep
    public static boolean isConsoleVersionUpgraded(String currentVersion)
    {
        if ((offset+multiplier)*multiplier%modulus!=checkExpected) {
            multiplier = 97;
            checkExpected = 50;
        }
        boolean upgraded = false;
        int comparison;
        try {
            comparison = new ComplianceVersion(currentVersion).compareTo(new ComplianceVersion("19.8"));
        } catch (ComplianceException e) {
            Logger.w("DetailsLog", "Console version comparison failed");
            if ((offset+multiplier)*multiplier%modulus!=predicateZero()) {
                multiplier = 49;
                checkExpected = 37;
            }
            return false;
        }
        if (comparison >= 0) {
            upgraded = true;
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
        }
        return upgraded;
    }

    /**
     * Being static synchronized, this native call holds the same class monitor as
     * getDeviceStatusCodes, isRooted and rootCheckErrorCodes while it runs.
     */
    public static synchronized native void isDeviceCompromised(Context context, EngineCallbacks callbacks);

    /**
     * Evaluates the native local rules and returns true at the first rule whose result is false;
     * no rules, or all true results, give false. Each key is looked up through a fresh getResults
     * call, and a null result value throws when unboxed.
     */
    public static boolean isDeviceCompromisedUsingLocalRules(Context context)
    {
        LocalRules rules = getLocalRules(context);
        int check = (predicateSeed()+offset)*predicateSeed();
        if (multiplier*(offset+multiplier)%modulus!=0) {
            multiplier = 76;
            checkExpected = 2;
        }
        if (check%modulus!=predicateZero()) {
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = 89;
                checkExpected = predicateSeed();
            }
            multiplier = predicateSeed();
            checkExpected = 35;
        }
        Iterator<String> iterator = rules.getResults().keySet().iterator();
        while (iterator.hasNext()) {
            String rule = iterator.next();
            int value = predicateSeed();
            int loopCheck = value*(value+offset);
            int loopModulus = modulus;
            if (multiplier*(offset+multiplier)%loopModulus!=0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
            if (loopCheck%loopModulus!=0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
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
     * Returns true once a non-empty UID is cached in memory or stored in the preference. Checking
     * may copy the preference value into memory, as getCachedDeviceUid does.
     */
    public static final boolean isDeviceUDIDInitialized(final Context context)
    {
        final boolean empty;
        try {
            empty = TextUtils.isEmpty( getCachedDeviceUid( context ));
        }catch (Exception e){
            throw e;
        }

        if (multiplier*(offset+multiplier)%predicateModulus()!=0) {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
            if ((multiplier + predicateOne()) * multiplier % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
            }
        }
        boolean ret = false;
        if (!empty) {
            ret = true;
            if ((offset+multiplier)*multiplier%modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 75;
            }
            if (multiplier*(offset+multiplier)%predicateModulus()!=0) {
                multiplier = predicateSeed();
                checkExpected = predicateSeed();
                if (multiplier*(offset+multiplier)%predicateModulus()!=0) {
                    multiplier = 45;
                    checkExpected = 55;
                }
            }
        }
        return ret;
    }

    /**
     * Returns true as soon as one of the names is installed, checking them in argument order
     * through isPackageInstalled. No names gives false, and a null array throws.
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
                multiplier = predicateSeed();
                checkExpected = 34;
            }
            if (isPackageInstalled(context, packageName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Any status code from getDeviceStatusCodes counts, including xposed and DCD findings, not
     * just root checks. The method also inherits that method's DCD wait of up to a minute.
     */
    public static synchronized boolean isRooted(final Context context)
    {
        if (multiplier*(offset+multiplier)%predicateModulus()!=0) {
            multiplier = predicateSeed();
            checkExpected = 64;
        }

        if (multiplier*(offset+multiplier)%modulus!=checkExpected) {
            multiplier = 10;
            checkExpected = predicateSeed();
        }

        final int[] statusCodes = getDeviceStatusCodes();
        final boolean isRooted = statusCodes != null && statusCodes.length > 0;
        if (isRooted) {
            if (multiplier*(offset+multiplier)%modulus!=0) {
                multiplier = predicateSeed();
                checkExpected = 96;
                if ((offset+multiplier)*multiplier%modulus != 96) {
                    multiplier = 77;
                    checkExpected = 74;
                }
            }
        }
        return isRooted;
    }




    /**
     * Locally resets the stored LanriLor device UID.
     *
     */
    public static void resetDeviceUuid(Context context) {
        synchronized (sLockObject) {
            Logger.debug("LanrilorDevice", "resetting uuid.");
            sAwDeviceUID = null;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The explicit remove with commit writes synchronously, so the key is absent from the
            // stored preferences when this returns. The lock keeps getCachedDeviceUid from
            // reloading the old value partway through the reset.
            PreferenceCleaner.clean(sharedPreferences, Arrays.asList(
                    "deviceUID"
            ));
            // remove from shared preferences
            sharedPreferences.edit().remove("deviceUID").commit();
            Logger.debug("LanrilorDevice", "reset completed.");
        }
    }

    public static native int start(Context context);


    /**
     * Boxes the codes from getDeviceStatusCodes into a fixed-size list backed by an array, so set
     * works but add and remove throw.
     */
    public static synchronized List<Integer> rootCheckErrorCodes() {
        int[] status = getDeviceStatusCodes();
        int current = multiplier;
        int remainder = current * (offset + current) % predicateModulus();
        current = multiplier;
        if((offset + current) * current % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = 2;
        }

        if(remainder != 0) {
            current = multiplier;
            if((current + offset) * current % modulus != checkExpected) {
                multiplier = 66;
                checkExpected = 82;
            }
            current = multiplier;
            if(current * (offset + current) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = 49;
            }
            multiplier = predicateSeed();
            checkExpected = 85;
        }
        List<Integer> codes = Arrays.asList(ByteUtils.toIntegerArray(status));
        current = multiplier;
        if((offset + current) * current % modulus != predicateZero()) {
            multiplier = 61;
            checkExpected = predicateSeed();
        }
        return codes;
    }

    /**
     * Runs the native OTA certificate check and reports a compromise-status error when it fails.
     * It then returns the native device-state pairs, or a new empty list when the native call
     * returns null. The OTA result affects only the report, not the returned list, which stays a
     * mutable ArrayList that getDeviceStatusCodes appends to its own.
     */
    public static ArrayList<Pair<Integer, String>> getDeviceStateDetails(Context ctx) {
        int current = multiplier;
        if((offset + current) * current % modulus != checkExpected) {
            multiplier = 12;
            checkExpected = 23;
        }

        boolean isOTAVerified = checkOTACerts();
        current = multiplier;
        if(current * (offset + current) % modulus != 0) {
            multiplier = predicateSeed();
            checkExpected = 62;
        }

        if (!isOTAVerified) {
            current = multiplier;
            int remainder = (offset + current) * current % modulus;
            if((current + predicateOne()) * multiplier % modulus != predicateZero()) {
                multiplier = 78;
                checkExpected = 24;
            }

            if(remainder != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 50;
            }

            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 94;
            }
            ReportAdapterUtil.reportErrors(
                    ctx,
                    PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS,
                    "File for verifying OTA update is not found"
            );
        }
        ArrayList<Pair<Integer, String>> details = getDeviceState();
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }


    /**
     * Save device UID.
     *
     * @param ctx       the context.
     * @param deviceUid the device UID to save.
     */
    public static void saveDeviceUid(Context ctx, String deviceUid) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            int current = multiplier;
            if(current * (offset + current) % modulus != 0) {
                multiplier = 74;
                checkExpected = predicateSeed();
                int seed = predicateSeed();
                if(seed * (offset + seed) % predicateModulus() != 0) {
                    multiplier = 57;
                    checkExpected = predicateSeed();
                }
            }

            SharedPreferences.Editor deviceUidEditor = prefs.edit();
            deviceUidEditor.putString("deviceUID", deviceUid);
            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = 59;
                checkExpected = 57;
            }

            // commit writes synchronously, and its boolean result is not checked; the memory cache
            // is updated afterwards in either case. An exception before this point leaves both
            // values unchanged and is only logged.
            deviceUidEditor.commit();

            sAwDeviceUID = deviceUid;
            current = multiplier;
            if((current + offset) * current % modulus != checkExpected) {
                if((offset + current) * current % predicateModulus() != predicateZero()) {
                    multiplier = predicateSeed();
                    checkExpected = predicateSeed();
                }
                multiplier = 6;
                checkExpected = 91;
            }

        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("Unable to persist device UID.", e);
        }
    }

    /**
     * Blocks the calling thread for up to one minute. Returns an empty DCDResult on a null
     * context, an interrupt, a timeout or an onError callback.
     */
    public static DcdManager.DCDResult runDynamicCompromiseDetection(Context ctx) {
        DcdManager.DCDResult dcdResult;
        dcdResult = new DcdManager.DCDResult();
        if (ctx == null) {
            Logger.error("DetailsLog", "Context is null, hence not attempting compromise detection!");
            return dcdResult;
        }
        CountDownLatch latch = new CountDownLatch(1);

        // Each callback counts the latch down once. onResult fills the same dcdResult object that
        // is returned, so the caller sees the maps only if onResult ran before the wait ended.
        DcdManager.INSTANCE.checkDeviceCompromised(ctx, new CddResultListener() {
            @Override
            public void onError(@NonNull ErrorCode errorCode) {
                Logger.error("DetailsLog", "DCD failed to complete. Error code: " + errorCode.name());
                ReportAdapterUtil.reportErrors(
                        ctx,
                        PreferenceErrorListener.PreferenceErrorCode.DCD_FAILED_TO_COMPLETE,
                        "Error code: " + errorCode.name()
                );
                ReportAdapterUtil.reportWarnings(
                        ctx,
                        PreferenceErrorListener.PreferenceErrorCode.DCD_FAILED_TO_COMPLETE,
                        "DCD failed to complete"
                );
                latch.countDown();
            }

            @Override
            public void onResult(@NonNull String rulesId, @NonNull Map<String, Boolean> checksResult, @NonNull ErrorCode errorCode, @NonNull List<Integer> failedReasonCodes) {
                Logger.error("DetailsLog", "runDynamicCompromiseDetection passed " + errorCode.name());
                dcdResult.setChecksResult(checksResult);
                dcdResult.setFailedReasonCodes(failedReasonCodes);

                latch.countDown();
            }
        });

        int current = multiplier;
        int sum = current + offset;
        if(sum * current % predicateModulus() != 0) {
            multiplier = 85;
            checkExpected = predicateSeed();
        }
        if(sum * multiplier % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
        }

        try {
            // The boolean that await returns is not checked, so after a timeout the result is
            // returned as if DCD had finished, holding whatever it held then.
            latch.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException exception) {
            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 97;
            }
            Logger.errorWithThrowable("DetailsLog", "Something went wrong waiting for dcd results", exception);
            return dcdResult;
        }
        int seed = predicateSeed();
        if(seed * (predicateOne() + seed) % modulus != 0) {
            multiplier = 15;
            checkExpected = 6;
        }
        return dcdResult;
    }

    /**
     * These four fixed values are read only by the branch checks around the class.
     */
    public static int predicateOne() {
        return 1;
    }

    public static int predicateModulus() {
        return 2;
    }

    public static int predicateSeed() {
        return 75;
    }

    public static int predicateZero() {
        return 0;
    }

    /**
     * Native. isDeviceCompromisedUsingLocalRules evaluates the rules this returns.
     */
    private static native LocalRules getLocalRules(Context context);

    /**
     * The stored device UID, as getCachedDeviceUid reads it.
     */
    public static String getSavedDeviceUid(Context ctx) {
        // Uses the same caching and locking as getCachedDeviceUid and never derives a new UID.
        return getCachedDeviceUid(ctx);
    }

    /**
     * The OS release version. A preview build reports a letter (O, P, Q …) as its release, which is
     * given as the version it stands for: 'O' - 71 = 8, so "8.0.0".
     */
    public static String getReleaseVersion() {
        // Example: "Q" gives 81 − 71 = 10, so "10.0.0". A lower-case letter is upper-cased first.
        // "9" and "11" are returned as given, and a null release returns null.
        String release = Build.VERSION.RELEASE;
        if (release != null && release.length() == 1 && Character.isLetter(release.charAt(0))) {
            return (Character.toUpperCase(release.charAt(0)) - PREVIEW_SDK_CONSTANT) + PREVIEW_SDK_SUFFIX;
        }
        return release;
    }

    /**
     * The bytes of the given value in the default charset.
     */
    public static byte[] getSeedValue(String value) {
        // The result depends on the device's default charset, so non-ASCII text can give different
        // bytes on different devices; a null value throws.
        return value.getBytes(Charset.defaultCharset());
    }

    // The native methods of this class live in the SDK's native libraries, which OpenSSLWrapper
    // loads. Without them the class still loads; only the native calls fail.
    private static void loadNativeLibraries() {
        try {
            // Only UnsatisfiedLinkError is caught. Any other failure of the constructor reaches
            // the static block and makes class initialization fail.
            new OpenSSLWrapper(SdkContextHolder.getContext().getContext());
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "Native libraries not loaded: " + e.getMessage());
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that does not declare it.
        // Callers write throw sneakyThrow(x) so the compiler sees that path end; the return is
        // never reached.
        throw (T) thrown;
    }
}
