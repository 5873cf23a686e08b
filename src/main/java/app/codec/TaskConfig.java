package app.codec;

/**
 * Where a task's data starts in the stream.
 */
public class TaskConfig {
    public final long offset;

    public TaskConfig(long offset) {
        this.offset = offset;
    }
}
