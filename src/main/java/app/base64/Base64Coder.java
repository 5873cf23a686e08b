/*
 * Encodes and decodes Base64 with state that survives between calls. Each Coder keeps its
 * unfinished group (the encoder's tail bytes, the decoder's bit accumulator) across process calls,
 * so input may be split anywhere, and finish flushes what remains. decode is the one-shot path: it
 * sizes a buffer, runs the decoder once with finish set, and copies out the bytes written. Output
 * buffers belong to the caller and are overwritten from index 0 on every call.
 */
package app.base64;

/**
 * Base64 coding of byte data, whole (decode) or in pieces through a Coder, which the Base64
 * streams feed chunk by chunk. Flags as in android.util.Base64: NO_PADDING, NO_WRAP, CRLF and
 * URL_SAFE for the encoder; the decoder reads both alphabets, skips whitespace and accepts missing
 * padding.
 */
public class Base64Coder {
    public static final int DEFAULT = 0;
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int CRLF = 4;
    public static final int URL_SAFE = 8;

    /**
     * Line length of wrapped output, in characters.
     */
    public static final int LINE_LENGTH = 76;

    /**
     * Decodes Base64 text; throws IllegalArgumentException for bad input.
     */
    public static byte[] decode(String text, int flags) {
        byte[] input = text.getBytes();
        // Every 4 characters give at most 3 bytes, and the extra 3 covers a trailing partial
        // group. For example, 8 input bytes give a 9-byte buffer for at most 6 bytes; whitespace
        // and padding only shrink the output.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[input.length * 3 / 4 + 3]);
        if (!decoder.process(input, 0, input.length, true)) {
            throw new IllegalArgumentException("bad base-64");
        }
        byte[] result = new byte[decoder.outputLength];
        System.arraycopy(decoder.output, 0, result, 0, decoder.outputLength);
        return result;
    }

    /**
     * Codes a stream in pieces. Each process call writes its output to output[0 .. outputLength);
     * the caller sizes output with maxOutputSize.
     */
    public abstract static class Coder {
        public byte[] output;
        public int outputLength;

        /**
         * The most bytes a process call with len input bytes can write.
         */
        public abstract int maxOutputSize(int len);

        /**
         * Codes input[offset .. offset + len); finish ends the stream. False on bad input.
         */
        public abstract boolean process(byte[] input, int offset, int len, boolean finish);
    }

    public static class Base64Encoder extends Coder {
        private static final byte[] ALPHABET =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
        private static final byte[] URL_SAFE_ALPHABET =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

        private final byte[] alphabet;
        private final boolean padding;
        private final boolean wrap;
        private final boolean crlf;
        // Bytes of an incomplete group left from the last call.
        private final byte[] tail = new byte[2];
        private int tailLength;
        private int lineLength;

        public Base64Encoder(int flags, byte[] output) {
            this.output = output;
            // Flags are bits that callers combine with |, for example URL_SAFE | NO_WRAP.
            alphabet = (flags & URL_SAFE) != 0 ? URL_SAFE_ALPHABET : ALPHABET;
            padding = (flags & NO_PADDING) == 0;
            wrap = (flags & NO_WRAP) == 0;
            crlf = (flags & CRLF) != 0;
        }

        @Override
        public int maxOutputSize(int len) {
            // Counts whole 4-character groups for len plus the carried bytes, rounded up; for
            // example, len 4 with no tail gives (4+2)/3*4 = 8. With wrapping, room is added for
            // one break per full line plus a final one, each two bytes under CRLF.
            int chars = (len + tailLength + 2) / 3 * 4;
            if (wrap) {
                chars += ((chars + lineLength) / LINE_LENGTH + 1) * (crlf ? 2 : 1);
            }
            return chars;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            // outputLength restarts at 0 on each call, so the caller must use the output before
            // calling again.
            outputLength = 0;
            int end = offset + len;
            int i = offset;
            // Carried bytes fill b0 and b1 first. For example, with tail [x] and input [y,z,w],
            // the first group is x,y,z and w is carried.
            while (tailLength + (end - i) >= 3) {
                int b0 = tailLength > 0 ? tail[0] : input[i++];
                int b1 = tailLength > 1 ? tail[1] : input[i++];
                int b2 = input[i++];
                tailLength = 0;
                // The & 0xff removes the sign extension of negative bytes before three bytes are
                // packed into 24 bits.
                writeGroup(((b0 & 0xff) << 16) | ((b1 & 0xff) << 8) | (b2 & 0xff), 4);
            }
            while (i < end) {
                tail[tailLength++] = input[i++];
            }
            if (finish) {
                // One leftover byte gives 2 characters and two give 3; the rest of the group
                // becomes '=' only when padding is on.
                if (tailLength == 1) {
                    writeGroup((tail[0] & 0xff) << 16, 2);
                } else if (tailLength == 2) {
                    writeGroup(((tail[0] & 0xff) << 16) | ((tail[1] & 0xff) << 8), 3);
                }
                tailLength = 0;
                // Ends a partly filled last line. An empty stream, or one that ends exactly at a
                // line break, gets no extra break.
                if (wrap && lineLength > 0) {
                    newLine();
                }
            }
            return true;
        }

        private void writeGroup(int bits, int chars) {
            for (int c = 0; c < 4; c++) {
                if (c < chars) {
                    // Characters are taken from the top 6 bits down, with shifts of 18, 12, 6 and
                    // 0.
                    output[outputLength++] = alphabet[(bits >> (18 - 6 * c)) & 0x3f];
                } else if (padding) {
                    output[outputLength++] = '=';
                }
            }
            // LINE_LENGTH 76 is a multiple of 4, so a line breaks after exactly 19 groups.
            lineLength += 4;
            if (wrap && lineLength >= LINE_LENGTH) {
                newLine();
            }
        }

        private void newLine() {
            if (crlf) output[outputLength++] = '\r';
            output[outputLength++] = '\n';
            lineLength = 0;
        }
    }

    public static class Base64Decoder extends Coder {
        private int bits;
        private int count;
        private boolean ended;

        public Base64Decoder(int flags, byte[] output) {
            this.output = output;
        }

        @Override
        public int maxOutputSize(int len) {
            // Characters still pending from earlier calls may complete groups with this input. For
            // example, count 2 and len 6 give 6 + 3 = 9.
            return (len + count) * 3 / 4 + 3;
        }

        @Override
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            outputLength = 0;
            for (int i = offset; i < offset + len; i++) {
                // Bytes are signed, so any byte of 0x80 or above is negative and valueOf rejects
                // it.
                int c = input[i];
                if (c == '\n' || c == '\r' || c == ' ' || c == '\t') continue;
                // After '=', any further data character fails, but more '=' and whitespace are
                // still accepted.
                if (c == '=') {
                    ended = true;
                    continue;
                }
                int value = valueOf(c);
                if (value < 0 || ended) return false;
                bits = (bits << 6) | value;
                // Four 6-bit values make 24 bits, which are written high byte first.
                if (++count == 4) {
                    output[outputLength++] = (byte) (bits >> 16);
                    output[outputLength++] = (byte) (bits >> 8);
                    output[outputLength++] = (byte) bits;
                    bits = 0;
                    count = 0;
                }
            }
            if (finish) {
                // Two characters give one byte, three give two; one alone is not Base64.
                if (count == 1) return false;
                // Two characters hold 12 bits, and >>4 keeps the top 8. Three characters hold 18
                // bits, and >>10 and >>2 give two bytes, dropping the 2 low bits.
                if (count == 2) {
                    output[outputLength++] = (byte) (bits >> 4);
                } else if (count == 3) {
                    output[outputLength++] = (byte) (bits >> 10);
                    output[outputLength++] = (byte) (bits >> 2);
                }
                bits = 0;
                count = 0;
            }
            return true;
        }

        private static int valueOf(int c) {
            if (c >= 'A' && c <= 'Z') return c - 'A';
            if (c >= 'a' && c <= 'z') return c - 'a' + 26;
            if (c >= '0' && c <= '9') return c - '0' + 52;
            // '+' and '-' both map to 62, and '/' and '_' both map to 63, so standard and URL-safe
            // input decode alike.
            if (c == '+' || c == '-') return 62;
            if (c == '/' || c == '_') return 63;
            return -1;
        }
    }
}
