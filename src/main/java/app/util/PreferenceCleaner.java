package app.util;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Removes entries from shared preferences so that their values do not stay behind: each string
 * value is first overwritten with as many zero characters as it has, then the entry is removed.
 */
public final class PreferenceCleaner {

    private PreferenceCleaner() {
    }

    public static void removeKeys(SharedPreferences preferences, Collection<String> keys) {
        Map<String, ?> entries = preferences.getAll();
        SharedPreferences.Editor overwrite = preferences.edit();
        for (String key : keys) {
            Object value = entries.get(key);
            if (value instanceof String) {
                char[] zeros = new char[((String) value).length()];
                Arrays.fill(zeros, '\0');
                overwrite.putString(key, new String(zeros));
            }
        }
        overwrite.commit();
        SharedPreferences.Editor remove = preferences.edit();
        for (String key : keys) {
            remove.remove(key);
        }
        remove.commit();
    }

    public static void scrubKeys(SharedPreferences preferences, Collection<String> keys) {
        removeKeys(preferences, keys);
    }

    public static void clean(SharedPreferences preferences, Collection<String> keys) {
        removeKeys(preferences, keys);
    }

    public static void clearKeys(SharedPreferences preferences, Collection<String> keys) {
        removeKeys(preferences, keys);
    }
}
