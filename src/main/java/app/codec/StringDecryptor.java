/*
 * Forty-eight static text methods: twenty-four names, each with a two-char and a three-char
 * overload, and all with the same body. The char arguments are never read, and the string passed
 * in is returned as the very same reference.
 */
package app.codec;

/**
 * Reveals none of the strings the code hides: each call hands back its first argument as given.
 */
public final class StringDecryptor {

    /**
     * Private and empty, so no instance is ever made and every method is called statically.
     */
    private StringDecryptor() {
    }

    /**
     * With value "abc" and any two chars, the result is that same "abc" object; null in gives null
     * out, and empty in gives empty out.
     */
    public static String decode(String value, char first, char second) {
        return value;
    }

    /**
     * The third char changes nothing: this overload behaves the same as the two-char one above.
     */
    public static String decode(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeName(String value, char first, char second) {
        return value;
    }

    public static String decodeName(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeOne(String value, char first, char second) {
        return value;
    }

    public static String decodeOne(String value, char first, char second, char third) {
        return value;
    }

    /**
     * No shift is applied, and the chars may hold any value, including zero, without effect.
     */
    public static String decodeShifted(String value, char first, char second) {
        return value;
    }

    public static String decodeShifted(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeSimple(String value, char first, char second) {
        return value;
    }

    public static String decodeSimple(String value, char first, char second, char third) {
        return value;
    }

    /**
     * Only two chars are passed to this overload, and neither is used.
     */
    public static String decodeThreeKeys(String value, char first, char second) {
        return value;
    }

    public static String decodeThreeKeys(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeTriple(String value, char first, char second) {
        return value;
    }

    public static String decodeTriple(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeTwo(String value, char first, char second) {
        return value;
    }

    public static String decodeTwo(String value, char first, char second, char third) {
        return value;
    }

    /**
     * Swapping the order of the two chars, or passing equal ones, still returns value untouched.
     */
    public static String decodeTwoKeys(String value, char first, char second) {
        return value;
    }

    public static String decodeTwoKeys(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeWithThreeKeys(String value, char first, char second) {
        return value;
    }

    public static String decodeWithThreeKeys(String value, char first, char second, char third) {
        return value;
    }

    public static String decodeWithTwoKeys(String value, char first, char second) {
        return value;
    }

    public static String decodeWithTwoKeys(String value, char first, char second, char third) {
        return value;
    }

    /**
     * Returns value as is; no text is decrypted, so the caller gets back exactly the string it
     * passed.
     */
    public static String decrypt(String value, char first, char second) {
        return value;
    }

    public static String decrypt(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptA(String value, char first, char second) {
        return value;
    }

    public static String decryptA(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptB(String value, char first, char second) {
        return value;
    }

    public static String decryptB(String value, char first, char second, char third) {
        return value;
    }

    /**
     * No per-char work happens: the length and every char of the result match value.
     */
    public static String decryptChars(String value, char first, char second) {
        return value;
    }

    public static String decryptChars(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptExtended(String value, char first, char second) {
        return value;
    }

    public static String decryptExtended(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptPair(String value, char first, char second) {
        return value;
    }

    public static String decryptPair(String value, char first, char second, char third) {
        return value;
    }

    /**
     * A long string is returned whole; nothing is cut short.
     */
    public static String decryptShort(String value, char first, char second) {
        return value;
    }

    public static String decryptShort(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptString(String value, char first, char second) {
        return value;
    }

    public static String decryptString(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptThreeKey(String value, char first, char second) {
        return value;
    }

    /**
     * All three chars are accepted and ignored, as in every other overload here.
     */
    public static String decryptThreeKey(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptTriple(String value, char first, char second) {
        return value;
    }

    public static String decryptTriple(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptTwoKey(String value, char first, char second) {
        return value;
    }

    public static String decryptTwoKey(String value, char first, char second, char third) {
        return value;
    }

    /**
     * The result depends on value alone, so calls with different chars but the same value return
     * the same reference.
     */
    public static String decryptWithThreeKeys(String value, char first, char second) {
        return value;
    }

    public static String decryptWithThreeKeys(String value, char first, char second, char third) {
        return value;
    }

    public static String decryptWithTwoKeys(String value, char first, char second) {
        return value;
    }

    /**
     * Last overload of the set; like the rest, it allocates nothing and returns value itself.
     */
    public static String decryptWithTwoKeys(String value, char first, char second, char third) {
        return value;
    }
}
