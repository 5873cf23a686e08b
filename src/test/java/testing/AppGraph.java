package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.attachment3.AttachmentFileProvider;
import app.auth.wrap.PbeStorage;
import app.crypto.KeyStoreProvider;
import app.data.SolrodorDataManager;
import app.di.component.DaggerAppComponent;
import app.di2.AppComponent;
import app.injection.StreamPipes;
import app.koin.KoinSetup;
import app.navigation.TaskActionHandler;
import app.notebook.folder.FolderController;
import app.p2p.TimerConfigHolder;
import app.processor.AppConfig;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import data.tasks.TaskRepository;
import data.tasks.TasksQuery;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import navigation.NavigationViewModel;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import repository.PolicyControlRepository;
import sdk.prefs.SdkContextHolder;
import solrodor.di.ObjectGraphController;
import solrodor.notes.repo.NoteRepository;
import solrodor.notes.repo.NotesQuery;

/**
 * The app's own Dagger graph, built as ObjectGraphController builds it, after the SDK's start (its key, Koin, the unlock by
 * passcode) as the program runs it; get() calls one of the graph's accessors, and the screen-scoped objects are put
 * together as its subcomponents put them together. A test rule: the process-wide state starts afresh and is dropped after.
 */
public class AppGraph extends ExternalResource {

    public final Context context = RuntimeEnvironment.getApplication();

    {
        reset();
        new PbeStorage(context).initPuzzleBoxIfNeeded();
        KoinSetup.INSTANCE.init((Application) context);
        SdkContextHolder.getContext().loadConfigBytes(context, "1234".getBytes());
    }

    public final AppComponent component = DaggerAppComponent.builder().setContext(context).build();

    {
        ObjectGraphController.getInstance().setObjectGraph(component);
        policies();
    }

    public final SolrodorDataManager data = get("solrodorDataManager");

    @Override
    protected void after() {
        reset();
        // set up by the Application's start, before this rule, and by the login
        compliance.ComplianceProcessor.INSTANCE.setAppContext(null);
        compliance.ComplianceProcessor.INSTANCE.removeListener(app.util.AWSDKCompliance.INSTANCE);
    }

    private static void reset() {
        ReflectionHelpers.setStaticField(OpenSSLCryptUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(KeyStoreProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(app.session.SessionManager.class, "instance", null);
        app.sdk.auth.SdkAppAuthenticator.instance = null;
        TimerConfigHolder.setInstance(null);
        GlobalContext.INSTANCE.stopKoin();
        KoinSetup.INSTANCE.setKoinApplication(null);
        SdkContextHolder.context = null;
        auth.AuthConfigHolder.getInstance().replace(new net.openid.appauth.AuthState());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String accessor) {
        try {
            Method method = component.getClass().getDeclaredMethod(accessor);
            method.setAccessible(true);
            return (T) method.invoke(component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(accessor, e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The policy set the console's profile gives, as PolicyRetriever hands it to the policy store; until then readers wait. */
    public void policies(Policy... policies) {
        this.<PolicyControlRepository>get("policyRepository").updatePolicies(Set.of(policies));
    }

    /** A screen host whose fragments are injected from this graph. */
    public FragmentActivity activity() {
        InjectingActivity.graph = this;
        return Robolectric.buildActivity(InjectingActivity.class).setup().get();
    }

    /** The Exchange account's notebook, as the account screen stores it once the server accepted the login. */
    public long account() {
        return data.createAccount(AuthMethod.None, "https://localhost", "user", new Password("pw".toCharArray()), "user@localhost");
    }

    /** A folder as the sync stores it from the server. */
    public UniId serverFolder(long notebook, FolderClass folderClass, String name, SharedStatus shared, boolean accepted, SyncStatus status) {
        NBFolder folder = new NBFolder(folderClass);
        folder.setNotebookId(notebook);
        folder.setParentFolderId(data.getNotebookById(notebook).getRootFolderId(folderClass));
        folder.setName(name);
        folder.setSharedStatus(shared);
        folder.setShareAccepted(accepted);
        folder.setSyncStatus(status);
        folder.setSyncStatusBeforeLock(SyncStatus.SYNCED);
        return UniId.Companion.fromServerId(data.insertFolder(folder));
    }

    /** A note as the editor saves it and the sync leaves it. */
    public long note(UniId folder, String name, String text, boolean favourite) {
        NBNote note = data.getNoteById(data.createNote(folder.getLocalId(), name, true, favourite));
        note.getBody().setData("<p>" + text + "</p>");
        note.getBody().setPlainText(text);
        note.setSyncStatus(SyncStatus.SYNCED);
        data.saveNote(note);
        return note.getId();
    }

    /** A task as the sync leaves it once uploaded. */
    public long task(UniId project, String name) {
        NBTask task = data.getTaskById(data.createTask(project.getLocalId(), name, true));
        task.setSyncStatus(SyncStatus.SYNCED);
        data.saveTask(task);
        return task.getId();
    }

    /** The snack notifications the navigation screen shows (NavigationViewModel), as they arrive. */
    public List<SnackNotification> snacks() {
        List<SnackNotification> snacks = new CopyOnWriteArrayList<>();
        app.snack.SnackNotifier notifier = get("snackNotifier");
        new NavigationViewModel(notifier, get("dispatcherProvider")).getSnackNotifications()
                .observeForever(event -> snacks.add(event.getContentIfNotHandled()));
        await(() -> ((MutableSharedFlow<?>) notifier.getSnackNotifications()).getSubscriptionCount().getValue() > 0);
        return snacks;
    }

    public FolderController folderController() {
        return new FolderController(context, data, new AttachmentFileProvider(context, get("fileSystemRepository")),
                get("itemSyncDispatcher"), get("analyticsSink"), get("notebookFlowsListener"), get("snackNotifier"));
    }

    public TaskActionHandler taskActionHandler(NavController nav, FragmentManager fragments) {
        return new TaskActionHandler(context, LazyKt.lazyOf(nav), data, get("itemSyncDispatcher"), folderController(), fragments,
                get("snackNotifier"), get("tickListener"), get("notebookFlowsListener"), get("analyticsSink"));
    }

    /** The task titles the project's list shows (TaskRepository.queryTasks), sorted. */
    public List<String> taskTitles(UniId project) {
        List<String> titles = new ArrayList<>();
        for (ITask task : this.<TaskRepository>get("taskRepository").queryTasks(new TasksQuery(project, SortOrder.Companion.getNatural(), null))) {
            titles.add(task.getTitle());
        }
        titles.sort(null);
        return titles;
    }

    /** The note titles the notebook's list shows (NoteRepository.getNotes), sorted. */
    public List<String> noteTitles(UniId notebook) {
        List<String> titles = new ArrayList<>();
        for (INote note : this.<NoteRepository>get("noteRepository").getNotes(new NotesQuery(notebook, SortOrder.Companion.getNatural(), null))) {
            titles.add(note.getTitle());
        }
        titles.sort(null);
        return titles;
    }

    /** Another app on the device, whose activity takes the action for the type. */
    public ComponentName otherApp(String packageName, String action, String type) throws IntentFilter.MalformedMimeTypeException {
        ComponentName activity = new ComponentName(packageName, packageName + ".Open");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, new IntentFilter(action, type));
        return activity;
    }

    /** A stream that the app's provider hands another app, read as that app reads it (Robolectric's pipe does not block: once the provider's copier has written). */
    public byte[] read(Uri stream) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(stream)) {
            await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof StreamPipes.PipeCopier));
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until the condition holds (work on the IO dispatcher posts back to it). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Assert.assertTrue("condition not reached", condition.getAsBoolean());
    }
}
