/*
 * Builds a ResolveNames request for one unresolved entry. The constructor stores the given string
 * in the nested Req, whose constant fields supply the messages namespace and a
 * ReturnFullContactData value of false.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;

import ews.soap.SoapRequest;

public class ResolveNames implements SoapRequest {

    @ImportedName(name = "ResolveNames")
    private Req request = new Req();

    public ResolveNames(String mail) {
        request.f1UnresolvedEntry = mail;
    }

    public static class Req {
        @ExportedName(name = "ReturnFullContactData")
        private static final String ATTR_1_RETURN_FULL_CONTACT_DATA = "false";

        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        /**
         * Starts as an empty string; the only constructor of ResolveNames overwrites it with the
         * caller's value.
         */
        @ImportedName(name = "UnresolvedEntry")
        private String f1UnresolvedEntry = "";

        private Req() {
        }
    }
}
