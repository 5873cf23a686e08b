/*
 * Wraps a SOAP body in a new Envelope, whose header and namespace fields keep their defaults.
 */
package ews.soap;

public class EnvelopeFactory {
    public Envelope createEnvelope(SoapBody soapBody) {
        Envelope envelope = new Envelope();
        envelope.soapBody = soapBody;
        return envelope;
    }
}
