package profile;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * class used to parse typed array values of a setting into a bundle
 */
public class AppConfigValueParser extends DefaultHandler {
    public static final String LOG_TAG = "AppConfigValueParser";

    /**
     * The boolean and integer lists are null until an array element starts, so values outside an
     * array are written directly under name.
     */
    public LinkedList<Integer> integerValues;
    public LinkedList<Boolean> booleanValues;
    public List<String> stringValues;

    public static final String TAG_ARRAY = "array";
    public static final String TAG_STRING = "string";
    public static final String TAG_INTEGER = "integer";
    public static final String TAG_BOOLEAN = "boolean";
    public final String name;
    public final Bundle bundle;
    public String text;

    public AppConfigValueParser(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }


    /**
     * helper method to place a boolean into the bundle
     *
     * @param value boolean value to add
     */
    public final void addBoolean(boolean value) {
        if (booleanValues != null) {
            booleanValues.add(value);
        } else {
            bundle.putBoolean(this.name, value);
        }
    }

    /**
     * helper method to place a integer into the bundle
     *
     * @param value integer value to add
     */
    public final void addInteger(int value) {
        if (integerValues != null) {
            integerValues.add(value);
        } else {
            bundle.putInt(this.name, value);
        }
    }

    /**
     * Places the {@code String[]} into the bundle under the name {@code name}
     *
     * @param stringValues a list of {@link String}s to place in the bundle
     */
    public final void putStringArray(List<String> stringValues) {
        // List order is kept in the array, and an empty list gives a zero-length array.
        String[] array = stringValues.toArray(new String[stringValues.size()]);
        bundle.putStringArray(name, array);
    }

    /**
     * collects the character data of the current element
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
       text += new String(ch, start, length);
    }


    /**
     * helper method to place a string into the bundle
     *
     * @param value string value to add
     */
    public final void addString(String value) {
        if (stringValues != null) {
            stringValues.add(value);
        } else {
            bundle.putString(this.name, value);
        }
    }

    /**
     * Event handler for the end of an XML Element
     *
     * @param uri       URI for the XML
     * @param localName Local name of the XML element
     * @param qName     Fully qualified name of the XML
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // After an array ends, all lists are null, so any later value is written directly under
        // name.
        if (localName.equalsIgnoreCase(TAG_ARRAY)) {
            if (!this.integerValues.isEmpty()) {
                int[] ints = new int[this.integerValues.size()];
                int i = 0;
                for (Integer v : this.integerValues) {
                    ints[i++] = v;
                }
                bundle.putIntArray(name, ints);
            } else if (!this.booleanValues.isEmpty()) {
                boolean[] bools = new boolean[this.booleanValues.size()];
                int i = 0;
                for (Boolean v : this.booleanValues) {
                    bools[i++] = v;
                }
                bundle.putBooleanArray(name, bools);
            } else {
                putStringArray(this.stringValues);
            }
            this.stringValues = null;
            this.booleanValues = null;
            this.integerValues = null;
        } else if (localName.equalsIgnoreCase(TAG_INTEGER)) {
            // Text that is not a number throws NumberFormatException out of the parse.
            this.addInteger(Integer.parseInt(text));
        } else if (localName.equalsIgnoreCase(TAG_BOOLEAN)) {
            // Only "true", in any case, parses as true.
            this.addBoolean(Boolean.parseBoolean(text));
        } else if (localName.equalsIgnoreCase(TAG_STRING)) {
            this.addString(text);
        }
    }

    /**
     * Event handler for the start of an Xml element
     *
     * @param uri
     *            URI for the XML
     * @param localName
     *            Local name of the XML element
     * @param qName
     *            Fully qualified name of the XML
     * @param attributes
     *            Attributes for the XML
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Text is reset at every start tag, so each leaf element collects only its own character
        // data.
        text = "";
        if (localName.equalsIgnoreCase(TAG_ARRAY)) {
            this.stringValues = new LinkedList<String>();
            this.booleanValues = new LinkedList<Boolean>();
            this.integerValues = new LinkedList<Integer>();
        }
    }
}
