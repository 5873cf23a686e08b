/*
 * Acts as one SharedPreferences.Editor over two editors, sending each keyed put or remove to one
 * of them by whether the key is in the given set. clear, apply and commit go to both editors.
 * Writes routed to different editors are saved separately, so nothing makes a save across both
 * all-or-nothing.
 */
package app.database;

import android.content.SharedPreferences;

import java.util.Set;

public class SplitPreferencesEditor implements SharedPreferences.Editor {
    public SharedPreferences.Editor secureEditor;
    public Set<String> secureKeys;
    public SharedPreferences.Editor sharedEditor;

    /**
     * The key set is kept by reference, so later changes to it change where keys are routed.
     */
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
        // Secure first, then shared, with each apply queued by its own editor.
        this.secureEditor.apply();
        this.sharedEditor.apply();
    }

    @Override
    public SharedPreferences.Editor clear() {
        // As SharedPreferences.Editor defines, each editor applies its clear before its own puts
        // at save time, whatever order the calls came in.
        this.secureEditor.clear();
        this.sharedEditor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        // Both commits run before the results are combined, so a failed shared commit does not
        // skip the secure one. For example, shared true and secure false returns false, although
        // the shared changes are already saved.
        boolean sharedCommitted = this.sharedEditor.commit();
        boolean secureCommitted = this.secureEditor.commit();
        return sharedCommitted && secureCommitted;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        // This returns this, not the underlying editor, so calls chained on it are routed too.
        selectEditor(key).putBoolean(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        selectEditor(key).putFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        selectEditor(key).putInt(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        selectEditor(key).putLong(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        selectEditor(key).putString(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        // The set is passed through exactly as given.
        selectEditor(key).putStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        selectEditor(key).remove(key);
        return this;
    }
}
