package app.data;

// The program's own data layer over its encrypted stores: a note and a task stored through
// one Dagger graph are read back by a second graph over the same files.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.auth.wrap.PbeStorage;
import app.di.component.DaggerAppComponent;
import app.koin.KoinSetup;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.Password;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import sdk.prefs.SdkContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedStoreRoundTripTest {

    /** The process-wide crypto instance, SDK context and Koin start afresh with each test's application. */
    @Before
    @After
    public void resetProcess() {
        ReflectionHelpers.setStaticField(OpenSSLCryptUtil.class, "instance", null);
        GlobalContext.INSTANCE.stopKoin();
        KoinSetup.INSTANCE.setKoinApplication(null);
        SdkContextHolder.context = null;
    }

    @Test
    public void noteAndTaskStoredThroughOneGraphAreReadBackByAnother() throws Exception {
        // the SDK's start as the program runs it: the puzzle box key, Koin, the SDK unlocked by a passcode
        Application context = RuntimeEnvironment.getApplication();
        new PbeStorage(context).initPuzzleBoxIfNeeded();
        KoinSetup.INSTANCE.init(context);
        SdkContextHolder.getContext().loadConfigBytes(context, "1234".getBytes());

        SolrodorDataManager first = dataManager(context);
        long notebookId = first.createAccount(AuthMethod.None, "https://localhost", "user", new Password("secret".toCharArray()), "user@localhost");
        long noteId = first.createNote(first.getDefaultFolder(notebookId, FolderClass.StickyNote).getId(), "Shopping list", false, false);
        long taskId = first.createTask(first.getDefaultFolder(notebookId, FolderClass.Task).getId(), "Buy milk", false);

        SolrodorDataManager second = dataManager(context);
        assertEquals("Shopping list", second.getNoteById(noteId).getName());
        assertEquals("Buy milk", second.getTaskById(taskId).getName());
    }

    /** The data manager that the graph's providers hand to every screen. */
    private static SolrodorDataManager dataManager(Context context) throws Exception {
        Object graph = DaggerAppComponent.builder().setContext(context).build();
        Method provider = graph.getClass().getDeclaredMethod("solrodorDataManager");
        provider.setAccessible(true);
        return (SolrodorDataManager) provider.invoke(graph);
    }
}
