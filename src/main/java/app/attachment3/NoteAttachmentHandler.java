/*
 * Supplies the rich text editor with icons, size limits and attachment objects for one note. The
 * constructor resolves the pin icon, the close icons and the border color from the given
 * properties once and keeps them, while the audio, video and file-type icons are loaded fresh on
 * each call. getAttachmentByCid builds an audio, handwriting, image or generic file attachment for
 * a content id, loading bitmaps through the file provider for the fixed noteId. It then copies the
 * name and type from the stored record, which it finds by the id with its prefix stripped.
 */
package app.attachment3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;

import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.AttachmentProperties;
import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.exception.AttachmentReadException;
import com.lormevio.solrodor.model.NBAttachment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.bitmap.BitmapUtil2;
import app.data.SolrodorDataManager;
import logging.Logger2;
import androidx.core.content.ContextCompat;

public class NoteAttachmentHandler implements AttachmentHandler {

    /**
     * These extension constants are compared case-insensitively in getDrawableByExtension, so
     * "PDF" and "pdf" both select the pdf icon.
     */
    public static final String docExtension = "doc";
    public static final String docxExtension = "docx";
    public static final String pdfExtension = "pdf";
    public static final String pptExtension = "ppt";
    public static final String pptxExtension = "pptx";
    public static final String xlsExtension = "xls";
    public static final String xlsxExtension = "xlsx";

    public final SolrodorDataManager attachmentStore;
    public final AttachmentFileProvider noteListener;
    public final Context context;
    /**
     * The note whose files and stored records every attachment built here is read from.
     */
    public final long noteId;
    // Resources.
    public final BitmapDrawable pinIcon;
    public final BitmapDrawable closeImgIcon;
    public final BitmapDrawable closeAudioIcon;
    public final int borderColor;
    public final int maxWidth;
    public final int maxHeight;

    public NoteAttachmentHandler(@NonNull Context context,
                                 @NonNull SolrodorDataManager attachmentStore,
                                 long noteId,
                                 @NonNull AttachmentProperties properties,
                                 @NonNull AttachmentFileProvider noteListener) {
        this.attachmentStore = attachmentStore;
        this.noteListener = noteListener;
        this.context = context;
        this.noteId = noteId;

        // Resources.
        pinIcon = (BitmapDrawable) ContextCompat.getDrawable(context, properties.getPinResource());
        closeImgIcon = (BitmapDrawable) ContextCompat.getDrawable(context, properties.getCloseImgIconResource());
        closeAudioIcon = (BitmapDrawable) ContextCompat.getDrawable(context, properties.getCloseAudioIconResource());
        borderColor = ContextCompat.getColor(context, properties.getBorderColorRes());
        // Both limits are returned as given by the getters; the image decode in getAttachmentByCid
        // uses only maxWidth.
        maxWidth = properties.getMaxWidth();
        maxHeight = properties.getMaxHeight();
    }

    @NonNull
    @Override
    public BitmapDrawable getAudioStub() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_audio);
        // A Drawable starts with empty bounds, so they are set to the intrinsic size to give the
        // stub a drawing area.
        bitmapDrawable.setBounds(0, 0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    @NonNull
    @Override
    public BitmapDrawable getDrawableByExtension(@Nullable String fileExtension) {
        int drawableRes;
        // Calling equalsIgnoreCase on the constant accepts a null extension, which falls through
        // every branch to the generic icon.
        if (docExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_doc;
        } else if (docxExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_docx;
        } else if (pdfExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_pdf;
        } else if (pptExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_ppt;
        } else if (pptxExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_pptx;
        } else if (xlsExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_xls;
        } else if (xlsxExtension.equalsIgnoreCase(fileExtension)) {
            drawableRes = R.drawable.attachment_xlsx;
        } else {
            drawableRes = R.drawable.attachment_generic;
        }

        // A new drawable is loaded and sized on every call, unlike the icons cached in the
        // constructor.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, drawableRes);
        bitmapDrawable.setBounds(0, 0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    @NonNull
    @Override
    public BitmapDrawable getVideoStub() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.attachment_video);
        bitmapDrawable.setBounds(0, 0,
                bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    @NonNull
    @Override
    public BitmapDrawable getCloseAudioIcon() {
        // Returns the same instance built in the constructor on every call.
        return closeAudioIcon;
    }

    @NonNull
    @Override
    public BitmapDrawable getCloseImgIcon() {
        return closeImgIcon;
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getImageBorderColor() {
        return borderColor;
    }

    @Override
    public int getMaxAttachmentHeight() {
        return maxHeight;
    }

    @Override
    public int getMaxAttachmentWidth() {
        return maxWidth;
    }

    @NonNull
    @Override
    public BitmapDrawable getPinIcon() {
        return pinIcon;
    }

    @NonNull
    @Override
    public <T extends Attachment> T getAttachmentByCid(@NonNull String cid, @NonNull Class<T> clazz) {
        Attachment attachment = null;
        // Classes are compared by identity, so any class other than the three listed, including
        // subclasses of them, takes the generic FileAttachment branch.
        if (clazz == AudioAttachment.class) {
            // Create audio attachment.
            attachment = new AudioAttachment(
                    getContext(),
                    cid,
                    getAudioStub(),
                    NoteAttachmentHandler.this);
        } else if (clazz == HandwritingAttachment.class) {
            // Create handwriting attachment.
            Bitmap bitmap = null;
            try {
                // If the read fails, bitmap stays null and the no_image resource is drawn instead,
                // so an attachment is still returned.
                bitmap = BitmapUtil2.loadSvgBitmap(noteListener, noteId, cid, getContext());
            } catch (AttachmentReadException ex) {
                Logger2.tag("Parser").error(ex);
            }
            attachment = new HandwritingAttachment(context,
                    cid,
                    new BitmapDrawable(context.getResources(), bitmap != null ?
                            bitmap :
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.no_image)
                    ),
                    NoteAttachmentHandler.this);
        } else if (clazz == ImageAttachment.class) {
            // Create image attachment.
            Bitmap bitmap = null;
            try {
                // The requested decode size is square: maxWidth by maxWidth.
                bitmap = BitmapUtil2.loadBitmapFromCid(noteListener, noteId, cid,
                        new Size(maxWidth, maxWidth));
            } catch (AttachmentReadException ex) {
                Logger2.tag("Parser").error(ex);
            }
            attachment = new ImageAttachment(context,
                    cid,
                    new BitmapDrawable(context.getResources(), bitmap != null ?
                            bitmap :
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.no_image)
                    ),
                    NoteAttachmentHandler.this);
        } else {
            // No drawable is passed for the generic file attachment.
            attachment = new FileAttachment(getContext(),
                    cid,
                    null,
                    this);
        }

        // Properties restoring.
        // Name and type are taken from the stored attachment, if there is one.
        String retrievalStrippedCID = noteListener.stripCidPrefix(cid);
        // The lookup uses the stripped id together with noteId, while the attachment itself keeps
        // the full cid.
        NBAttachment dbAttachment = attachmentStore.findAttachment(retrievalStrippedCID, noteId);
        // With no stored record, the name and type stay as the attachment's constructor left them.
        if (dbAttachment != null) {
            attachment.setName(dbAttachment.getName());
            attachment.setType(dbAttachment.getType());
        }

        // This cast is unchecked; for the three listed classes it holds because each branch builds
        // exactly the requested class.
        return (T) attachment;
    }
}
