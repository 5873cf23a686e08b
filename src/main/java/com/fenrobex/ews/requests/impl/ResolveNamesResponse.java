/*
 * Models a ResolveNames reply as nested classes, from the SOAP Body down to a list of Resolution
 * entries that each hold one Mailbox. Callers read results through mailboxSize and mailboxGet,
 * which both walk body, response and resolutionList and stop at the first null along the way.
 * ResponseClass is tagged as an exported name, while the other values are tagged as imported
 * names.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.List;

public class ResolveNamesResponse {

    @ImportedName(name = "ResolveNamesResponse", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name = "Body", namespace = "http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;

    /**
     * Returns the mailbox of the entry at pos: with three entries, pos 2 returns the last one and
     * pos 3 throws IndexOutOfBoundsException. A missing body, response or list also throws, with a
     * different message, so checking mailboxSize first avoids both cases. A negative pos passes
     * the size check and reaches List.get, which throws.
     */
    public Mailbox mailboxGet(int pos) {
        if (body != null &&
                body.response != null &&
                body.response.resolutionList != null) {
            if (body.response.resolutionList.size() > pos)
                return body.response.resolutionList.get(pos).f1Mailbox;
            else
                throw new IndexOutOfBoundsException("Response is empty or don't content so many items");
        } else
            throw new IndexOutOfBoundsException("Response is empty");
    }

    /**
     * Uses the same null walk as mailboxGet but returns 0 instead of throwing, so it can bound a
     * loop over mailboxGet.
     */
    public int mailboxSize() {
        if (body != null &&
                body.response != null &&
                body.response.resolutionList != null) {
            return body.response.resolutionList.size();
        } else
            return 0;
    }

    public static class Body {
        @ImportedName(name = "ResolveNamesResponseMessage", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name = "ResponseMessages", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public ResolveNamesResponseMessage response;
    }

    public static class ResolveNamesResponseMessage {
        @ExportedName(name = "ResponseClass")
        public String responseClass;

        @ImportedName(name = "ResponseCode", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;

        @ImportedName(name = "Resolution", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name = "ResolutionSet", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<Resolution> resolutionList;
    }

    /**
     * The Mailbox may itself be null, and mailboxGet returns it unchanged.
     */
    public static class Resolution {
        @ImportedName(name = "Mailbox", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public Mailbox f1Mailbox;
    }

    public static class Mailbox {
        @ImportedName(name = "Name", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public String f1Name;

        @ImportedName(name = "EmailAddress", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public String f1EmailAddress;

        @ImportedName(name = "RoutingType", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public String f1RoutingType;

        @ImportedName(name = "MailboxType", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public String f1MailboxType;
    }
}
