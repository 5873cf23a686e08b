package dorbetec.detector;

import nullness.NonNull;

public final class DorbetecCompNames {

    @NonNull public static final String detectorName = "DorbetecCompDetector";
}
