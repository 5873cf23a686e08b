package app.codec;

/**
 * A key of a JSON child object: its text is the key's {@link #toString()}.
 */
public interface ClassRefs {
}
