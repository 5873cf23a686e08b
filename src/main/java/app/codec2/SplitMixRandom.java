/*
 * Adds a fixed constant to one shared static state and scrambles the sum with shifts, multiplies
 * and xors. nextInt runs nextLong ten times on first use and afterwards always returns the low 32
 * bits of that cached tenth value.
 */
package app.codec2;

// splitmix64-style generator (arithmetic shifts)
public class SplitMixRandom {

    public static Object lock = new Object();
    public static volatile boolean initialized = false;

    public static long cachedValue = 1L;
    public static long state = -5035477761570221898L;

    public static long nextLong() {
        state += -7046029254386353131L;
        long z = state;
        // The shifts are arithmetic, so a negative state spreads its sign bit into the bits being
        // xored.
        z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9l;
        z = (z ^ (z >> 27)) * 0x94d049bb133111ebl;
        z = z ^ (z >> 31);
        return z;
    }

    public static int nextInt() {
        if (initialized == false) {
            synchronized (lock) {
                if (initialized == false) {
                    for (long i = 0L; i < 10L; i = i + 1L) {
                        cachedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        return (int)cachedValue;
    }
}
