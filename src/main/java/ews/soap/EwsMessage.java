package ews.soap;

/**
 * An EWS message that goes into the body of a SOAP envelope.
 */
public interface EwsMessage extends SoapBody {
}
