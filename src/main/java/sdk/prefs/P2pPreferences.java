/*
 * Splits one preferences interface across two stores: keys in P2pKeyRegistry are read from a
 * private SharedPreferences file named p2pfile, and every other key goes to the inherited secure
 * storage. Each getter picks the store by registry membership, edit returns a
 * SplitPreferencesEditor given both editors and the key set, and getAll merges the two stores.
 */
package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.database.SplitPreferencesEditor;
import com.lanrilor.sdk.context.SecurePreferences;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * Storage multiplexer implementation
 */
public class P2pPreferences extends SecurePreferences {
  public static final int STORAGE_MODE = 1;
  public SharedPreferences p2pPrefs;

  public P2pPreferences(Context context) {
    super(STORAGE_MODE, context);
    p2pPrefs = context.getSharedPreferences("p2pfile", Context.MODE_PRIVATE);

    // Rebuilds the shared registry, so constructing another instance also replaces the set that
    // later lookups from earlier instances use.
    P2pKeyRegistry.initP2pKeys();
  }

  @Override
  public Editor edit() {
    return new SplitPreferencesEditor(super.edit(), p2pPrefs.edit(), P2pKeyRegistry.getP2pKeys());
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public boolean contains(String key) {
    // Only the store the key is routed to is checked, so a registry key present only in the secure
    // storage reports false.
    return P2pKeyRegistry.isP2pKey(key) ? p2pPrefs.contains(key) : super.contains(key);
  }

  @Override
  public Map<String, String> getAll() {
    Map<String, String> returnValue = super.getAll();
    // P2P entries overwrite secure entries under the same key and are converted with
    // String.valueOf, so a stored boolean true becomes the text "true" and a string set becomes
    // its toString form.
    for (Map.Entry<String, ?> entry : p2pPrefs.getAll().entrySet()) {
      returnValue.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return returnValue;
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    return P2pKeyRegistry.isP2pKey(key) ? p2pPrefs.getBoolean(key, defaultValue) : super.getBoolean(key, defaultValue);
  }

  @Override
  public float getFloat(String key, float defaultValue) {
    return P2pKeyRegistry.isP2pKey(key) ? p2pPrefs.getFloat(key, defaultValue) : super.getFloat(key, defaultValue);
  }

  @Override
  public int getInt(String key, int defaultValue) {
    return P2pKeyRegistry.isP2pKey(key) ?p2pPrefs.getInt(key, defaultValue) : super.getInt(key, defaultValue);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return P2pKeyRegistry.isP2pKey(key) ? p2pPrefs.getLong(key, defaultValue) : super.getLong(key, defaultValue);
  }

  @Nullable
  @Override
  public String getString(String key, String defaultValue) {
    return P2pKeyRegistry.isP2pKey(key) ? p2pPrefs.getString(key, defaultValue) : super.getString(key, defaultValue);
  }

  @Nullable
  @Override
  public Set<String> getStringSet(String s, Set<String> strings) {
    return P2pKeyRegistry.isP2pKey(s) ? p2pPrefs.getStringSet(s, strings) : super.getStringSet(s, strings);
  }
}
