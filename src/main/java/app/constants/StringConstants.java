package app.constants;

/**
 * Hashes of the certificates whose signed packages count as trusted. No hash list is part of this
 * tree, so the array is empty and no package matches.
 */
public final class StringConstants {

    public static final String[] strings = new String[0];

    private StringConstants() {
    }
}
