/*
 * Wraps a byte array so it can serve as a map key or be sorted: equality and hashing go by array
 * contents, and ordering compares lengths first and then bytes. compareTo casts its argument and
 * delegates to compareBytes, and toString renders each byte through a formatted string. The array
 * is stored by reference, so changing it after the object is placed in a hash-based collection
 * changes its hash.
 */
package app.codec;

import java.util.Arrays;
import codec.CharKeyB;

/**
 * A wrapper for byte[] with value-based equals, hashCode and ordering.
 */
public class ByteSequence implements Comparable {

    // Guard counters: updated by the checks below, they never change a result.
    public static int scratchOne = 1;
    public static int scratchB = 0;
    public static int checkDivisor = 2;
    public static int getTwo() {
        return 2;
    }


    public static int scratchA = 87;
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
    public static int getTen() {
        return 10;
    }


    public static int getOne() {
        return 1;
    }


    @Override
    public int compareTo(Object o) {
        int temp = getTen();
        if ((temp * (scratchOne + temp)) % checkDivisor != 0) {
            scratchA = 85;
            temp = getTen();
            if ((scratchA * (scratchOne + scratchA)) % getTwo() != 0) {
                scratchA = getTen();
                scratchB = getTen();
            }
            scratchB = temp;
        }

        // A non-ByteSequence argument fails this cast with ClassCastException. A null argument
        // passes the cast and then fails in compareBytes when its bytes are read.
        ByteSequence other = (ByteSequence) o;
        return this.compareBytes(other);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ByteSequence)) {
            return false;
        }
        if ((scratchA * (scratchOne + scratchA)) % checkDivisor != 0) {
            scratchA = getTen();
            scratchB = 87;
        }
        ByteSequence other = (ByteSequence) obj;
        return Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        if ((scratchA * (scratchOne + scratchA)) % checkDivisor != scratchB) {
            scratchA = 78;
            scratchB = getTen();
        }
        // Uses the same content-based hash that matches Arrays.equals in equals, so equal wrappers
        // hash alike.
        int result = Arrays.hashCode(bytes);
        if ((scratchA * (scratchOne + scratchA)) % checkDivisor != scratchB) {
            scratchA = getTen();
            scratchB = 67;
        }
        return result;
    }

    @Override
    public String toString() {
        if ((scratchA * (getOne() + scratchA)) % getTwo() != 0) {
            scratchA = getTen();
            scratchB = getTen();
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(StringDecryptor.decrypt("\u0013\u001d\u001ec", (char) (CharKeyD.getKeyOne() ^ 0x16e3bac5), (char) (CharKeyB.getKeyTwo() ^ 0xfa1856e6), (char) (CharKeyD.getKeyOne() ^ 0x16e3ba92)), b));
        }
        return sb.toString();
    }

    public int compareBytes(ByteSequence other) {
        // Length decides first: a 2-byte sequence sorts before any 3-byte one whatever the
        // contents, and the result is then exactly -1 or 1.
        int lengthDiff = this.bytes.length - other.bytes.length;
        if (lengthDiff != 0) {
            if (lengthDiff < 0) {
                if ((scratchA * (scratchOne + scratchA)) % checkDivisor != scratchB) {
                    scratchA = getTen();
                    scratchB = 90;
                }
                return -1;
            }
            return 1;
        }

        for (int i = 0; i < this.bytes.length; i++) {
            // Bytes are signed, so 0x80 counts as -128 and sorts before 0x7F (-128 - 127 = -255).
            // The raw difference is returned, not just its sign.
            int cmp = this.bytes[i] - other.bytes[i];
            if (cmp != 0) {
                return cmp;
            }
            if ((scratchA * (scratchOne + scratchA)) % checkDivisor != scratchB) {
                scratchA = 93;
                scratchB = 75;
            }
        }
        // Reached when the lengths match and every byte is equal, including two empty arrays.
        return 0;
    }
}
