/*
 * Starts a camera capture or gallery pick for an image and turns the returned result into an
 * attachment record, a resized stored file and an ImageAttachment drawable. launchCamera stores
 * the target Uri in pendingImageUri and saves the editor selection; handleActivityResult reads
 * that Uri, restores the selection and clears the field. Both paths create the record, save a
 * resized copy, then load a drawable bounded by the handler's maximum size. A cancel, rejected Uri
 * or failure yields null, with a toast when an uncancelled request produced no file.
 */
package notes.editor;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.attachment3.AttachmentFileProvider;
import app.bitmap.BitmapUtil2;
import app.bitmap.UriChecks;
import app.data.SolrodorDataManager;
import app.feedback.ToastUtils;
import com.lanrilor.notebook.R;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.exception.AttachmentReadException;
import com.lormevio.solrodor.model.NBAttachment;

import java.io.File;
import java.util.UUID;

public class ImageAttachmentHelper {

   /**
    * The request codes must differ so handleActivityResult can tell camera results from gallery
    * results.
    */
   public static final int REQUEST_CAPTURE_IMAGE = 100;
   public static final int REQUEST_PICK_IMAGE = 101;
   public static final String TAG = "j";
   public Uri pendingImageUri;
   public SolrodorDataManager attachmentFactory;
   public final AttachmentFileProvider attachmentStorage;
   public Activity activity;
   public SelectionRestorer selectionRestorer;
   public long noteId;
   public AttachmentHandler attachmentHandler;

   public ImageAttachmentHelper(SolrodorDataManager attachmentFactory, AttachmentFileProvider attachmentStorage,
                                Activity activity, long noteId, SelectionRestorer restorer, AttachmentHandler attachmentHandler) {
      this.attachmentStorage = attachmentStorage;
      this.activity = activity;
      this.selectionRestorer = restorer;
      this.attachmentFactory = attachmentFactory;
      this.noteId = noteId;
      this.attachmentHandler = attachmentHandler;
   }

   public final boolean deleteFile(String absolutePath) {
      File file = new File(absolutePath);
      // Returns false when the file is missing or cannot be deleted.
      return file.exists() && file.delete();
   }

   public void launchCamera(Context context) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File destination = attachmentStorage.createImageFile(context);
      if (destination != null) {
         // The camera writes to this content Uri from the app's FileProvider; it is kept in
         // pendingImageUri because the result handler reads the location from there, not from the
         // result intent.
         final Uri uri = FileProvider.getUriForFile(activity, "com.lanrilor.notebook.fileprovider", destination);
         pendingImageUri = uri;
         intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
         selectionRestorer.saveSelection();
         activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
      } else {
         // No file to write to: a long toast (duration 1 is Toast.LENGTH_LONG) and no camera
         // launch.
         Toast.makeText(activity, R.string.sdcard_unavailable, 1).show();
      }
   }

   public void launchGallery() {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
      activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
   }

   public ImageAttachment handleActivityResult(int requestCode, int resultCode, Intent data) {
      File imageFile = null;
      NBAttachment attachment = null;
      if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK && pendingImageUri != null) {
         selectionRestorer.restoreSelection();
         String absolutePath = pendingImageUri.getLastPathSegment();
         // An empty last segment falls back to a timestamped name, e.g. 42 ms gives "image42.jpg".
         String name = TextUtils.isEmpty(absolutePath) ? "image" + System.currentTimeMillis() + ".jpg" : absolutePath;
         attachment = attachmentFactory.createAttachment(
                 "",
                 name,
                 UUID.randomUUID().toString().toUpperCase(),
                 noteId,
                 "",
                 FileEwsAttachment.Type.IMAGE_TYPE.getMimeType()
         );
         // A file at the Uri's path under the app files directory is deleted after
         // saveResizedImage returns.
         File matrixFile = new File(activity.getFilesDir(), pendingImageUri.getPath());

         imageFile = attachmentStorage.saveResizedImage(
                 attachment.getNoteId(),
                 attachment.getInternalId(),
                 pendingImageUri
         );

         deleteFile(matrixFile.getAbsolutePath());
         // Cleared so a later result cannot reuse the same capture.
         pendingImageUri = null;
      }
      if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
         // The pick path needs a non-null result intent.
         Uri selectedImage = data.getData();
         // A missing Uri or one UriChecks rejects returns null at once, with no toast.
         if (selectedImage == null || UriChecks.isInvalid(selectedImage)) {
            return null;
         }
         Timber.tag(TAG).d("selectedImage = %s", selectedImage.toString());
         String filePath = selectedImage.getLastPathSegment();
         attachment = attachmentFactory.createAttachment(
                 "",
                 filePath,
                 UUID.randomUUID().toString().toUpperCase(),
                 noteId,
                 "",
                 FileEwsAttachment.Type.IMAGE_TYPE.getMimeType()
         );
         imageFile = attachmentStorage.saveResizedImage(
                 attachment.getNoteId(),
                 attachment.getInternalId(),
                 selectedImage
         );
      }
      // Reached with no file after a failed save or an unmatched request; a toast shows only for
      // this helper's request codes and results other than cancel.
      if (imageFile == null) {
         if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode != Activity.RESULT_CANCELED) {
               ToastUtils.showCustomToastRes(activity, R.string.msg_cant_attach_image);
            }
         }
         return null;
      }
      // The drawable is decoded no larger than the handler's maximum attachment width and height.
      int maxWidth = attachmentHandler.getMaxAttachmentWidth();
      int maxHeight = attachmentHandler.getMaxAttachmentHeight();
      Drawable resource;
      try {
         resource = BitmapUtil2.loadDrawable(activity, attachmentStorage, imageFile, new Size(maxWidth, maxHeight));
      } catch (AttachmentReadException e) {
         Timber.e(e);
         return null;
      }
      // The ImageAttachment takes the record's internal id and name, tying the drawable to that
      // stored file.
      ImageAttachment imageAttachment = new ImageAttachment(activity, attachment.getInternalId(), resource, attachmentHandler);
      imageAttachment.setName(attachment.getName());
      return imageAttachment;
   }
}
