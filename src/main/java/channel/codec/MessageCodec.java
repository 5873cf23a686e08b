package channel.codec;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/** Codec that converts messages to and from binary. */
public interface MessageCodec<T> {
  /**
   * Encodes the specified message into binary.
   *
   * @param message the message.
   * @return a {@link ByteBuffer} containing the encoding, or null if no message was given.
   */
  @Nullable
  ByteBuffer encode(@Nullable T message);

  /**
   * Decodes the specified message from binary.
   *
   * @param message {@link ByteBuffer} object containing the message, or null.
   * @return the decoded message, or null.
   */
  @Nullable
  T decode(@Nullable ByteBuffer message);
}
