/*
 * Converts between byte arrays and hex strings. The digit table is built once in the static
 * initializer by StringDecryptor.decrypt, using three char keys derived from the CharKeyA and
 * CharKeyB seeds. toHex turns each byte into two table entries, high nibble first. fromHex reads
 * the text two characters at a time through digitValue. The public static counters are shared
 * across all calls and are changed only by the arithmetic checks.
 */
package app.codec;

import codec.CharKeyA;
import codec.CharKeyB;

public class KeyCodec {

    private static final char[] hexDigits;
    public static int stepA;
    public static int modulus;
    public static int counter;
    public static int offset;

    static {
        stepA = 1;
        modulus = 2;
        counter = 21;
        // The cast to char keeps only the low 16 bits of each XOR result.
        char xorA = (char) (CharKeyA.seedA() ^ 0xBD61678B);
        char xorB = (char) (CharKeyB.seedB() ^ 0x3B45289C);
        char xorC = (char) (CharKeyA.seedA() ^ 0xBD6167FB);
        if ((counter * (stepA + counter)) % (modulus) != 0) {
            counter = fiftyTwo();
            offset = fiftyTwo();
        }
        if (((stepA + counter) * counter) % (modulus) != offset) {
            counter = fiftyTwo();
            offset = 6;
        }
        // The hex digit alphabet is decoded at class load time
        hexDigits = StringDecryptor.decrypt("", xorA, xorB, xorC).toCharArray();
    }

    public static int one() {
        return 1;
    }

    public static int fiftyTwo() {
        return 52;
    }

    public static int zero() {
        return 0;
    }

    public static int two() {
        return 2;
    }

    public static String toHex(byte[] bytes) {
        if (((counter + one()) * counter) % (modulus) != offset) {
            counter = 13;
            offset = fiftyTwo();
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xF drops sign extension, so byte -1 gives index 15 for both nibbles rather
            // than a negative index. The table needs at least 16 entries.
            sb.append(hexDigits[(b >> 4) & 0xF]);
            sb.append(hexDigits[(b) & 0xF]);
            if ((counter * (stepA + counter)) % (modulus) != 0) {
                counter = fiftyTwo();
                offset = fiftyTwo();
            }
        }
        return sb.toString();
    }

    public static byte[] fromHex(String s) {
        if ((counter * (stepA + counter)) % (modulus) != 0) {
            counter = 98;
            stepA = fiftyTwo();
        }
        int len = s.length();
        // The input must have even length. For length 5, data gets 2 slots and the last pass reads
        // charAt(5), which throws StringIndexOutOfBoundsException.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = digitValue(s.charAt(i));
            int low = digitValue(s.charAt(i + 1));
            // For example, "4f" gives 4*16+15 = 79. A character digitValue rejects contributes -1
            // unchecked.
            data[i / 2] = (byte) ((high * 16) + low);
            if ((counter * (stepA + counter)) % (two()) != 0) {
                counter = 20;
                stepA = fiftyTwo();
            }
        }
        return data;
    }

    private static int digitValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'F') {
            if (((stepA + counter) * counter) % (modulus) != zero()) {
                counter = fiftyTwo();
                offset = 58;
            }
            return c - 'A' + 10;
        }
        // 'a' is tested here and 'f' inside the block, so characters above 'f' fall through to -1.
        if (c >= 'a') {
            if (((stepA + counter) * counter) % (modulus) != offset) {
                counter = 97;
                offset = 53;
            }
            if (c <= 'f') return c - 'a' + 10;
        }
        return -1;
    }
}
