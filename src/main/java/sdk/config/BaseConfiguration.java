/*
 * Holds parsed SDK settings and serves them as per-group Bundles, with local overrides layered
 * over the parsed values at read time. applySettings snapshots the flattened old values, replaces
 * the parser with one built from the new settings string, parses it, and diffs the two snapshots.
 * The changed keys go to weakly held listeners on the main thread. Every reader goes through the
 * current parser and falls back to empty results when none is set, for example after reset or a
 * failed parse. While parsing, ExtensionParser passes each entry to a pluggable SettingsCallback
 * that can rewrite it.
 */
package sdk.config;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrilor.sdk.context.SDKAction;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;
import profile.ProfileBundleParser;
import com.lanrilor.sdk.context.ChangeObserver;
import sdk.prefs.SdkContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.xml.sax.SAXException;

public abstract class BaseConfiguration implements SdkConfiguration, ChangeObserver {
    public static String logTag = "AWSDK_BaseConfiguration";
    /**
     * Process-wide fallback extension, used when the context is not an SdkHost; setExtension swaps
     * it, and the swap only affects parsers created afterwards.
     */
    public static SettingsCallback defaultExtension = new DefaultConfigExtension();

    /**
     * Override values keyed by group type and then by setting key, in insertion order. They are
     * applied on every read, survive later applySettings calls, and are cleared only by reset.
     */
    public final LinkedHashMap<String, Map<String, String>> overrides = new LinkedHashMap<>();
    public static final Object PLACEHOLDER = new Object();
    /**
     * Weak keys, so a registered listener that nothing else references can be collected without
     * calling removeListener; PLACEHOLDER is only a membership marker.
     */
    public final WeakHashMap<SettingsChangeListener, Object> listeners = new WeakHashMap<>();

    public final Context context;
    /**
     * Raw settings string last accepted by applySettings; reset and a failed parse set it back to
     * "".
     */
    public String data;
    /**
     * Null means no settings are loaded, and every reader then returns an empty Bundle, list or
     * map instead of failing.
     */
    public ExtensionParser parser;

    public static void setExtension(SettingsCallback extension) {
        defaultExtension = extension;
    }

    public static SettingsCallback getExtension(BaseConfiguration configuration) {
        return configuration.resolveExtension();
    }

    /**
     * A host context supplies its own callback; otherwise the static default is used, and a null
     * from either source becomes a fresh DefaultConfigExtension, so parsers always get a usable
     * extension.
     */
    private SettingsCallback resolveExtension() {
        SettingsCallback extension = context instanceof SdkHost ? ((SdkHost) context).getSettingsCallback() : defaultExtension;

        if (extension == null) {
            extension = new DefaultConfigExtension();
        }

        return extension;
    }

    /**
     * Takes its context from the SDK context holder and registers with the state manager so that
     * an SDK reset action clears this configuration.
     */
    @Keep
    public BaseConfiguration() {
        context = SdkContextHolder.getContext().getContext();
        SdkContextHolder.getContext().getStateManager().registerListener(this);
    }

    /**
     * Stores the application context rather than the given one, so the SdkHost check in
     * resolveExtension inspects the application object.
     */
    public BaseConfiguration(Context context) {
        this.context = context.getApplicationContext();
        SdkContextHolder.getContext().getStateManager().registerListener(this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * getGroupBundle wraps each group instance in an outer Bundle; this returns the Bundle under
     * the first key of that outer bundle's key set, or the empty outer bundle itself when there is
     * none.
     */
    @Override
    public Bundle getGroup(String groupType) {
        Bundle group = getGroupBundle(groupType);

        if (!group.isEmpty()) {
            ArrayList<String> keys = new ArrayList<>(group.keySet());
            group = group.getBundle(keys.get(0));
        }

        return group;
    }

    /**
     * applySettings runs first, so a parse failure throws before persist and the rejected string
     * is not stored; empty input is skipped by applySettings but still passed to persist.
     */
    @Override
    public void update(String settingsData) {
        applySettings(settingsData);
        persist(settingsData);
    }

    /**
     * Returns Bundle.EMPTY when no parser is loaded; parse errors are rethrown as
     * IllegalStateException, as in the other readers.
     */
    @Override
    public Bundle getGroupByUuid(String groupUUID) {
        Bundle group = Bundle.EMPTY;

        try {
            ExtensionParser currentParser = parser;
            if(currentParser != null) {
                group = currentParser.getSettingsByUuid(groupUUID);
            }
        } catch (SAXException e) {
            throw new IllegalStateException("could not parse sdk settings", e);
        }

        return group;
    }

    /**
     * Listeners stay registered; only the data, the overrides and the parser are cleared.
     */
    @Override
    public void reset() {
        data = "";
        overrides.clear();
        parser = null;
    }

    @Override
    public void onSdkAction(@NonNull SDKAction sdkAction, @Nullable Map<String, Object> data) {
        if (sdkAction == SDKAction.SDK_RESET) {
            reset();
        }
    }

    /**
     * Diffs the two flattened maps. For example, old {a.x=1, a.y=2, a.w=5} and new {a.x=1, a.y=3,
     * a.z=4} give {a.y, a.z} from the loop and a.w from the leftovers. With no listeners, the diff
     * is skipped entirely.
     */
    @Override
    public void onConfigChanged(Map<String, String> oldConfig, Map<String, String> newConfig) {
        if (listeners.keySet().isEmpty()) {
            return;
        }

        Set<String> changedKeys = new HashSet<>();

        for (Iterator<Map.Entry<String, String>> i = newConfig.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, String> e = i.next();
            String key = e.getKey();
            String newValue = e.getValue();

            if (!oldConfig.containsKey(key) || !oldConfig.get(key).equals(newValue)) {
                changedKeys.add(key);
            }

            // Removing every visited key leaves oldConfig holding only the keys missing from
            // newConfig. This mutates the caller's map, which applySettings builds fresh from
            // getAll.
            oldConfig.remove(key);
        }

        if (!oldConfig.isEmpty()) {
            // remaining keys must have been removed
            changedKeys.addAll(oldConfig.keySet());
        }

        if (!changedKeys.isEmpty()) {
            notifyListeners(listeners.keySet(), changedKeys);
        }
    }

    /**
     * Synchronized, so concurrent applies cannot interleave their snapshot, parser swap and diff.
     * Empty input and the literal failure text are ignored, and the current settings stay in
     * place.
     */
    @Override
    public synchronized void applySettings(String settingsData) {
        Logger.debug(logTag, "settings data is " + settingsData);
        if (TextUtils.isEmpty(settingsData) || "Unable to fetch settings".equalsIgnoreCase(settingsData)) {
            return;
        }

        Logger.info(logTag, "Update the Config!!");
        data = settingsData;
        // The snapshot must be taken before the parser is replaced, otherwise the old and new maps
        // would both reflect the new settings and no change would be reported.
        Map<String, String> oldConfig = this.getAll();
        this.parser = new ExtensionParser(context, settingsData);

        try {
            parser.parse();
        } catch (SAXException e) {
            // Rolls back to the no-settings state instead of keeping a half-parsed parser; getAll
            // then returns empty, although no change notification is sent on this path.
            this.data = "";
            this.parser = null;
            throw new IllegalStateException("could not parse sdk settings", e);
        }

        Map<String, String> newConfig = this.getAll();
        this.onConfigChanged(oldConfig, newConfig);
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any case, so a missing key (null) or any
     * other text reads as false.
     */
    @Override
    public boolean getBoolean(String groupType, String key) {
        String value = getValue(groupType, key);
        return Boolean.parseBoolean(value);
    }

    /**
     * A missing, empty or non-numeric value yields 0; a NumberFormatException is logged and
     * swallowed.
     */
    @Override
    public long getLong(String groupType, String key) {
        String value = getValue(groupType, key);
        try {
            if (!TextUtils.isEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (NumberFormatException ignore) {
            Logger.errorNoTag("SDKConfiguration: the value is " + groupType + "." + key + " is null or not long formatted returning 0");

        }
        return 0;
    }

    /**
     * A missing or empty value, or a NumberFormatException, yields Integer.MIN_VALUE, which
     * callers can tell apart from a real 0.
     */
    @Override
    public int getInt(String groupType, String key) {
        String value = getValue(groupType, key);
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException ignore) {
            Logger.errorNoTag("SDKConfiguration: the value is " + groupType + "." + key + " is null or not integer formatted returning -1");
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Each group instance is passed through applyOverrides, so overrides for groupName apply to
     * every entry in the list. With no parser, the result is an empty list.
     */
    @Override
    public List<Bundle> getGroupList(String groupName) {
        List<Bundle> listOfGroups = new ArrayList<>();
        try {
            ExtensionParser currentParser = parser;
            List<Bundle> groupsList = currentParser != null ? currentParser.getGroupSettingsList(groupName) : Collections.emptyList();
            if (groupsList != null) {
                for (Bundle group : groupsList) {
                    group = applyOverrides(groupName, group);
                    listOfGroups.add(group);
                }
            }
        } catch (SAXException e) {
            throw new IllegalStateException("could not parse sdk settings", e);
        }
        return listOfGroups;
    }

    /**
     * Each value comes from getGroup, so it is the first instance of that type with overrides
     * applied. With no parser, the result is an immutable empty map.
     */
    @Override
    public Map<String, Bundle> getAllGroups() {
        Map<String, Bundle> allSettings = Collections.emptyMap();
        try {
            ExtensionParser currentParser = parser;
            if (currentParser != null) {
                Set<String> groupTypes = currentParser.getGroupTypes();
                allSettings = new ConcurrentHashMap<>(groupTypes.size());
                for (String groupType : groupTypes) {
                    Bundle groupSetting = getGroup(groupType);
                    allSettings.put(groupType, groupSetting);
                }
            }
        } catch (SAXException e) {
            throw new IllegalStateException("could not parse sdk settings", e);
        }
        return allSettings;
    }

    /**
     * Replaces each inner Bundle with its overridden copy under the same key, so callers see the
     * override values without the parser's own bundles being changed.
     */
    @Override
    public Bundle getGroupBundle(String groupType) {
        Bundle group = Bundle.EMPTY;
        try {
            ExtensionParser currentParser = parser;
            if (currentParser != null) {
                group = currentParser.getGroupSettings(groupType);
                Set<String> keys = group.keySet();
                for (String key : keys) {
                    Bundle bundle = group.getBundle(key);
                    bundle = applyOverrides(groupType, bundle);
                    group.putBundle(key, bundle);
                }
            }
        } catch (SAXException e) {
            throw new IllegalStateException("could not parse sdk settings", e);
        }
        //noinspection ConstantConditions
        return group;
    }

    /**
     * Bundle.getString returns null when the key is missing or does not hold a String, so callers
     * such as getLong and getInt must handle null.
     */
    @Override
    public String getValue(String groupType, String key) {
        Bundle groupSetting = getGroup(groupType);
        return groupSetting.getString(key);
    }

    /**
     * Flattens each group to "groupType.key" entries. For example, PasscodeMode in
     * PasscodePoliciesV2 becomes "PasscodePoliciesV2.PasscodeMode".
     */
    @Override
    public Map<String, String> getAll() {
        LinkedHashMap<String, String> settings = new LinkedHashMap<>();

        Map<String, Bundle> allGroups = getAllGroups();
        Set<String> typesSet = allGroups.keySet();

        for (String groupType : typesSet) {
            Bundle group = allGroups.get(groupType);
            Set<String> keys = group.keySet();
            for (String key : keys) {
                // String concatenation makes every value non-null ("null" for a null entry), which
                // lets onConfigChanged call equals without a null check.
                String value = ""+group.get(key);
                key = groupType + "." + key;
                settings.put(key, value);
            }
        }

        return settings;
    }

    /**
     * Getter for the raw settings data.
     * @return String content of sdkSettings
     */
    @Override
    public String getData() {
        return data;
    }

    /**
     * Same "groupType.key" naming as getAll, but without computing the values.
     */
    @Override
    public Set<String> getAllKeys() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        Map<String, Bundle> groupTypeSet = getAllGroups();
        Set<String> groupTypes = groupTypeSet.keySet();
        for (String groupType : groupTypes) {
            Bundle group = groupTypeSet.get(groupType);
            Set<String> keys = group.keySet();
            for (String key : keys) {
                String groupKey = groupType + "." + key;
                set.add(groupKey);
            }
        }
        return set;
    }

    /**
     * Rebuilds all groups on each call, so its cost grows with the size of the settings.
     */
    @Override
    public int size() {
        return getAllKeys().size();
    }

    /**
     * Synchronized on the same monitor that notifyListeners uses while copying the listener set.
     */
    @Override
    public synchronized void addListener(SettingsChangeListener listener) {
        listeners.put(listener, PLACEHOLDER);
    }

    @Override
    public synchronized void removeListener(SettingsChangeListener listener) {
        listeners.remove(listener);
    }


    /**
     * On the main thread, a copy of the set taken under the lock is iterated, so listeners can add
     * or remove themselves during a callback. From any other thread, the same call is posted to
     * the main looper and runs there later.
     */
    public final void notifyListeners(final Set<SettingsChangeListener> listeners, final Set<String> changedKeys) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Set<SettingsChangeListener> set;
            synchronized (BaseConfiguration.this) {
                set = new HashSet<>(listeners);
            }
            for (SettingsChangeListener l : set) {
                if (l != null) {
                    l.onKeysChanged(changedKeys);
                }
            }
        } else {
            // The live keySet view is captured, so listeners registered before the post runs are
            // also notified.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(() -> BaseConfiguration.this.notifyListenersOnMain(listeners, changedKeys));
        }
    }

    private void notifyListenersOnMain(Set<SettingsChangeListener> listeners, Set<String> changedKeys) {
        // run on UI thread
        notifyListeners(listeners, changedKeys);
    }

    @Override
    public String toString() {
        // Shown when no parser is loaded; otherwise there is one "key : value" line per getAll
        // entry.
        String str = "The map is empty.";
        if (parser != null) {
            Map<String, String> map = this.getAll();
            StringBuilder builder = new StringBuilder();

            for (Map.Entry<String, String> e : map.entrySet()) {
                builder.append(e.getKey());
                builder.append(" : ");
                builder.append(e.getValue());
                builder.append("\n");
            }
            str = builder.toString();
        }
        return str;
    }

    /**
     * Copies the group before writing, so the parser's bundle is never modified. For example, the
     * override AuthenticationType=2 on a group holding AuthenticationType=1 yields a copy that
     * reads 2, while the original still reads 1.
     */
    public final Bundle applyOverrides(String groupType, Bundle group) {
        Map<String, String> overrideGroup = overrides.get(groupType);
        if (overrideGroup == null) {
            return group;
        }
        Bundle newBundle = new Bundle(group);
        for (Map.Entry<String, String> e : overrideGroup.entrySet()) {
            newBundle.putString(e.getKey(), e.getValue());
        }
        return newBundle;
    }

    /**
     * Takes effect on the next read without reparsing. A later call for the same group and key
     * replaces the earlier value. No change notification is sent to listeners.
     */
    @Override //override more recently set values
    public void putOverride(String groupType, String key, String value) {
        Map<String, String> overrideGroup = overrides.get(groupType);
        if (overrideGroup == null) {
            overrideGroup = new LinkedHashMap<>();
            overrides.put(groupType, overrideGroup);
        }
        overrideGroup.put(key, value);
    }

    /**
     * Inner class bound to its configuration, so the extension receives this configuration and can
     * call back into it, for example getGroupByUuid.
     */
    public class ExtensionParser extends ProfileBundleParser {
        public final SettingsCallback extension;

        public ExtensionParser(Context context, String data) {
            super(context, data);
            // The extension is fixed when the parser is created; a later setExtension call does
            // not affect an existing parser.
            extension = BaseConfiguration.getExtension(BaseConfiguration.this);
        }

        @Override
        public void applyEntry(Bundle bundle, String elementName, String key, String value) {
            // Each entry the base parser reports is handed to the extension, which decides what,
            // if anything, is written into the bundle.
            extension.onSettingsResult(BaseConfiguration.this, bundle, elementName, key, value);
        }
    }
}
