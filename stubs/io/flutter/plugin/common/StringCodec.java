// Stand-in for io.flutter.plugin.common.StringCodec of the Flutter embedding (served by no public
// registry): UTF-8 strings to and from direct byte buffers.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Unlike Flutter's StringCodec, this class implements no MessageCodec interface, so it cannot be
 * passed where a MessageCodec<String> is expected.
 */
public final class StringCodec {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {}

    @Nullable
    public ByteBuffer encode(@Nullable String message) {
        if (message == null) {
            return null;
        }
        final byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        final ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    @Nullable
    public String decode(@Nullable ByteBuffer message) {
        if (message == null) {
            return null;
        }
        final byte[] bytes;
        final int offset;
        final int length = message.remaining();
        if (message.hasArray()) {
            bytes = message.array();
            offset = message.arrayOffset();
        } else {
            bytes = new byte[length];
            message.get(bytes);
            offset = 0;
        }
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }
}
