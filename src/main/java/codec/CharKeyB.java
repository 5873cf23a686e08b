/*
 * Gives out int values. Each accessor returns whatever XorShiftRandom.nextInt yields on that call,
 * and nothing is cached here.
 */
package codec;

import app.codec2.XorShiftRandom;

/**
 * Key of the hidden strings: each accessor gives the key that XorShiftRandom holds.
 */
public final class CharKeyB {

    /**
     * The class has only static accessors, so no instance is ever made.
     */
    private CharKeyB() {
    }

    /**
     * All twelve accessors share this body, so the name a caller picks does not change the result.
     * Two calls give equal values only when XorShiftRandom.nextInt does.
     */
    public static int getInnerCharCode() {
        return XorShiftRandom.nextInt();
    }

    public static int getKey() {
        return XorShiftRandom.nextInt();
    }

    public static int key() {
        return XorShiftRandom.nextInt();
    }

    public static int keyB() {
        return XorShiftRandom.nextInt();
    }

    public static int keyBits() {
        return XorShiftRandom.nextInt();
    }

    public static int part3() {
        return XorShiftRandom.nextInt();
    }

    public static int value() {
        return XorShiftRandom.nextInt();
    }

    public static int valueFour() {
        return XorShiftRandom.nextInt();
    }

    public static int getKeyTwo() {
        return XorShiftRandom.nextInt();
    }

    public static int seed() {
        return XorShiftRandom.nextInt();
    }

    public static int seedB() {
        return XorShiftRandom.nextInt();
    }

    public static int trailKey() {
        return XorShiftRandom.nextInt();
    }
}
