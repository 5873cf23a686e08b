package com.lormevio.solrodor.ui.screen.noteedit;

// Job 22: note editor: policy gates of its tools (jobs 24, 25), title state, close on deletion.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.actions.NoteActions;
import app.actions.NoteSelectionListener;
import app.core2.DispatcherProvider;
import app.noteopen.NoteAppLauncher;
import app.policy.PackageValidator;

import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.inline.NoteId;

import java.lang.reflect.Proxy;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

import solrodor.folders.FolderNameResolver;
import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;
import solrodor.notes.repo.NoteChange;
import solrodor.notes.repo.NoteRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteEditorGateTest {

    private final MutableSharedFlow<NoteChange> changes = SharedFlowKt.MutableSharedFlow(0, 10, BufferOverflow.SUSPEND);

    @Test
    public void toolsFollowPolicies() {
        NoteEditViewModel vm = viewModel(Map.of(Policy.Camera.class, false, Policy.Gallery.class, true,
                Policy.Microphone.class, false, Policy.Sharing.class, true));
        vm.getCameraOrGalleryAllowed().observeForever(allowed -> { });
        idle();
        assertNotNull(vm.getPoliciesLoaded().getValue());
        assertFalse(vm.getCameraAllowed().getValue());
        assertTrue(vm.getCameraOrGalleryAllowed().getValue());
        assertFalse(vm.getMicrophoneAllowed().getValue());
        assertTrue(vm.getSharingAllowed().getValue());

        NoteEditViewModel locked = viewModel(Map.of(Policy.Camera.class, false, Policy.Gallery.class, false,
                Policy.Microphone.class, true, Policy.Sharing.class, false));
        locked.getCameraOrGalleryAllowed().observeForever(allowed -> { });
        idle();
        assertFalse(locked.getCameraOrGalleryAllowed().getValue());
        assertTrue(locked.getMicrophoneAllowed().getValue());
    }

    @Test
    public void editorClosesWhenItsNoteIsDeleted() {
        NoteEditViewModel vm = viewModel(Map.of());
        idle();
        vm.loadNote(new NoteId(5L));
        idle();
        assertEquals("Minutes", vm.getTitle().getValue());
        vm.markTitleDirty();
        idle();
        assertTrue(vm.getTitleDirty().getValue());
        vm.onTitleChanged("Minutes 2");
        idle();
        assertEquals("Minutes 2", vm.getTitle().getValue());
        assertFalse(vm.getTitleDirty().getValue());

        changes.tryEmit(new NoteChange.Changed(note(6L, SyncStatus.DELETED)));
        changes.tryEmit(new NoteChange.Changed(note(5L, SyncStatus.SYNCED)));
        idle();
        assertNull(vm.getNoteGoneEvent().getValue());
        changes.tryEmit(new NoteChange.Changed(note(5L, SyncStatus.DELETED)));
        idle();
        assertNotNull(vm.getNoteGoneEvent().getValue());
    }

    private NoteEditViewModel viewModel(Map<Class<?>, Boolean> policies) {
        PolicyRepository policyRepository = proxy(PolicyRepository.class, (m, a) -> {
            Class<?> type = (Class<?>) a[0];
            boolean enabled = policies.getOrDefault(type, true);
            try {
                return type.getConstructor(boolean.class).newInstance(enabled);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        NoteRepository notes = proxy(NoteRepository.class, (m, a) ->
                m.equals("getChanges") ? changes : m.equals("getNote") ? note((Long) a[0], SyncStatus.SYNCED) : null);
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }

            @Override
            public CoroutineDispatcher getMainDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        FolderNameResolver titles = new FolderNameResolver(RuntimeEnvironment.getApplication(),
                proxy(FolderRepository.class, (m, a) -> null), proxy(SmartFolderRepository.class, (m, a) -> null));
        return new NoteEditViewModel(dispatchers, proxy(PackageValidator.class, (m, a) -> null), notes,
                proxy(NoteSelectionListener.class, (m, a) -> null), proxy(NoteActions.class, (m, a) -> null),
                proxy(NoteAppLauncher.class, (m, a) -> null), policyRepository, titles);
    }

    private INote note(long id, SyncStatus status) {
        return proxy(INote.class, (m, a) -> {
            switch (m) {
                case "getLocalId": return id;
                case "getTitle": return "Minutes";
                case "getSyncStatus": return status;
                case "getNotebookId": return 1L;
                default: return null;
            }
        });
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> handler.handle(m.getName(), a));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
