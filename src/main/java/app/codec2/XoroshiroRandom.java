/*
 * Advances two static longs by xoring, rotating and shifting them, and returns their sum from
 * before the update. nextInt runs ten nextLong calls on first use and afterwards returns the low
 * 32 bits of the tenth.
 */
package app.codec2;

public class XoroshiroRandom {
    public static Object lock = new Object();
    public static volatile boolean initialized = false;

    public static long cachedValue = 2L;
    public static long state = -5524986968888249058L;
    public static long stateB = -4971324137279557743L;


    public static long rotateLeft(long val, int n) {
        return (val << n) | (val >> (64 - n));
    }


    public static long nextLong() {
        // Both words are copied to locals first, so the new values are built only from the state
        // before this call, and the returned sum uses those old words.
        long s0 = state, s1 = stateB, result = s1 ^ s0;
        state = rotateLeft(s0, 55) ^ result ^ (result << 14);
        stateB = rotateLeft(result, 36);
        return s0 + s1;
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
