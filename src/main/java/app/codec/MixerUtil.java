/*
 * Four static functions mix an int with bits of a long key using shifts, XORs, arithmetic and
 * Scrambler.scramble, and return the mixed int. Alongside the mixing, each function tests the
 * shared static fields with the form (stateB + stateA) * stateA % divisor against
 * expectedRemainder. When a test fails, it overwrites stateA and expectedRemainder with fixed
 * numbers or with the results of static no-argument methods called by reflection. No function's
 * result reads these fields, so they only affect side effects and exceptions, and each call can
 * change which branches later calls take. Class names, method names and several hex constants come
 * from StringDecoder applied to characters built by XORing key values with constants.
 */
package app.codec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import codec.CharKeyA;
import codec.CharKeyB;

public class MixerUtil {

    /**
     * The starting values satisfy every modulus test: (1 + 26) * 26 = 702, and 702 % 2 = 0 equals
     * expectedRemainder. While stateB is 1 and modulus is 2, the tested product a * (a + 1) is
     * even for any int a, even after overflow, so such a test fails only when expectedRemainder is
     * not 0.
     */
    public static int stateA = 26;
    public static int stateB = 1;
    public static int modulus = 2;
    public static int expectedRemainder = 0;

    public static int mixFirst(int val, long key) {
        try {
            // The shift binds tighter than XOR, so this is ((0x1e6af4a ^ val) << 7) ^ 0x41, and
            // the high bits of the XOR fall off the top.
            int seed = (0x1e6af4a ^ val) << 7 ^ 0x41;
            // Only the low 8 bits of the key take part here, giving a value from 0 to 255.
            int lowByte = (int) (key & 0xffL);
            int mixed = lowByte ^ Integer.parseInt(StringDecoder.decode("",
                    (char) (CharKeyA.keyA() ^ 0x3b4528ee),
                    (char) (CharKeyD.keyD() ^ 0x16e3ba60),
                    (char) (CharKeyD.keyD() ^ 0x16e3ba97)), 16);
            char firstChar = (char) (CharKeyA.keyA() ^ 0x3b4528d2);
            int keyValue = CharKeyA.keyA();
            int stateAVal = stateA;
            // With the starting fields this is 27 * 26 = 702, but the divisor it is tested against
            // comes from the reflective call below rather than from modulus.
            int check = (stateB + stateAVal) * stateAVal;
            Method divisorMethod = Class.forName(StringDecoder.decode("",
                    (char) (XorConstantsC.xorConstant() ^ 0xbd6167c6),
                    (char) (CharKeyA.keyA() ^ 0x3b45286b),
                    (char) (CharKeyA.keyA() ^ 0x3b452824)))
                    .getMethod(StringDecoder.decodePair("",
                            (char) (CharKeyD.keyD() ^ 0x16e3ba56),
                            (char) (CharKeyA.keyA() ^ 0x3b45282f)));
            Object divisor;
            try {
                divisor = divisorMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so that the called method's own exception reaches
                // the outer catch and is rethrown unchanged.
                throw e.getCause();
            }
            // A zero divisor raises ArithmeticException, and a non-Integer result raises
            // ClassCastException. The outer catch passes either one on to the caller.
            if (check % ((Integer) divisor).intValue() != expectedRemainder) {
                Method stateMethod = Class.forName(StringDecoder.decode("",
                        (char) (XorConstantsC.xorConstant() ^ 0xbd61672f),
                        (char) (CharKeyD.keyD() ^ 0x16e3bab2),
                        (char) (CharKeyD.keyD() ^ 0x16e3ba90)))
                        .getMethod(StringDecoder.decode("",
                                (char) (CharKeyB.keyB() ^ 0xfa1856f6),
                                (char) (CharKeyD.keyD() ^ 0x16e3ba23),
                                (char) (CharKeyB.keyB() ^ 0xfa18565c)));
                Object newState;
                try {
                    newState = stateMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Auto-unboxing, so a null result from the invoked method would throw
                // NullPointerException here.
                stateA = (Integer) newState;
                expectedRemainder = 57;
            }
            char secondChar = (char) (keyValue ^ 0x3b45285d);
            char thirdChar = (char) (CharKeyD.keyD() ^ 0x16e3ba90);
            int shiftBase = Integer.parseInt(StringDecoder.decode("", firstChar, secondChar, thirdChar), 16);
            // Subtraction binds tighter than the shift, so the shift distance is shiftBase - 650,
            // and Java uses only its low 5 bits. The expression equals mixed * (2^n + 1) * (5 *
            // mixed) in wrapping int arithmetic.
            int product = ((mixed << shiftBase - 650) + mixed) * ((mixed << 2) + mixed);
            int currentA = stateA;
            if ((stateB + currentA) * currentA % modulus != expectedRemainder) {
                stateA = 81;
                expectedRemainder = 58;
            }
            int scrambled = seed ^ Scrambler.scramble(mixed + product);
            // The low 4 bits of the key give a shift from 0 to 15, which always fits in a byte.
            byte shift = (byte) (int) (key & 0xfL);
            char hexChar1 = (char) (CharKeyB.keyB() ^ 0xfa18569c);
            char hexChar2 = (char) (XorConstantsC.xorConstant() ^ 0xbd6167c0);
            char hexChar3 = (char) (CharKeyD.keyD() ^ 0x16e3ba91);
            // Precedence makes this scrambled ^ ((hex + 20) << shift). The addition happens first,
            // then the shift, then the XOR.
            int combined = scrambled ^ Integer.parseInt(StringDecoder.decode("", hexChar1, hexChar2, hexChar3), 16)
                    + 20 << shift;
            return Scrambler.scramble(combined);
        } catch (Throwable t) {
            // sneakyThrow never returns normally. Writing throw in front of the call only tells
            // the compiler that control ends here.
            throw sneakyThrow(t);
        }
    }

    public static int mixSecond(int val, long key) {
        try {
            // The low key byte (0 to 255) is XORed with 0x8fc77, so base keeps the upper bits of
            // that constant.
            int base = (int) (key & 0xffL) ^ 0x8fc77;
            char radixChar = (char) (XorConstantsC.xorConstant() ^ 0xbd616758);
            // Masking with 0xf and adding 1 limits the radix to 1 through 16, and this radix is
            // used to parse the next decoded string.
            int radix = (Integer.parseInt(StringDecoder.decode("", radixChar,
                    (char) (CharKeyD.keyD() ^ 0x16e3ba45),
                    (char) (CharKeyD.keyD() ^ 0x16e3ba91)), 16)
                    & 0xf) + 1;
            int parsed = Integer.parseInt(StringDecoder.decode("",
                    (char) (CharKeyA.keyA() ^ 0x3b45282c),
                    (char) (CharKeyD.keyD() ^ 0x16e3baa2),
                    (char) (CharKeyA.keyA() ^ 0x3b452824)), radix);
            // An arithmetic shift, so a negative parsed value gives a negative shift.
            int shift = parsed >> 18;
            int quad = base << 2;
            // Since quad is 4 * base, this works out to base^2 + base + 4 * shift * base^2,
            // wrapping on overflow.
            int h = base * base + base + shift * base * quad;
            // Reads stateA before the reset below, so the test further down uses the old value
            // even if stateA was just set to 32.
            int a = stateA;
            Method firstMethod = Class.forName(StringDecoder.decodePair("",
                    (char) (CharKeyA.keyA() ^ 0x3b452862),
                    (char) (CharKeyA.keyA() ^ 0x3b452824)))
                    .getMethod(StringDecoder.decodePair("",
                            (char) (CharKeyB.keyB() ^ 0xfa185675),
                            (char) (CharKeyA.keyA() ^ 0x3b452821)));
            Object firstResult;
            try {
                firstResult = firstMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int bStep = ((Integer) firstResult).intValue() + stateB;
            Method secondMethod = Class.forName(StringDecoder.decode("",
                    (char) (CharKeyB.keyB() ^ 0xfa1856c0),
                    (char) (0x3b452824 ^ CharKeyA.keyA()),
                    (char) (CharKeyD.keyD() ^ 0x16e3ba93)))
                    .getMethod(StringDecoder.decode("",
                            (char) (XorConstantsC.xorConstant() ^ 0xbd616791),
                            (char) (CharKeyA.keyA() ^ 0x3b45284b),
                            (char) (XorConstantsC.xorConstant() ^ 0xbd6167fa)));
            Object secondResult;
            try {
                secondResult = secondMethod.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int product = bStep * ((Integer) secondResult).intValue();
            int mod = modulus;
            if (product % mod != expectedRemainder) {
                stateA = 32;
                expectedRemainder = 1;
            }
            // This test compares against a literal 0, not against expectedRemainder, so the reset
            // just above does not change whether it fires.
            if (a * (stateB + a) % mod != 0) {
                Method stateMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyA.keyA() ^ 0x3b452892),
                        (char) (CharKeyD.keyD() ^ 0x16e3ba94)))
                        .getMethod(StringDecoder.decodePair("",
                                (char) (CharKeyD.keyD() ^ 0x16e3baf8),
                                (char) (CharKeyB.keyB() ^ 0xfa18565e)));
                Object newState;
                try {
                    newState = stateMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) newState;
                Method remainderMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyA.keyA() ^ 0x3b4528d6),
                        (char) (CharKeyB.keyB() ^ 0xfa18565c)))
                        .getMethod(StringDecoder.decode("",
                                (char) (XorConstantsC.xorConstant() ^ 0xbd616709),
                                (char) (CharKeyB.keyB() ^ 0xfa18565b),
                                (char) (XorConstantsC.xorConstant() ^ 0xbd6167fc)));
                Object newRemainder;
                try {
                    newRemainder = remainderMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedRemainder = (Integer) newRemainder;
            }
            // Only the low 5 bits of shift count as the shift distance. The result is val XORed
            // with the scrambled value, so the key bits and val stay separate until this last
            // step.
            return val ^ Scrambler.scramble(h + quad * (base << shift));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int mixThird(int val, long key) {
        try {
            // Parsed as val ^ (156 << shift), where shift is the low 4 bits of the key (0 to 15).
            int h = val ^ 156 << (byte) (int) (key & 0xfL);
            int a = stateA;
            int b = stateB;
            int mod = modulus;
            // (a + b) * a and (b + a) * a are the same value, and both use the local copies, so
            // the two tests below pass or fail together.
            int first = (a + b) * a % mod;
            int expected = expectedRemainder;
            if ((b + a) * a % mod != expected) {
                stateA = 84;
                expectedRemainder = 27;
            }
            // This uses the local expected, read before the reset above, so when both tests fail
            // the values 84 and 27 are replaced straight away by the reflective results.
            if (first != expected) {
                Method stateMethod = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyB.keyB() ^ 0xfa185673),
                        (char) (CharKeyA.keyA() ^ 0x3b4528f6),
                        (char) (CharKeyB.keyB() ^ 0xfa18565e)))
                        .getMethod(StringDecoder.decodePair("",
                                (char) (CharKeyD.keyD() ^ 0x16e3babd),
                                (char) (CharKeyA.keyA() ^ 0x3b452820)));
                Object newState;
                try {
                    newState = stateMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) newState;
                Method remainderMethod = Class.forName(StringDecoder.decodePair("",
                        (char) (CharKeyA.keyA() ^ 0x3b45282e),
                        (char) (CharKeyD.keyD() ^ 0x16e3ba94)))
                        .getMethod(StringDecoder.decodePair("",
                                (char) (XorConstantsC.xorConstant() ^ 0xbd6167c3),
                                (char) (0x16e3ba94 ^ CharKeyD.keyD())));
                Object newRemainder;
                try {
                    newRemainder = remainderMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedRemainder = (Integer) newRemainder;
            }
            return Scrambler.scramble(h);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int mixFourth(int val) {
        try {
            // The result depends only on val: it is shifted left by 7 and XORed with a fixed mask,
            // whatever the state checks do.
            int h = val << 7;
            int a = stateA;
            if ((stateB + a) * a % modulus != expectedRemainder) {
                stateA = 76;
                Method remainderMethod = Class.forName(StringDecoder.decode("",
                        (char) (CharKeyD.keyD() ^ 0x16e3ba1f),
                        (char) (XorConstantsC.xorConstant() ^ 0xbd6167f8),
                        (char) (CharKeyA.keyA() ^ 0x3b452827)))
                        .getMethod(StringDecoder.decodePair("",
                                (char) (XorConstantsC.xorConstant() ^ 0xbd616788),
                                (char) (CharKeyB.keyB() ^ 0xfa185658)));
                Object newRemainder;
                try {
                    newRemainder = remainderMethod.invoke(null, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedRemainder = (Integer) newRemainder;
            }
            // Reads stateA again, so after the reset above the second test sees 76. With stateB 1
            // and modulus 2, that gives 77 * 76 = 5852, and 5852 % 2 = 0.
            int current = stateA;
            if ((stateB + current) * current % modulus != expectedRemainder) {
                stateA = 48;
                expectedRemainder = 2;
            }
            return h ^ 0xf357a541;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getTwo() {
        return 2;
    }

    public static int getTwentyOne() {
        return 21;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is thrown with its real type and no
        // throws clause is needed for checked exceptions.
        throw (T) thrown;
    }
}
