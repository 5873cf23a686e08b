/*
 * Enumerates three unmarshaler kinds: XML, JSON and SOAP.
 */
package com.fenrobex.android.jaxb.library.parser;

public enum UnMarshalerTypes {
    XMLAdapter,
    JSONAdapter,
    SOAPAdapter
}
