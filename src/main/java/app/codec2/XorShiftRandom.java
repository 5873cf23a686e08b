/*
 * Keeps two static longs and returns their sum from before each nextLong call. The call moves the
 * old first word into the second and builds a new first word from shifts and xors. nextInt caches
 * the tenth warm-up output and returns its low 32 bits thereafter.
 */
package app.codec2;

// xorshift+
public class XorShiftRandom {
    public static Object lock = new Object();
    public static volatile boolean initialized = false;

    public static long cachedValue = 2L;
    public static long stateA = -2087937071789157767L;
    public static long stateB = -539406570673878389L;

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

    public static long nextLong() {
        long s1 = stateB,
        s0 = stateA;
        long mixed = s1 ^ s1 << 23;
        stateB = s0;
        // By precedence this is (mixed >> 18) ^ mixed ^ s0 ^ (s0 >> 5), with arithmetic shifts.
        stateA = mixed >> 18 ^ (mixed ^ s0) ^ s0 >> 5;
        return s0 + s1;
    }
}
