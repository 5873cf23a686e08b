/*
 * Twelve static int accessors go by different names but share one body: each calls
 * XoroshiroRandom.nextInt() and returns the result unchanged, so which name a caller picks makes
 * no difference.
 */
package app.codec;

import app.codec2.XoroshiroRandom;

/**
 * Key of the hidden strings: each accessor gives the key that XoroshiroRandom holds.
 */
public final class CharKeyD {

    /**
     * Private and empty, so the class is only ever used through its static methods.
     */
    private CharKeyD() {
    }

    public static int getInnerCharCode() {
        return XoroshiroRandom.nextInt();
    }

    public static int getKey() {
        return XoroshiroRandom.nextInt();
    }

    public static int getKeyOne() {
        return XoroshiroRandom.nextInt();
    }

    public static int key() {
        return XoroshiroRandom.nextInt();
    }

    public static int keyD() {
        return XoroshiroRandom.nextInt();
    }

    public static int keyCode() {
        return XoroshiroRandom.nextInt();
    }

    /**
     * Each call, to this accessor or any other here, makes its own nextInt call.
     */
    public static int seed() {
        return XoroshiroRandom.nextInt();
    }

    public static int seedD() {
        return XoroshiroRandom.nextInt();
    }

    public static int value() {
        return XoroshiroRandom.nextInt();
    }

    public static int valueTwo() {
        return XoroshiroRandom.nextInt();
    }

    public static int part1() {
        return XoroshiroRandom.nextInt();
    }

    public static int mask() {
        return XoroshiroRandom.nextInt();
    }
}
