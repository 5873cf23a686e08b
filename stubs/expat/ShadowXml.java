package expat;

// Stands in for Android's native Expat parser behind android.util.Xml.parse(String, ContentHandler),
// which the host lacks (ExpatParser's JNI side): a Robolectric shadow that reads the same document
// with the JDK's own SAX parser, namespace-aware as Expat is, and hands the events to the handler.
// The console's answers that the program parses this way (plists, commands) need it; it is
// registered for every test in src/test/resources/robolectric.properties.

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    public static void parse(String xml, ContentHandler contentHandler) throws SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            reader.parse(new InputSource(new StringReader(xml)));
        } catch (IOException e) {
            throw new AssertionError(e);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
