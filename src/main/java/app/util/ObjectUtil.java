package app.util;

import java.util.Arrays;

/**
 * Null-safe equality and hashing of values.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /** True when both are null or the first equals the second. */
    public static boolean equalsSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** A hash of all the values together, in order; null values count. */
    public static int hashAll(Object... values) {
        return Arrays.hashCode(values);
    }
}
