package sdk.config;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access to server-sent settings by group type, with local overrides taking precedence over parsed
 * values.
 */
public interface SdkConfiguration {
    /**
     * Update the settings
     *
     * @param settingsData the new settings
     */
    void update(String settingsData);

    String getData();

    /**
     * Method which returns ArrayList of Geofence areas of the settings.
     *
     * @return ArrayList of Geofence areas. Returns empty list for no Geofence settings.
     */
    ArrayList<Geofence> getGeofenceAreas();

    /**
     * Returns a copy of all of the key-value pairs.
     *
     * @deprecated use by group
     */
    @Deprecated
    Map<String, String> getAll();

    /**
     * Base Context used by internal processes, usually {@link Context#getApplicationContext()}
     */
    Context getContext();

    /**
     * @param groupName the name of the group this setting is a child of
     * @param key       the name of the setting
     * @return the value for the setting in the group
     * @deprecated use by group
     */
    @Deprecated
    String getValue(String groupName, String key);

    /**
     * Unregister a listener from the settings
     */
    void removeListener(SettingsChangeListener listener);

    /**
     * Register a listener to the settings
     */
    void addListener(SettingsChangeListener listener);

    /**
     * put a value that will take precedence over the server sent value
     */
    void putOverride(String groupName, String key, String value);

    /**
     * Receives two flattened "group.key" snapshots; an implementation may empty oldConfig while
     * comparing.
     */
    void onConfigChanged(Map<String, String> oldConfig, Map<String, String> newConfig);

    /**
     * Return all of the set Groups
     */
    Map<String, Bundle> getAllGroups();

    Bundle getGroup(String groupName);

    @Deprecated
    long getLong(String groupName, String key);

    void reset();

    /**
     * Return all of the group keys
     *
     * @deprecated use by group
     */
    @Deprecated
    Set<String> getAllKeys();

    /**
     * Parses and applies settings without storing them; update applies and then persists.
     */
    void applySettings(String settingsData);

    /**
     * Stores the raw settings so they can be applied again when a configuration is created.
     */
    void persist(String settingsData);

    Bundle getGroupBundle(String groupName);

    /**
     * @param groupUUID the uuid of the setting to return
     * @return the settings group
     */
    Bundle getGroupByUuid(String groupUUID);

    @Deprecated
    boolean getBoolean(String groupName, String key);

    List<Bundle> getGroupList(String groupName);

    /**
     * @deprecated use by group
     * @see SdkConfiguration#getAllKeys()
     */
    @Deprecated
    int size();

    @Deprecated
    int getInt(String groupName, String key);

    /**
     * Joins, comma separated, the values of every key in the group that starts with baseKeyName.
     */
    String getJoinedValues(String settingsGroup, String baseKeyName);

}
