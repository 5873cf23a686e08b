/*
 * Gives out int values. Each accessor returns whatever SplitMixRandom.nextInt yields on that call,
 * and nothing is cached here.
 */
package codec;

import app.codec2.SplitMixRandom;

/**
 * Key of the hidden strings: each accessor gives the key that SplitMixRandom holds.
 */
public final class CharKeyA {

    /**
     * The class has only static accessors, so no instance is ever made.
     */
    private CharKeyA() {
    }

    /**
     * All eleven accessors share this body, so the name a caller picks does not change the result.
     * Two calls give equal values only when nextInt does.
     */
    public static int getInnerCharCode() {
        return SplitMixRandom.nextInt();
    }

    public static int key() {
        return SplitMixRandom.nextInt();
    }

    public static int keyA() {
        return SplitMixRandom.nextInt();
    }

    public static int keyValue() {
        return SplitMixRandom.nextInt();
    }

    public static int part2() {
        return SplitMixRandom.nextInt();
    }

    public static int value() {
        return SplitMixRandom.nextInt();
    }

    public static int valueOne() {
        return SplitMixRandom.nextInt();
    }

    public static int getKey() {
        return SplitMixRandom.nextInt();
    }

    public static int seed() {
        return SplitMixRandom.nextInt();
    }

    public static int seedA() {
        return SplitMixRandom.nextInt();
    }

    public static int methodKey() {
        return SplitMixRandom.nextInt();
    }
}
