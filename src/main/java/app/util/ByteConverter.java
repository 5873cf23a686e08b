/*
 * Converts between char and byte arrays using the platform default charset, and also formats bytes
 * as hex, reverses byte order and encodes a short little-endian. The charset conversions log and
 * return null when the input cannot be encoded or decoded. Callers must therefore check the result
 * for null even when the input was not null.
 */
package app.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import androidx.annotation.Nullable;

public final class ByteConverter {
    public static final String TAG = "ByteConverter";

    @Nullable
    public static byte[] charsToBytes(char[] charArray) {
        byte[] bytes = null;
        if (charArray == null) {
            return null;
        }
        CharsetEncoder newEncoder = Charset.defaultCharset().newEncoder();
        try {
            ByteBuffer encode = newEncoder.encode(CharBuffer.wrap(charArray));
            // The buffer limit is the count of encoded bytes, so the array is sized exactly to the
            // output rather than to the encoder's allocated capacity.
            bytes = new byte[encode.limit()];
            encode.get(bytes);
        } catch (CharacterCodingException e) {
            Logger.errorWithThrowable(TAG, "Error creating byte[] from char[]", e);
        }
        return bytes;
    }

    @Nullable
    public static char[] bytesToChars(byte[] stringBytes) {
        char[] chars = null;
        if (stringBytes == null) {
            return null;
        }
        CharsetDecoder newDecoder = Charset.defaultCharset().newDecoder();
        try {
            CharBuffer decode = newDecoder.decode(ByteBuffer.wrap(stringBytes));
            chars = new char[decode.limit()];
            decode.get(chars);
        } catch (CharacterCodingException e) {
            Logger.errorWithThrowable(TAG, "Error creating char[] from byte[]", e);
        }
        return chars;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns a negative byte into its unsigned value, so -1 becomes "ff".
            // Single-digit results such as 10 -> "a" get a leading zero to give "0a". bytes must
            // be non-null.
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() < 2) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static byte[] reverseBytes(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] reversed = new byte[bytes.length];
        for (int length = bytes.length - 1; length >= 0; length--) {
            // Source index i lands at length - 1 - i, so {1, 2, 3} becomes {3, 2, 1}.
            reversed[bytes.length - (length + 1)] = bytes[length];
        }
        return reversed;
    }

    // Little-endian: low byte first
    public static byte[] shortToBytes(final short value) {
        // For 258 (0x0102) this yields {2, 1}.
        return new byte[]{(byte) (value & 255), (byte) ((value >> 8) & 255)};
    }
}
