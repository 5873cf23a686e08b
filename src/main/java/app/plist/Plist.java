package app.plist;

import android.util.Base64;
import android.util.Xml;

import app.plist.PlistValue.ValueType;

import app.support.ByteArrayHolder;
import app.support.Preconditions;
import app.util.Logger;

import com.lanrilor.plist.PlistException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

import xml.serialization.XmlNodeWriter;

/**
 * Represents a Plist (a property list of key-value pairs) having keys of
 * type {@link String} and values that can be one of several types.
 */
public class Plist implements XmlNodeWriter {

    public static final String PLIST_TAG   = "plist";
    public static final String KEY_TAG     = "key";
    public static final String DATA_TAG    = "data";
    public static final String DICT_TAG    = "dict";
    public static final String REAL_TAG    = "real";
    public static final String INTEGER_TAG = "integer";
    public static final String STRING_TAG  = "string";
    public static final String TRUE_TAG    = "true";
    public static final String FALSE_TAG   = "false";

    public final Map<String, PlistValue<?>> entries = new HashMap<String, PlistValue<?>>();

    /**
     * Parsing runs before entries are cleared, so a SAXException leaves the current entries
     * untouched. The XML must contain a dict for the parser to produce a root.
     */
    @Override
    public void writeText(String xml) throws SAXException {
        PlistParser parser = new PlistParser();
        Xml.parse(xml, parser);
        final Plist parsedPlist = parser.getRoot();
        entries.clear();
        entries.putAll(parsedPlist.entries);
    }

    /**
     * Returns this plist serialized as XML, not a tag name. If serialization fails, the error is
     * logged and the text written before the failure is returned.
     */
    @Override
    public String getTagName() {
        XmlSerializer writer = Xml.newSerializer();
        StringWriter stringWriter = new StringWriter();

        try {
            writer.setOutput(stringWriter);
            serialize(writer);
            writer.flush();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            Logger.errorNoTagWithThrowable("Error in serializing to XML.", e);
        }

        return stringWriter.toString();
    }

    /**
     * Serializes the Plist's dict to the supplied {@link XmlSerializer}.
     */
    @Override
    public void serialize(XmlSerializer serializer) throws IllegalArgumentException,
            IllegalStateException, IOException {
        Preconditions.checkNotNull(serializer);
        /* Only the dict is written; no enclosing plist tag. */
        serializer.startTag("", DICT_TAG);

        // Entries come from a HashMap, so the key order in the output is not fixed.
        for (Map.Entry<String, PlistValue<?>> entry : entries.entrySet()) {
            final PlistValue<?> entryValue = entry.getValue();
            final ValueType type = entryValue.getValueType();

            // Unknown entries are skipped before their key is written, so no key is left without a
            // value.
            if (type == null || type == ValueType.UNKNOWN) {
                // Disregard all unknown types
                continue;
            } else {
                writeKey(serializer, entry.getKey());
            }

            String valueTag = STRING_TAG;
            final ValueType valueType = entry.getValue().getValueType();

            switch (valueType) {
            case BOOLEAN:
                // Booleans become an empty true or false element with no text.
                if ((boolean) entry.getValue().value == true) {
                    valueTag = TRUE_TAG;
                } else {
                    valueTag = FALSE_TAG;
                }

                serializer.startTag("", valueTag);
                break;
            case INTEGER:
                valueTag = INTEGER_TAG;
                serializer.startTag("", valueTag);
                // Only Integer values are typed INTEGER, so this cast matches what typeOf assigns.
                serializer.text(String.valueOf((int) entry.getValue().value));
                break;
            case REAL:
                valueTag = REAL_TAG;
                serializer.startTag("", valueTag);
                // Any other Number is written with its own toString. For example, 2.5 becomes
                // "2.5" and a Long 10 becomes "10".
                serializer.text(String.valueOf((Number) entry.getValue().value));
                break;
            case STRING:
                serializer.startTag("", valueTag);
                serializer.text((String) entry.getValue().value);
                break;
            case DICT:
                // The nested plist writes its own dict element. No value tag was opened
                // here, so continue skips the endTag below.
                ((Plist) entry.getValue().value).serialize(serializer);
                continue;
            case DATA:
                valueTag = DATA_TAG;
                serializer.startTag("", valueTag);

                // NO_WRAP keeps the encoded data on one line. The parser decodes with DEFAULT,
                // which accepts that form.
                String encodedData = Base64.encodeToString(
                    ((ByteArrayHolder) entry.getValue().value).getData(), Base64.NO_WRAP
                );
                serializer.text(encodedData);

                break;
            case UNKNOWN:
                // Don't do anything for unknown values
                break;
            }

            // Closes whichever tag the switch opened. For strings this is the default string tag.
            serializer.endTag("", valueTag);
        }

        serializer.endTag("", DICT_TAG);
        serializer.flush();
    }

    public final void writeKey(XmlSerializer serializer, String key) throws IllegalArgumentException,
            IllegalStateException, IOException {
        serializer.startTag("", KEY_TAG);
        serializer.text(key);
        serializer.endTag("", KEY_TAG);
    }

    /**
     * Throws PlistException when the key is absent.
     */
    public final void requireKey(String key) throws PlistException {
        if (!entries.containsKey(key)) {
            throw new PlistException("Key does not exist");
        }
    }

    /**
     * Retrieves the object associated with the provided key.
     *
     * @param <T> Type of the object. Note that this may also be inferred by the
     * compiler.
     * @param key the key must be of type string
     * @return the object stored in the plist with the associated key
     * @throws PlistException if the key does not exist or the object could not
     * be cast to the inferred type
     */
    @SuppressWarnings("unchecked")
    public <T> T get(final String key) throws PlistException {
        // The key must be non-empty and present.
        Preconditions.checkNotEmpty(key);
        requireKey(key);

        try {
            return (T) entries.get(key).value;
        } catch (ClassCastException e) {
            throw new PlistException("Object for key could not be cast.");
        }
    }

    /**
     * Sets the supplied object as the value for the provided key. Booleans,
     * Integers, other Numbers, data holders, Strings and nested Plists are
     * serialized; other values are skipped. If a certain value is already
     * present for the provided key it will be overwritten.
     *
     * @param <T> Type of the object. Note that this may also be inferred by the
     * compiler.
     * @param key Must be of type string and not be null or empty
     * @param value Supported Plist object value
     */
    public <T> void put(final String key, final T value) {
        // The value is wrapped with the type chosen by PlistValue.typeOf. Unsupported types are
        // typed UNKNOWN; get still returns them, but serialize leaves them out.
        Preconditions.checkNotEmpty(key);
        PlistValue<T> pvalue = new PlistValue<T>(value);
        entries.put(key, pvalue);
    }
}
