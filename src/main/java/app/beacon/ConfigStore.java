/*
 * Declares a minimal string key/value writer with separate put and remove operations.
 */
package app.beacon;

public interface ConfigStore {
    void putValue(String key, String value);

    void removeValue(String key, String value);
}
