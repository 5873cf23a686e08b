package app.adapters;

import data.json.JsonBuilder;

/**
 * Helper class to map data from java.lang.Class<?> to json type and put it to appropriate builder operation
 * that is a common logics used in adapters, that inject the additional data layer elements
 */
public class ValueDispatch {


    /**
     * Appender of NameValue pair
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param key - name of the field
     * @param writer - json builder used in writing
     * @return - if NameValue data was successfully appended, false otherwise
     */
    public static boolean writeBoxedNamed(final Object value, final Class<?> clazz, final String key, final JsonBuilder writer) {
        // Matching is by exact class equality, so a subclass or any other type falls through to
        // false and nothing is written. The value must be an instance of clazz, or the cast throws
        // ClassCastException before the builder is touched.
        if (String.class.equals(clazz)) {
            writer.putString(key, (String) value);
            return true;
        } else if (Integer.class.equals(clazz)) {
            writer.setInt(key, (Integer) value);
            return true;
        } else if (Long.class.equals(clazz)) {
            writer.putLong(key, (Long) value);
            return true;
        } else if (Float.class.equals(clazz)) {
            writer.putFloat(key, (Float) value);
            return true;
        } else if (Double.class.equals(clazz)) {
            writer.putDouble(key, (Double) value);
            return true;
        } else if (Boolean.class.equals(clazz)) {
            writer.putBoolean(key, (Boolean) value);
            return true;
        }
        return false;
    }

    /**
     * Appender of NameValue pair
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param key - name of the field
     * @param writer - json builder used in writing
     * @return - if NameValue data was successfully appended, false otherwise
     */
    public static boolean writePrimitiveNamed(final Object value, final Class<?> clazz, final String key, final JsonBuilder writer) throws IllegalAccessException {
        // Here clazz is a primitive type such as int.class, but value arrives boxed as Object.
        // Each cast unboxes it, so a null value throws NullPointerException and a wrapper of
        // another type throws ClassCastException.
        if (int.class.equals(clazz)) {
            writer.setInt(key, (int) value);
            return true;
        } else if (long.class.equals(clazz)) {
            writer.putLong(key, (long) value);
            return true;
        } else if (float.class.equals(clazz)) {
            writer.putFloat(key, (float) value);
            return true;
        } else if (double.class.equals(clazz)) {
            writer.putDouble(key, (double) value);
            return true;
        } else if (boolean.class.equals(clazz)) {
            writer.putBoolean(key, (boolean) value);
            return true;
        }
        // char, short and byte are not handled and return false, just like any non-primitive
        // class.
        return false;
    }

    /**
     * Appender of NameValue pair
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param key - name of the field
     * @param writer - json builder used in writing
     * @return - if NameValue data was successfully appended, false otherwise
     */
    public static boolean writePrimitiveIndexed(final Object value, final Class<?> clazz, final String key, final JsonBuilder writer) throws IllegalAccessException {
        // These are the same unboxing rules as writePrimitiveNamed. A null value or a wrapper not
        // matching clazz throws before anything is written.
        if (int.class.equals(clazz)) {
            writer.putInt(key, (int) value);
            return true;
        } else if (long.class.equals(clazz)) {
            writer.setLong(key, (long) value);
            return true;
        } else if (float.class.equals(clazz)) {
            writer.setFloat(key, (float) value);
            return true;
        } else if (double.class.equals(clazz)) {
            writer.setDouble(key, (double) value);
            return true;
        } else if (boolean.class.equals(clazz)) {
            writer.setBoolean(key, (boolean) value);
            return true;
        }
        return false;
    }

    /**
     * Appender of a single value
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param writer - json builder used in writing
     * @return - if the value was successfully appended, false otherwise
     */
    public static boolean writePrimitiveUnnamed(final Object value, final Class<?> clazz, final JsonBuilder writer) throws IllegalAccessException {
        // No key is passed; the value goes to the builder's add calls. Unsupported primitives such
        // as char, short and byte return false and write nothing.
        if (int.class.equals(clazz)) {
            writer.addInt((int) value);
            return true;
        } else if (long.class.equals(clazz)) {
            writer.addLong((long) value);
            return true;
        } else if (float.class.equals(clazz)) {
            writer.addFloat((float) value);
            return true;
        } else if (double.class.equals(clazz)) {
            writer.addDouble((double) value);
            return true;
        } else if (boolean.class.equals(clazz)) {
            writer.addBoolean((boolean) value);
            return true;
        }
        return false;
    }

    /**
     * Appender of NameValue pair
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param key - name of the field
     * @param writer - json builder used in writing
     * @return - if NameValue data was successfully appended, false otherwise
     */
    public static boolean writeBoxedIndexed(final Object value, final Class<?> clazz, final String key, final JsonBuilder writer) {
        // Only String and the Integer, Long, Float, Double and Boolean wrappers are handled.
        // Character, Short, Byte and every other class return false.
        if (String.class.equals(clazz)) {
            writer.setString(key, (String) value);
            return true;
        } else if (Integer.class.equals(clazz)) {
            writer.putInt(key, (Integer) value);
            return true;
        } else if (Long.class.equals(clazz)) {
            writer.setLong(key, (Long) value);
            return true;
        } else if (Float.class.equals(clazz)) {
            writer.setFloat(key, (Float) value);
            return true;
        } else if (Double.class.equals(clazz)) {
            writer.setDouble(key, (Double) value);
            return true;
        } else if (Boolean.class.equals(clazz)) {
            writer.setBoolean(key, (Boolean) value);
            return true;
        }
        return false;
    }

    /**
     * Appender of a single value
     * @param value - a value instance to investigate the type and put to appropriate method call
     * @param clazz - a type definition of an input value
     * @param writer - json builder used in writing
     * @return - if the value was successfully appended, false otherwise
     */
    public static boolean writeBoxedUnnamed(final Object value, final Class<?> clazz, final JsonBuilder writer) {
        // This handles the same six types as writeBoxedNamed, but without a key. The caller must
        // handle a false result itself, because nothing has been appended then.
        if (String.class.equals(clazz)) {
            writer.addString((String) value);
            return true;
        } else if (Integer.class.equals(clazz)) {
            writer.addInt((Integer) value);
            return true;
        } else if (Long.class.equals(clazz)) {
            writer.addLong((Long) value);
            return true;
        } else if (Float.class.equals(clazz)) {
            writer.addFloat((Float) value);
            return true;
        } else if (Double.class.equals(clazz)) {
            writer.addDouble((Double) value);
            return true;
        } else if (Boolean.class.equals(clazz)) {
            writer.addBoolean((Boolean) value);
            return true;
        }
        return false;
    }
}
