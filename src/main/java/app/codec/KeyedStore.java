/*
 * Keeps one map of named tables behind the store's lock: readers get copies, and writers add one
 * key at a time.
 */
package app.codec;

import java.util.HashMap;

/**
 * Tables of string values, each table under its name. A table never filled reads as empty.
 */
public class KeyedStore {
    private final HashMap<String, Entry> entries = new HashMap<>();

    /**
     * Builds a fresh Entry and copies the stored pairs into it, so editing the result never
     * touches the store; asking for an unknown name adds no table.
     */
    public synchronized Entry getEntry(String name) {
        Entry entry = entries.get(name);
        Entry copy = new Entry();
        if (entry != null) {
            copy.values.putAll(entry.values);
        }
        return copy;
    }

    /**
     * Creates the table on its first write; writing a key that is already there replaces its
     * value.
     */
    public synchronized void putEntry(String name, String key, String value) {
        Entry entry = entries.get(name);
        if (entry == null) {
            entry = new Entry();
            entries.put(name, entry);
        }
        entry.values.put(key, value);
    }

    public static class Entry {
        private final HashMap<String, String> values = new HashMap<>();

        public HashMap<String, String> getValues() {
            return values;
        }
    }
}
