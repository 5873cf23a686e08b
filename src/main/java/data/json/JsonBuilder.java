/*
 * Declares a mutable JSON value with keyed put and set methods and positional add methods for
 * boxed numbers, booleans and strings, plus keyed nested values and arrays. Implementations decide
 * how put differs from set and whether the value is an object or an array.
 */
package data.json;

public interface JsonBuilder extends JsonValue {
   /**
    * JsonObject declares the same method with the same signature.
    */
   void putObject(String key, JsonValue value);

   void putBoolean(String key, Boolean value);

   void putFloat(String key, Float value);

   void putInt(String key, Integer value);

   void putDouble(String key, Double value);

   void addFloat(Float value);

   void addLong(Long value);

   void addDouble(Double value);

   void addString(String value);

   void addBoolean(Boolean value);

   void putLong(String key, Long value);

   void putString(String key, String value);

   void putArray(String key, JsonValue value);

   void setDouble(String key, Double value);

   void setInt(String key, Integer value);

   void setFloat(String key, Float value);

   void setLong(String key, Long value);

   void setString(String key, String value);

   void setBoolean(String key, Boolean value);

   void addInt(Integer value);
}
