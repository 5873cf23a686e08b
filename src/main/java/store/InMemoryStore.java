/*
 * Keeps strings and integers in two separate maps, each guarded by its own lock, so string calls
 * and integer calls never block each other.
 */
package store;

import java.util.HashMap;

import javax.inject.Inject;

public class InMemoryStore implements Store {

  public HashMap<String, Integer> intValues = new HashMap<>();
  public HashMap<String, String> stringValues = new HashMap<>();

  @Inject
  public InMemoryStore() {}

  @Override
  public String getString(String key) {
    synchronized (stringValues) {
      // A missing key returns null, the same as a key stored with a null value.
      return stringValues.get(key);
    }
  }

  @Override
  public void putString(String key, String value) {
    synchronized (stringValues) {
      stringValues.put(key, value);
    }
  }

  @Override
  public Integer getInt(String key) {
    synchronized (intValues) {
      return intValues.get(key);
    }
  }

  @Override
  public void putInt(String key, Integer value) {
    synchronized (intValues) {
      intValues.put(key, value);
    }
  }
}
