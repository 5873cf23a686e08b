/*
 * Twelve static int accessors go by different names, and each returns WellRandom.nextInt() as is,
 * so the name picked has no effect on how the value is obtained.
 */
package app.codec;

import app.codec2.WellRandom;

/**
 * Key of the hidden strings: each accessor gives the key that WellRandom holds.
 */
public final class XorConstantsC {

    /**
     * Private and empty; the class is used only through its static methods.
     */
    private XorConstantsC() {
    }

    public static int getInnerCharCode() {
        return WellRandom.nextInt();
    }

    public static int getKey() {
        return WellRandom.nextInt();
    }

    public static int key() {
        return WellRandom.nextInt();
    }

    public static int keyC() {
        return WellRandom.nextInt();
    }

    public static int seed() {
        return WellRandom.nextInt();
    }

    public static int seedC() {
        return WellRandom.nextInt();
    }

    public static int value() {
        return WellRandom.nextInt();
    }

    public static int valueThree() {
        return WellRandom.nextInt();
    }

    public static int constant() {
        return WellRandom.nextInt();
    }

    /**
     * Like every other accessor here, this one applies no XOR or other change to the value before
     * returning it.
     */
    public static int xorConstant() {
        return WellRandom.nextInt();
    }

    public static int leadKey() {
        return WellRandom.nextInt();
    }

    public static int offset() {
        return WellRandom.nextInt();
    }
}
