/*
 * A popup menu that lists the activities able to receive the attachment behind a FileSpan, then
 * copies the chosen attachment to a shareable file and sends it to the picked activity with an
 * ACTION_SEND intent. The constructor places the anchor view at the span's coordinates inside the
 * editor and then calls the abstract prepareItems, which subclasses use to fill the menu, for
 * example through fillWithAndroidItems. That method stores each activity under its menu item id in
 * activityInfos, and onMenuItemClick looks the clicked item up there, so both must agree on the
 * ids.
 */
package editor.popup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.FileProvider;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;

import com.sytevel.richtexteditor.span.attachment.FileSpan;
import com.lormevio.solrodor.model.NBAttachment;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public abstract class AttachmentShareMenu implements MenuItem.OnMenuItemClickListener {

	public FileSpan mFileSpan;
	public final SolrodorDataManager dataManager;
	public final AttachmentFileProvider attachmentFileProvider;

	public final Context mContext;
	public MenuPopupHelper mMenuPopup;
	public MenuBuilder mMenu;
	public long mNoteId;
	public View mAnchor;
	/**
	 * Menu item id to target activity; written by fillWithAndroidItems and read by
	 * onMenuItemClick.
	 */
	public HashMap<Integer, ActivityInfo> activityInfos;

	public AttachmentShareMenu(Context context, 
			SolrodorDataManager dataManager,
			AttachmentFileProvider attachmentFileProvider, FileSpan span, long noteId,
			EditText ct,
			long x, long y, View anchor) {
		this.mContext = context;
		this.dataManager = dataManager;
		this.attachmentFileProvider = attachmentFileProvider;
		activityInfos = new HashMap<Integer, ActivityInfo>();
		mMenu = new MenuBuilder(context);
		mMenuPopup =
				new MenuPopupHelper(context, mMenu, anchor);
		mFileSpan = span;
		mAnchor = anchor;
		mNoteId = noteId;
		// A zero-size view pinned to the parent's top serves only as the popup's position: the
		// span's x and y are shifted by the EditText's left and top, so x 40 inside a field whose
		// left is 16 puts the anchor at 56.
		RelativeLayout.LayoutParams params
		= new RelativeLayout.LayoutParams
		(0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.leftMargin = (int) x + ct.getLeft();
		params.topMargin = (int) y + ct.getTop();
		anchor.setLayoutParams(params);
		mMenuPopup.setForceShowIcon(true);

		// Runs last so the menu and all fields above are set when subclasses fill items; fields a
		// subclass assigns in its own constructor are not yet set at this point.
		prepareItems();
	}

	public abstract void prepareItems();

	public void fillWithAndroidItems(SolrodorDataManager dataManager, Menu m) {
		Intent la = new Intent();
		String noteBody = mFileSpan.getAttachment().getCid();
		String cid = attachmentFileProvider.stripCidPrefix(noteBody);
		NBAttachment attachment = dataManager.findAttachment(cid, mNoteId);
		la.setAction(Intent.ACTION_SEND);
		la.putExtra(Intent.EXTRA_STREAM, "test");
		// The MIME type comes from the attachment name's extension, so the list of matching
		// activities depends on that name; an unknown extension gives a null type.
		la.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				MimeTypeMap.getFileExtensionFromUrl(attachment.getName())));
		List<ResolveInfo> ril = mContext.getPackageManager().queryIntentActivities(la, 0); 
		int menuItem = 0;
		for(ResolveInfo ri : ril) {
			activityInfos.put(menuItem, ri.activityInfo);
			// The order is the item id plus one, so ids 0, 2, 4 get orders 1, 3, 5 and items keep
			// the order the package manager returned.
			m.add(0, menuItem, menuItem + 1, ri.loadLabel(mContext.getPackageManager()))
			.setIcon(ri.loadIcon(mContext.getPackageManager()))
			.setOnMenuItemClickListener(this);
			// item ids advance in steps of two
			menuItem += 2;
		}
	}

	public void show() {
		mMenuPopup.show();
	}


	@Override
	public boolean onMenuItemClick(MenuItem item) {
		String noteBody = mFileSpan.getAttachment().getCid();
		String cid = attachmentFileProvider.stripCidPrefix(noteBody);
		NBAttachment attachment = dataManager.findAttachment(cid, mNoteId);
		File att = attachmentFileProvider.getAttachmentFile(mNoteId, attachment.getInternalId());
		File shared = attachmentFileProvider.getAttachmentPath(attachment);
		try {
			// Any older copy is removed and recreated so the copy below starts from an empty file.
			if(shared.exists())
				shared.delete();
			shared.createNewFile();

			// Directly copy the file
			InputStream is = attachmentFileProvider.openFileInput(att);
			OutputStream os = attachmentFileProvider.openFileOutput(shared);
			attachmentFileProvider.copyStream(is, os);
			is.close();
			os.close();

			// The id selects the ActivityInfo stored for it in fillWithAndroidItems, so the intent
			// goes straight to the picked activity instead of a chooser.
			ActivityInfo ai = activityInfos.get(item.getItemId());
			ComponentName cn = new ComponentName(ai.applicationInfo.packageName, ai.name);
			String extension = MimeTypeMap.getFileExtensionFromUrl(attachment.getName());
			String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			Intent la = new Intent();
			la.setAction(Intent.ACTION_SEND);
			// The copy is passed as a content URI from the app's FileProvider authority;
			// getUriForFile throws if shared is not under a path that provider serves.
			la.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext,
					"com.lanrilor.notebook.fileprovider", shared));
			la.setType(mimetype);
			la.setComponent(cn);
			mContext.startActivity(la);
		} catch (IOException ex) {
			// Only I/O failures are caught and logged; the click is still reported as handled.
			Logger2.error(ex, "Exception while sharing attachment");
		}
		return true;
	}

}
