package app.codec;

import java.io.IOException;

/**
 * An entry that records where its data starts in the stream.
 */
public class StreamOffset {
    public final TaskConfig config;

    public StreamOffset(TaskConfig config) {
        this.config = config;
    }

    public void writeOffsetTo(ByteWriter byteWriter) throws IOException {
        byteWriter.writeLong(config.offset);
    }
}
