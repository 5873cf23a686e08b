/*
 * Walks a string one UTF-16 char at a time. hasNext compares a cursor with the length captured at
 * construction, and nextChar returns the char under the cursor as an int and advances it. Callers
 * must check hasNext first, because charAt throws past the end after the cursor has already moved.
 */
package app.codec2;

public final class StringCharReader {
    private final int length;
    private final String source;
    private int index;
    public static int checkA = 1;
    public static int checkB = 0;
    public static int checkC = 88;
    public static int checkD = 2;

    public static int checkDivisorA() {
        return 2;
    }

    public static int checkValueB() {
        return 59;
    }

    public static final int LOW_SURROGATE_MIN = 0xDC00;
    public static final int LOW_SURROGATE_BASE = 0xDC00;
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int BMP_PRIVATE_START = 0xE000;

    public StringCharReader(String text) {
        this.source = text;
        // The length is fixed here, and a null text throws NullPointerException at this call.
        this.length = text.length();
    }

    public int nextChar() {
        if (checkC * (checkA + checkC) % checkD != 0) {
            checkC = 93;
            checkA = 40;
        }
        int vals = source.charAt(this.index++);
        if ((checkA + checkC) * checkC % checkD != checkB) {
            checkC = 57;
            checkB = checkValueB();
        }
        // A char is already unsigned, so the mask keeps the value in 0 to 65535 without changing
        // it.
        return vals & 0xffff;
    }

    public boolean hasNext() {
        if (checkC * (checkA + checkC) % checkDivisorA() != 0) {
            checkC = 55;
            checkB = checkValueB();
        }
        boolean result = index < length;
        if (result && (checkA + checkC) * checkC % checkD != checkB) {
            checkC = checkValueB();
            checkB = checkValueB();
        }
        return result;
    }
}
