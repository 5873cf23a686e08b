package profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Xml;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.util.Logger;

/**
 * internal SAX handler used to unravel profile settings groups.
 * Collects the {@code parm} settings of a bundle, including nested bundles and
 * bundle arrays, into a {@link Bundle}. Custom setting types are handed to the
 * {@link ProfileSettingsBundle} given as custom inserter.
 */
public class ProfileGroupBundleSettingParser extends DefaultHandler {
    public static final String LOG_TAG = "ProfileGroupBundleSettingParser";
    public static final String TAG_PARM = "parm";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_TYPE = "type";
    public static final String TAG_BUNDLE = "bundle";
    public static final String TAG_BUNDLE_ARRAY = "bundle_array";

    public String parmName;
    public String parmType;
    public boolean inParm;
    public String text;
    public final String name;
    public final Bundle targetBundle;
    public final ArrayList<Parcelable> targetList;
    public final Bundle bundle;
    public final ProfileSettingsBundle customInserter;
    public int bundleDepth = 0;
    public int bundleArrayDepth = 0;

    /**
     * called to flush the current state of the property parsed to bundle
     */
    public final void commitBundle() {
        if (null != targetBundle) {
            targetBundle.putBundle(name, bundle);
        }
        if (null != targetList) {
            targetList.add(bundle);
        }
    }

    /**
     * called to refine the value for the property into native type.
     */
    public void putSetting(String name, String value, String type) throws SAXException {
        // String values are URL-decoded, so "a+b%21" becomes "a b!". A value that cannot be
        // decoded is kept as raw text.
        if ("string".equalsIgnoreCase(type)) {
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.error(
                        LOG_TAG,
                        "Failed to decode string parameter, " +
                                "configuring with un-decoded String");
            }
            bundle.putString(name, value);
        } else if ("boolean".equalsIgnoreCase(type)) {
            // Only "true", in any case, gives true. Every other text gives false.
            bundle.putBoolean(name, Boolean.valueOf(value.toLowerCase()));
        } else if ("integer".equalsIgnoreCase(type)) {
            try {
                // A value that is not an integer is logged and left out of the bundle.
                int intVal = Integer.parseInt(value);
                bundle.putInt(name, intVal);
            } catch (NumberFormatException e) {
                Logger.error(LOG_TAG, "could not convert profile setting "
                        + name + " with value \"" + value + "\" " +
                        "to integer");
            }
        } else if (TAG_BUNDLE.equalsIgnoreCase(type)) {
            // A nested bundle is parsed from its own XML text and stored under name inside this
            // bundle.
            ProfileGroupBundleSettingParser gbundleParser = new ProfileGroupBundleSettingParser(name, bundle, customInserter);
            Xml.parse(value, gbundleParser);
        } else if (TAG_BUNDLE_ARRAY.equalsIgnoreCase(type)) {
            BundleArrayParser parser = new BundleArrayParser(name, bundle, customInserter);
            Xml.parse(value, parser);
        } else if ("string-array".equalsIgnoreCase(type)) {
            AppConfigValueParser parser = new AppConfigValueParser(name, bundle);
            Xml.parse(value, parser);
        } else if (null != type) {
            customInserter.onSettingProcessed(bundle, type, name, value);
        } else if (null != name && null != value) {
            bundle.putString(name, value);
        }

        parmType = null;
        parmName = null;
    }

    /**
     * collects character data while inside a {@code parm} element
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (inParm) {
            String chunk = new String(ch, start, length);
            text += bundleDepth > 0 || bundleArrayDepth > 0 || "string-array".equalsIgnoreCase(parmType)
                    ? TextUtils.htmlEncode(chunk) : chunk;
        }
    }

    /**
     * actions take when we detect element completion in the parsed XML
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        // The depth counters only rise inside a parm body. At depth 0, a parm end commits the
        // setting and a bundle end closes the root bundle.
        if (0 == bundleArrayDepth) {
            if (0 == bundleDepth) {
                if (localName.equalsIgnoreCase(TAG_PARM)) {
                    putSetting(parmName, text, parmType);
                    inParm = false;
                } else if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
                    this.commitBundle();
                }
            } else if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
                bundleDepth--;
            }
        } else {
            if (localName.equalsIgnoreCase(TAG_BUNDLE_ARRAY)) {
                bundleArrayDepth--;
            } else if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
                bundleDepth--;
            }
        }

        // inParm has already been cleared when the parm itself closes, so only the end tags of
        // nested elements are copied.
        if (inParm) {
            text += "</" + localName + ">";
        }
    }

    /**
     * called for start of elements, callback implementation keeps track of things like parm parsed elements, keeps track
     * of nesting of the elements {@code parm}, {@code bundle_array} and {@code bundle}
     */
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // The !inParm check makes a parm inside another parm's body become text rather than a new
        // setting.
        if (localName.equalsIgnoreCase(TAG_PARM) && !inParm) {
            String value = attributes
                    .getValue(ProfileGroupBundleSettingParser.ATTR_VALUE);
            String name = attributes
                    .getValue(ProfileGroupBundleSettingParser.ATTR_NAME);
            String type = attributes
                    .getValue(ProfileGroupBundleSettingParser.ATTR_TYPE);
            if (value != null) {
                putSetting(name, value, type);
            } else {
                inParm = true;
                text = "";
                parmName = name;
                parmType = type;
            }
        } else if (inParm) {
            // Nested bundles are counted so that their inner parm and bundle end tags are copied
            // instead of ending this level.
            if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
                bundleDepth++;
            } else if (localName.equalsIgnoreCase(TAG_BUNDLE_ARRAY)) {
                bundleArrayDepth++;
            }
            int length = attributes.getLength();
            if (length == 0) {
                text += "<" + localName + ">";
            } else {
                text += "<" + localName;
                for (int i = 0; i < length; i++) {
                    text += " " + attributes.getLocalName(i) + "=\""
                            + TextUtils.htmlEncode(attributes.getValue(i)) + "\"";
                }
                text += ">";
            }
        }

    }

    /**
     * @param name        corresponds to the bundleId that will be used to contain the properties parsed from this bundle
     * @param targetList  output list enumerating the all the containing settings bundles found
     * @param customInserter class that can handle additional arbitrary XML extensions
     */
    public ProfileGroupBundleSettingParser(String name, ArrayList<Parcelable> targetList, ProfileSettingsBundle customInserter) {
        this.name = name;
        this.targetBundle = null;
        this.targetList = targetList;
        this.bundle = new Bundle();
        this.customInserter = customInserter;
    }

    /**
     * @param name          corresponds to the bundleId used to contain the properties parsed from this bundle
     * @param targetBundle output bundle contains the properties under this bundle
     * @param customInserter class that can handle additional arbitrary XML extensions
     */
    public ProfileGroupBundleSettingParser(String name, Bundle targetBundle, ProfileSettingsBundle customInserter) {
        this.name = name;
        this.targetBundle = targetBundle;
        this.targetList = null;
        this.bundle = new Bundle();
        this.customInserter = customInserter;
    }
}
