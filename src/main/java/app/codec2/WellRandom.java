/*
 * Treats sixteen static longs as a circular buffer, read and written through getState and setState
 * at an index that nextLong advances modulo 16. Each nextLong reads the current word and the next,
 * mixes them with shifts and xors, and overwrites the next word with the result. It returns that
 * word times a fixed constant. nextInt warms the generator with ten nextLong calls on first use,
 * then always returns the low 32 bits of the tenth value.
 */
package app.codec2;

public class WellRandom {
    public static Object lock = new Object();
    public static volatile boolean initialized = false;

    public static long cachedValue = 16L;
    public static int stateIndex = 0;

    public static long state0 = -1092693105840470393L;
    public static long state1 = -2953754267679159892L;
    public static long state2 = 108673633851898728L;
    public static long state3 = -2366201777673699569L;
    public static long state4 = -4465965174588290659L;
    public static long state5 = -6407477013462638238L;
    public static long state6 = -4644589233793687547L;
    public static long state7 = -6739730726421164363L;
    public static long state8 = 5276503499269205374L;
    public static long state9 = -7512575068381351398L;
    public static long state10 = 7943981245056325563L;
    public static long state11 = -8445293687097390949L;
    public static long state12 = 287196595647384410L;
    public static long state13 = -430677008891248274L;
    public static long state14 = -4277250716151105227L;
    public static long state15 = -431070765468832410L;

    /**
     * Indices outside 0 to 15 match no case, so the write is silently dropped.
     */
    public static void setState(int idx, long val) {
        switch (idx) {
            case 15: state15 = val; break;
            case 0: state0 = val; break;
            case 1: state1 = val; break;
            case 2: state2 = val; break;
            case 3: state3 = val; break;
            case 4: state4 = val; break;
            case 5: state5 = val; break;
            case 6: state6 = val; break;
            case 7: state7 = val; break;
            case 8: state8 = val; break;
            case 9: state9 = val; break;
            case 10: state10 = val; break;
            case 11: state11 = val; break;
            case 12: state12 = val; break;
            case 13: state13 = val; break;
            case 14: state14 = val; break;
        }
    }

    /**
     * Out-of-range indices return 0 instead of throwing.
     */
    public static long getState(int idx) {
        switch (idx) {
            case 15: return state15;
            case 0: return state0;
            case 1: return state1;
            case 2: return state2;
            case 3: return state3;
            case 4: return state4;
            case 5: return state5;
            case 6: return state6;
            case 7: return state7;
            case 8: return state8;
            case 9: return state9;
            case 10: return state10;
            case 11: return state11;
            case 12: return state12;
            case 13: return state13;
            case 14: return state14;
            default: return 0L;
        }
    }

    public static int nextInt() {
        // The volatile flag lets later calls skip the lock, and the second test inside the lock
        // stops another thread from repeating the warm-up.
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
        long s0 = getState(stateIndex);
        // The assignment inside the argument advances stateIndex before the read, and & 15 wraps
        // 15 back to 0. s1 is therefore the word after s0, and the setState below overwrites that
        // same slot.
        long s1 = getState(stateIndex = (stateIndex + 1) & 15);
        s1 ^= s1 << 31;
        // Shifts bind tighter than ^, so this is (s0 >> 30) ^ (s1 >> 11) ^ s1 ^ s0 with the
        // already shifted s1, using sign-copying shifts.
        setState(stateIndex, s0 >> 30 ^ (s1 >> 11 ^ (s1 ^ s0)));
        return getState(stateIndex) * 1181783497276652981L;
    }
}
