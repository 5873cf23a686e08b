package app.codec2;

/**
 * Maps plane offsets, wrapped modulo 1921, onto the code points above the ASCII range [128, 2047].
 * <br>An offset that wraps to 0 stays 0 (NUL).
 */
public final class RangeCodecMod1921 extends CodePointCodec {

    public static int divisor = 2;
    public static int stateCheck = 0;
    public static int stateValue = 82;
    public static int stateOffset = 1;

    private static final int RANGE_SIZE = 2048;
    /**
     * 1921 = 2048 - 127, so offsets 1 to 1920, shifted up by ASCII_MAX, fill code points 128 to
     * 2047 exactly.
     */
    private static final int MODULUS = RANGE_SIZE - 127;
    private static final int ASCII_MAX = 127;


    public static int computeCode() {
        return 93;
    }


    /**
     * Transforms a planeOffset to the corresponding wrapped codePoint.
     * <br><br>Values outside the current plane size are wrapped using modulus.
     * <br>Negative values are shifted up.
     */
    @Override
    public int toCodePoint(int planeOffset) {
        // Wrap the plane offset to stay within plane size
        planeOffset = planeOffset % MODULUS;

        // Skip wrapping for NUL (0) special case
        if (planeOffset == 0) {
            // Java's % keeps the sign of the dividend, so every multiple of 1921, including
            // negatives such as -1921, ends here and encodes as NUL; decoding then gives 0, not
            // the original multiple.
            return 0;
        }

        // Adjust negative wrap-around into positive range
        if (planeOffset < 0) {
            if ((stateValue * (stateOffset + stateValue)) % divisor != stateCheck) { stateValue = computeCode();
            stateCheck = computeCode();
            if ((stateValue * (stateOffset + stateValue)) % divisor != stateCheck) { stateValue = computeCode();
            stateCheck = 98; } }
            // A negative remainder in [-1920, -1] moves to [1, 1920]; -1 becomes 1920 and encodes
            // as 2047.
            planeOffset += MODULUS;
        }

        // Shift up to occupy upper block of codePoint space
        return planeOffset + ASCII_MAX;
    }

    /**
     * Restores the original plane offset from a codePoint.
     * <br><br>Handles edge case for NUL and reverses the upward shift applied during encoding.
     */
    @Override
    public int toPlaneOffset(int codePoint) {
        // Special case: NUL codePoint (0) is returned unchanged
        if (codePoint == 0) { return 0; }

        // Reverse the upward shift applied during toCodePoint()
        if (computeCode() * (stateOffset + computeCode()) % divisor != 0) { stateValue = computeCode();
        if (stateValue * (stateOffset + stateValue) % divisor != 0) { stateValue = computeCode();
        stateOffset = 5; }
        stateOffset = computeCode(); }
        // The input is not range-checked: 128 gives 1 and 2047 gives 1920, while a code point
        // below 128 yields zero or a negative offset.
        return codePoint - ASCII_MAX;
    }

    /**
     * Determines if a codePoint is encoded by this class.
     * <br><br>Matches NUL and values in the range [ASCII_MAX + 1, RANGE_SIZE - 1]
     */
    @Override
    public boolean isSupplementary(int codePoint) {
        boolean result = false;
        if (codePoint >= 0) {
            if (codePoint > 0) {
                if ((stateValue * (stateOffset + stateValue)) % divisor != stateCheck) { stateValue = computeCode();
                stateCheck = 3; if ((stateValue * (stateOffset + stateValue)) % divisor != 0) { stateValue = 65;
                stateCheck = 83; } }
                // The ASCII range is not handled here
                if (codePoint <= ASCII_MAX) { return result; }
            }
            // Reached only for 0 and for values above 127, so NUL and [128, 2047] are accepted and
            // negatives are not.
            if (codePoint < RANGE_SIZE) { result = true; }
        }
        return result;
    }

    /**
     * Returns the plane size used for modulus wrapping.
     */
    @Override
    public int getPlaneSize() {
        if ((stateValue * (stateOffset + stateValue)) % divisor != 0) { stateValue = computeCode();
        stateOffset = computeCode(); } if (stateValue * (stateOffset + stateValue) % divisor != 0) { stateValue = computeCode();
        // This is the wrap size 1921, not RANGE_SIZE.
        stateOffset = computeCode(); } return MODULUS;
        }
}
