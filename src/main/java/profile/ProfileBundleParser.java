package profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * class used to parse in profile settings.   This class is largely based off of
 * {@link AbstractProfileParser}, but instead of use callbacks it creates a map of all of the
 * groups that it received
 */
public abstract class ProfileBundleParser extends AbstractProfileParser {
    public static final String LOG_TAG2 = "ProfileBundleParser";
    /**
     * Held weakly so the parser does not keep the Context alive.
     */
    public final WeakReference<Context> context;

    /**
     * Both maps stay null until the first parse. They keep insertion order, so groups follow
     * document order.
     */
    public Map<String, List<ProfileSettingsBundle>> groupsByType;
    public Map<String, ProfileSettingsBundle> entriesByUuid;

    private volatile boolean parsed;

    /**
     * hook from the containing derived class used to setup the behavior for
     * each setting parsed in the profile system
     */
    public abstract void applyEntry(Bundle bundle, String type, String key, String value);

    /** Processing starts
     *
     * @param docId id of the profile document
     * @param name name of the profile
     * @param allowRemoval information regarding the removal of the profile
     * @param removalPassword password required to remove the profile
     * @param allowPersist persistence of profile
     */
    @Override
    public void onProfileStart(String docId, String name, String allowRemoval, String removalPassword, String allowPersist) {
    }

    /** Processing starts for the characteristic
     *
     * @param uuid uuid from the profile
     * @param type of the characteristic tag
     * @param docId id of the profile
     * @param target characteristic node's type key
     * @param parentUUID uuid of the parent of the uuid
     */
    @Override
    public void onCharacteristic(String uuid, String type, String docId, @Nullable String target, @Nullable String parentUUID) {
        BundleEntry entry = new BundleEntry(uuid, type);
        // A repeated uuid replaces the earlier map entry, but both entries stay in the group list
        // for their type.
        entriesByUuid.put(uuid, entry);
        if (!TextUtils.isEmpty(parentUUID)) {
            // Parents open before their children, so a parent with a valid uuid and type is
            // already registered here.
            ProfileSettingsBundle parentEntry = entriesByUuid.get(parentUUID);
            parentEntry.addChildBundle(entry);
        }
        if (!groupsByType.containsKey(type)) {
            List<ProfileSettingsBundle> list = new LinkedList<>();
            list.add(entry);
            groupsByType.put(type, list);
        } else {
            List<ProfileSettingsBundle> list = groupsByType.get(type);
            list.add(entry);
        }
    }

    @Override
    public void onParm(String uuid, String name, String value, String type) {
        // Parms whose characteristic was skipped for a blank uuid or type have no entry and are
        // dropped.
        ProfileSettingsBundle currentEntry = entriesByUuid.get(uuid);
        if (null != currentEntry) {
            currentEntry.addSetting(name, value, type);
        }
    }
    @Override
    public void onAreaId(String areaId) {
        // Do nothing
    }

    /**
     * Parse the XML, this will be a SAX (streaming) parser and trigger extensive
     * callbacks during this call.  Fills the maps only if no earlier call
     * has already filled them
     *
     * @throws SAXException
     */
    @Override
    public void parse() throws SAXException {
        // The maps are created and filled by the first successful call only; later calls return
        // without parsing again.
        if (!parsed) {
            synchronized (this) {
                if (!parsed) {
                    groupsByType = new LinkedHashMap<String, List<ProfileSettingsBundle>>();
                    entriesByUuid = new LinkedHashMap<String, ProfileSettingsBundle>();
                    try {
                        super.parse();
                        parsed = true;
                    } finally {
                        if (!parsed) {
                            groupsByType = null;
                            entriesByUuid = null;
                            // A retry must not take this parse's open characteristics as parents.
                            uuidStack.clear();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a parser for the given profile XML; the context is held weakly.
     *
     * @param context    context of the caller
     * @param profileXml the profile XML to parse
     */
    public ProfileBundleParser(Context context, String profileXml) {
        super(profileXml);
        this.context = new WeakReference<Context>(context);

    }

    /**
     * Gathers the settings of all profile groups, mapped by group type
     *
     * @return the map from the profile bundle type to a bundle which enumerating all the properties applicable to this type
     * @throws SAXException
     */
    public Map<String, Bundle> getAllBundles() throws SAXException {
        // Yields one entry per group type, in the order the types first appeared.
        parse();
        Map<String, Bundle> ret;
        Set<String> groupTypes = groupsByType.keySet();
        ret = new LinkedHashMap<String, Bundle>(groupTypes.size());

        for (String key : groupTypes) {
            ret.put(key, getGroupSettings(key));
        }
        return ret;
    }

    /**
     * returns the group types in this profile
     *
     * @return set of groups
     * @throws SAXException
     */
    public Set<String> getGroupTypes() throws SAXException {
        parse();
        // The returned set is a live view of the map's keys, so removing from it removes groups.
        return groupsByType.keySet();
    }

    /**
     * retrieves the settings from the bundle that is named {@code groupType}
     *
     * @param groupType type of the profile group
     * @return bundle containing all of the settings under this bundle
     * @throws SAXException
     */
    public Bundle getGroupSettingsNested(String groupType) throws SAXException {
        parse();
        if (!groupsByType.containsKey(groupType)) {
            // Bundle.EMPTY is a shared instance that callers must not modify.
            return Bundle.EMPTY;
        }
        List<ProfileSettingsBundle> groups = groupsByType.get(groupType);
        Bundle settings = new Bundle(groups.size());
        for (ProfileSettingsBundle group : groups) {
            Bundle defaultSettings = group
                    .createDefaultBundle();
            // Groups with the same bundle id overwrite each other; the last one wins.
            settings.putBundle(group.getBundleId(), defaultSettings);
        }

        return settings;
    }

    /**
     * retrieves the settings in the bundle
     *
     * @param groupType type of the profile group
     * @return {@link Bundle} containing all of the settings under this bundle
     * @throws SAXException
     */
    public Bundle getGroupSettings(String groupType) throws SAXException {
        Bundle groupSettings = null;
        parse();
        if (!groupsByType.containsKey(groupType)) {
            return Bundle.EMPTY;
        }
        List<ProfileSettingsBundle> groups = groupsByType.get(groupType);
        groupSettings = new Bundle(groups.size());
        for (ProfileSettingsBundle group : groups) {
            Bundle entrySettings = group.toBundle();
            groupSettings.putBundle(group.getBundleId(), entrySettings);
        }
        return groupSettings;
    }

    /**
     * enumerates the properties for each one of the groups
     *
     * @param groupType type of the profile group
     * @return list of all the groups nested under this bundle
     * @throws SAXException
     */
    public List<Bundle> getGroupSettingsList(String groupType)
            throws SAXException {
        parse();
        // Unlike the other getters, an unknown type returns null rather than an empty result.
        if (!groupsByType.containsKey(groupType))
            return null;
        List<ProfileSettingsBundle> groups = groupsByType
                .get(groupType);
        List<Bundle> ret = new ArrayList<Bundle>(groups.size());
        for (ProfileSettingsBundle group : groups) {
            ret.add(group.toBundle());
        }
        return ret;
    }

    /**
     * enumerate all the properties configured under the specified uuid
     *
     * @param itemUUID identifier of the bundle within the profile to retrieve
     * @return the property bundle for uuid
     * @throws org.xml.sax.SAXException thrown if stream could not be parsed
     */
    public Bundle getSettingsByUuid(String itemUUID) throws SAXException {
        Bundle ret;
        parse();
        ProfileSettingsBundle bundle = entriesByUuid.get(itemUUID);
        // An unknown uuid returns the shared Bundle.EMPTY.
        ret = null != bundle ? bundle.toBundle() : Bundle.EMPTY;
        return ret;
    }

    /** Settings bundle that forwards custom settings to {@link #applyEntry}
     *
     */
    public class BundleEntry extends ProfileSettingsBundle {
        public BundleEntry(String uuid, String type) {
            super(uuid, type);
        }

        @Override
        public void onSettingProcessed(Bundle b, String type, String key, String value) {
            // Custom setting types are forwarded to the subclass's applyEntry.
            applyEntry(b, type, key, value);
        }

    }
}
