/*
 * Holds a parsed GetFolder reply and reads permissions from it. The annotations describe the path
 * Body, GetFolderResponseMessage, a Folders list, and for each folder its id and a PermissionSet
 * of Permission entries. Both lookup methods read only the first folder in the list and return
 * null when a level above the permission list is missing.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.List;

import ews.soap.EwsMessage;

public class GetFolderPermissionsResponse implements EwsMessage{
    /**
     * Filled only from parsed input; no method here assigns it.
     */
    @ImportedName(name="GetFolderResponse", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
    @ServiceName(name="Body", namespace="http://schemas.xmlsoap.org/soap/envelope/")
    private Body body;
    
    public static class FolderResponse
    {
        @ExportedName(name="ResponseClass")
        public String responseClass;
        @ImportedName(name="ResponseCode", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public String responseCode;
        
        /**
         * Holds a list, though both lookups read only index 0.
         */
        @ImportedName(name="Folder", namespace="http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name="Folders", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages")
        public List<Folder> folderList;
    }

    public static class Folder{
        @ImportedName(name = "FolderId", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private EWSId folderId;

        @ImportedName(name="PermissionSet", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        private PermissionSet permissionSet;
    }

    public static class PermissionSet {
        @ImportedName(name="Permission", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        @ServiceName(name="Permissions", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
        public List<Permission> permissionList;
    }

    
    public static class Body
    {
        @ImportedName(name="GetFolderResponseMessage", namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        @ServiceName(name="ResponseMessages",namespace="http://schemas.microsoft.com/exchange/services/2006/messages")
        public FolderResponse response;
    }
    /**
     * Walks the first folder's permissions in order and returns the first one whose user id has a
     * primary SMTP address equal to smtpAddress. The comparison uses equals, so an address that
     * differs only in letter case does not match. Entries without a user id are skipped. It
     * returns null when nothing matches or when body, response, folders or the permission set is
     * missing.
     */
    public Permission getPermissionForSMTPUser(String smtpAddress) {
        if (body != null && body.response != null ) {
            List<Folder> folderlist = body.response.folderList;
            if (folderlist != null && folderlist.size() != 0) {
                if(null != this.body.response.folderList.get(0).permissionSet){
                    for(Permission permission : this.body.response.folderList.get(0).permissionSet.permissionList){
                        if(null != permission.getUserId() && smtpAddress.equals(permission.getUserId().getPrimarySmtpAddress())){
                            return permission;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first folder's list itself, not a copy, so a caller's changes alter this
     * response. It is null when body, response, folders or permission set is missing, or when the
     * list was never filled.
     */
    public List<Permission>  getPermissionsForFirst(){
        if (body != null && body.response != null ) {
            List<Folder> folderlist = body.response.folderList;
            if (folderlist != null && folderlist.size() != 0) {
                if(null != this.body.response.folderList.get(0).permissionSet){
                    return this.body.response.folderList.get(0).permissionSet.permissionList;
                }
            }
        }
        return null;
    }
};
