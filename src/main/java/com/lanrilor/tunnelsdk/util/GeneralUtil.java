package com.lanrilor.tunnelsdk.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class GeneralUtil {

    // One label: 1 to 63 letters, digits or hyphens, neither starting nor ending with a hyphen.
    private static final Pattern HOSTNAME_LABEL = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?");

    private GeneralUtil() {
    }

    /**
     * A hostname of at most 253 characters made of dot-separated labels; a single trailing dot is
     * allowed.
     */
    public static boolean isValidHostname(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        String name = hostname.endsWith(".") ? hostname.substring(0, hostname.length() - 1) : hostname;
        if (name.isEmpty() || name.length() > 253) {
            return false;
        }
        for (String label : name.split("\\.", -1)) {
            if (!HOSTNAME_LABEL.matcher(label).matches()) {
                return false;
            }
        }
        return true;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }

    public static boolean isApi24OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
