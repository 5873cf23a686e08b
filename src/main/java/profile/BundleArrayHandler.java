/*
 * Handles a bundle-array setting when default values are being built: the XML of each nested
 * bundle goes to a BundleHandler, which stores defaults rather than parsed values.
 */
package profile;

import android.os.Bundle;
import android.util.Xml;

import org.xml.sax.SAXException;

public class BundleArrayHandler extends BundleArrayParser {

    public BundleArrayHandler(final String parmName, final Bundle bundle, final ProfileSettingsBundle customInserter) {
        super(parmName, bundle, customInserter);
    }

    /**
     * Uses the BundleHandler constructor that takes the items list inherited from
     * BundleArrayParser, so nested results go into that list and not into a Bundle.
     */
    @Override
    public void parseNestedBundle(final String parmName, final String intentExtraValue) throws SAXException {
        Xml.parse(intentExtraValue, new BundleHandler(parmName, items, customInserter));
    }

}
