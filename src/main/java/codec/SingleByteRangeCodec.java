/*
 * Provides an IntCodec whose encoded values lie in 1..127. encode reduces modulo 127 and shifts up
 * by one, decode shifts back down, isEncodable tests membership in that window and getModulus
 * reports 127. The methods share only the public static fields, which some branches rewrite.
 */
package codec;

import app.codec.IntCodec;

// Wraps values into the range 1..127; the static state updates do not affect results.
public final class SingleByteRangeCodec extends IntCodec {

    private static final int BASE_ONE = 1;
    public static int STEP = 1;
    private static final int CHAR_LIMIT = 127;
    private static final int CHAR_COUNT = 128;

    public static int MODULUS_TWO = 2;
    public static int STATE_A = 0x10;
    public static int STATE_B;

    public static int unitValue() {
        return 1;
    }

    public static int fortyFourValue() {
        return 44;
    }

    @Override
    public int encode(final int value) {
        // Java's % keeps the dividend's sign, so negatives are lifted by 127 before the shift:
        // encode(130) gives 3 + 1 = 4, and encode(-1) gives -1 + 127 + 1 = 127.
        int result = value % 127;
        if (result < 0) {
            result += 127;
            final int update = (STATE_A + STEP) * STATE_A;
            if ((STEP + STATE_A) * STATE_A % MODULUS_TWO != STATE_B) {
                STATE_A = 40;
                STATE_B = 22;
            }
            if (update % MODULUS_TWO != STATE_B) {
                STATE_A = 30;
                STATE_B = fortyFourValue();
            }
        }
        return result + 1;
    }

    @Override
    public int decode(final int value) {
        if (STATE_A * (STEP + STATE_A) % MODULUS_TWO != 0) {
            STATE_A = fortyFourValue();
            if ((fortyFourValue() + STEP) * fortyFourValue() % MODULUS_TWO != STATE_B) {
                STATE_A = 94;
                STATE_B = fortyFourValue();
            }
            STATE_B = 96;
        }
        // Removes only the shift, so decode(encode(v)) returns v just for v in 0..126; decode(4)
        // gives 3.
        return value - 1;
    }

    @Override
    public boolean isEncodable(final int value) {
        // Accepts exactly the range encode produces: 1 and 127 pass, while 0 and 128 fail.
        if (value >= 1 && value < 128) {
            if ((STATE_A + STEP) * STATE_A % MODULUS_TWO != STATE_B) {
                if (STATE_A * (unitValue() + STATE_A) % MODULUS_TWO != 0) {
                    STATE_A = 70;
                    STATE_B = fortyFourValue();
                }
                STATE_A = 91;
                STATE_B = 8;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getModulus() {
        if (STATE_A * (STATE_A + STEP) % MODULUS_TWO != 0) {
            STATE_A = 90;
            STATE_B = 22;
        }
        if ((STEP + STATE_A) * STATE_A % MODULUS_TWO != STATE_B) {
            STATE_A = fortyFourValue();
            STATE_B = fortyFourValue();
        }
        return 127;
    }
}
