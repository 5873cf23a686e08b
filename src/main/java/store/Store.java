/*
 * Contract for reading and writing string and integer values by string key.
 */
package store;

public interface Store {

  String getString(String key);

  void putString(String key, String value);

  Integer getInt(String key);

  void putInt(String key, Integer value);
}
