/*
 * Builds a GetFolder request that asks only for one folder's permission set. The folder is named
 * by id and change key. The shape is fixed at IdOnly plus one extra field URI, built by nested
 * classes whose field initializers each create the next level. No method can change the shape
 * after construction.
 */
package com.fenrobex.ews.requests.impl;

import com.fenrobex.ews.requests.impl.support.EWSId;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import ews.soap.EwsMessage;

public class GetFolderPermissions implements EwsMessage {
        /**
         * Uses the same GetFolder element as the GetFolder class and differs only in the shape it
         * requests.
         */
        @ImportedName(name="GetFolder")
        private Req request = new Req();

        public GetFolderPermissions() {
        }

        /**
         * Both values go into one EWSId. With the default constructor, no folder is named.
         */
        public GetFolderPermissions(String folderId, String changeKey) {
                request.f3folderID = new EWSId(folderId, changeKey);
        }

        public static class Req {
                @ExportedName(name = "xmlns")
                private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";
                @ImportedName(name= "FolderShape")
                private FolderShape f1FolderShape = new FolderShape();
                @ImportedName(name = "t:FolderId")
                @ServiceName(name = "FolderIds")
                private EWSId f3folderID;

                private Req() {
                }
        }

        /**
         * IdOnly returns only identifiers, so folder:PermissionSet, requested through
         * AdditionalProperties, is the only other data asked for.
         */
        public static class FolderShape {
                @ImportedName(name = "t:BaseShape")
                private String f1BaseShape = "IdOnly";
                @ImportedName(name="t:AdditionalProperties")
                private AdditionalProperties f4AdditionalProperties = new AdditionalProperties();

                private FolderShape() {
                }
        }
        
        public static class AdditionalProperties {
                @ImportedName(name="t:FieldURI")
                private FieldURI f4FieldURI = new FieldURI();

                private AdditionalProperties() {
                }
        }
        public static class FieldURI {
                @ExportedName(name = "FieldURI")
                private String a4fieldURI = "folder:PermissionSet";

                private FieldURI() {
                }
        }
}
