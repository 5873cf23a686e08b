/*
 * Builds an UpdateFolder request, addressed by folder id and change key, that renames a folder
 * and/or stores a custom order string on it as an extended property. The constructor fills one
 * FolderChange. Req holds the wrapper, the wrapper holds the FolderId and a list of SetFolderField
 * entries, and each SetItemChange in that list carries one change.
 */
package com.fenrobex.ews.requests.impl;

import android.text.TextUtils;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedProperty;
import com.fenrobex.ews.requests.impl.types.FieldURI;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.ArrayList;
import java.util.List;

import ews.soap.SoapRequest;

public class UpdateFolder implements SoapRequest {

    public static class FolderChangeWrapper {

        @ImportedName(name = "t:FolderId")
        private EWSId folderId;

        @ImportedName(name = "t:SetFolderField")
        @ServiceName(name = "t:Updates")
        private List<SetItemChange> items = new ArrayList<>();

        private FolderChangeWrapper() {

        }
    }

    /**
     * One instance holds one change. setDisplayName fills the FieldURI and DisplayName pair, and
     * setExtendedProperty fills the ExtendedFieldURI and ExtendedProperty pair. The pair that was
     * not set stays null.
     */
    public static class SetItemChange {

        @ImportedName(name = "t:FieldURI")
        private FieldURI fieldUri;

        @ImportedName(name = "t:ExtendedFieldURI")
        private ExtendedProperty.ExtPropUri extFieldUri;

        @ImportedName(name = "t:DisplayName")
        @ServiceName(name = "t:Folder")
        private String folderDisplayName;

        @ImportedName(name = "t:ExtendedProperty")
        @ServiceName(name = "t:Folder")
        public ExtendedProperty f29extendedProperty;

        private SetItemChange() {

        }

        public SetItemChange setDisplayName(String value) {
            this.fieldUri = new FieldURI("folder:DisplayName");
            this.folderDisplayName = value;
            return this;
        }

        public SetItemChange setExtendedProperty(ExtendedProperty prop) {
            // Reuses the property's own URI object, so the path named in the change is always the
            // same object as the property's URI.
            this.extFieldUri = prop.f1Uri;
            this.f29extendedProperty = prop;
            return this;
        }
    }

    public static class Req {

        @ExportedName(name = "xmlns:t")
        private static final String ATTR_XML_NST = "http://schemas.microsoft.com/exchange/services/2006/types";

        @ExportedName(name = "xmlns")
        private static final String ATTR_XML_NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

        @ImportedName(name = "t:FolderChange")
        @ServiceName(name = "FolderChanges")
        private FolderChangeWrapper folderChangeWrapper = new FolderChangeWrapper();

        private Req() {

        }
    }

    @ImportedName(name = "UpdateFolder")
    private Req request = new Req();

    /**
     * A folder that is not top-level gets a DisplayName change. The customOrder property is added
     * only when strSchema is neither null nor empty. For example, (name, id, key, "", true) gives
     * a FolderChange with a FolderId and an empty Updates list.
     */
    public UpdateFolder(String displayName, String id, String changeKey, String strSchema, boolean isTopLevel) {

        request.folderChangeWrapper.folderId = new EWSId(id, changeKey);
        if (!isTopLevel) {
            request.folderChangeWrapper.items.add((new SetItemChange()).setDisplayName(displayName));
        }

        if (!TextUtils.isEmpty(strSchema)) {
            request.folderChangeWrapper.items.add(new SetItemChange()
                    .setExtendedProperty(new ExtendedProperty("folder:customOrder", "String", strSchema)));
        }
    }
}
