/*
 * SAX handler that extracts the text of the Status, Description, AWAuthenticationCertificate and
 * UserId elements from a certificate reply. parse hands the stored XML string to Android's
 * Xml.parse with this object as the handler. startElement picks a TAG state from the element name,
 * characters appends text to the matching field, and endElement switches the state to PARENT so
 * that text after a closing tag is dropped. Results are read through the getters after parse
 * returns.
 */
package com.lanrilor.gateway.cert;

import android.util.Xml;

import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ClientCertResponseParser extends DefaultHandler {

    /**
     * Status element name.
     */
    public static final String STATUS_ELEMENT = "Status";

    /**
     * Description element name.
     */
    public static final String DESCRIPTION = "Description";

    /**
     * Authentication certificate element name.
     */
    public static final String AW_AUTHENTICATION_CERT = "AWAuthenticationCertificate";

    /**
     * User id element name.
     */
    public static final String USERID = "UserId";

    /**
     * XML message
     */
    public final String xmlMessage;

    /**
     * Status in xml
     */
    public String status;

    /**
     * Description in xml
     */
    public String description;

    /**
     * Authentication certificate
     */
    public String authCert;

    /**
     * UserId in xml
     */
    public String userId;

    /* states */
    public enum TAG {
        STATUS,
        DESC,
        CERT,
        USERID,
        /**
         * PARENT marks text that follows any closing tag; characters ignores it through its
         * default branch.
         */
        PARENT
    }

    /**
     * Null until the first matching element starts; elements with other names leave it unchanged,
     * so in <Status><x>a</x></Status> the text "a" still goes to status.
     */
    public TAG currentTag;

    /**
     * Constructor for this class
     *
     * @param xmlMessage The xml string to parse.
     */
    public ClientCertResponseParser(final String xmlMessage) {
        this.xmlMessage = xmlMessage;
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        // Text outside of any known element is ignored.
        if (currentTag == null) {
            return;
        }
        switch (currentTag) {
            case STATUS:
                // SAX may split one element's text over several calls, so text is appended; two
                // elements with the same name concatenate, e.g.
                // <Status>1</Status><Status>2</Status> gives "12".
                status = (status == null ? "" : status) + new String(ch, start, length);
                break;
            case DESC:
                description = (description == null ? "" : description) + new String(ch, start, length);
                break;
            case CERT:
                authCert = (authCert == null ? "" : authCert) + new String(ch, start, length);
                break;
            case USERID:
                userId = (userId == null ? "" : userId) + new String(ch, start, length);
                break;
            default: //ignore
        }
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void endElement(final String uri, final String localName, final String name) {
        // Any end tag resets the state, even the end tag of an element this parser does not track.
        currentTag = TAG.PARENT;
    }

    @Override
    public void endPrefixMapping(final String prefix) {
    }

    @Override
    public void fatalError(final SAXParseException spe) throws SAXException {
        // Rethrowing stops the parse, and parse passes the SAXException on to its caller.
        throw spe;
    }

    public String getAuthenticationCertificate() {
        return authCert;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void ignorableWhitespace(final char[] ch, final int start, final int length) {
    }

    public void parse() throws SAXException {
        // A null message fails at once with a NullPointerException before any parsing starts.
        Objects.requireNonNull(xmlMessage, "The class xml message is null.");
        Xml.parse(xmlMessage, this);
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(final String uri, final String localName,
                             final String name, final Attributes attributes) {

        // Names are compared with localName and case is ignored, so "status" and "STATUS" also
        // match.
        if (localName.equalsIgnoreCase(AW_AUTHENTICATION_CERT)) {
            currentTag = TAG.CERT;
        } else if (localName.equalsIgnoreCase(USERID)) {
            currentTag = TAG.USERID;
        } else if (localName.equalsIgnoreCase(STATUS_ELEMENT)) {
            currentTag = TAG.STATUS;
        } else if (localName.equalsIgnoreCase(DESCRIPTION)) {
            currentTag = TAG.DESC;
        }
    }

    @Override
    public void startPrefixMapping(final String prefix, final String uri) {
    }

    @Override
    public String toString() {
        return "ClientCertResponseParser [mAuthCert=" + authCert + ", mStatus="
                + status + ", mDescription=" + description + ", mUserId=" + userId
                + ", mTag=" + currentTag + "]";
    }

    /**
     * Warnings are dropped and parsing continues.
     */
    @Override
    public void warning(final SAXParseException spe) {
    }

}
