package app.di.injector;

// Job 14: shared subject, text and attachments become a new note in the default notebook folder.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.attachment2.AttachmentRepository;
import app.core.NotebookFlowsListener;
import app.core2.DispatcherProvider;
import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.di.SuperColliderAnalytics;
import app.di3.EncryptedSharedPreferences2;
import app.factory2.PrivacyHelper;
import app.sync2.ItemSyncDispatcher;

import com.lanrilor.integration.crypto.CryptoWrapper;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNoteBody;
import com.lormevio.solrodor.model.NBNotebook;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;
import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareIntoNoteTest {

    private final NBNote note = new NBNote(7L);
    private final List<Object[]> created = new ArrayList<>();
    private final List<String> imported = new ArrayList<>();
    private final List<NBNote> stored = new ArrayList<>();
    private final List<NotebookFlows> flows = new ArrayList<>();

    @Test
    public void sharedContentBecomesNoteWithPairedAttachments() {
        note.setBody(new NBNoteBody(1L));
        Uri u0 = Uri.parse("content://a/0");
        Uri u1 = Uri.parse("content://a/1");
        CreateNoteViewModel vm = viewModel(new NBNotebook(3, AuthMethod.None));

        // ids and uris are paired by index: a null id or a missing uri skips the entry
        vm.createNewNote("Trip", "<p>Body</p>", Arrays.asList(u0, u1), Arrays.asList("img1", null, "c3"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, created.size());
        assertEquals("Trip", created.get(0)[0]);
        assertEquals(40L, created.get(0)[1]);           // the notebook's default sticky-note folder
        assertEquals(false, created.get(0)[2]);         // not a favourite
        assertEquals(true, created.get(0)[3]);          // just created
        assertEquals(Collections.singletonList("7:content://a/0:IMG1"), imported);
        assertEquals("<p>Body</p>", note.getBody().getData());
        assertEquals(1, note.getAttachments().size());
        assertEquals(Collections.singletonList(note), stored);
        assertEquals(Collections.singletonList(NotebookFlows.CREATE_NOTE), flows);
        assertEquals(Long.valueOf(7L), vm.getCreatedNoteId().getValue());
    }

    @Test
    public void withoutNotebookNothingIsCreated() {
        CreateNoteViewModel vm = viewModel(null);
        vm.createNewNote("Trip", "x", Collections.emptyList(), Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, created.size());
        assertNull(vm.getCreatedNoteId().getValue());
    }

    private CreateNoteViewModel viewModel(NBNotebook notebook) {
        Application app = RuntimeEnvironment.getApplication();
        NotebookDao dao = proxy(NotebookDao.class, (m, a) -> {
            switch (m) {
                case "getDefaultNotebook": return notebook;
                case "getFolderByType":
                    assertEquals(FolderClass.StickyNote, a[1]);
                    return new NBFolder(40L);
                case "createNote": created.add(a); return 7L;
                case "getNote": return note;
                case "updateNoteFlag": stored.add((NBNote) a[0]); return null;
                default: return null;
            }
        });
        SolrodorDataManager data = new SolrodorDataManager(proxy(Store.class, (m, a) -> null), dao);
        AttachmentRepository attachments = proxy(AttachmentRepository.class, (m, a) -> {
            imported.add(a[0] + ":" + a[1] + ":" + a[2]);
            return new NBAttachment(1L);
        });
        CryptoWrapper crypto = proxy(CryptoWrapper.class, (m, a) -> a == null ? null : a[0]);
        EncryptedSharedPreferences2 prefs = new EncryptedSharedPreferences2(app, crypto);
        SuperColliderAnalytics analytics = new SuperColliderAnalytics(app,
                new PrivacyHelper(app, prefs, proxy(PolicyRepository.class, (m, a) -> null)), prefs);
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        NotebookFlowsListener flowListener = f -> flows.add(f);
        return new CreateNoteViewModel(dispatchers, attachments, data,
                new ItemSyncDispatcher(Collections.emptySet()), analytics, flowListener);
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("toString")) return type.getSimpleName();
            return handler.handle(m.getName(), a);
        });
    }
}
