package mitano;

import sdk.config.SettingsChangeListener;

/**
 * Interface exposing the methods used to save and update the applied MitaNo profile.
 */
public interface MitaNoProfile {
    /**
     * @param key listener notified of profile changes
     */
    void setListener(SettingsChangeListener key);

    /**
     * @param profile mitano profile saving to secure pref
     */
    void saveProfile(String profile);

    /**
     * @param profile mitano profile applied
     */
    void updateProfile(String profile);

    /**
     * Clears the listener
     */
    void clear();

    /**
     * Sets the applied profile; MitaNoProfileImpl forwards this to updateProfile, which saves and
     * notifies only on a change.
     */
    void setProfile(String profile);


}
