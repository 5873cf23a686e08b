/*
 * Answers questions about installed packages and this app: label, version name, target SDK, and
 * whether a service can be started. It also installs the security provider when configured and
 * stores a console version string. Most methods get the PackageManager by calling a no-argument
 * method on the Context that is looked up by reflection. The class and method names come from
 * StringDecryptor, and the result is cast to PackageManager. Failures are either logged, giving an
 * empty or zero result, or rethrown unchecked through sneakyThrow. The SDK configuration and
 * shared preferences are read through SdkContextHolder.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.security.ProviderInstaller;

import app.codec.StringDecryptor;

import sdk.prefs.SdkContextHolder;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyA;
import codec.CharKeyB;

public class PackageUtils
{
  /**
   * Assigned once in the static initializer and used as the tag when startServiceIfResolvable logs
   * a failed startService.
   */
  public static final String LOG_TAG;
  public static final String WORKSPACE_PACKAGE = "com.lanrilor.vmworkspace";
  public static final String AGENT_PACKAGE = "com.lanrilor.androidagent";
  public static final String SOCIALCAST_PACKAGE = "com.socialcast";

  static
  {
    LOG_TAG = "";
  }
  
  public static void installProviderIfNeeded(Context context, ProviderInstaller.ProviderInstallListener providerInstallListener)
  {
    // The custom setting defaults to TRUE, so the provider install runs unless the configuration
    // explicitly sets it to false; the install is asynchronous and its outcome reaches the caller
    // only through the listener.
    if (SdkContextHolder.getContext().getSdkConfiguration().getCustomSetting("playservices_version_check_required", Boolean.TRUE).booleanValue()) {
      ProviderInstaller.installIfNeededAsync(context, providerInstallListener);
    }
  }
  
  /**
   * Declares Throwable because Class.forName and getMethod failures propagate as they are;
   * failures while invoking or querying the package manager are logged and give an empty string.
   */
  public static String getAppLabel(Context context, String packageId) throws Throwable
  {
    // Returned when the package is found but its label is null or empty.
    String fallback = "";
    // the package manager is obtained reflectively
    Method method = Class.forName(StringDecryptor.decryptWithThreeKeys("",
        (char) (CharKeyA.getKey() ^ 0x3b4528fc),
        (char) (XorConstantsC.getKey() ^ 0xbd6167fe),
        (char) (CharKeyA.getKey() ^ 0x3b452824)))
        .getMethod(StringDecryptor.decryptWithTwoKeys("",
        (char) (XorConstantsC.getKey() ^ 0xbd616708),
        (char) (CharKeyD.getKey() ^ 0x16e3ba94)));
    Object[] noArgs = new Object[0];
    Object result;
    Exception e;
    try
    {
      try
      {
        // Invoked on the passed context with no arguments; the return value is the object cast to
        // PackageManager below.
        result = method.invoke(context, noArgs);
      }
      catch (InvocationTargetException ex)
      {
        // Unwraps the reflective wrapper so the catch below sees the real exception; a cause that
        // is an Error is not an Exception and propagates out of the method.
        throw ex.getCause();
      }
    }
    catch (Exception ex)
    {
      e = ex;
      Logger.debugNoTagWithThrowable(" getPackageId().", e);
      return "";
    }
    PackageManager manager = (PackageManager) result;
    try
    {
      ApplicationInfo applicationInfo;
      String applicationLabel;
      // Guards against the reflective call returning null; getApplicationInfo throws
      // NameNotFoundException for an unknown packageId, which the catch below turns into the empty
      // result.
      if (manager != null && (applicationInfo = manager.getApplicationInfo(packageId, 0)) != null) {
        applicationLabel = (String) manager.getApplicationLabel(applicationInfo);
      } else {
        applicationLabel = null;
      }
      return applicationLabel != null && applicationLabel.length() > 0 ? applicationLabel : fallback;
    }
    catch (Exception ex)
    {
      e = ex;
    }
    // Reached only after the catch above has stored the exception.
    Logger.debugNoTagWithThrowable(" getPackageId().", e);
    return "";
  }
  
  /**
   * The outer catch of Throwable lets checked reflection exceptions leave through sneakyThrow
   * without a throws clause. Only NameNotFoundException is handled locally and gives an empty
   * string; any other exception from the invoked method is rethrown unchanged.
   */
  public static String getAppVersionName(Context context, String packageId)
  {
    try
    {
      String fallback = "";
      Method method = Class.forName(StringDecryptor.decryptWithTwoKeys("",
          (char) (CharKeyD.getKey() ^ 0x16e3ba83),
          (char) (CharKeyD.getKey() ^ 0x16e3ba91)))
          .getMethod(StringDecryptor.decryptWithThreeKeys("",
          (char) (CharKeyA.getKey() ^ 0x3b452814),
          (char) (CharKeyA.getKey() ^ 0x3b4528a7),
          (char) (CharKeyB.getKey() ^ 0xfa185659)));
      Object[] noArgs = new Object[0];
      Object result;
      PackageManager.NameNotFoundException e;
      try
      {
        try
        {
          result = method.invoke(context, noArgs);
        }
        catch (InvocationTargetException ex)
        {
          throw ex.getCause();
        }
      }
      catch (PackageManager.NameNotFoundException ex)
      {
        e = ex;
        Logger.debugNoTagWithThrowable(" getPackageId().", e);
        return "";
      }
      PackageManager manager = (PackageManager) result;
      try
      {
        PackageInfo packageInfo = manager.getPackageInfo(packageId, 0);
        String versionName;
        if (packageInfo != null) {
          versionName = packageInfo.versionName;
        } else {
          versionName = null;
        }
        // A missing PackageInfo or a null or empty versionName both give the empty fallback.
        return versionName != null && versionName.length() > 0 ? versionName : fallback;
      }
      catch (PackageManager.NameNotFoundException ex)
      {
        e = ex;
      }
      Logger.debugNoTagWithThrowable(" getPackageId().", e);
      return "";
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  /** The version of the SDK the app runs with, as its SdkHost reports it ("" without a host). */
  public static String getSdkVersion() {
    com.lanrilor.sdk.SdkHost host = com.lanrilor.sdk.SdkHost.getInstance();
    String version = host == null ? null : host.getSdkVersion();
    return version == null ? "" : version;
  }

  /**
   * Builds a fresh array on each call, so a caller that modifies the result does not affect other
   * callers.
   */
  public static String[] getKnownPackages()
  {
    return new String[] { "com.lanrilor.browser", "com.lanrilor.email", "com.lanrilor.contentlocker", "com.lanrilor.chat", "com.lanrilor.androidvideo", "", "com.lanrilor.tunnel", "com.lanrilor.lockdown.launcher", "com.lanrilor.notebook", "com.lanrilor.vmsend", "com.lanrilor.androidagent", "com.boxer.email", "com.lanrilor.vmworkspace", "com.socialcast", "com.vmware.view.client.android", "", "com.lanrilor.cards", "com.vmware.folio", "com.bradaria.peoplesearch", "com.vmware.verify", "com.lanrilor.greetings", "com.bradaria.pivd", "com.vmware.wayo" };
  }
  
  /**
   * Returns 0 when appContext is null or when the package manager cannot find this app. Both the
   * reflective call and the package-name lookup use the application context. Any other failure is
   * rethrown unchecked.
   */
  public static int getTargetSdkVersion(@NonNull Context appContext)
  {
    try
    {
      if (appContext == null) {
        return 0;
      }
      Context applicationContext = appContext.getApplicationContext();
      Method method = Class.forName(StringDecryptor.decryptWithThreeKeys("",
          (char) (XorConstantsC.getKey() ^ 0xbd616719),
          (char) (CharKeyA.getKey() ^ 0x3b45289f),
          (char) (CharKeyD.getKey() ^ 0x16e3ba97)))
          .getMethod(StringDecryptor.decryptWithTwoKeys("",
          (char) (CharKeyD.getKey() ^ 0x16e3ba7c),
          (char) (CharKeyA.getKey() ^ 0x3b45282e)));
      Object[] noArgs = new Object[0];
      Object result;
      try
      {
        result = method.invoke(applicationContext, noArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getCause();
      }
      PackageManager manager = (PackageManager) result;
      try
      {
        // Looks up this app's own ApplicationInfo, so targetSdkVersion is the level declared for
        // this app.
        return manager.getApplicationInfo(applicationContext.getPackageName(), 0).targetSdkVersion;
      }
      catch (PackageManager.NameNotFoundException e)
      {
        return 0;
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public static String getConsoleVersion()
  {
    // The replace removes any "-SNAPSHOT" marker; for this literal there is none, so "23.09" is
    // returned as is.
    return "23.09".replace("-SNAPSHOT", "");
  }
  
  public static void saveConsoleVersion(String version)
  {
    // Null or empty versions are ignored, so a stored value is never overwritten with blank; apply
    // writes the preference asynchronously under "console_version".
    if (!TextUtils.isEmpty(version)) {
      SdkContextHolder.getContext().getSharedPreferences().edit().putString("console_version", version).apply();
    }
  }
  
  /**
   * Returns the ComponentName from startService, or null when no service resolves for the intent
   * or when startService throws; in the second case the failure is logged. Reflection failures are
   * rethrown unchecked.
   */
  public static ComponentName startServiceIfResolvable(Context context, Intent intent)
  {
    try
    {
      Method method = Class.forName(StringDecryptor.decryptWithTwoKeys("",
          (char) (CharKeyB.getKey() ^ 0xfa185640),
          (char) (CharKeyD.getKey() ^ 0x16e3ba90)))
          .getMethod(StringDecryptor.decryptWithTwoKeys("",
          (char) (CharKeyA.getKey() ^ 0x3b4528f9),
          (char) (CharKeyB.getKey() ^ 0xfa185659)));
      Object[] noArgs = new Object[0];
      Object result;
      try
      {
        result = method.invoke(context, noArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getCause();
      }
      // Resolving first avoids calling startService for an intent that no installed service can
      // handle.
      if (((PackageManager) result).resolveService(intent, 0) != null) {
        try
        {
          return context.startService(intent);
        }
        catch (Exception e)
        {
          Logger.errorWithThrowable(LOG_TAG, "Exception startService ", e);
        }
      }
      return null;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at each call site, so the compiler accepts it, and the
    // erased cast lets the original throwable through unchanged; callers write "throw
    // sneakyThrow(...)" only so flow analysis sees the method end.
    throw (T) thrown;
  }
}
