/*
 * Builds a GetFolder request for one folder. The folder is chosen by a distinguished folder name,
 * by a distinguished name within a given mailbox, or by an EWSId. Each constructor with arguments
 * fills a different Req field, and all three fields carry the FolderIds grouping. The folder shape
 * always asks for AllProperties and can gain extended properties through addAskingExtProperty.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.EwsMessage;
import app.meta.ServiceName;

public class GetFolder implements EwsMessage{
    @ImportedName(name="GetFolder")
    private Req request = new Req();
    
    public GetFolder()
    {
    }
    
    /**
     * The string goes unchecked into the DistinguishedFolderId wrapper's id.
     */
    public GetFolder(String wellKnownFolderName)
    {
        request.f2folderIDWrapper = new IdWrapper();
        request.f2folderIDWrapper.id = wellKnownFolderName;
    }
	
    /**
     * Names a distinguished folder inside a given mailbox. A null address is replaced inside
     * EmailAddress, so that field is never null.
     */
    public GetFolder(String wellKnownFolderName, String emailAddress)
    {
        request.f2EmailAddress = new EmailAddress(wellKnownFolderName, emailAddress);
    }
    
    public GetFolder(EWSId folderId)
    {
        request.f3folderID = folderId;
    }
        
    /**
     * Replaces only the mailbox-qualified folder field. Fields set by another constructor stay as
     * they were, so calling this after GetFolder(EWSId) leaves both set.
     */
    public void setFolder(String wellKnownFolderName, String emailAddress)
    {
        request.f2EmailAddress = new EmailAddress(wellKnownFolderName, emailAddress);
    }
    
    /**
     * Creates the list on the first call and appends on each later one. Duplicate names are not
     * filtered.
     */
    public void addAskingExtProperty(String name, String type)
    {
        if (request.f1folderShape.f3listExtProp == null)
        { 
            request.f1folderShape.f3listExtProp = new ArrayList<>();
        }
        request.f1folderShape.f3listExtProp.add(ExtendedProperty.ExtPropUri.createByPropertyName(name, type));
    }
    
    public static class Req
    {
        @ExportedName(name="xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
        @ExportedName(name="xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        @ImportedName(name="FolderShape")
        private FolderShape f1folderShape = new FolderShape();
        
       
        
        /**
         * f2folderIDWrapper and f2EmailAddress both map to DistinguishedFolderId. A constructor
         * sets at most one of them, but setFolder can add the second.
         */
        @ServiceName(name="FolderIds")
        @ImportedName(name="t:FolderId")
        private EWSId f3folderID;
        
        @ServiceName(name="FolderIds")
        @ImportedName(name="t:DistinguishedFolderId")
        private IdWrapper f2folderIDWrapper;
        
       
        @ServiceName(name="FolderIds")
        @ImportedName(name="t:DistinguishedFolderId")
        private EmailAddress f2EmailAddress;

        private Req()
        {
        }
        
    }
    
    public static class FolderShape
    {
        @ImportedName(name="t:BaseShape")
        private String f1folderShape = "AllProperties";
        
        @ServiceName(name="t:AdditionalProperties")
        @ImportedName(name="t:ExtendedFieldURI")
        private List<ExtendedProperty.ExtPropUri> f3listExtProp;

        private FolderShape()
        {
        }
    }
    
    /**
     * id becomes the Id attribute, and the address sits inside a Mailbox element.
     */
    public static class EmailAddress {
        @ExportedName(name="Id")
        public String id;
        @ServiceName(name="t:Mailbox", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
        @ImportedName(name="t:EmailAddress", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
        private String f1EmailAddress;
        
        public EmailAddress(String id, String emailAddress) {
            this.id = id;
            if (emailAddress == null) {
                this.f1EmailAddress = "";
            } else {
                this.f1EmailAddress = emailAddress;
            }
        }
    }
}
