/*
 * Holds a single non-null constant string naming the detector.
 */
package dorbetec.detector;

import androidx.annotation.NonNull;

public final class DorbetecCompNames {

    @NonNull public static final String detectorName = "DorbetecCompDetector";
}
