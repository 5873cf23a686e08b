package profile;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * this class is used to parse bundle arrays of profile settings.  This
 * class accepts any xml for each bundle of the array and hands it off to a
 * ProfileGroupBundleSettingParser class.  BundleArrayParser is
 * called by ProfileGroupBundleSettingParser
 */
public class BundleArrayParser extends DefaultHandler {
    /**
     * Collects the XML of each top-level bundle in the array, parses it into its own Bundle, and
     * stores all of them as one Parcelable array.
     */
    public String currentBundleName;
    public String name;
    public Bundle bundle;
    public int bundleArrayDepth = 0;
    public int bundleDepth = 0;
    public ArrayList<Parcelable> items;
    public ProfileSettingsBundle customInserter;
    public String text;

    public static final String TAG_PARM = "parm";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TYPE = "type";

    /**
     * Instantiate a BundleArrayParser which will set the parceled bundle array named
     * {@code name} into the {@link Bundle} named {@code bundle}
     *
     * @param name           the name of the bundle array to be placed in {@code bundle}
     * @param bundle         the bundle to contain the array named {@code name} as a Parcelable array
     * @param customInserter handler for custom setting types
     */
    public BundleArrayParser(String name, Bundle bundle, ProfileSettingsBundle customInserter) {
        this.name = name;
        this.bundle = bundle;
        this.items = new ArrayList<Parcelable>();
        this.customInserter = customInserter;
        text = "";
    }

    public void parseNestedBundle(String currentBundleName, String text) throws SAXException {
        ProfileGroupBundleSettingParser gbundleParser = new ProfileGroupBundleSettingParser(currentBundleName, items, customInserter);
        Xml.parse(text, gbundleParser);
    }


    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // All character data is appended. The text is reset when each outermost bundle starts, so
        // data outside bundles is dropped.
        text += TextUtils.htmlEncode(new String(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The check comes before the decrement, so the closing tag of the outermost bundle is
        // included in its text.
        if (bundleDepth > 0) {
            text += "</" + localName + ">";
        }
        if ("bundle_array".equalsIgnoreCase(localName)) {
            // The outer bundle_array never increments the counter, because bundleDepth is 0 at its
            // start. A count of 0 therefore means the array itself has ended.
            if (bundleArrayDepth == 0) {
                Parcelable[] array = new Parcelable[items.size()];
                items.toArray(array);
                bundle.putParcelableArray(name, array);
            }
            bundleArrayDepth--;
        } else if ("bundle".equalsIgnoreCase(localName)) {
            // A depth of 1 means the outermost bundle has just closed. Its complete XML becomes
            // one item.
            if (bundleDepth == 1) {
                //the outermost bundle has ended,
                //so hand its collected xml off to be parsed
                parseNestedBundle(currentBundleName, text);
            }
            bundleDepth--;
        }
    }

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);


        // Nested elements are echoed with their attributes. The outermost bundle is not echoed
        // here because bundleDepth is still 0.
        if (bundleDepth > 0) {
            int length = attributes.getLength();
            if (length == 0) {
                text += "<" + localName;
            } else {
                text += "<" + localName;
                for (int i = 0; i < length; i++) {
                    text += " " + attributes.getLocalName(i) + "=\""
                            + TextUtils.htmlEncode(attributes.getValue(i)) + "\"";
                }
            }
            text += ">";
            //track bundle arrays nested inside a bundle
            if ("bundle_array".equalsIgnoreCase(localName)) {
                bundleArrayDepth++;
            }
        }

        if ("bundle".equalsIgnoreCase(localName)) {
            //if we are starting a bundle here, prepare to collect the inner bundle
            if (bundleDepth == 0) {
                currentBundleName = attributes.getValue(ATTR_NAME);
                // The text restarts with a bare bundle tag; the name attribute is kept apart in
                // currentBundleName.
                text = "<" + localName + ">";
            }
            bundleDepth++;
        }

    }
}
