package app.util2;

/**
 * Static helpers only.
 */
public final class Strings {

    /**
     * Returns the same string instance.
     */
    public static String identity(final String value) {
        // Returns the argument unchanged, including null.
        return value;
    }
}
