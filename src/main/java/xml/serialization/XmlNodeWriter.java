package xml.serialization;

import java.io.IOException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Common interface that allows Objects to write their
 * data into an XML document.
 */
public interface XmlNodeWriter {

    /**
     * Returns the tag name for the corresponding element node in an XML document.
     *
     * @return The string name of the tag.
     */
    String getTagName();

    /**
     * Accepts an {@link XmlSerializer} and writes the Object's data
     * into an XML document.
     *
     * @param serializer The {@link org.xmlpull.v1.XmlSerializer} instance to write to.
     * @throws IllegalArgumentException if the serializer had a problem with an argument.
     * @throws IllegalStateException if the serializer was not in a valid state for the operation invoked.
     * @throws IOException if the serializer was unsuccessful in writing to the underlying output.
     */
    void serialize(XmlSerializer serializer) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Writes the appropriate text data for the corresponding element node in an XML document.
     *
     * @param text The data to include in the representation of the XML document.
     * @throws SAXException if there is a problem parsing a stream of XML.
     */
    void writeText(String text) throws SAXException;
}
