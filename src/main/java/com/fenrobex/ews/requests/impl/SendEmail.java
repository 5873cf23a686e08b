/*
 * Builds a CreateItem request whose constant MessageDisposition is SendAndSaveCopy. The
 * constructor fills the saved-item folder id, the subject, the body with its BodyType, and a
 * single To recipient built from the address string. Req, ItemWrapper and TextBody form the nested
 * tree of request elements, and the body text is tagged with MarkerAnnotation instead of an
 * element name.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.IdWrapper;
import com.fenrobex.ews.requests.impl.types.Mailbox;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.MarkerAnnotation;
import app.meta.ServiceName;

import ews.soap.SoapRequest;

public class SendEmail implements SoapRequest {
    @ImportedName(name = "CreateItem")
    private Req request = new Req();

    /**
     * Only one recipient can be given here; type is stored as the BodyType of the body, and id
     * goes into a new IdWrapper.
     */
    public SendEmail(String id, String type, String body, String subject, String to) {
        request.f1DistinguishedFolderId = new IdWrapper();
        request.f1DistinguishedFolderId.id = id;
        request.f2ItemWrapper.f05Subject = subject;
        request.f2ItemWrapper.f07Body.body = body;
        request.f2ItemWrapper.f07Body.type = type;
        request.f2ItemWrapper.f09Mailbox = new Mailbox(to);
    }

    public static class Req {
        @ExportedName(name = "xmlns")
        private static final String ATTR_2_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "MessageDisposition")
        private static final String ATTR_1_MESS_DISPOSITION = "SendAndSaveCopy";

        @ImportedName(name = "t:Message")
        @ServiceName(name = "Items")
        private ItemWrapper f2ItemWrapper = new ItemWrapper();

        /**
         * Shares the SavedItemFolderId service name with f1DistinguishedFolderId; the constructor
         * sets only the distinguished one and leaves this field null.
         */
        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "SavedItemFolderId")
        private EWSId f1ParentFolderID;

        @ImportedName(name = "t:DistinguishedFolderId")
        @ServiceName(name = "SavedItemFolderId")
        private IdWrapper f1DistinguishedFolderId;

        private Req() {
        }
    }

    public static class ItemWrapper {
        @ImportedName(name = "t:Subject")
        public String f05Subject;

        /**
         * Created together with the wrapper, as f2ItemWrapper is with Req, so the constructor can
         * assign body and type without a null check.
         */
        @ImportedName(name = "t:Body")
        public TextBody f07Body = new TextBody();

        @ImportedName(name = "t:Mailbox")
        @ServiceName(name = "t:ToRecipients")
        public Mailbox f09Mailbox;
    }

    public static class TextBody {
        @ExportedName(name = "BodyType")
        public String type;

        @MarkerAnnotation
        public String body;
    }
}
