/*
 * Identifies a mailbox user in EWS requests through four alternative elements: SID, primary SMTP
 * address, display name and distinguished user. The two factories each fill one field and leave
 * the other three null.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ImportedName;

@SuppressWarnings("unused")
public class UserId {

    @ImportedName(name = "SID", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String SID;
    @ImportedName(name = "PrimarySmtpAddress", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String primarySmtpAddress;
    @ImportedName(name = "DisplayName", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String displayName;
    @ImportedName(name = "DistinguishedUser", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String distinguishedUser;

    /**
     * Fills only the SMTP address, which getPrimarySmtpAddress returns.
     */
    public static UserId getSmtpUser(String smtpUser) {
        UserId userId = new UserId();
        userId.primarySmtpAddress = smtpUser;
        return userId;
    }

    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    /**
     * Fills only the distinguished-user field, stored as the raw string given.
     */
    public static UserId getDistinguishedUser(String distinguishedUser) {
        UserId userId = new UserId();
        userId.distinguishedUser = distinguishedUser;
        return userId;
    }
}
