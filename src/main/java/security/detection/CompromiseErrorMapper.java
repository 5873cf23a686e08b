/*
 * Holds two fixed lookup tables built once in the static initializer: getErrorName turns an error
 * code string into a check name, and getCheckCode turns a check name into a numeric check code.
 * Chaining them maps a code to a check code, for example "90413-2" to "magisk" to 90422, and the
 * result need not match the code's own prefix. Unknown keys give null, and a null argument is
 * rejected with an exception before any lookup.
 */
package security.detection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps compromise error codes to check names, and check names to check codes.
 */

public final class CompromiseErrorMapper {
    /**
     * Both tag values also appear as check names in the tables, so they can be passed to
     * getCheckCode.
     */
    @NotNull
    public static final String xposedTag = "xposed";
    @NotNull
    public static final String magiskTag = "magisk";
    @NotNull
    public static final CompromiseErrorMapper INSTANCE;
    @NotNull
    public static final Map<String, String> errorCodeNames;
    @NotNull
    public static final Map<String, Integer> checkCodes;

    @JvmStatic
    @Nullable
    public static final Integer getCheckCode(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        return checkCodes.get(description);
    }

    @JvmStatic
    @Nullable
    public static final String getErrorName(@NotNull String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return errorCodeNames.get(error);
    }

    static {
        INSTANCE = new CompromiseErrorMapper();
        // Several codes share one name, so the mapping is many-to-one: all eight codes from
        // "90401-1" to "90421-1" give installedPackages.
        errorCodeNames = MapsKt.mapOf(new Pair<>("90101-1", "superUserScan"), new Pair<>("90201-1", "roSecureFlag"), new Pair<>("90101-2", "superUserFilePath"), new Pair<>("90300-1", "writableFilePaths"), new Pair<>("90414-1", "superUser"), new Pair<>("90401-1", "installedPackages"), new Pair<>("90402-1", "installedPackages"), new Pair<>("90403-1", "installedPackages"), new Pair<>("90404-1", "installedPackages"), new Pair<>("90405-1", "installedPackages"), new Pair<>("90406-1", "installedPackages"), new Pair<>("90407-1", "installedPackages"), new Pair<>("90421-1", "installedPackages"), new Pair<>("90408-1", "maliciousFiles"), new Pair<>("90409-1", "maliciousFiles"), new Pair<>("90409-2", "maliciousFiles"), new Pair<>("90409-3", "maliciousFiles"), new Pair<>("90409-4", "maliciousFiles"), new Pair<>("90409-5", "maliciousFiles"), new Pair<>("90409-6", "maliciousFiles"), new Pair<>("90409-9", "maliciousFiles"), new Pair<>("90409-7", "maliciousFiles"), new Pair<>("90413-1", "superUser"), new Pair<>("90409-8", "xposed"), new Pair<>("90413-2", "magisk"), new Pair<>("90411-1", "superUser"), new Pair<>("90412-1", "superUser"), new Pair<>("90422-1", "magisk"), new Pair<>("90423-1", "magisk"));
        // Two names, superUserScan and superUserFilePath, share the check code 90101.
        checkCodes = MapsKt.mapOf(new Pair<>("superUserScan", 90101), new Pair<>("roSecureFlag", 90201), new Pair<>("superUserFilePath", 90101), new Pair<>("writableFilePaths", 90300), new Pair<>("superUser", 90414), new Pair<>("installedPackages", 90401), new Pair<>("maliciousFiles", 90408), new Pair<>("xposed", 90409), new Pair<>("magisk", 90422));
    }
}
