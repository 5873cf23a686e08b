/*
 * Holds the namespace URIs for the SOAP envelope and for the Exchange Web Services types and
 * messages schemas.
 */
package ews.soap;

public class Namespaces {
    public static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String TYPES_NS = "http://schemas.microsoft.com/exchange/services/2006/types";
    public static final String MESSAGES_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
}
