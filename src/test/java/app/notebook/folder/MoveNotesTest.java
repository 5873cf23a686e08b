package app.notebook.folder;

// Job 21: relocating notes: a copy goes to the target notebook; a move also sends the source to the trash.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;
import app.sync2.SyncManager;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNoteBody;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.UniId;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoveNotesTest {

    private final Map<Long, NBNote> notes = new HashMap<>();
    private final List<String> created = new ArrayList<>();
    private final List<String> deleted = new ArrayList<>();
    private boolean sourceBusy;

    @Test
    public void moveTrashesTheSourceCopyKeepsItAndBusyNotesStay() {
        UniId target = UniId.Companion.fromServerId(8L);

        Map<Long, Long> moved = controller().moveNotes(new long[]{1L}, target, false);
        long copyId = moved.get(1L);
        assertEquals("<p>plan</p>", notes.get(copyId).getBody().getData());
        assertEquals(List.of("Plan@8", "Plan@3"), created);       // the copy, then the trash copy
        NBNote trashCopy = notes.get(copyId + 1);
        assertTrue(trashCopy.inTrash());
        assertEquals(40L, trashCopy.getFolderId());                // parked in the default notes folder
        assertEquals(List.of("1"), deleted);

        created.clear();
        deleted.clear();
        Map<Long, Long> copied = controller().moveNotes(new long[]{1L}, target, true);
        assertEquals(1, copied.size());
        assertEquals(List.of("Plan@8"), created);
        assertTrue(deleted.isEmpty());

        created.clear();
        sourceBusy = true;
        assertTrue(controller().moveNotes(new long[]{1L}, target, false).isEmpty());
        assertTrue(created.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.vmware.ws1.wha.R.id.text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_note_move), toast.getText().toString());
    }

    private FolderController controller() {
        notes.clear();
        notes.put(1L, note(1L, 3L, "<p>plan</p>"));
        NotebookDao dao = proxy(NotebookDao.class, (m, a) -> {
            switch (m) {
                case "getNote": return notes.get((Long) a[0]);
                case "createNote": {
                    long id = 100L + notes.size();
                    notes.put(id, note(id, (Long) a[1], null));
                    created.add(a[0] + "@" + a[1]);
                    return id;
                }
                case "getDefaultNotebook": return new NBNotebook(2, AuthMethod.None);
                case "getFolderByType": return new NBFolder(40L);
                default: return null;
            }
        });
        SolrodorDataManager data = new SolrodorDataManager(proxy(Store.class, (m, a) -> null), dao);
        SyncManager provider = proxy(SyncManager.class, (m, a) -> {
            if (m.equals("isSyncing")) return sourceBusy && ((NBNote) a[0]).getId() == 1L;
            if (m.equals("markDeleted")) deleted.add(String.valueOf(((NBNote) a[0]).getId()));
            return null;
        });
        Application app = RuntimeEnvironment.getApplication();
        return new FolderController(app, data, null, new ItemSyncDispatcher(Collections.singleton(provider)),
                ctx -> { }, flow -> { }, proxy(app.snack.SnackNotifier.class, (m, a) -> null));
    }

    private static NBNote note(long id, long folderId, String body) {
        NBNote note = new NBNote(id);
        note.setName("Plan");
        note.setFolderId(folderId);
        NBNoteBody noteBody = new NBNoteBody(id);
        if (body != null) noteBody.setData(body);
        note.setBody(noteBody);
        return note;
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("equals")) return p == a[0];
            Object r = handler.handle(m.getName(), a);
            return r == null && m.getReturnType() == boolean.class ? Boolean.FALSE : r;
        });
    }
}
