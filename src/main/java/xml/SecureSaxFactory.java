package xml;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.ccil.cowan.tagsoup.jaxp.SAXFactoryImpl;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes namespace-aware SAX readers that resolve no external entities; features set here are set
 * on each reader it makes. By default they read HTML (TagSoup): end tags may be left out, HTML
 * entities are known, and a fragment or plain text is put in html and body elements.
 */
public class SecureSaxFactory {

    private final SAXParserFactory mFactory;

    private SecureSaxFactory(SAXParserFactory factory) {
        mFactory = factory;
    }

    /**
     * A factory of the given SAXParserFactory implementation class, or of TagSoup's HTML one when
     * the class name is null.
     */
    public static SecureSaxFactory newInstance(String factoryClassName) throws SAXException {
        SAXParserFactory factory = factoryClassName == null ? new SAXFactoryImpl()
                : SAXParserFactory.newInstance(factoryClassName, null);
        factory.setNamespaceAware(true);
        SecureSaxFactory secureFactory = new SecureSaxFactory(factory);
        secureFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        secureFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return secureFactory;
    }

    public void setFeature(String name, boolean value) throws SAXException {
        try {
            mFactory.setFeature(name, value);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    public XMLReader getXMLReader() {
        try {
            return mFactory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IllegalStateException(e);
        }
    }
}
