/*
 * Builds the request object for an EWS CreateFolder SOAP call, along with the new folder's display
 * name and class. The parent is given either as a folder id object or as a distinguished folder id
 * string. The two parent fields share the ParentFolderId wrapper name, and each constructor sets
 * exactly one of them, leaving the other null.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.IdWrapper;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.SoapRequest;

/**
 * represents wrapper class for EWS CreateFolder request
 */

public class CreateFolder implements SoapRequest {
    @ImportedName(name = "CreateFolder")
    private Req request = new Req();

    public CreateFolder(EWSId folderId, String displayName, String folderClass) {
        request.f1ParentFolderID = folderId;
        request.f2FolderWrapper.f2DisplayName = displayName;
        request.f2FolderWrapper.f1FolderClass = folderClass;
    }

    /**
     * A fresh IdWrapper is created on each call because Req does not create one itself, unlike the
     * folder wrapper.
     */
    public CreateFolder(String distFolderId, String displayName, String folderClass) {
        request.f1ParentFolderIDWrapper = new IdWrapper();
        request.f1ParentFolderIDWrapper.id = distFolderId;
        request.f2FolderWrapper.f2DisplayName = displayName;
        request.f2FolderWrapper.f1FolderClass = folderClass;
    }

    public void setDisplayName(String name) {
        request.f2FolderWrapper.f2DisplayName = name;
    }

    public static class Req {
        @ImportedName(name = "t:FolderId")
        @ServiceName(name = "ParentFolderId")
        private EWSId f1ParentFolderID;

        @ImportedName(name = "t:DistinguishedFolderId")
        @ServiceName(name = "ParentFolderId")
        private IdWrapper f1ParentFolderIDWrapper;

        @ImportedName(name = "t:Folder")
        @ServiceName(name = "Folders")
        private FoldersWrapper f2FolderWrapper = new FoldersWrapper();

        /**
         * The namespace attributes are constants shared by every request.
         */
        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ExportedName(name = "xmlns:t")
        private static final String ATTR_XML_NS_T = "http://schemas.microsoft.com/exchange/services/2006/types";

        /**
         * The private constructors limit creation of Req and FoldersWrapper to the enclosing
         * class, which builds both in its field initializers.
         */
        private Req() {
        }
    }

    public static class FoldersWrapper {
        @ImportedName(name = "t:FolderClass")
        private String f1FolderClass;

        @ImportedName(name = "t:DisplayName")
        private String f2DisplayName;

        private FoldersWrapper() {
        }
    }
}
