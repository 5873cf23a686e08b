package app.codec;

/**
 * Mixes the bits of an int so that nearby inputs give unrelated outputs.
 */
public final class Scrambler {

    private Scrambler() {
    }

    public static int scramble(int value) {
        int h = value;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h;
    }
}
