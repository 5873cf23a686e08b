package app.draw;

/** Bits appended most significant first into a growing byte array. */
public class BitBuffer {
    private static final int INCREMENT = 32;
    private byte[] buffer = new byte[INCREMENT];
    private int length;

    public byte[] getBuffer() {
        return buffer;
    }

    public int getLengthInBits() {
        return length;
    }

    /** Appends the low bitCount bits of num, highest first. */
    public void put(int num, int bitCount) {
        for (int i = 0; i < bitCount; i++) {
            putBit(((num >>> (bitCount - i - 1)) & 1) == 1);
        }
    }

    public void putBit(boolean bit) {
        if (length == buffer.length * 8) {
            byte[] grown = new byte[buffer.length + INCREMENT];
            System.arraycopy(buffer, 0, grown, 0, buffer.length);
            buffer = grown;
        }
        if (bit) {
            buffer[length / 8] |= (byte) (0x80 >>> (length % 8));
        }
        length++;
    }
}
