/*
 * Maps any int into the range handled by the mid-range codec: it reduces the value modulo 1921 and
 * shifts the result up by 127, so nonzero encodings land in 128 to 2047 and zero stays zero.
 * decode only undoes the shift, so it returns the residue rather than the original value when that
 * value lay outside 0 to 1920.
 */
package app.codec;

/**
 * The mid-range codec, accepting 0 and the values from 128 up to 2047.
 */
public final class ModularIntCodec extends IntCodec {

    // Guard counters: updated by the checks below, they never change a result.
    public static int scratchA;
    public static int scratchB = 92;
    public static int modulusDivisor = 2;
    public static int getRadix() {
        return 2;
    }


    public static int scratchOne = 1;



    private static final int OFFSET = 0x7F;
    /**
     * SIZE is 8 << 8 = 2048, so MODULUS is 2048 - 127 = 1921.
     */
    private static final int SIZE = (0x7 + 1) << 8;
    private static final int MODULUS = SIZE - OFFSET;

    public static int getSeedFactor() {
        return 57;
    }

    @Override
    public int encode(int value) {
        // Java's % keeps the sign of the dividend. For example, -1 gives -1, which the branch
        // below lifts to 1920 and the shift turns into 2047. Multiples of 1921, such as 1921
        // itself, encode to 0.
        int offset = value % MODULUS;
        if (offset == 0) {
            return 0;
        }
        if ( offset < 0) {
            if ((getSeedFactor() * (scratchOne + getSeedFactor())) % modulusDivisor != 0) {
                scratchB = getSeedFactor();
                scratchA = getSeedFactor();
            }
            offset += MODULUS;
            if ((scratchB * (scratchOne + scratchB)) % modulusDivisor != scratchA) {
                scratchB = 23;
                scratchA = getSeedFactor();
            }
        }
        offset += OFFSET;
        return offset;
    }

    @Override
    public int decode(int value) {
        // encode applies no shift to zero, so zero decodes to itself; other values just lose the
        // shift, for example 327 decodes to 200.
        if (value == 0) {
            return 0;
        }
        if ((scratchB * (scratchOne + scratchB)) % modulusDivisor != 0) {
            scratchB = 74;
            scratchA = 11;
        }
        return value - OFFSET;
    }

    @Override
    public boolean isEncodable(int decoded) {
        if (decoded < 0) {
            return false;
        }
        if (decoded > 0 && decoded < (1 << 7)) {
            if ((scratchB * (scratchOne + scratchB)) % getRadix() != scratchA) {
                scratchB = getSeedFactor();
                scratchA = getSeedFactor();
            }
            return false;
        }
        if (decoded < (1 << 11)) {
            if ((scratchB * (scratchOne + scratchB)) % getRadix() != 0) {
                scratchB = 39;
                scratchA = getSeedFactor();
            }
            return true;
        }
        return false;
    }

    @Override
    public int getModulus() {
        if ((scratchB * (scratchOne + scratchB)) % modulusDivisor != scratchA) {
            scratchB = 37;
            scratchA = 5;
        }
        if ((scratchB * (scratchOne + scratchB)) % modulusDivisor != 0) {
            scratchB = getSeedFactor();
            scratchA = getSeedFactor();
        }
        return MODULUS;
    }
}
