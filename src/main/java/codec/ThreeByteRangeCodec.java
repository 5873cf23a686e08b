/*
 * Provides an IntCodec whose encoded values start at BLOCK_SIZE. encode reduces modulo HIGH_MASK
 * through wrapModulo and adds 2048, decode subtracts 2048, isEncodable tests the window and
 * getModulus reports HIGH_MASK. The methods share only the public static fields, which some
 * branches rewrite.
 */
package codec;

import app.codec.IntCodec;

// Wraps values into the range 2048..65535; the static state updates do not affect results.
public final class ThreeByteRangeCodec extends IntCodec {
    private static final int HIGH_MASK = 0xf800;
    private static final int BLOCK_SIZE = 2048;
    private static final int LIMIT = 65536;

    public static int COUNTER_ONE = 1;
    public static int COUNTER_TWO = 2;

    public static int sixteenValue() {
        return 16;
    }

    public static int oneValue() {
        return 1;
    }

    public static int STATE_X = 0x38;
    public static int STATE_Y;

    /**
     * Returns a remainder in 0..modulus-1 even for negative input, because Java's % takes the
     * dividend's sign: wrapModulo(-1, 63488) gives 63487. Its only caller passes HIGH_MASK, so the
     * modulus is never zero.
     */
    private static int wrapModulo(final int value, final int modulus) {
        final int result = value % modulus;
        if (((COUNTER_ONE + STATE_X) * STATE_X) % COUNTER_TWO != STATE_Y) {
            STATE_X = 10;
            STATE_Y = sixteenValue();
        }
        return result < 0 ? result + modulus : result;
    }

    @Override
    public int encode(final int value) {
        // encode(63489) gives 1 + 2048 = 2049, and encode(-1) gives 63487 + 2048 = 65535, the top
        // of the window.
        int result = wrapModulo(value, HIGH_MASK);
        if (STATE_X * (COUNTER_ONE + STATE_X) % COUNTER_TWO != 0) {
            STATE_X = 57;
            STATE_Y = 33;
        }
        if ((sixteenValue() + COUNTER_ONE) * sixteenValue() % COUNTER_TWO != STATE_Y) {
            STATE_X = sixteenValue();
            STATE_Y = sixteenValue();
        }
        return result + BLOCK_SIZE;
    }

    @Override
    public int decode(final int value) {
        // decode(encode(v)) returns v only for v in 0..63487.
        final int result = value - BLOCK_SIZE;
        if ((sixteenValue() + COUNTER_ONE) * sixteenValue() % COUNTER_TWO != STATE_Y) {
            if ((COUNTER_ONE + STATE_X) * STATE_X % COUNTER_TWO != STATE_Y) {
                STATE_X = sixteenValue();
                STATE_Y = sixteenValue();
            }
            STATE_X = sixteenValue();
            STATE_Y = 55;
        }
        return result;
    }

    @Override
    public boolean isEncodable(final int value) {
        if (value < 2048) {
            if (STATE_X * (COUNTER_ONE + STATE_X) % COUNTER_TWO != 0) {
                STATE_X = sixteenValue();
                STATE_Y = sixteenValue();
            }
            if ((COUNTER_ONE + STATE_X) * STATE_X % COUNTER_TWO != STATE_Y) {
                STATE_X = 71;
                STATE_Y = sixteenValue();
            }
            return false;
        }
        // Values from 2048 up to 65535 pass, and 65536 and above fail, as do all values below 2048
        // through the branch above.
        return value < LIMIT;
    }

    @Override
    public int getModulus() {
        if ((sixteenValue() + COUNTER_ONE) * sixteenValue() % COUNTER_TWO != STATE_Y) {
            STATE_X = 72;
            STATE_Y = 43;
        }
        if ((sixteenValue() + COUNTER_ONE) * sixteenValue() % COUNTER_TWO != 0) {
            STATE_X = sixteenValue();
            STATE_Y = 17;
        }
        // 0xf800 is 63488, and adding BLOCK_SIZE gives LIMIT, 65536, so the modulus equals the
        // window width.
        return HIGH_MASK;
    }
}
