package app.codec;

/**
 * Unsigned variable-length integers: seven bits a byte, low bits first, the high bit set on
 * every byte but the last.
 */
public final class VInt_codec {

    private VInt_codec() {
    }

    public static int encodedLength(long value) {
        int length = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            length++;
        }
        return length;
    }

    public static byte[] writeVarLong(long value) {
        byte[] data = new byte[encodedLength(value)];
        for (int i = 0; i < data.length - 1; i++) {
            data[i] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        data[data.length - 1] = (byte) value;
        return data;
    }
}
