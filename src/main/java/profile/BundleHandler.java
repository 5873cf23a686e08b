/*
 * SAX handler that writes a default value into the target Bundle for each parsed setting, in place
 * of the value it read. createDefaultBundle uses it for nested bundles. Bundle and bundle-array
 * values are parsed again with a new BundleHandler or BundleArrayHandler, so defaults reach every
 * level of nesting.
 */
package profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Xml;

import java.util.ArrayList;

import org.xml.sax.SAXException;

public class BundleHandler extends ProfileGroupBundleSettingParser {

    public static final String EMPTY = "";

    public BundleHandler(final String parmName, final Bundle bundle, final ProfileSettingsBundle customInserter) {
        super(parmName, bundle, customInserter);
    }

    public BundleHandler(final String parmName, final ArrayList<Parcelable> items, final ProfileSettingsBundle customInserter) {
        super(parmName, items, customInserter);
    }

    /**
     * Type names match case-insensitively. Strings, booleans and integers get an empty string,
     * false and -1. Any other type, including string-array, keeps its parsed value as a string,
     * and is skipped when the name or the value is null.
     */
    @Override
    public void putSetting(String parmName, String parmValue, String parmType) throws SAXException {
        if (ProfileSettingsBundle.TYPE_STRING.equalsIgnoreCase(parmType)) {
            bundle.putString(parmName, EMPTY);

        } else if (ProfileSettingsBundle.TYPE_BOOLEAN.equalsIgnoreCase(parmType)) {
            bundle.putBoolean(parmName, false);

        } else if (ProfileSettingsBundle.TYPE_INTEGER.equalsIgnoreCase(parmType)) {
            bundle.putInt(parmName, -1);

        } else if (ProfileSettingsBundle.TYPE_BUNDLE.equalsIgnoreCase(parmType)) {
            Xml.parse(parmValue, new BundleHandler(parmName, bundle, customInserter));

        } else if (ProfileSettingsBundle.TYPE_BUNDLE_ARRAY.equalsIgnoreCase(parmType)) {
            Xml.parse(parmValue, new BundleArrayHandler(parmName, bundle, customInserter));
        } else if (null == parmName || null == parmValue) {
            //noop
        } else {
            bundle.putString(parmName, parmValue);
        }

        // Clears the inherited name and type after each setting, so the next setting does not pick
        // up the previous one's values.
        this.parmName = null;
        this.parmType = null;
    }

}
