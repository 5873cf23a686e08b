package app.database;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Writes are routed by key to one of two editors. clear, apply and commit reach both.
 */
public class SplitPreferencesEditor implements SharedPreferences.Editor {
    public SharedPreferences.Editor secureEditor;
    public Set<String> secureKeys;
    public SharedPreferences.Editor sharedEditor;

    public SplitPreferencesEditor(SharedPreferences.Editor securePreferencesEditor, SharedPreferences.Editor sharedPreferencesEditor, Set<String> keys) {
        this.secureEditor = securePreferencesEditor;
        this.sharedEditor = sharedPreferencesEditor;
        this.secureKeys = keys;
    }

    // Keys in the set go to the shared editor, all others to the secure one
    public SharedPreferences.Editor selectEditor(String key) {
        if (this.secureKeys.contains(key)) {
            return this.sharedEditor;
        }
        return this.secureEditor;
    }

    @Override
    public void apply() {
        this.secureEditor.apply();
        this.sharedEditor.apply();
    }

    @Override
    public SharedPreferences.Editor clear() {
        this.secureEditor.clear();
        this.sharedEditor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // Both commits always run before the results are combined. It returns true only if both
        // succeed, and one failing doesn't undo the other.
        boolean sharedCommitted = this.sharedEditor.commit();
        boolean secureCommitted = this.secureEditor.commit();
        return sharedCommitted && secureCommitted;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        // This returns the underlying editor, not this. Calls chained on it bypass routing, so a
        // key meant for the other editor lands in the wrong one.
        return selectEditor(key).putBoolean(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return selectEditor(key).putFloat(key, value);
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return selectEditor(key).putInt(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return selectEditor(key).putLong(key, value);
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return selectEditor(key).putString(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        return selectEditor(key).putStringSet(key, values);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return selectEditor(key).remove(key);
    }
}
