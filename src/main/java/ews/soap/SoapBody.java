package ews.soap;

/**
 * The body of a SOAP envelope: an EWS request or response element.
 */
public interface SoapBody {
}
