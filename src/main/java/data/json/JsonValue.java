/*
 * Base type for the JSON wrappers: a settable value with two getters, getValue and getRaw.
 */
package data.json;

public interface JsonValue {
   void setValue(Object value);

   Object getValue();

   Object getRaw();
}
