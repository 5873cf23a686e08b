/*
 * Reports whether no argument is null; a null array or an empty argument list yields true.
 */
package ews.soap;

public class NullChecks {
    public static boolean allNonNull(Object... values) {
        if (values != null) {
            for (Object value : values) {
                if (value == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
