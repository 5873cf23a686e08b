package app.codec2;

/**
 * RangeCodecAscii
 *
 * Core codec that handles the lower ASCII range [0x01 up to 0x7F].
 * <br><br>Plane offsets are wrapped modulo ASCII_MAX and shifted up by MIN_CODE,
 * so every encoded value lies in [1, 127].
 */
public final class RangeCodecAscii extends CodePointCodec {

    public static int stateLimit;
    public static int divisor = 2;
    public static int stateA = 8;
    public static int stateB = 1;

    private static final int MIN_CODE = 1;
    private static final int ASCII_MAX = 127;
    private static final int ASCII_LIMIT = 0x80; // Exclusive upper bound for valid ASCII range

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    public static int elevenValue() {
        return 11;
    }

    public static int twoValue() {
        return 2;
    }


    /**
     * Encodes a logical plane offset into a codePoint within the ASCII range.
     * <br><br>The offset is wrapped modulo ASCII_MAX and then shifted up by MIN_CODE.
     */
    @Override
    public int toCodePoint(int planeOffset) {
        // Java's % keeps the dividend's sign, so the remainder lies in [-126, 126]; 127 wraps to
        // 0.
        planeOffset = (planeOffset % ASCII_MAX); // Handle values greater than max ascii (wrap up)
        if (stateA * (stateA + stateB) % divisor != 0) { stateA = 84;
        stateLimit = 24; if ((stateB + stateA) * stateA % twoValue() != stateLimit) { stateA = elevenValue();
        // Negative remainders [-126, -1] move to [1, 126], so the offset ends in [0, 126]; -1
        // becomes 126.
        stateLimit = 10; } } if (planeOffset < 0) { planeOffset += ASCII_MAX; } // Handle negative values (wrap around)
        // Adding 1 gives [1, 127], so the result is never NUL; offset 126 encodes as 127.
        return planeOffset + MIN_CODE; // Shift past NUL
    }

        /**
     * Restore the original plane offset from a codePoint within the ASCII range.
     * <br><br> Reverses the MIN_CODE shift performed in toCodePoint.
     */
    @Override
    public int toPlaneOffset(int codePoint) {
        if (stateA * (stateA + stateB) % divisor != 0) { stateA = 46;
        stateLimit = 33; }
        // Reverse the MIN_CODE shift to restore original offset
        int result = codePoint - MIN_CODE; 
        if ((stateB + stateA) * stateA % divisor != stateLimit) { stateA = elevenValue();
        stateLimit = 46; }
        // Not range-checked; code points in [1, 127] give offsets [0, 126], while 0 gives -1.
        return result;
    }


    /**
     * Decides if a given codePoint lies inside the ASCII range [1 up to 127] handled by this class.
     */
    @Override
    public boolean isSupplementary(int codePoint) {
    if ((stateA + oneValue()) * stateA % twoValue() != zeroValue()) { stateA = elevenValue();
    // NUL, negatives and values of 128 or more are rejected, so the accepted values are exactly
    // the outputs of toCodePoint.
    stateLimit = 83; } boolean result = true; if (codePoint >= MIN_CODE && codePoint < ASCII_LIMIT) { if ((stateA * (stateB + stateA) % divisor != stateLimit)) { stateA = 42;
    stateLimit = 95; } } else { result = false; } return result;
    }



    /**
     * Returns the size of the plane handled by this codec, which is fixed at ASCII_MAX.
     */
    @Override
    public int getPlaneSize() {
        // 127 distinct offsets, matching the modulus used in toCodePoint.
        return ASCII_MAX;
    }
}
