package com.lormevio.solrodor.service.sync;

// Job 31: note/task sync conflicts: the rules the sync applies to a diverged item.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.service.sync.e.ServerConflictException;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.junit.Test;

public class SyncConflictResolverTest {

    private boolean sameContent;
    private String recordedChangeKey;

    private final IServer server = (IServer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IServer.class},
            (proxy, method, args) -> {
                if (method.getName().equals("equalsItems")) return sameContent;
                if (method.getName().equals("setServerChangeKey")) recordedChangeKey = (String) args[1];
                return null;
            });

    private static IServerItem serverItem(Date modified) {
        return (IServerItem) Proxy.newProxyInstance(SyncConflictResolverTest.class.getClassLoader(), new Class<?>[]{IServerItem.class},
                (proxy, method, args) -> method.getName().equals("getChangeKey") ? "ck-server"
                        : method.getName().equals("getLastModifiedTime") ? modified : null);
    }

    @Test
    public void noteConflictsOnlyWhenContentDiffers() throws Exception {
        NotesConflictResolver resolver = new NotesConflictResolver();
        NBNote note = new NBNote(1L);
        note.setSyncStatus(SyncStatus.SYNCED);

        sameContent = true;
        resolver.resolveChangeKeysConflict(server, note, serverItem(null));
        assertEquals(SyncStatus.SYNCED, note.getSyncStatus());
        assertNull(recordedChangeKey);

        sameContent = false;
        resolver.resolveChangeKeysConflict(server, note, serverItem(null));
        assertEquals(SyncStatus.CONFLICT, note.getSyncStatus());
        assertEquals("ck-server", recordedChangeKey);

        note.setSyncStatus(SyncStatus.SYNCED);
        resolver.resolveServerConflictException(new ServerConflictException("ck-exception"), server, note);
        assertEquals(SyncStatus.CONFLICT, note.getSyncStatus());
        assertEquals("ck-exception", recordedChangeKey);
    }

    @Test
    public void taskConflictGoesToTheNewerCopy() {
        TasksConflictResolver resolver = new TasksConflictResolver();
        NBTask task = new NBTask(1L, FolderClass.Task);
        Date ten = new Date(1_000_000L);
        Date tenOhFive = new Date(1_300_000L);

        task.setLastModifiedDate(tenOhFive);
        resolver.resolveChangeKeysConflict(server, task, serverItem(ten));
        assertEquals(SyncStatus.SYNCING_TO_EXCHANGE, task.getSyncStatus());

        task.setLastModifiedDate(ten);
        resolver.resolveDirectionConflict(server, task, serverItem(ten));
        assertEquals(SyncStatus.SYNCING_FROM_EXCHANGE, task.getSyncStatus());

        resolver.resolveDirectionConflict(server, task, serverItem(null));
        assertEquals(SyncStatus.SYNCING_TO_EXCHANGE, task.getSyncStatus());

        resolver.resolveServerConflictException(new ServerConflictException("ck"), server, task);
        assertEquals(SyncStatus.SYNC_TO_EXCHANGE_FAIL, task.getSyncStatus());
        assertNull(recordedChangeKey);
    }
}
