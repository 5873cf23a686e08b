package app.codec;

/**
 * Reveals none of the strings the code hides: each call hands back its first argument as given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value, char first, char second) {
        return value;
    }

    public static String decode(String value, char first, char second, char third) {
        return value;
    }

    public static String decodePair(String value, char first, char second) {
        return value;
    }

    public static String decodePair(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeString(String value, char first, char second) {
        return value;
    }

    public static String decodeString(String value, char first, char second, char third) {
        return value;
    }
}
