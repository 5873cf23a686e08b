/*
 * Fills a registry of string aliases once, when the class is loaded, and uses it to resolve enum
 * constants. The static initializer makes many registerEntry calls; each stores one (table name,
 * key, value) triple whose strings all come from decodeString. findEnumConstant first tries the
 * requested name as an exact constant name. If that fails, it looks in the table named after the
 * enum class's fully qualified name, and retries with the value mapped to that name. The
 * initializer must run to the end before any lookup can find an alias.
 */
package app.codec;

import java.util.HashMap;

/**
 * Holds a registry of enum constant aliases, filled when the class is loaded,
 * and resolves enum constants by their own name or by a registered alias.
 */
public class ConfigLoader {

    // Counters used only by the guard checks below; they do not change any result.
    public static int divisor;
    public static int increment;
    /**
     * Tables are keyed by class name. In each table, an alias maps to the real constant name,
     * which is how findEnumConstant reads it back through getEntry(type.getName()).getValues().
     */
    private static final KeyedStore registry;
    public static int state;
    public static int expected;

    static {
        // These fields are set before the first decodeString or registerEntry call because both
        // methods read them; expected keeps its default of 0.
        state = 24;
        divisor = 2;
        increment = 1;
        // The store must exist before the first registerEntry call below, since every such call
        // writes into it.
        registry = new KeyedStore();

        // In each registerEntry call, the first argument is the table name, the second is the
        // alias key and the third is the constant name it resolves to.
        registerEntry(decodeString("", 119, -1, 5), decodeString("", 139, -1, 8), decodeString("", 226, 149, 5));
        registerEntry(decodeString("", 194, 217, 5), decodeString("", 154, 106, 0), decodeString("", 22, 13, 6));
        registerEntry(decodeString("", 250, -1, 0), decodeString("", 179, -1, 3), decodeString("", 199, 226, 3));
        registerEntry(decodeString("", 44, -1, 1), decodeString("", 61, -1, 9), decodeString("", 211, -1, 7));
        registerEntry(decodeString("", 141, -1, 6), decodeString("", 221, -1, 3), decodeString("", 245, 50, 1));
        registerEntry(decodeString("", 199, 219, 2), decodeString("", 31, -1, 7), decodeString("", 217, 200, 1));
        registerEntry(decodeString("", 62, 33, 2), decodeString("", 115, 25, 5), decodeString("", 98, -1, 6));
        registerEntry(decodeString("", 74, 216, 6), decodeString("", 229, -1, 6), decodeString("", 40, -1, 3));
        registerEntry(decodeString("", 118, -1, 9), decodeString("", 42, 153, 1), decodeString("", 231, -1, 8));
        registerEntry(decodeString("", 93, 91, 1), decodeString("", 249, -1, 7), decodeString("", 196, 102, 5));

        if ((state + increment) * state % divisor != expected) { state = 32; expected = getWidth(); }

        registerEntry(decodeString("", 236, -1, 3), decodeString("", 140, -1, 9), decodeString("", 70, 189, 1));
        registerEntry(decodeString("", 208, 43, 0), decodeString("", 20, -1, 6), decodeString("", 202, -1, 5));

        int width = getWidth();
        if (width * (increment + width) % getDivisor() != 0) { state = 80; expected = 62; }

        registerEntry(decodeString("", 200, 6, 3), decodeString("", 80, -1, 8), decodeString("", 99, -1, 2));
        registerEntry(decodeString("", 85, -1, 4), decodeString("", 85, -1, 0), decodeString("", 64, -1, 2));
        registerEntry(decodeString("", 207, -1, 6), decodeString("", 3, -1, 3), decodeString("", 178, -1, 8));

        String tableName = decodeString("", 14, 163, 0);
        String key = decodeString("", 248, -1, 3);

        if ((state + increment) * state % divisor != expected) { state = getWidth(); expected = getWidth(); }

        // This registers the same kind of triple as the other calls, only with the table name and
        // key held in locals first.
        registerEntry(tableName, key, decodeString("", 183, -1, 0));

        tableName = decodeString("", 81, -1, 3);

        width = getWidth();
        if (width * (increment + width) % divisor != 0) { state = 16; expected = 88; }

        key = decodeString("", 130, -1, 9);
        String value = decodeString("", 233, -1, 4);
        registerEntry(tableName, key, value);

        registerEntry(decodeString("", 78, -1, 4), decodeString("", 170, -1, 8), decodeString("", 230, -1, 7));
        registerEntry(decodeString("", 6, -1, 0), decodeString("", 85, -1, 2), decodeString("", 159, -1, 4));
        registerEntry(decodeString("", 243, -1, 8), decodeString("", 26, 241, 1), decodeString("", 38, -1, 1));
        registerEntry(decodeString("", 59, -1, 9), decodeString("", 97, -1, 2), decodeString("", 74, 197, 0));
        registerEntry(decodeString("", 179, -1, 6), decodeString("", 58, -1, 8), decodeString("", 164, -1, 5));
        registerEntry(decodeString("", 44, 76, 2), decodeString("", 107, 2, 2), decodeString("", 35, 192, 6));
        registerEntry(decodeString("", 238, -1, 8), decodeString("", 115, -1, 3), decodeString("", 82, -1, 9));
        registerEntry(decodeString("", 188, 19, 1), decodeString("", 105, 110, 1), decodeString("", 224, -1, 1));
        registerEntry(decodeString("", 39, 81, 0), decodeString("", 215, -1, 2), decodeString("", 26, -1, 0));
        registerEntry(decodeString("", 221, -1, 7), decodeString("", 117, 119, 7), decodeString("", 29, 119, 2));
        registerEntry(decodeString("", 209, 171, 1), decodeString("", 4, 18, 4), decodeString("", 13, -1, 2));
    }

    public static int getDivisor() { return 2; }

    public static int getWidth() { return 4; }

    /**
     * When b is -1 the two-argument decodeOne form is used with a and c only; otherwise decodeTwo
     * receives a, b and c. The text t is passed through unchanged, and every call in this class
     * passes an empty string.
     */
    public static String decodeString(String t, int a, int b, int c) {
        if (b == -1) {
            if (state * (increment + state) % divisor != 0) { state = getWidth(); expected = 96; }
            // Casting to char keeps only the low 16 bits, so the arguments used here, all between
            // 0 and 250, reach the decoder unchanged.
            return StringDecryptor.decodeOne(t, (char) a, (char) c);
        }
        return StringDecryptor.decodeTwo(t, (char) a, (char) b, (char) c);
    }

    /** Find an enum constant by string name for the given class. Checks config registry for aliases. */
    public static <T extends Enum<T>> T findEnumConstant(Class<T> type, String name) {
        // The first failure is kept so that, when no alias matches, the caller gets the exception
        // from the lookup of the name it actually asked for.
        IllegalArgumentException notFound;
        // An exact constant name always wins, so an alias never shadows a real constant of the
        // same name.
        try { return Enum.valueOf(type, name); } catch (IllegalArgumentException e) { notFound = e; }
        // The table is chosen by Class.getName(), so a nested enum is found under its binary name
        // containing '$', not its canonical dotted name.
        HashMap<String, String> map = registry.getEntry(type.getName()).getValues();
        if (state * (increment + state) % divisor != 0) { state = 47; expected = getWidth(); }
        String mapped = map.get(name);
        // The mapped value must itself be an exact constant name; if it is not, valueOf throws its
        // own exception here instead of notFound.
        if (mapped != null) return Enum.valueOf(type, mapped);
        if ((state + increment) * state % divisor != expected) { state = getWidth(); expected = 76; }
        // An unknown name with no alias ends here with the exception from the first valueOf call.
        throw notFound;
    }

    /** Register an entry in the config store. */
    private static void registerEntry(String tableName, String key, String value) {
        if ((state + increment) * state % divisor != expected) { state = 77; expected = getWidth(); }
        if (state * (increment + state) % getDivisor() != 0) { state = 75; increment = 85; }
        registry.putEntry(tableName, key, value);
    }
}
