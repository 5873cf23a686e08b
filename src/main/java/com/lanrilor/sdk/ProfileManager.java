/*
 * Holds one profile parsed from SDKManager's JSON and notifies registered callbacks when it
 * changes. getInstance creates the singleton, loads the profile and asks SDKManager to register
 * for profile updates. refreshProfile re-reads the JSON and swaps in the new profile. If callbacks
 * exist and the text form differs, it computes per-type changed setting names and posts them to
 * each callback's Handler. Callbacks live in a static WeakHashMap keyed by callback; uuid and type
 * lookups scan the current profile's groups in order.
 */
package com.lanrilor.sdk;

import android.os.Handler;
import android.os.Looper;

import app.model.ProfileCallback;
import app.model.ProfileGroup;
import app.model.ProfileGroupSettings;
import app.model.ProfileRepository;
import app.model.Profile2;
import com.google.gson.Gson;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds the SDK profile and notifies listeners when it changes.
 */
public class ProfileManager implements ProfileRepository
{

    // Listeners that needs to get notified after receiving the profile
    public static Map<ProfileCallback, Handler> listenerHandlers;

    public static final String TAG = "com.lanrilor.sdk.q";

    public static ProfileManager instance = null;

    public Handler handler;

    public SDKManager sdkManager;

    public Profile2 profile;

    /**
     * Synchronized on the class so concurrent first calls build a single instance. Once the
     * instance exists, the sdkManager argument is ignored.
     */
    public synchronized static ProfileManager getInstance(@NonNull SDKManager sdkManager) throws LanriLorSDKException
    {
        if(instance == null)
        {
            instance = new ProfileManager(sdkManager);
            instance.loadProfile();
            instance.registerProfileListener();
        }
        return instance;
    }


    @Override
    public synchronized void installProfile(@NonNull ProfileCallback installedCallBack) throws LanriLorSDKException
    {
        if (installedCallBack == null )
        {
            throw new LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT);
        }

        // Uses the main-looper handler; sendProfile registers with a caller-chosen handler
        // instead. Both replace any existing entry for the same callback.
        listenerHandlers.put(installedCallBack,handler);
    }

    @Override
    public List<ProfileGroupSettings> getSettingsByUuid(String uuid)
    {
        ProfileGroup profileGroup;
        // Reads the profile set by loadProfile or refreshProfile and returns the settings of the
        // first group whose uuid equals the argument.
        List<ProfileGroup> profileGroupSettings = profile.getGroups();
        Iterator<ProfileGroup> profileGroupIterator = profileGroupSettings.iterator();

        while(profileGroupIterator.hasNext())
        {
            profileGroup = profileGroupIterator.next();

            if (profileGroup.getUuid().equals(uuid))
            {
                return profileGroup.getSettings();
            }
        }

        // No match, including a profile with no groups, yields an immutable empty list.
        return Collections.emptyList();
    }

    @Override
    public synchronized void removeProfile(@NonNull ProfileCallback profileCallback)
    {
        if(profileCallback != null)
        {
            listenerHandlers.remove(profileCallback);
        }
    }

    @Override
    public void sendProfile(@NonNull ProfileCallback profileCallback, @NonNull Handler handler) throws LanriLorSDKException
    {
        if (profileCallback == null || handler == null)
        {
            throw new LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT);
        }
        listenerHandlers.put(profileCallback,handler);
    }

    @Override
    public List<ProfileGroupSettings> getSettingsByType(String type)
    {
        ProfileGroup profileGroup;
        List<ProfileGroup> profileGroupSettings = profile.getGroups();
        Iterator<ProfileGroup> profileGroupIterator = profileGroupSettings.iterator();

        while(profileGroupIterator.hasNext())
        {
            profileGroup = profileGroupIterator.next();

            if (profileGroup.getType().equals(type))
            {
                return profileGroup.getSettings();
            }
        }

        return Collections.emptyList();
    }

    public ProfileManager(@NonNull SDKManager sdkManager)
    {
        // Each construction replaces the static map, dropping callbacks registered before.
        listenerHandlers = new WeakHashMap<>();
        this.sdkManager = sdkManager;
        // Callbacks registered through installProfile run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public final void loadProfile() throws LanriLorSDKException {
        if (sdkManager == null)
        {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST);
        }

        profile = getProfileByUuid(sdkManager.getSDKProfileJSONString());
    }

    public final Map<String,Set<String>> diffProfiles(Profile2 oldSettings, Profile2 newSettings)
    {
        // Groups equal in both profiles are discarded, and the remaining old and new groups are
        // merged by type into sets of setting names. Example: old holds A (type VPN, setting x)
        // and B; new holds A2 (type VPN, setting y) and B. B cancels out, A and A2 differ, so the
        // result is VPN -> {x, y}.
        Map<String,Set<String>> changes = new HashMap<>();

        List<ProfileGroup> newSettingsGroups = new LinkedList<>(newSettings.getGroups());
        List<ProfileGroup> oldSettingsGroups = new LinkedList<>(oldSettings.getGroups());

        List<ProfileGroup> commonGroups = new LinkedList<>(newSettingsGroups);
        // Group identity here is ProfileGroup.equals, so a group with any differing content counts
        // as both removed and added.
        commonGroups.retainAll(oldSettingsGroups);
        newSettingsGroups.removeAll(commonGroups);
        oldSettingsGroups.removeAll(commonGroups);
        Iterator<ProfileGroup> it;

        it = oldSettingsGroups.iterator();

        while(it.hasNext())
        {
            ProfileGroup erasedSettings = it.next();
            changes.put(erasedSettings.getType(), ProfileGroupSettings.toNameSet(erasedSettings.getSettings()));
        }


        it = newSettingsGroups.iterator();
        while(it.hasNext())
        {
            ProfileGroup group = it.next();
            String settingType = group.getType();
            List<ProfileGroupSettings> groupSettings = group.getSettings();
            if(changes.get(group.getType())!=null)
            {
                // A type that both lost and gained groups gets one set holding the union of old
                // and new setting names.
                changes.get(group.getType()).addAll(ProfileGroupSettings.toNameSet(groupSettings));
            }
            else
            {
                changes.put(settingType, ProfileGroupSettings.toNameSet(groupSettings));
            }
        }


        return changes;
    }

    public final boolean hasProfileChanged(Profile2 oldSettings, Profile2 newSettings)
    {
        // Returns false when there are no listeners, so refreshProfile skips diffing. Change is
        // judged by toString text, not by equals.
        return listenerHandlers.size() > 0 &&
                oldSettings != null &&
                newSettings != null &&
                !oldSettings.toString().equals(newSettings.toString());
    }

    public synchronized void refreshProfile() throws LanriLorSDKException
    {
        // The stored profile is replaced even when no callback is notified.
        final Profile2 oldSettings = profile;
        final Profile2 newSettings = getProfileByUuid(sdkManager.getSDKProfileJSONString());
        profile = newSettings;

        if (hasProfileChanged(oldSettings,newSettings))
        {
            final Map<String,Set<String>> changes = diffProfiles(oldSettings, newSettings);

            if (changes.size()>0)
            {
                // Each callback gets its own post to the handler it was registered with; the
                // shared changes map is handed to all of them.
                for(final ProfileCallback callback: listenerHandlers.keySet())
                {
                    Handler postTo = listenerHandlers.get(callback);
                    postTo.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the profile when the runnable runs, so if another refresh
                            // happens first, the callback sees a newer profile than the changes
                            // map describes.
                            final Profile2 currentProfile = getProfileOf(ProfileManager.this);
                            callback.onResult(currentProfile,changes);
                        }
                    });
                }
            }
        }
    }

    public static Profile2 getProfileOf(ProfileManager profileManager) {
        return profileManager.profile;
    }

    // Parses the profile from its JSON form
    @Override
    public Profile2 getProfileByUuid(String profileJson)
    {
        // A new Gson is created on each call; a null argument yields a null profile.
        return new Gson().fromJson(
                profileJson, Profile2.class);
    }

    @Override
    public Profile2 getActiveProfile()
    {
        return profile;
    }

    public final void registerProfileListener() throws LanriLorSDKException
    {
        sdkManager.registerSDKProfileUpdateListener();
    }
}
