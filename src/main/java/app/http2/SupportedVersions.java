package app.http2;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Class to parse out the API versions that are supported from a string.
 * The string contains one or more version delimited by a comma(,).
 *
 */
public final class SupportedVersions {

  public boolean supportsV1_2_0;
  public boolean supportsV2_0_0;
  public boolean supportsV2_1_0;
  public boolean supportsV2_1_2;
  public boolean supportsV2_3_0;

  public static String delimiter = ",";

  /**
   * Constructor. Parses out string to booleans for supported versions.
   */
  public SupportedVersions(String versionsStr) {
    // Set the defaults to false
    supportsV1_2_0 = false;
    supportsV2_0_0 = false;
    supportsV2_1_0 = false;
    supportsV2_1_2 = false;
    supportsV2_3_0 = false;

    // Null or blank input leaves every flag false.
    if (versionsStr != null && versionsStr.trim().length() > 0) {
      // Entries are matched exactly and untrimmed, so in "2.0.0, 2.1.0" only 2.0.0 is found. The
      // delimiter is a regex and a shared static. Unknown versions are ignored, and no flag
      // implies another.
      String[] versionsStrArray = versionsStr.split(delimiter);
      HashSet<String> versionsHash = new HashSet<String>(Arrays.asList(versionsStrArray));
      if (versionsHash.contains("2.3.0")) {
        supportsV2_3_0 = true;
      }
      if (versionsHash.contains("2.1.2")) {
        supportsV2_1_2 = true;
      }
      if (versionsHash.contains("2.1.0")) {
        supportsV2_1_0 = true;
      }
      if (versionsHash.contains("2.0.0")) {
        supportsV2_0_0 = true;
      }
      if (versionsHash.contains("1.2.0")) {
        supportsV1_2_0 = true;
      }
    }
  }
}
