/*
 * Pulls a command's id, type and target out of a response XML string as a SAX handler. parse()
 * feeds the string to Xml.parse with this object as the handler. characters() collects text, and
 * endElement picks the field by the element's local name, ignoring case, then empties the buffer,
 * so each value is the text gathered since the previous closing tag. Callers read the results from
 * the public fields after parse returns.
 */
package app.command;

import android.util.Xml;

import com.lanrilor.bizlib.command.CommandType;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import app.util.Logger;


/**
 * Helper class for parsing command XML.
 */
public class CommandMessageParser extends DefaultHandler
{

    public static final String TAG = "CommandMessageParser";

    // XML tags
    public static final String ID_TAG = "id";
    public static final String TYPE_TAG = "type";
    public static final String TARGET_TAG = "target";


    public final StringBuilder textBuffer;
    public String commandId;
    public CommandType commandType;
    public final String xmlMessage;
    public int target;


    public int getTarget() {
        return target;
    }

    /**
     * Constructs a command message parser for parsing incoming command messages from the MDM Server.
     */
    public CommandMessageParser(final String xmlMessage)
    {
        textBuffer = new StringBuilder();
        // target stays 0 when no target element appears, and keeps its earlier value when the
        // element's text is not a number, because parseTarget only logs that case.
        target = 0;
        commandType = null;
        this.xmlMessage = xmlMessage;
    }

    /**
     * Parse the command XML.
     */
    public void parse() throws SAXException
    {
        if(xmlMessage == null)
        {
            throw new NullPointerException("The class xml message is null.");
        }
        Xml.parse(xmlMessage, this);
    }

    public final void setId(final String id)
    {
        commandId = id.trim();
    }

    @Override
    public void characters(final char[] buffer, final int start, final int length) throws SAXException
    {
        super.characters(buffer, start, length);
        // SAX may deliver one element's text in several chunks, so chunks are appended rather than
        // assigned.
        textBuffer.append(buffer, start, length);
    }

    public final void parseTarget(final String targetString)
    {
        try
        {
            target = Integer.parseInt(targetString.trim());
        }
        catch(NumberFormatException e)
        {
            Logger.error(TAG, "Target sent in command is not a valid value!");
        }
    }

    public final void parseType(final String typeString)
    {
        commandType = CommandType.fromCode(Integer.parseInt(typeString.trim()));
    }

    @Override
    public void endElement(final String namespace, final String localName, final String qName) throws SAXException
    {
        super.endElement(namespace, localName, qName);

        if(localName.equalsIgnoreCase(ID_TAG))
        {
            setId(textBuffer.toString());
        } else if(localName.equalsIgnoreCase(TYPE_TAG))
        {
            // Only the first type element counts; later ones are ignored once commandType is set.
            if(commandType == null)
            {
                parseType(textBuffer.toString());
            }
        } else if(localName.equalsIgnoreCase(TARGET_TAG))
        {
            parseTarget(textBuffer.toString());
        }

        // The buffer is emptied after every closing tag, including unknown ones, so text never
        // carries into the next element; for example, <type> 3 </type> leaves " 3 ", which is
        // trimmed to 3 and passed to CommandType.fromCode.
        textBuffer.setLength(0);
        textBuffer.trimToSize();
    }
}
