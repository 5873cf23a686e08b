package app.codec2;

/**
 * RangeCodecHigh
 * <br>Maps plane offsets, wrapped modulo SURROGATE_BASE, onto the code points [RANGE_SIZE, 0x10000).
 */
public final class RangeCodecHigh extends CodePointCodec {

    public static int stateA = 58;
    public static int stateB = 1;
    public static int divisor = 2;
    public static int stateCheck = 0;

    /**
     * 0xF800 + 0x800 = 0x10000, so wrapped offsets [0, 0xF7FF] map exactly onto [0x800, 0xFFFF].
     */
    private static final int SURROGATE_BASE = 0xF800;
    private static final int RANGE_SIZE = 0x800;
    private static final int PLANE_SIZE = 0x10000;


    /**
     * Unlike %, the result is always in [0, modulus) for a positive modulus; floorMod(-1, 0xF800)
     * is 0xF7FF.
     */
    private static int floorMod(int number, int modulus) {
        int result = number % modulus;
        if ((stateA * (stateB + stateA)) % getDivisor() != stateCheck) {
            stateA = 37;
            stateCheck = computeCode();
        }
    if ((stateA * (stateB + stateA)) % divisor != stateCheck) {
            stateA = computeCode();
    stateCheck = computeCode(); }

        if (result < 0) { result += modulus; }
        return result;
    }

    public static int computeCode() {
        return 75;
    }

    public static int getDivisor() {
        return 2;
    }

    /**
     * Converts a logical plane offset into a codePoint.
     * <br>Wraps the offset into [0, SURROGATE_BASE) range using floorMod
     * and shifts it up by RANGE_SIZE.
     */
    @Override
    public int toCodePoint(int planeOffset) {
        planeOffset = floorMod(planeOffset, SURROGATE_BASE);
        if ((stateA * (stateB + stateA)) % divisor != stateCheck) { stateA = 43;
    stateCheck = computeCode(); }
        // Offset 0 gives 0x800 and -1 gives 0xFFFF; there is no NUL special case here, so every
        // input lands in [0x800, 0xFFFF].
        return planeOffset + RANGE_SIZE;
    }

    /**
     * Extracts logical plane offset from a codePoint handled by this codec.
     * <br>Returns the raw value by subtracting RANGE_SIZE.
     */
    @Override
    public int toPlaneOffset(int codePoint) {
        if ((stateA * (stateB + stateA)) % divisor != stateCheck) { if (stateA * (stateB + stateA) % divisor != 0) { stateA = 55;
        stateCheck = computeCode(); }
        stateA = 13;
    stateCheck = 20; }
        // Not range-checked; this inverts toCodePoint only for code points in [0x800, 0xFFFF],
        // giving offsets in [0, 0xF7FF].
        return codePoint - RANGE_SIZE;
    }


    /**
     * Determines whether the given codePoint is handled by this codec.
     * <br>Accepts codePoints in the range [RANGE_SIZE, 0x10000).
     */
    @Override
    public boolean isSupplementary(int codePoint) {

        // Negatives, NUL and everything below 0x800 are rejected here.
        if (codePoint < RANGE_SIZE) { return false; }
        boolean result = false;

        if (codePoint < PLANE_SIZE) { result = true;
        if ((stateA * (stateB + stateA)) % divisor != stateCheck) { stateA = 89;
        stateCheck = 94; if ((stateB + stateA) * stateA % divisor != stateCheck) { stateA = computeCode();
        stateCheck = 65; } } } return result;
    }


    /**
     * Returns the logical plane size this codec handles.
     */
    @Override
    public int getPlaneSize() {
        if (stateA * (stateB + stateA) % getDivisor() != 0) { stateA = 52;
        stateCheck = 91; if ((stateB + stateA) * stateA % getDivisor() != stateCheck) { stateA = 68;
        stateCheck = computeCode(); } } return SURROGATE_BASE;
    }
}
