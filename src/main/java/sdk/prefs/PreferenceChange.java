/*
 * Describes one pending preference edit: set a key to a value, or delete it.
 */
package sdk.prefs;

public class PreferenceChange {
  public static final int TYPE_SET = 1;
  public static final int TYPE_DELETE = 2;
  public final int type;
  public final String key;
  public final String value;

  public PreferenceChange(int type, String key, String value) {
    this.type = type;
    this.key = key;
    this.value = value;
  }

  public static PreferenceChange createSet(String key, String value) {
    return new PreferenceChange(TYPE_SET, key, value);
  }

  public static PreferenceChange createDelete(String key) {
    return new PreferenceChange(TYPE_DELETE, key, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o != null && getClass() == o.getClass()) {
      PreferenceChange that = (PreferenceChange) o;

      // Equality ignores value: a set of k to "a" equals a set of k to "b", so a Set of changes
      // keeps only the first one added, while a set and a delete of the same key stay distinct.
      return this.type != that.type ? false : this.key != null ? this.key.equals(that.key) : that.key == null;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the key alone, which is consistent with equals because equal changes share a key; a
    // set and a delete of one key share a hash.
    return this.key != null ? this.key.hashCode() : 0;
  }
}
