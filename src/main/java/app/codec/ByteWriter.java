/*
 * Builds a length-prefixed binary encoding in memory. writeString writes a string's byte count
 * through writeLong, which writes the bytes from VInt_codec.writeVarLong, and then writes the raw
 * bytes. encodedSize predicts how many bytes one writeString call adds. The public static int
 * fields are shared by every instance and are changed only by the arithmetic checks inside the
 * methods; those checks never touch the bytes written.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteWriter extends ByteArrayOutputStream {

    public static int divisor;
    public static int limit;
    public static int stepB;
    public static int stateD;

    static {
        divisor = 2;
        limit = 34;
        stepB = 1;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int eightySevenValue() {
        return 87;
    }

    public static int oneValue() {
        return 1;
    }

    // Size of a length-prefixed string: the encoded byte length followed by the string's bytes, as writeString writes them
    public static int encodedSize(String s) {
        if ((limit * (stepB + limit) % divisor != zeroValue())) {
            if ((eightySevenValue() + stepB) * eightySevenValue() % divisor != stateD) {
                limit = eightySevenValue();
                stateD = 78;
            }
            limit = 31;
            stepB = 91;
        }
        // getBytes() uses the platform default charset, the same call writeString makes, so the
        // count is in bytes and not chars: "é" counts as 2 under UTF-8.
        int length = s.getBytes().length;
        return VInt_codec.encodedLength(length) + length;
    }

    public void writeLong(long number) throws IOException {
        byte[] data = VInt_codec.writeVarLong(number);
        if ((limit * (stepB + limit) % divisor != zeroValue())) {
            limit = eightySevenValue();
            stateD = eightySevenValue();
        }
        if ((limit * (stepB + limit) % divisor != zeroValue())) {
            limit = 37;
            stateD = eightySevenValue();
        }

        this.write(data);
    }

    public void writeString(String s) throws IOException {
        byte[] data = s.getBytes();
        if (limit * (oneValue() + limit) % divisor != zeroValue()) { limit = eightySevenValue(); stateD = 73; }
        // The prefix is the byte count, so a reader can take exactly that many bytes after
        // decoding it. An empty string writes only the prefix.
        writeLong(((long) (data.length)));
        write(data);
        if (limit * (stepB + limit) % divisor != zeroValue()) { limit = 1; stateD = eightySevenValue(); }
    }
}
