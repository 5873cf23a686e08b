package sdk.prefs;

import androidx.collection.ArraySet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holding class for pending actions on a storage implementation.
 */
public final class PendingPreferenceChanges {
  // Special value placed in {@code pendingChanges} to indicate a tombstone.
  public static final Object DELETED_MARKER = new Object();

  /**
   * Insertion-ordered, so applyTo replays changes in the order each key was first added.
   */
  public final Map<String, Object> pendingChanges = new LinkedHashMap<>();
  public boolean cleared = false;

  /**
   * Applies pendingChanges toward a total set of changes to be performed on the store
   */
  public void apply(Set<PreferenceChange> changes, boolean cleared) {
    // A clear discards earlier pending changes, but the changes passed along with it are still
    // recorded.
    if (cleared) {
      pendingChanges.clear();
      this.cleared = true;
    }

    for (PreferenceChange change : changes) {
      switch (change.type) {
        case PreferenceChange.TYPE_SET:
          pendingChanges.put(change.key, change.value);
          break;
        case PreferenceChange.TYPE_DELETE:
          pendingChanges.put(change.key, DELETED_MARKER);
          break;
      }
    }
  }

  /**
   * Resets records of pending pendingChanges.
   */
  public void clear() {
    pendingChanges.clear();
    cleared = false;
  }

  /**
   * Removes changes from this set that match in the given set
   * This performs a comparison of key, and value. Changes that match key but differ in value must not be removed
   * from the map of pending pendingChanges.
   */
  public void revert(final Set<PreferenceChange> changes, boolean cleared) {
    // Only the clear flag is undone; entries dropped by the clear are not restored.
    if (cleared) {
      this.cleared = false;
    }
    for (PreferenceChange change : changes) {
      Object value = pendingChanges.get(change.key);
      Object toBeRemoved = null;
      switch (change.type) {
        case PreferenceChange.TYPE_SET:
          toBeRemoved = change.value;
          break;
        case PreferenceChange.TYPE_DELETE:
          toBeRemoved = DELETED_MARKER;
          break;
      }
      // Removes an entry only if it still holds the reverted value, so a newer value for the key
      // survives. A SET with a null value never matches.
      if (value != null && value.equals(toBeRemoved)) {
        pendingChanges.remove(change.key);
      }
    }
  }

  /**
   * @return true if the key is a pending change or a clear operation is pending
   */
  public boolean isKeyPending(String key) {
    // While a clear is pending, every key counts as pending.
    return cleared || pendingChanges.containsKey(key);
  }

  /**
   * Apply pending pendingChanges to the given map.  Any cleared pendingChanges are actioned on the
   * given map, and then further pending pendingChanges.
   *
   * @param baseMap Map to which pending pendingChanges should be applied
   * @return cloned map to which any keys in the pendingChanges and baseMap are applied.
   */
  public Map<String, String> applyTo(Map<String, String> baseMap) {
    Map<String, String> mergedMap = new LinkedHashMap<>();
    // Example: base {a=1, b=2} with pending {b=deleted, c=3} gives {a=1, c=3}; after a clear it
    // gives {c=3}.
    if (!cleared) {
      mergedMap.putAll(baseMap);
    }

    for (Map.Entry<String, Object> pendingChange : pendingChanges.entrySet()) {
      // The marker is a plain Object, so equals is identity and no stored string can match it.
      if (DELETED_MARKER.equals(pendingChange.getValue())) {
        mergedMap.remove(pendingChange.getKey());
        continue;
      }
      mergedMap.put(pendingChange.getKey(), (String) pendingChange.getValue());
    }

    return mergedMap;
  }

  /**
   * @return true if this key has a pending value that is not a deletion
   */
  public boolean hasValue(String key) {
    return getValue(key) != null;
  }

  /**
   * @return value to be associated with this key
   */
  @Nullable
  public String getValue(String key) {
    Object value = pendingChanges.get(key);
    // A tombstone reads as null, the same as a key with no pending change.
    if (value != null && value.equals(DELETED_MARKER)) {
      return null;
    }
    return (String) value;
  }

  /**
   * Get the pendingChanges as a set of PreferenceChange rather than a Map and special
   * DELETE objects
   *
   * @return set of pendingChanges
   */
  @NonNull
  public Set<PreferenceChange> toChanges() {
    Set<PreferenceChange> changes = new ArraySet<>();
    for (String key : pendingChanges.keySet()) {
      Object value = pendingChanges.get(key);

      int type = value == DELETED_MARKER ? PreferenceChange.TYPE_DELETE : PreferenceChange.TYPE_SET;
      // Entries holding null are left out.
      if (value != null) {
        changes.add(new PreferenceChange(type, key, value.toString()));
      }
    }

    return changes;
  }

  public boolean isCleared() {
    return cleared;
  }
}
