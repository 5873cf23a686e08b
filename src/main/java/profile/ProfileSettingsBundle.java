/*
 * Collects a profile group's settings as name/value/type triples, plus child bundles, and turns
 * them into an Android Bundle on demand. toBundle converts each value according to its type, sends
 * string-array, bundle and bundle-array XML to SAX parsers, and calls onSettingProcessed after
 * each setting. createDefaultBundle builds the same shape with default values instead. Both store
 * their result in the bundle field, and addSetting, addChildBundle and clear reset it to null.
 * Whichever of the two methods runs first fills that field, and the other then returns it
 * unchanged.
 */
package profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;

import org.xml.sax.SAXException;

import androidx.annotation.NonNull;
import app.util.Logger;

/**
 * ProfileSettingsBundle provides a Bundle of the settings of this profile group.
 * Subclasses implement the onSettingProcessed() method, which is called for every processed setting.
 */
public abstract class ProfileSettingsBundle {

    public static final String TAG = "ProfileSettingsBundle";

    /**
     * toBundle and createDefaultBundle compare each Setting's type with these names, ignoring
     * case.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_INTEGER = "integer";
    public static final String TYPE_STRING_ARRAY = "string-array";
    public static final String TYPE_BUNDLE_ARRAY = "bundle_array";
    public static final String TYPE_BUNDLE = "bundle";
    /**
     * Only toBundle handles this type, storing the value unchanged; createDefaultBundle gives it
     * an empty string like any other unknown type.
     */
    public static final String TYPE_VPN_WHITELIST = "vpn-whitelist";
    
    /**
     * toBundle stores the bundle id and type under these keys in every bundle it builds;
     * createDefaultBundle does not add them.
     */
    public static final String CONFIGURATION_GROUP_ID_KEY = "ConfigurationGroupID";
    public static final String CONFIGURATION_GROUP_NAME_KEY = "ConfigurationGroupName";
    
    public static final String EMPTY = "";

    public String bundleId = EMPTY;
    public String bundleType = EMPTY;

    /**
     * Settings keep their insertion order, so a later setting with the same name overwrites an
     * earlier one in the built Bundle.
     */
    public LinkedList<Setting> settings = new LinkedList<ProfileSettingsBundle.Setting>();
    public LinkedList<ProfileSettingsBundle> childBundles = new LinkedList<ProfileSettingsBundle>();

    /**
     * Holds the last built result; null means the next toBundle or createDefaultBundle call
     * rebuilds it.
     */
    public Bundle bundle;

    public ProfileSettingsBundle() {
    }

    public ProfileSettingsBundle(final String bundleId, final String bundleType) {
        super();
        this.bundleId = bundleId;
        this.bundleType = bundleType;
    }

    /**
     * Decodes form-encoded text as UTF-8, so "a%20b+c" becomes "a b c". Text with a malformed escape
     * such as "%G1" is kept as given.
     */
    public static String urlDecode(final String encodedString) {
        String decodedString;
        try {
            decodedString = URLDecoder.decode(encodedString, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support, so this branch is not
            // expected to run.
            throw new IllegalArgumentException("ProfileSettingsBundle: could not url decode", e);
        }
        catch (IllegalArgumentException e) {
            Logger.error(TAG, "could not url decode profile setting, keeping it as given");
            decodedString = encodedString;
        }
        return decodedString;
    }

    /**
     * Resets the stored bundle so that the new setting appears in the next build.
     */
    public synchronized void addSetting(final String name, final String value, final String type) {
        settings.add(new Setting(name, value, type));
        bundle = null;
    }

    public synchronized void addChildBundle(final ProfileSettingsBundle childBundle) {
        // A null child is ignored and leaves the stored bundle in place.
        if (childBundle != null) {
            childBundles.add(childBundle);
            bundle = null;
        }
    }

    /**
     * Empties the settings and resets the id, but keeps the child bundles and the bundle type.
     */
    public synchronized void clear() {
        settings.clear();
        bundle = null;
        bundleId = EMPTY;
    }

    /**
     * Builds once and keeps the result. On a SAXException or RuntimeException the partial bundle
     * is discarded and the exception is thrown again, so a later call starts over instead of
     * returning half-built data.
     */
    public synchronized Bundle toBundle() throws SAXException {
        if (bundle == null) {
            try {
            bundle = new Bundle(settings.size());

            bundle.putString(CONFIGURATION_GROUP_ID_KEY, getBundleId());
            bundle.putString(CONFIGURATION_GROUP_NAME_KEY, getBundleType());

            for (Setting setting : settings) {
                final String settingName = setting.name;
                final String settingValue = setting.value;
                final String type = setting.type;

                if (TYPE_STRING.equalsIgnoreCase(type)) {
                    // Only string-typed values are URL-decoded; vpn-whitelist values and values of
                    // unknown types are stored as given.
                    bundle.putString(settingName, urlDecode(settingValue));

                } else if (TYPE_BOOLEAN.equalsIgnoreCase(type)) {
                    // Boolean.valueOf gives true only for "true", so values such as "yes" or "1"
                    // become false, and a null value throws from toLowerCase, which ends the
                    // build.
                    bundle.putBoolean(settingName, Boolean.valueOf(settingValue.toLowerCase()));

                } else if (TYPE_INTEGER.equalsIgnoreCase(type)) {
                    // A value such as "12a" is logged and its key is left out of the bundle, and
                    // the rest of the build continues.
                    try {
                        bundle.putInt(settingName, Integer.parseInt(settingValue));
                    } catch (NumberFormatException nfe) {
                        Logger.error(TAG, "could not convert profile setting " + settingName +
                                " with value \"" + settingValue + "\" to integer");
                    }

                } else if (TYPE_STRING_ARRAY.equalsIgnoreCase(type)) {
                    // A SAXException from this parse, or from the nested bundle parses below, ends
                    // the whole build.
                    AppConfigValueParser configValueParser = new AppConfigValueParser(setting.name, bundle);
                    Xml.parse(setting.value, configValueParser);
                }else if (TYPE_VPN_WHITELIST.equalsIgnoreCase(type)) {
                    bundle.putString(settingName, settingValue);
                }
                else if (TYPE_BUNDLE.equalsIgnoreCase(type)) {
                    // Real values go through ProfileGroupBundleSettingParser and
                    // BundleArrayParser, while createDefaultBundle uses BundleHandler and
                    // BundleArrayHandler to store defaults.
                    Xml.parse(settingValue, new ProfileGroupBundleSettingParser(settingName, bundle, this));
                } 
                else if (TYPE_BUNDLE_ARRAY.equalsIgnoreCase(type)) {
                    Xml.parse(settingValue, new BundleArrayParser(settingName, bundle, this));
                } 
                else {
                    bundle.putString(settingName, settingValue);
                }

                // A setting with a null or empty type was stored as a string by the final else
                // branch, so onSettingProcessed is told TYPE_STRING for it.
                if (TextUtils.isEmpty(type)) {
                    onSettingProcessed(bundle, TYPE_STRING, settingName, settingValue);
                }
                else {
                    // Called even for an integer that failed to parse and was left out of the
                    // bundle.
                    onSettingProcessed(bundle, type, settingName, settingValue);
                }
            }
            /*
             * Add child bundles to this "parent" bundle
             */
            for (ProfileSettingsBundle child : childBundles) {
                // A child whose type is already a key goes under type_id, so two children of type
                // "wifi" with ids 1 and 2 land under "wifi" and "wifi_2". A setting with that name
                // also triggers the suffix, and each child keeps its own built bundle.
                bundle.putBundle(bundle.containsKey(child.bundleType) ? child.bundleType + '_' + child.bundleId : child.bundleType, child.toBundle());
            }
            } catch (SAXException | RuntimeException e) {
                bundle = null;
                throw e;
            }
        }
        return bundle;
    }

    /**
     * Runs after each setting is written in toBundle and receives the bundle as built so far;
     * createDefaultBundle does not call it.
     */
    public abstract void onSettingProcessed(Bundle bundle, String type, String name, String value);

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(final String bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleType() {
        return bundleType;
    }

    public void setBundleType(final String bundleType) {
        this.bundleType = bundleType;
    }

    /**
     * Builds a bundle holding a default value for every setting, if no bundle has been built yet.
     */
    @NonNull
    public synchronized Bundle createDefaultBundle() {
        // If toBundle has already built the bundle, its real values are returned instead of
        // defaults.
        if (null == bundle) {
            Logger.debug(TAG, "Bundle is null , creating and adding default values.");
            bundle = new Bundle(settings.size());
            for (Setting setting : settings) {
                if (TYPE_STRING.equalsIgnoreCase(setting.type)) {
                    bundle.putString(setting.name, EMPTY);
                } else if (TYPE_BOOLEAN.equalsIgnoreCase(setting.type)) {
                    bundle.putBoolean(setting.name, false);
                } else if (TYPE_INTEGER.equalsIgnoreCase(setting.type)) {
                    bundle.putInt(setting.name, -1);
                } else if (TYPE_STRING_ARRAY.equalsIgnoreCase(setting.type)) {
                    bundle.putStringArray(setting.name, new String[]{});
                } else if (TYPE_BUNDLE.equalsIgnoreCase(setting.type)) {
                    // Unlike toBundle, a failed nested parse is logged and that setting is
                    // skipped, so this method does not throw SAXException.
                    try {
                        Xml.parse(setting.value, new BundleHandler(setting.name, bundle, this));
                    } catch (SAXException ex) {
                        Logger.error(TAG, "Unable to configure sub bundle " + setting.name + ". Skipping");
                    }
                } else if (TYPE_BUNDLE_ARRAY.equalsIgnoreCase(setting.type)) {
                    try {
                        Xml.parse(setting.value, new BundleArrayHandler(setting.name, bundle, this));
                    } catch (SAXException ex) {
                        Logger.error(TAG, "Unable to configure sub bundle array " + setting.name + ". Skipping");
                    }
                }else { //other types default to an empty string
                    // This covers vpn-whitelist, unknown types and a null type.
                    bundle.putString(setting.name, EMPTY);
                }
            }
            /*
             * Add child bundles to this "parent" bundle
             */
            for (ProfileSettingsBundle child : childBundles) {
                // This key has no underscore, unlike the one in toBundle, so a second "wifi" child
                // with id 2 lands under "wifi2" here rather than "wifi_2".
                bundle.putBundle(bundle.containsKey(child.bundleType) ? child.bundleType + child.bundleId : child.bundleType, child.createDefaultBundle());
            }
        }
        return bundle;
    }

    /**
     * Holds one setting's name, raw value and type string, fixed at construction; none of them is
     * checked for null.
     */
    public static class Setting {
        public final String name;
        public final String value;
        public final String type;
        public Setting(final String name, final String value, final String type) {
            this.name = name;
            this.value = value;
            this.type = type;
        }
    }

}
