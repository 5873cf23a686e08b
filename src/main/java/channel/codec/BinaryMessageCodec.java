/*
 * Passes raw ByteBuffers through unchanged on encode. On decode it either returns the same buffer
 * or a fresh heap copy, chosen by the zeroCopy flag, and the two shared instances cover both
 * modes.
 */
package channel.codec;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** {@link MessageCodec} using unencoded binary encoding. */
public final class BinaryMessageCodec implements MessageCodec<ByteBuffer> {

    public static final BinaryMessageCodec INSTANCE = new BinaryMessageCodec();

    public static final BinaryMessageCodec ZERO_COPY_INSTANCE = new BinaryMessageCodec(true);

    public BinaryMessageCodec() {
        zeroCopy = false;
    }

    /** Whether this codec avoids making copies of the underlying binary data. */
    public final boolean zeroCopy;


    public BinaryMessageCodec(boolean zeroCopy) {
        this.zeroCopy = zeroCopy;
    }

    @Override
    public ByteBuffer encode(@Nullable ByteBuffer message) {
        return message;
    }

    @Override
    public ByteBuffer decode(@Nullable ByteBuffer message) {
        if (message == null) {
            return message;
        }
        // In copying mode, put moves the source's remaining bytes into the copy and advances the
        // source position to its limit. Rewind then resets the copy to position zero for reading.
        if (zeroCopy) {
            return message;
        } else {
            ByteBuffer copy = ByteBuffer.allocate(message.capacity());
            copy.put(message);
            ((Buffer) copy).rewind();
            return copy;
        }
    }
}
