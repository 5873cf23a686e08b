package app.plist;

import static app.plist.Plist.DATA_TAG;
import static app.plist.Plist.DICT_TAG;
import static app.plist.Plist.FALSE_TAG;
import static app.plist.Plist.INTEGER_TAG;
import static app.plist.Plist.KEY_TAG;
import static app.plist.Plist.PLIST_TAG;
import static app.plist.Plist.REAL_TAG;
import static app.plist.Plist.STRING_TAG;
import static app.plist.Plist.TRUE_TAG;

import android.util.Base64;

import app.support.ByteArrayHolder;
import app.util.Logger;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a Plist. root is the dict being filled, nodeStack holds the
 * enclosing dicts in order, and keyStack the key each inner dict is stored under.
 */
public class PlistParser extends DefaultHandler {

    public Plist              root;
    public Stack<Plist>       nodeStack    = new Stack<Plist>();
    public Stack<String>      keyStack     = new Stack<String>();
    public String             currentKey   = null;
    public String             text         = null;

    public final StringBuilder textBuffer = new StringBuilder();

    public Plist getRoot() {
        return root;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // One element's text may arrive over several calls, so it is appended until the element
        // ends.
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        /*
         * Text is collected across characters() calls since this element started; an element
         * with none has empty text.
         */
        text = textBuffer.toString();
        textBuffer.delete(0, textBuffer.length());

        if (localName.equalsIgnoreCase(KEY_TAG)) {
            currentKey = text;
        } else if (localName.equalsIgnoreCase(STRING_TAG)) {
            root.put(currentKey, text);
        } else if (localName.equalsIgnoreCase(DATA_TAG)) {
            byte[] decoded = null;
            try {
                // When decoding fails, decoded stays null and a holder with null data is still
                // stored.
                decoded = Base64.decode(text, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                Logger.errorNoTagWithThrowable(
                    String.format(
                        "Error while decoding a 'data' tag for key '%s' in the plist.",
                        currentKey
                    ),
                    e
                );
            }

            root.put(currentKey, new ByteArrayHolder(decoded));
        } else if (localName.equalsIgnoreCase(REAL_TAG)) {
            // Parsing uses a fixed '.'-decimal number format, as the plist is written, and reads
            // from the start of the text.
            Number parsedNumber =
                ((DecimalFormat) DecimalFormat.getInstance(Locale.US)).parse(text, new ParsePosition(0));

            root.put(currentKey, parsedNumber);
        } else if (localName.equalsIgnoreCase(INTEGER_TAG)) {
            Integer parsedInt = null;
            try {
                // parsedInt stays null for text that isn't a decimal int. For example,
                // "2147483648" overflows.
                parsedInt = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                Logger.errorNoTagWithThrowable(
                    String.format(
                        "Error while decoding an 'integer' tag for key '%s' in the plist.",
                        currentKey
                    ),
                    e
                );
            }

            root.put(currentKey, parsedInt);
        } else if (localName.equalsIgnoreCase(DICT_TAG)) {
            // An empty stack means the outermost dict has closed, so it stays as root.
            if (!nodeStack.empty()) {
                final Plist formerRoot = nodeStack.pop();
                formerRoot.put(keyStack.pop(), root);
                root = formerRoot;
            }
        } else if (PLIST_TAG.equalsIgnoreCase(localName)) {
            // Nothing to store for the closing plist tag
        } else if (!localName.equalsIgnoreCase(TRUE_TAG) && !localName.equalsIgnoreCase(FALSE_TAG)) {
            // Other tags keep their text as a string value; booleans are set in startElement
            root.put(currentKey, text);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Whitespace between elements is not part of this element's text.
        textBuffer.delete(0, textBuffer.length());

        // The first dict becomes root. Each later dict pushes the current root and its own key so
        // the root can be restored, and the inner dict stored under that key, when it ends.
        if (localName.equalsIgnoreCase(DICT_TAG)) {
            if (root == null) {
                root = new Plist();
            } else {
                nodeStack.push(root);
                keyStack.push(currentKey);
                root = new Plist();
            }
        } else if (localName.equalsIgnoreCase(TRUE_TAG)) {
            // Boolean elements carry no text, so their value is stored when the element opens.
            root.put(currentKey, Boolean.TRUE);
        } else if (localName.equalsIgnoreCase(FALSE_TAG)) {
            root.put(currentKey, Boolean.FALSE);
        }
    }

}
