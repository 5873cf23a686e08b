package ews.soap;

/**
 * An EWS request sent in the body of a SOAP envelope.
 */
public interface SoapRequest extends SoapBody {
}
