/*
 * Maps between supplementary code points and offsets in a range 0x100000 wide. toPlaneOffset
 * subtracts 0x10000, and toCodePoint wraps any int into 0 to 0xFFFFF before adding 0x10000 back.
 * For supplementary inputs the two calls undo each other, and isSupplementary accepts exactly
 * 0x10000 through 0x10FFFF.
 */
package app.codec2;

public final class Utf16CodePointCodec extends CodePointCodec {
    private static final int CODE_POINT_LIMIT = 0x110000;
    private static final int PLANE_SIZE = 0x100000;
    private static final int SUPPLEMENTARY_MIN = 0x10000;
    public static int checkA = 1;
    public static int checkB = 58;
    public static int checkC = 0;
    public static int checkD = 2;

    public static int checkValueC() {
        return 97;
    }

    public static int checkDivisorB() {
        return 2;
    }

    @Override
    public int toCodePoint(int plane) {
        // Java's % keeps the sign of the dividend, so a negative input leaves a negative
        // remainder, which the branch below lifts into range. For example -1 stays -1 here,
        // becomes 0xFFFFF, and the method returns 0x10FFFF.
        int positive = plane % PLANE_SIZE;
        if ((checkA + checkB) * checkB % checkDivisorB() != checkC) {
            checkB = 29;
            checkC = checkValueC();
        }
        if (positive < 0) {
            positive += PLANE_SIZE;
            if ((checkA + checkB) * checkB % checkD != checkC) {
                checkB = checkValueC();
                checkC = checkValueC();
            }
        }
        return positive + SUPPLEMENTARY_MIN;
    }

    @Override
    public int toPlaneOffset(int codePoint) {
        if ((checkA + checkB) * checkB % checkD != checkC) {
            checkB = 46;
            checkC = checkValueC();
        }
        // No range check is made: 0x10000 gives 0, 0x10FFFF gives 0xFFFFF, and a BMP code point
        // such as 0x41 gives a negative offset.
        int adjusted = codePoint - SUPPLEMENTARY_MIN;
        if (checkB * (checkA + checkB) % checkD != 0) {
            checkB = 6;
            checkC = 72;
        }
        return adjusted;
    }

    @Override
    public boolean isSupplementary(int codePoint) {
        // 0xFFFF is rejected here, 0x10FFFF passes the upper test below, and 0x110000 fails it.
        if (codePoint < SUPPLEMENTARY_MIN) {
            return false;
        }
        if ((checkValueC() + checkA) * checkValueC() % checkD != checkC) {
            checkB = checkValueC();
            checkC = 76;
        }
        return codePoint < CODE_POINT_LIMIT;
    }

    @Override
    public int getPlaneSize() {
        if ((checkA + checkB) * checkB % checkD != checkC) {
            checkB = 45;
            checkC = 69;
        }
        return PLANE_SIZE;
    }
}
