/*
 * Compile-time constants for a telemetry package: debug off, release build type.
 */
package sdk.collector;

public final class TelemetryConfig
{
   public static final boolean DEBUG = false;
   public static final String TELEMETRY_PACKAGE = "com.lanrilor.act.telemetry";
   public static final String BUILD_TYPE = "release";

}
