/*
 * Streams a provisioning profile through a SAX handler and reports its structure to abstract
 * callbacks: the document start, each characteristic with its parent uuid, each parm setting and
 * each area id. Start and end events share state: a flag for being inside the provisioning
 * document, a stack of open characteristic uuids, bundle and bundle_array depth counters, and a
 * parm-collection flag with its accumulated text. A parm without a value attribute has its body,
 * including nested markup re-serialized as text, delivered as the setting value when it closes. On
 * any SAX failure the parse reports a warning with console and host details and rethrows.
 */
package profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.Nullable;

import sdk.prefs.SdkContextHolder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import app.util.Logger;
import app.util.ReportAdapterUtil;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Abstract base class for parsing profiles.
 * Walks the XML nodes of the profile and reports documents, characteristics,
 * area ids and settings through the abstract callbacks.
 */
public abstract class AbstractProfileParser extends DefaultHandler {

    public static final String LOG_TAG = "AbstractProfileParser";

    public static final String TAG_PROVISIONING_DOC = "wap-provisioningdoc";
    public static final String TAG_CHARACTERISTIC = "characteristic";
    public static final String ATTR_TYPE = "type";
    public static final String ATTR_UUID = "uuid";
    public static final String ATTR_ID = "id";
    public static final String TAG_PARM = "parm";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_ALLOW_REMOVAL = "allowRemoval";
    public static final String ATTR_ALLOW_PERSIST = "allowPersist";
    public static final String ATTR_TARGET = "target";
    public static final String ATTR_REMOVAL_PASSWORD = "removalPassword";
    public static final String TAG_INVALID_CUSTOM_PAYLOAD = "InvalidCustomPayload";
    public static final String TAG_AREA_IDS = "areaIds";
    public static final String TAG_UUID = "uuid";

    /**
     * Id of the latest provisioning document start, passed with every characteristic reported
     * after it.
     */
    public String docId;
    /**
     * True between the start and end of a parm that had no value attribute; while set, text,
     * parmName and parmType hold that parm's body, name and type.
     */
    public boolean inParm;
    public String parmName;
    public String parmType;
    public String text;

    public final String profileXml;

    /**
     * Depths of open bundle and bundle_array elements; while either is nonzero, characteristic,
     * parm and areaIds starts are not treated as structure.
     */
    public int bundleDepth = 0;
    public int bundleArrayDepth = 0;
    public boolean inAreaIds = false;

    /**
     * Uuids of open top-level characteristics; the top is the owner of parms, the next is the
     * parent. Pushed on every such start, even when no callback fires, so the pops in endElement
     * stay balanced.
     */
    public Deque<String> uuidStack;
    public boolean inProvisioningDoc = false;
    public static final String TAG_BUNDLE = "bundle";
    public static final String TAG_BUNDLE_ARRAY = "bundle_array";
    /**
     * Resolved lazily through Koin; used only to report parse failures.
     */
    public final Lazy<Context> contextHolder = KoinJavaComponent.inject(Context.class);

    public AbstractProfileParser(String profileXml) {
        this.uuidStack = new ArrayDeque<>();
        this.profileXml = profileXml;
    }

    public abstract void onAreaId(String areaId);

    public abstract void onProfileStart(String docId, String name, String allowRemoval, String removalPassword, String allowPersist);

    public abstract void onCharacteristic(String uuid, String type, String docId, @Nullable String target, @Nullable String parentUUID);

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if (inParm) {
            // Text is collected only for a parm that has no value attribute. Its body, including
            // re-serialized child markup, becomes the setting value. A body that is parsed again as
            // XML gets its text escaped again.
            String chunk = new String(ch, start, length);
            // Example: inside a bundle, the chunk a<b is appended as a&lt;b.
            text += bundleDepth > 0 || bundleArrayDepth > 0 || "string-array".equalsIgnoreCase(parmType)
                    ? TextUtils.htmlEncode(chunk) : chunk;
        }
    }

    public abstract void onParm(String uuid, String name, String value, String type);

    /**
     * Parse the XML, this is a SAX (streaming) parser and will trigger extensive
     * callbacks during this call
     *
     * @throws SAXException
     */
    public void parse() throws SAXException {
        // A null profile fails with NullPointerException before any parsing.
        Objects.requireNonNull(profileXml, "The class xml message is null.");
        try {
            Xml.parse(profileXml, this);
        } catch (SAXException e) {
            // Both values come from secure preferences and default to empty when absent.
            String version = SdkContextHolder.getContext().getSecurePreferences().getString("console_version", "");
            String serverUrl = SdkContextHolder.getContext().getSecurePreferences().getString("host", "");
            String errorMessage = "Unable to parse XML. Error message:" + e.getMessage() +
                    "\n Console Version: " + version +
                    "\n Server URL: " + serverUrl;
            Logger.errorWithThrowable(LOG_TAG, errorMessage, e);
            if (e instanceof SAXParseException) {
                SAXParseException exception = (SAXParseException) e;
                int lineNumber = exception.getLineNumber();
                String[] lines = profileXml.split("\n");
                if (lineNumber - 1 < lines.length) {
                    // The affected line is added after logging, so it reaches only the reported
                    // warning.
                    errorMessage += "\n Affected Line:" + lines[lineNumber - 1];
                }
            }
            ReportAdapterUtil.reportWarnings(contextHolder.getValue(),
                    PreferenceErrorListener.PreferenceErrorCode.XML_PARSE_ERROR, errorMessage);
            // Rethrows the original exception so the caller still sees the failure after it has
            // been reported.
            throw e;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A parm closes only outside bundles; value-attribute parms were already reported at their
        // start, so onParm fires here only for collected bodies, attributed to the characteristic
        // on top of the stack.
        if (localName.equalsIgnoreCase(TAG_PARM) && bundleDepth == 0 && bundleArrayDepth == 0) {
            if (inParm) {
                onParm(uuidStack.peek(), parmName, text, parmType);
            }
            inParm = false;
        } else {
            // Closing bundle tags lower the depth and are re-serialized into the collected text.
            if (localName.equalsIgnoreCase(TAG_BUNDLE_ARRAY)) {
                bundleArrayDepth--;
                text += "</" + localName + ">";
            } else if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
                bundleDepth--;
                text += "</" + localName + ">";
            } else if (inParm) {
                text += "</" + localName + ">";
            } else if (bundleArrayDepth == 0 && bundleDepth == 0) {
                if (localName.equalsIgnoreCase(TAG_PROVISIONING_DOC)) {
                    inProvisioningDoc = false;
                } else if (inProvisioningDoc) {
                    if (localName.equalsIgnoreCase(TAG_CHARACTERISTIC)) {
                        // Matches the push made when this characteristic started.
                        uuidStack.pop();
                    } else if (localName.equalsIgnoreCase(TAG_AREA_IDS)) {
                        inAreaIds = false;
                    }
                }
            }
        }
    }

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // A provisioning document start is honoured at any depth and reports its attributes
        // directly.
        if (localName.equalsIgnoreCase(TAG_PROVISIONING_DOC)) {
            docId = attributes.getValue(ATTR_ID);
            inProvisioningDoc = true;

            onProfileStart(docId, attributes.getValue(ATTR_NAME),
                    attributes.getValue(ATTR_ALLOW_REMOVAL),
                    attributes.getValue(ATTR_REMOVAL_PASSWORD),
                    attributes.getValue(ATTR_ALLOW_PERSIST));
        } else if (localName.equalsIgnoreCase(TAG_CHARACTERISTIC) && inProvisioningDoc
                && bundleDepth == 0 && bundleArrayDepth == 0) {
            String uuid = attributes.getValue(ATTR_UUID);
            // The parent is read before the push: for B nested in A the parent is A, and at top
            // level peek on the empty stack gives null.
            String parentUUID = uuidStack.peek();
            uuidStack.push(uuid);
            String type = attributes.getValue(ATTR_TYPE);
            // The callback fires only when both uuid and type are non-blank.
            if (uuid != null && uuid.trim().length() != 0
                    && type != null && type.trim().length() != 0) {
                String target = attributes.getValue(ATTR_TARGET);
                onCharacteristic(uuid, type, docId, target, parentUUID);
            }
        } else if (localName.equalsIgnoreCase(TAG_BUNDLE_ARRAY)) {
            // Bundle tags are re-serialized without their attributes, so a bundle with a name
            // attribute is written as a plain bundle tag.
            bundleArrayDepth++;
            text += "<" + localName + ">";
        } else if (localName.equalsIgnoreCase(TAG_BUNDLE)) {
            bundleDepth++;
            text += "<" + localName + ">";
        } else if (localName.equalsIgnoreCase(TAG_PARM) && !uuidStack.isEmpty() && bundleDepth == 0 && bundleArrayDepth == 0) {
            String value = attributes.getValue(ATTR_VALUE);
            String name = attributes.getValue(ATTR_NAME);
            String type = attributes.getValue(ATTR_TYPE);
            // A value attribute is reported immediately; otherwise collection starts with empty
            // text.
            if (value != null) {
                String uuid = uuidStack.peek();
                onParm(uuid, name, value, type);
            } else {
                inParm = true;
                text = "";
                parmName = name;
                parmType = type;
            }
        } else if (localName.equalsIgnoreCase(TAG_AREA_IDS) && inProvisioningDoc
                && bundleDepth == 0 && bundleArrayDepth == 0) {
            inAreaIds = true;
        } else if (localName.equalsIgnoreCase(TAG_UUID) && inAreaIds) {
            String areaId = attributes.getValue(ATTR_VALUE);
            onAreaId(areaId);
        } else if (localName.equalsIgnoreCase(TAG_INVALID_CUSTOM_PAYLOAD)) {
            Logger.verbose(LOG_TAG, "Received an invalid custom paylaod. Throwing SAXNotSupported exception.");
            // SAXNotSupportedException is a SAXException, so parse reports it as a parse error and
            // rethrows it.
            throw new SAXNotSupportedException("Received an invalid custom payload.");
        } else if (inParm) {
            int length = attributes.getLength();
            if (length == 0) {
                text += "<" + localName + ">";
            } else {
                text += "<" + localName;
                for (int i = 0; i < length; i++) {
                    // Attribute values arrive decoded and are encoded again: k="a&b" is written as
                    // k="a&amp;b".
                    text += " " + attributes.getLocalName(i) + "=\""
                            + TextUtils.htmlEncode(attributes.getValue(i)) + "\"";
                }
                text += ">";
            }
        }
    }

}
