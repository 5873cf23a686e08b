package notes.editor;

// Job 24: camera and gallery requests, and which results attach, fail with a toast, or are dropped.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.attachment3.AttachmentFileProvider;
import app.data.NotebookDao;
import app.data.SolrodorDataManager;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.NBAttachment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageAttachmentTest {

    private final List<String> steps = new ArrayList<>();
    private final List<Uri> resized = new ArrayList<>();

    /** FileProvider keeps its roots per authority in a static map; each test has its own data dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void cameraAndGalleryRequestsAndFailedResults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageAttachmentHelper helper = helper(activity);
        ShadowActivity shadow = shadowOf(activity);

        helper.launchGallery();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ImageAttachmentHelper.REQUEST_PICK_IMAGE, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        helper.launchCamera(activity);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(ImageAttachmentHelper.REQUEST_CAPTURE_IMAGE, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lanrilor.notebook.fileprovider", output.getAuthority());
        assertEquals(output, helper.pendingImageUri);
        assertEquals(List.of("save"), steps);

        // a path leaving its folder is refused before anything is stored, without a toast
        assertNull(helper.handleActivityResult(ImageAttachmentHelper.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/../../data/secret.jpg"))));
        assertTrue(resized.isEmpty());
        // a cancelled capture is dropped silently and the pending capture stays
        assertNull(helper.handleActivityResult(ImageAttachmentHelper.REQUEST_CAPTURE_IMAGE, Activity.RESULT_CANCELED, null));
        assertEquals(0, ShadowToast.shownToastCount());

        // a capture that cannot be saved restores the selection, forgets the capture and shows a toast
        assertNull(helper.handleActivityResult(ImageAttachmentHelper.REQUEST_CAPTURE_IMAGE, Activity.RESULT_OK, null));
        assertEquals(List.of("save", "restore"), steps);
        assertEquals(List.of(output), resized);
        assertNull(helper.pendingImageUri);
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.vmware.ws1.wha.R.id.text);
        assertEquals(activity.getString(R.string.msg_cant_attach_image), toast.getText().toString());
    }

    private ImageAttachmentHelper helper(Activity activity) {
        NotebookDao dao = (NotebookDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NotebookDao.class},
                (p, m, a) -> m.getName().equals("createAttachment") ? new NBAttachment(5L) : null);
        Store store = (Store) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Store.class}, (p, m, a) -> null);
        AttachmentFileProvider files = new AttachmentFileProvider(activity, null) {
            @Override
            public File saveResizedImage(long noteId, String name, Uri image) {
                resized.add(image);
                return null;
            }
        };
        SelectionRestorer selection = new SelectionRestorer() {
            @Override
            public void saveSelection() {
                steps.add("save");
            }

            @Override
            public void restoreSelection() {
                steps.add("restore");
            }
        };
        return new ImageAttachmentHelper(new SolrodorDataManager(store, dao), files, activity, 9L, selection, null);
    }
}
