/*
 * Keeps a text prefix and a start timestamp per instance and offers static helpers, one of which
 * returns a CRC32 hex checksum. create builds an instance and calls start, which records the
 * current time that logElapsed later subtracts. Many methods derive one-character keys by XORing
 * values from CharKeyA, CharKeyB, CharKeyD or XorConstantsC with fixed constants and pass them,
 * with an empty string, to StringDecryptor. Several instance methods build text from prefix and
 * the returned strings. Most methods also test and reassign the shared static fields stateA,
 * seedA, stateB and modulus through guard conditions.
 */
package app.codec;

import java.util.zip.CRC32;
import codec.CharKeyA;
import codec.CharKeyB;

public class TraceLogger {

    /**
     * Set once by the constructor and placed first in each StringBuilder that the instance methods
     * build.
     */
    private final String prefix;
    /**
     * Epoch milliseconds stored by start; it stays 0 until start runs, so logElapsed on an
     * instance made with the constructor alone measures from the epoch.
     */
    private long startTime;

    // Counters used only by the inserted consistency checks; they never change the produced strings.
    public static int modulus = 2;
    public static int seedA;
    public static int stateA;
    public static int stateB;

    /**
     * Assigned once in the static initializer from a StringDecryptor result; if a key lookup or
     * that call throws, class initialization fails and the class cannot be used.
     */
    private static final String label;

    static {
        // With seedA 1 and modulus 2 each guard of the form stateA * (seedA + stateA) % modulus
        // multiplies two consecutive integers, which is even even after int overflow, so it yields
        // 0; with stateA 84 it is 85 * 84 = 7140, and 7140 % 2 = 0.
        stateA = 84;
        seedA = 1;
        // stateB starts at its default 0, so with the values just set this comparison is 0 != 0
        // and the branch is skipped.
        if ((seedA + stateA) * stateA % modulus != stateB) {
            stateA = 84;
            stateB = 82;
        }
        // The cast to char keeps only the low 16 bits of the XOR result, and each key character in
        // this class is derived the same way.
        char first = (char) (CharKeyD.value() ^ 0x16e3ba7c);
        int second = XorConstantsC.value() ^ 0xbd6167b9;
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        label = StringDecryptor.<String>decryptWithThreeKeys("", first, (char) second,
                (char) (CharKeyD.value() ^ 0x16e3ba91));
    }

    /**
     * Does not call start, so startTime remains 0 until start is called; create is the path that
     * also records the time.
     */
    public TraceLogger(String prefix) {
        this.prefix = prefix;
    }

    public static void writeChars(String message) {
        char first = (char) (CharKeyD.value() ^ 0x16e3ba64);
        int second = XorConstantsC.value() ^ 0xbd6167fc;
        // next is stateA + 1, so the test below is again a product of consecutive integers, 85 *
        // 84 % 2 = 0 for the initial values.
        int next = stateA + constantOne();
        if ((seedA + stateA) * stateA % modulus != stateB) {
            stateA = 84;
            stateB = 81;
        }
        if (next * stateA % constantTwo() != stateB) {
            stateA = 87;
            stateB = constantFortySeven();
        }
        StringDecryptor.<String>decryptWithTwoKeys("", first, (char) second);
    }

    /**
     * The first key is masked here, but the second is taken raw and masked only where it is passed
     * to StringDecryptor.
     */
    public static void writeCode(String code) {
        char first = (char) (CharKeyA.value() ^ 0x3b4528d6);
        int second = CharKeyB.value();
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        StringDecryptor.<String>decryptWithThreeKeys("", first,
                (char) (second ^ 0xfa185695),
                (char) (CharKeyD.value() ^ 0x16e3ba93));
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = 17;
            stateB = 65;
        }
    }

    /**
     * Runs the shared guards between construction and start, so the returned logger always has
     * startTime set to the moment of this call.
     */
    public static TraceLogger create(String prefix) {
        TraceLogger logger = new TraceLogger(prefix);
        int current = stateA;
        int check = (seedA + current) * current % modulus;
        // (current + 1) * stateA is even for any int stateA, so with modulus 2 this equals
        // constantZero and the reassignment is skipped.
        if ((current + constantOne()) * stateA % modulus != constantZero()) {
            stateA = 23;
            stateB = constantFortySeven();
        }
        if (check != 0) {
            stateA = 19;
            stateB = constantFortySeven();
        }
        // start also reads prefix, so it must run after the constructor has stored it.
        logger.start();
        return logger;
    }

    public static void writeEnd(String message) {
        StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyA.value() ^ 0x3b452868),
                (char) (CharKeyB.value() ^ 0xfa185659));
    }

    /**
     * The nested check runs only when the outer one fails, and stateA and stateB are reassigned
     * after it, so the outcome of the inner branch is overwritten.
     */
    public static void writeBlock(String message) {
        if (stateA * (seedA + stateA) % modulus != 0) {
            int placeholder = constantFortySeven();
            if ((seedA + stateA) * stateA % modulus != stateB) {
                stateA = constantFortySeven();
                stateB = constantFortySeven();
            }
            stateA = placeholder;
            stateB = constantFortySeven();
        }
        char first = (char) (CharKeyA.value() ^ 0x3b452874);
        char second = (char) (CharKeyB.value() ^ 0xfa1856df);
        char third = (char) (CharKeyA.value() ^ 0x3b452826);
        StringDecryptor.<String>decryptWithThreeKeys("", first, second, third);
    }

    /**
     * Throws NullPointerException for null data; an empty string gives CRC32 of no bytes, which is
     * 0, and so returns "0".
     */
    public static String checksum(String data) {
        CRC32 crc = new CRC32();
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        // getBytes uses the platform default charset, so non-ASCII text can give different
        // checksums on machines with different defaults.
        crc.update(data.getBytes());
        long value = crc.getValue();
        if ((stateA + constantOne()) * stateA % constantTwo() != constantZero()) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        // The cast keeps the 32 CRC bits and toHexString prints them unsigned without leading
        // zeros, so a CRC of 0xABCD returns "abcd" and one of 0xFFFFFFFF returns "ffffffff".
        return Integer.toHexString((int) value);
    }

    /**
     * Records the time before any other step, so the interval logElapsed reports begins here.
     */
    public void start() {
        this.startTime = System.currentTimeMillis();
        StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyD.value() ^ 0x16e3ba9b),
                (char) (CharKeyA.value() ^ 0x3b45282f));
        StringBuilder sb = new StringBuilder();
        // The text starts with prefix followed by the decrypted piece; a null prefix is appended
        // as the text "null".
        sb.append(prefix).append(StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyB.value() ^ 0xfa1856d4),
                (char) (XorConstantsC.value() ^ 0xbd6167fb)));
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
            if ((seedA + stateA) * stateA % modulus != stateB) {
                stateA = constantFortySeven();
                stateB = constantFortySeven();
            }
        }
    }

    public void logMessage(String message) {
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        char first = (char) (CharKeyA.value() ^ 0x3b45288d);
        char second = (char) (CharKeyB.value() ^ 0xfa185636);
        int third = CharKeyD.value();
        if ((seedA + stateA) * stateA % modulus != stateB) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        StringDecryptor.<String>decryptWithThreeKeys("", first, second, (char) (third ^ 0x16e3ba92));
        StringBuilder sb1 = new StringBuilder();
        sb1.append(prefix);
        char fourth = (char) (CharKeyB.value() ^ 0xfa1856f8);
        // Puts the decrypted separator between prefix and message, so the order is prefix,
        // separator, message.
        sb1.append(StringDecryptor.<String>decryptWithThreeKeys("", fourth,
                (char) (XorConstantsC.value() ^ 0xbd616782),
                (char) (CharKeyB.value() ^ 0xfa18565b))).append(message);
    }

    public void logTagged(String tag) {
        char first = (char) (CharKeyD.value() ^ 0x16e3baa6);
        int second = XorConstantsC.value() ^ 0xbd6167f3;
        // The left side is the fixed 48 * 47 = 2256, and 2256 % 2 = 0, so the branch is taken only
        // once stateB is nonzero.
        if ((constantFortySeven() + seedA) * constantFortySeven() % modulus != stateB) {
            stateA = 7;
            stateB = 50;
        }
        StringDecryptor.<String>decryptWithTwoKeys("", first, (char) second);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(prefix);
        char third = (char) (CharKeyB.value() ^ 0xfa185694);
        int fourth = CharKeyB.value();
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = 44;
            stateB = constantFortySeven();
        }
        sb2.append(StringDecryptor.<String>decryptWithThreeKeys("", third,
                (char) (fourth ^ 0xfa185632),
                (char) (CharKeyB.value() ^ 0xfa18565d))).append(tag);
    }

    public void logFormatted(String template) {
        StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyA.value() ^ 0x3b4528e2),
                (char) (CharKeyB.value() ^ 0xfa185659));

        StringBuilder sb = new StringBuilder();
        sb.append(prefix)
                .append(StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyB.value() ^ 0xfa185671),
                (char) (XorConstantsC.value() ^ 0xbd6167fe))).append(template);
        // Uses constantTwo where other guards use modulus, so this test stays 0 even if modulus is
        // changed.
        if (stateA * (seedA + stateA) % constantTwo() != 0) {
            int fortySeven = constantFortySeven();
            if (fortySeven * (seedA + fortySeven) % constantTwo() != 0) {
                stateA = constantFortySeven();
                stateB = constantFortySeven();
            }
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
    }

    /**
     * Both guards here run before and after the StringDecryptor calls; their branches set stateA
     * to different values, 47 before and 15 after.
     */
    public void logShort(String tag) {
        int first = CharKeyD.value() ^ 0x16e3ba0c;
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = constantFortySeven();
            stateB = 17;
        }
        StringDecryptor.<String>decryptWithTwoKeys("", (char) first,
                (char) (CharKeyB.value() ^ 0xfa18565d));
        StringBuilder sb4 = new StringBuilder();
        sb4.append(prefix).append(StringDecryptor.<String>decryptWithTwoKeys("",
                (char) (CharKeyD.value() ^ 0x16e3ba67),
                (char) (CharKeyB.value() ^ 0xfa18565f)));
        if (stateA * (seedA + stateA) % modulus != 0) {
            stateA = 15;
            stateB = constantFortySeven();
        }
        sb4.append(tag);
    }

    public void logElapsed() {
        long end = System.currentTimeMillis();
        // A negative diff can occur if the system clock is set back between start and this call.
        long diff = end - startTime;
        char first = (char) (CharKeyA.value() ^ 0x3b4528ac);
        char second = (char) (CharKeyB.value() ^ 0xfa18565e);
        StringDecryptor.<String>decryptWithTwoKeys("", first, second);
        StringBuilder sb5 = new StringBuilder();
        sb5.append(prefix);
        char third = (char) (CharKeyD.value() ^ 0x16e3ba4a);
        char fourth = (char) (CharKeyA.value() ^ 0x3b452823);
        int fortySeven = constantFortySeven();
        if (fortySeven * (seedA + fortySeven) % constantTwo() != 0) {
            stateA = constantFortySeven();
            stateB = 52;
        }
        // diff is appended as decimal digits between two decrypted pieces, so the text reads
        // prefix, piece, diff, piece.
        sb5.append(StringDecryptor.<String>decryptWithTwoKeys("", third, fourth)).append(diff);
        char fifth = (char) (XorConstantsC.value() ^ 0xbd616781);
        int sixth = CharKeyB.value();
        if ((seedA + stateA) * stateA % modulus != stateB) {
            stateA = constantFortySeven();
            stateB = constantFortySeven();
        }
        sb5.append(StringDecryptor.<String>decryptWithThreeKeys("", fifth,
                (char) (sixth ^ 0xfa1856f3),
                (char) (XorConstantsC.value() ^ 0xbd6167fa)));
    }

    /**
     * Fixed-value helpers used in the guard expressions in place of literal numbers.
     */
    public static int constantOne() { return 1; }
    public static int constantFortySeven() { return 47; }
    public static int constantZero() { return 0; }
    public static int constantTwo() { return 2; }
}
