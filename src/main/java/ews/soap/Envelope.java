package ews.soap;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.LegacyName;
import app.meta.ServiceName;

@LegacyName(name = "soap:Envelope")
public class Envelope {
    /**
     * Elements are written in the order of their field names, ignoring case, so this name sorts
     * after header: the SOAP Header comes before the Body.
     */
    @ImportedName(name = "soap:Body")
    public SoapBody soapBody;

    /**
     * Header2 is an inner class, so only an Envelope instance can build it.
     */
    @ImportedName(name = "t:RequestServerVersion")
    @ServiceName(name = "soap:Header")
    public Header2 header = new Header2();

    /**
     * Same value as Namespaces.SOAP_ENVELOPE_NS; change both together.
     */
    @ExportedName(name = "xmlns:soap")
    public String soapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";

    @ExportedName(name = "xmlns:t")
    public String typesNamespace = "http://schemas.microsoft.com/exchange/services/2006/types";

    public class Header2 {
        @ExportedName(name = "Version")
        public String version = "Exchange2007_SP1";

        public Header2() {
        }
    }
}
