/*
 * Builds the request object for an EWS CreateAttachment SOAP call. The annotations on its nested
 * classes give the element and attribute names for each field. The constructor fills the parent
 * item id and the attachment's name, content id and content type, and the setters later replace
 * the name or the parent.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.SoapRequest;

/**
 * represents wrapper class for EWS CreateAttachment request
 */

public class CreateAttachment implements SoapRequest {
    @ImportedName(name = "CreateAttachment")
    private Req request = new Req();

    public CreateAttachment(EWSId folderId, String name, String contentId, String contentType) {
        request.f1ParentItemID = folderId;
        request.f2AttachmentWrapper.f1Name = name;
        request.f2AttachmentWrapper.f3ContentId = contentId;
        request.f2AttachmentWrapper.f2ContentType = contentType;
    }

    public void setDisplayName(String name) {
        request.f2AttachmentWrapper.f1Name = name;
    }

    public void setParentFolder(EWSId fold) {
        request.f1ParentItemID = fold;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Req {
        @ImportedName(name = "ParentItemId")
        private EWSId f1ParentItemID;

        /**
         * Initialized here so the constructor can set the name, content id and content type
         * without a null check.
         */
        @ImportedName(name = "t:FileAttachment")
        @ServiceName(name = "Attachments")
        private AttachmentWrapper f2AttachmentWrapper = new AttachmentWrapper();

        /**
         * The namespace declarations are static constants, identical for every request.
         */
        @ExportedName(name = "xmlns")
        private static final String ATTR_1_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
        @ExportedName(name = "xmlns:t")
        private static final String ATTR_2_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";
    }

    public static class AttachmentWrapper {
        @ImportedName(name = "t:Name")
        private String f1Name;
        @ImportedName(name = "t:ContentType")
        private String f2ContentType;
        @ImportedName(name = "t:ContentId")
        private String f3ContentId;

        /**
         * The content value is a static constant, so neither the constructor nor any setter
         * changes it.
         */
        @ImportedName(name = "t:Content")
        private static final String F_4_CONTENT = "%";
    }
}
