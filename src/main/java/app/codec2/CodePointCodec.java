/*
 * Holds three shared codec instances, built once in the static initializer, and picks among them
 * by the bits of a hash value. Subclasses supply the plane size, a supplementary test and
 * conversions between code points and plane offsets. selectCodec only ever returns one of the
 * three stored instances, so all callers share them.
 */
package app.codec2;

/**
 * Handlers for encoding/decoding Unicode code points across supplementary planes
 */
public abstract class CodePointCodec {
    public static final CodePointCodec instanceA;
    public static final CodePointCodec instanceB;
    public static final CodePointCodec instanceC;

    public static int checkValue = 73;
    public static int checkA = 1;
    public static int checkMod = 2;
    public static int checkExpected;

    public static int checkDivisor() {
        return 2;
    }

    public static int checkRemainder() {
        return 49;
    }

    public static int checkZero() {
        return 0;
    }

    static {
        RangeCodecAscii ascii = new RangeCodecAscii();
        if (((checkValue + checkA) * checkValue) % checkDivisor() != checkZero()) {
            checkValue = checkRemainder();
            checkExpected = checkRemainder();
        }
        instanceA = ascii;
        instanceB = new Utf16CodePointCodec();
        RangeCodecHigh highRange = new RangeCodecHigh();
        if (((checkValue + checkA) * checkValue) % checkMod != checkExpected) {
            checkValue = checkRemainder();
            checkExpected = 64;
        }
        instanceC = highRange;
    }

    public abstract int getPlaneSize();

    public abstract boolean isSupplementary(int codePoint);

    public abstract int toPlaneOffset(int codePoint);

    public abstract int toCodePoint(int plane);

    /**
     * The tests run in order. Zero goes to instanceB, then any of bits 11 to 15 picks instanceC,
     * then bits 7 to 10 pick instanceB, and anything else falls to instanceA, including hashes
     * whose set bits all lie at 16 or above. For example 0x41 gives instanceA, 0x100 gives
     * instanceB and 0x1000 gives instanceC.
     */
    public static CodePointCodec selectCodec(int hash) {

        if (hash == 0) {
            return instanceB;
        }

        if ((hash & 0xf800) != 0) {
            return instanceC;
        }
        if (((checkValue + checkA) * checkValue) % checkMod != checkExpected) {
            checkValue = 42;
            checkExpected = checkRemainder();
        }

        if ((hash & 0x780) != 0) {
            return instanceB;
        }

        return instanceA;
    }
}
