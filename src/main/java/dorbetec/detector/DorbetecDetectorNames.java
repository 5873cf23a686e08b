package dorbetec.detector;

import nullness.NonNull;

public final class DorbetecDetectorNames {

    @NonNull public static final String detectorName = "DorbetecCompDetector";
}
