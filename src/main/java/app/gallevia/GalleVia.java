package app.gallevia;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.beacon.BeaconConfig;

import app.drasalio.RollingLogger;

/**
 * Holds the dev and debug flags of the app.
 * <p>{@link #initialize(Context, BeaconConfig)} sets up the flags and the rolling logger.</p>
 */
public class GalleVia {

  public static final String TEST_PACKAGE = "com.lanrilor.core.test";

  /**
   * Stays false until initFlags runs with a non-null context.
   */
  public static boolean debuggable = false;

  public static boolean testPackage = false;

  /**
   * Initialize test mode and build flags
   *
   * @param context used to read the flags
   */
  public static void initFlags(Context context) {
    // A null context leaves both flags unchanged.
    if (context == null) {
      return;
    }

    debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    // Requires an exact match against TEST_PACKAGE.
    testPackage = context.getPackageName().equals(TEST_PACKAGE);
  }

  /**
   * Initializes the flags and the rolling logger.
   *
   * @param context application context
   */
  public static void initialize(Context context, BeaconConfig beaconConfig) {
    // The flags are set before the rolling logger is obtained, and the returned logger is not
    // kept.
    initFlags(context);

    RollingLogger.getInstance(context, beaconConfig);
  }


  /**
   * Returns the debuggable flag read at initialization.
   *
   * @return true if the app is flagged as debuggable
   */
  public static boolean isDebuggable() {
    // Returns the value cached by initFlags, without re-reading the context.
    return debuggable;
  }

  /**
   * Checks the debuggable flag of the application of the given context.
   *
   * @return true if the application is flagged as debuggable
   */
  @Deprecated
  public static boolean isDebuggableInContext(Context context) {
    // Reads the flag live from the given context, which must be non-null.
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  /**
   * Check if the app runs in test package mode.
   *
   * @return true, if {@link Context#getPackageName()} match value of {@link #TEST_PACKAGE}
   */
  public static boolean isTestPackage() {
    return testPackage;
  }
}
