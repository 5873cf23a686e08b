/*
 * Builds an UpdateFolder request that replaces one field of a folder with a list of Permission
 * entries. That field is folder:PermissionSet unless setFolderURI changes it. The constructor sets
 * the FolderId. Callers then fill the permission list through a prepare method or getPermissions,
 * and may swap the id with setFolderID. Req, FolderChangeWrapper, SetFolderField and PermissionSet
 * are all created eagerly, so every step down to the list is non-null from construction.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.SoapRequest;

public class UpdateFolderPermissions implements SoapRequest {

    public static class FieldURI {

        @ExportedName(name = "FieldURI")
        private String fieldURI = "folder:PermissionSet";

        private FieldURI() {

        }
    }

    public static class PermissionSet {

        @ServiceName(name = "Permissions")
        @ImportedName(name = "Permission")
        private List<Permission> permissions = new ArrayList<>();

        private PermissionSet() {

        }
    }

    /**
     * Exported as an xmlns attribute holding the types namespace, which covers the unprefixed
     * Folder, PermissionSet and FieldURI names below instead of the messages namespace set on Req.
     */
    public static class SetFolderField {

        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        @ServiceName(name = "Folder")
        @ImportedName(name = "PermissionSet")
        private PermissionSet permissionSet = new PermissionSet();

        @ImportedName(name = "FieldURI")
        private FieldURI fieldUri = new FieldURI();

        private SetFolderField() {

        }
    }

    public static class FolderChangeWrapper {

        @ServiceName(name = "t:Updates")
        @ImportedName(name = "SetFolderField")
        private SetFolderField setFolderField = new SetFolderField();

        @ImportedName(name = "t:FolderId")
        private EWSId folderId;

        private FolderChangeWrapper() {

        }
    }

    @ImportedName(name = "UpdateFolder")
    private Req request = new Req();

    public static class Req {

        @ImportedName(name = "t:FolderChange")
        @ServiceName(name = "FolderChanges")
        private FolderChangeWrapper folderChangeWrapper = new FolderChangeWrapper();

        @ExportedName(name = "xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        private Req() {

        }
    }

    public UpdateFolderPermissions(String id, String changeKey) {
        request.folderChangeWrapper.folderId = new EWSId(id, changeKey);
    }

    /**
     * Appends rather than replaces. Calling this after prepareSharingPermissions leaves four
     * entries in the list, two for each user.
     */
    public void prepareDistinguishedUsers() {
        List<Permission> list = request.folderChangeWrapper.setFolderField.permissionSet.permissions;
        list.add(Permission.getForDefaultUser("None"));
        list.add(Permission.getForAnonymousUser("None"));
    }

    /**
     * Adds the default and anonymous entries with "Editor" in place of "None". The same append
     * rule applies.
     */
    public void prepareSharingPermissions() {
        List<Permission> list = request.folderChangeWrapper.setFolderField.permissionSet.permissions;
        list.add(Permission.getForDefaultUser("Editor"));
        list.add(Permission.getForAnonymousUser("Editor"));
    }

    /**
     * Returns the list held by the request, so entries the caller adds become part of the request.
     */
    public List<Permission> getPermissions() {
        return request.folderChangeWrapper.setFolderField.permissionSet.permissions;
    }

    /**
     * Replaces the EWSId built in the constructor. Passing null clears the folder id.
     */
    public void setFolderID(EWSId id) {
        request.folderChangeWrapper.folderId = id;
    }

    public void setFolderURI(String value) {
        request.folderChangeWrapper.setFolderField.fieldUri.fieldURI = value;
    }
}
