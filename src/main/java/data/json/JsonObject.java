/*
 * A JSON value that accepts keyed nested values through putObject.
 */
package data.json;

public interface JsonObject extends JsonValue {
   void putObject(String key, JsonValue value);
}
