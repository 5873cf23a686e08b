package ews.soap;

/**
 * An EWS request on items or folders, sent in the body of a SOAP envelope.
 */
public interface EwsRequest extends SoapBody {
}
