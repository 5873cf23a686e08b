package app.util;

/**
 * The helper class  which can be used as helper class for validation purposes
 * It should have all the static methods
 */
public class Validator {

    /**
     * The method to validate primitive int type values more than ZERO
     * The method to validate String type values as non empty
     * The method to validate byte array as non empty
     */

    public static boolean isPositive(int data) {
        // Zero is not positive.
        return data > 0;
    }

    public static boolean isNonEmptyString(String data) {
        // Null and "" are both false. A whitespace-only string counts as non-empty.
        return data != null && data.length() > 0;
    }

    public static boolean isNonEmptyBytes(byte[] dataArr) {
        // Null and zero-length arrays are both false.
        return dataArr != null && dataArr.length > 0;
    }

}
