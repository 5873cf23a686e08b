/*
 * Pairs a plist value with a ValueType tag, which Plist.serialize switches on to pick the XML
 * element. The one-argument constructor derives the tag with typeOf. The two-argument one takes
 * the tag as given and rejects a null value through Preconditions.
 */
package app.plist;

import app.support.ByteArrayHolder;
import app.support.Preconditions;

public class PlistValue<T> {

    public T         value;
    public ValueType valueType;

    public enum ValueType {
        DATA, DICT, REAL, INTEGER, STRING, BOOLEAN, UNKNOWN
    }

    public PlistValue(T value) {
        this(value, typeOf(value));
    }

    public PlistValue(T value, ValueType t) {
        Preconditions.checkNotNull(value);
        this.value = value;
        this.valueType = t;
    }

    public static ValueType typeOf(Object object) {
        ValueType type = ValueType.UNKNOWN;

        // More specific, i.e. inheriting class, first
        if (object instanceof Boolean) {
            type = ValueType.BOOLEAN;
        } else if (object instanceof Integer) {
            type = ValueType.INTEGER;
        } else if (object instanceof Number) {
            // Any Number other than Integer, such as a Double 2.5 or a Long, becomes REAL, while 7
            // stays INTEGER because Integer is tested first.
            type = ValueType.REAL;
        } else if (object instanceof ByteArrayHolder) {
            type = ValueType.DATA;
        } else if (object instanceof String) {
            type = ValueType.STRING;
        } else if (object instanceof Plist) {
            type = ValueType.DICT;
        }

        return type;
    }

    public ValueType getValueType() {
        if (valueType == null) {
            return ValueType.UNKNOWN;
        } else {
            return valueType;
        }
    }

}
