package app.util;

import java.util.Arrays;
import java.util.Collection;

/**
 * Small helpers for byte, char and int arrays.
 */
public final class ByteUtils {
    public static final String[] DEFAULT_VALUES = new String[0];

    private ByteUtils() {
    }

    // Null counts as empty
    public static boolean isEmpty(final byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final char[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyChars(final char[] array) {
        return isEmpty(array);
    }

    public static boolean isNullOrEmpty(final char[] array) {
        return isEmpty(array);
    }

    /**
     * The chars before the first null char; the whole array when it holds none. Null gives null.
     */
    public static char[] getTrimmedUntilNullCharArray(final char[] chars) {
        if (chars == null) {
            return null;
        }
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\0') {
                return Arrays.copyOf(chars, i);
            }
        }
        return chars;
    }

    public static String toHexString(final byte[] bytes) {
        return ByteConverter.bytesToHex(bytes);
    }

    /** The elements of the first array followed by those of the second. */
    public static String[] concat(final String[] first, final String[] second) {
        String[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static int[] toIntArray(final Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }

    public static Integer[] toIntegerArray(final int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
