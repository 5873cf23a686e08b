/*
 * Keeps the current MitaNo profile text in memory, saves changes to secure preferences under the
 * webclipprofile key, and notifies one registered listener. setProfile and updateProfile act only
 * while a listener is set and the new text differs, ignoring case.
 */
package mitano;

import com.lanrilor.sdk.context.SDKContext;
import app.util.Logger;

import sdk.config.SettingsChangeListener;
import sdk.prefs.SdkContextHolder;

/**
 * Class providing MitaNo profile and its operation like save to secure pref, update the profile and notify changes.
 */
public class MitaNoProfileImpl implements MitaNoProfile {
    public static String TAG = "MitaNoProfileImpl";
    public String profile;
    public SettingsChangeListener listener;


    public MitaNoProfileImpl(String profile) {
        this.profile = profile;
    }

    @Override
    public synchronized void setListener(SettingsChangeListener key) {
        this.listener = key;

    }

    @Override
    public void saveProfile(String profileStr) {
        // The write is skipped while the SDK context is IDLE, yet updateProfile still updates
        // memory and notifies the listener.
        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
            SdkContextHolder.getContext().getSecurePreferences().edit().putString("webclipprofile", profileStr).commit();
        }
    }

    @Override
    public synchronized void updateProfile(String newProfile) {
        // Without a listener, a new profile is neither saved nor kept in memory.
        if (listener != null && !profile.equalsIgnoreCase(newProfile)) {
            Logger.debug(TAG, "MitaNo profile changed.");
            saveProfile(newProfile);
            profile = newProfile;
            listener.onKeysChanged(null);
        }
    }

    @Override
    public synchronized void clear() {
        listener = null;
    }

    @Override
    public void setProfile(String profile) {
        updateProfile(profile);
    }

    public String getProfile() {
        return profile;
    }

}
