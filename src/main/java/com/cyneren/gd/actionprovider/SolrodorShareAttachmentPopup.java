/*
 * A share popup for an attachment span in a text editor. It passes every constructor argument to
 * the inherited share menu and changes only how the menu's items are filled.
 */
package com.cyneren.gd.actionprovider;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import editor.popup.AttachmentShareMenu;

import com.sytevel.richtexteditor.span.attachment.FileSpan;

import app.data.SolrodorDataManager;

import app.attachment3.AttachmentFileProvider;

public class SolrodorShareAttachmentPopup extends AttachmentShareMenu {

    public SolrodorShareAttachmentPopup(Context context, SolrodorDataManager dataManager, AttachmentFileProvider attachmentFileProvider, FileSpan fileSpan,
                                      long itemId, EditText editText, long accountId, long requestCode, View anchor) {
        super(context, dataManager, attachmentFileProvider, fileSpan, itemId, editText, accountId, requestCode, anchor);
    }

    @Override
    public void prepareItems() {
        // The item list comes only from fillWithAndroidItems, which is given the inherited
        // dataManager and menu mMenu.
        fillWithAndroidItems(dataManager, mMenu);
    }
}
