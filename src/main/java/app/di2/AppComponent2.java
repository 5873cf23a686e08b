package app.di2;

import android.content.Context;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.crypto.CryptoWrapper;
import com.solmetro.gd.factories.DbFactoryImpl;
import com.cyneren.gd.factories.DbFactory;
import com.cyneren.gd.file.AWFileSystemStorage;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class AppComponent2 {

    public static final class AttachmentProviderInjector implements app.di4.AttachmentProviderModule.Injector {
        public final AttachmentProviderInjector self = this;
        public final AppComponentImpl component;

        /**
         * Each dependency is fetched from the component at the moment of injection, in this order:
         * database manager, file system repository, attachment file provider, thread starter. The
         * attachment file provider comes straight from a component method instead of a Provider's
         * get(). The same instance is returned so the call can be chained.
         */
        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
            providers.AttachmentProviderInjector_MembersInjector.injectDatabaseManager(instance, AppComponentImpl.dataManagerProvider(component).get());
            providers.AttachmentProviderInjector_MembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(component).get());
            providers.AttachmentProviderInjector_MembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(component));
            providers.AttachmentProviderInjector_MembersInjector.injectThreadStarter(instance, AppComponentImpl.threadStarterProvider(component).get());
            return instance;
        }

        /**
         * The instance argument is accepted but not stored. Only the component is kept, so this
         * injector can fill any AttachmentProvider later passed to injectMembers.
         */
        public AttachmentProviderInjector(AppComponentImpl component, AttachmentProvider instance) {
            this.component = component;
        }

        @Override
        public void injectMembers(AttachmentProvider instance) {
            injectAttachmentProvider(instance);
        }
    }

    public static final class ActivityMembersInjector implements injection.RenameTemplateDialogModule.Injector {
        public final ActivityMembersInjector self = this;
        public final AppComponentImpl component;

        /**
         * Members are set in a fixed order: the component's dispatching injector goes to qv.e_2.b
         * first, then sync manager, data manager and folder controller. The same instance is
         * returned so the call can be chained.
         */
        public final app.dialog.RenameTemplateDialog injectRenameTemplateDialog(app.dialog.RenameTemplateDialog instance) {
            qv.e_2.b(instance, AppComponentImpl.dispatchingAndroidInjector(component));
            app.dialog.BaseDialogFragment_MembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(component).get());
            app.dialog.BaseDialogFragment_MembersInjector.injectDataManager(instance, AppComponentImpl.dataManagerProvider(component).get());
            app.dialog.BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.folderController(component));
            return instance;
        }

        /**
         * The instance argument is accepted but not stored. Only the component is kept, and
         * injectMembers works on whatever dialog it is given.
         */
        public ActivityMembersInjector(AppComponentImpl component, app.dialog.RenameTemplateDialog instance) {
            this.component = component;
        }

        @Override
        public void injectMembers(app.dialog.RenameTemplateDialog instance) {
            injectRenameTemplateDialog(instance);
        }
    }

    public static final class EwsTasksServiceInjectorFactory implements app.di4.EwsTasksServiceModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.EwsTasksServiceModule.Injector create(EWSTasksService service) {
            // Dagger's checkNotNull throws NullPointerException on a null service, so the failure
            // surfaces here rather than later inside the injector.
            Preconditions.checkNotNull(service);
            // A new injector is built for each service. Nothing is cached between calls.
            return new EwsTasksServiceInjector(component, service);
        }

        public EwsTasksServiceInjectorFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class FilterProjectSelectionFactory implements app.di4.FilterProjectSelectionFragmentModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.FilterProjectSelectionFragmentModule.Injector create(FilterProjectSelectionFragment fragment) {
            // A null fragment is rejected with NullPointerException before any module is created.
            Preconditions.checkNotNull(fragment);
            // Each fragment gets its own FilterProjectSelectionModule instance, so module state is
            // never shared between fragments.
            return new FilterProjectSelectionInjector(component, new app.di5.FilterProjectSelectionModule(), fragment);
        }

        public FilterProjectSelectionFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ItemSubcomponentBuilder implements injection.AudioDescriptionDialogModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public injection.AudioDescriptionDialogModule.Injector create(app.dialog.AudioDescriptionDialog instance) {
            // A null dialog is rejected with NullPointerException.
            Preconditions.checkNotNull(instance);
            // A new injector is returned on every call and bound to this component.
            return new BaseInjectorSubcomponent(component, instance);
        }

        public ItemSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class EditorAreaSubcomponentBuilder implements screens.EditorAreaFragmentModule.Injector.Factory {
        public final AppComponentImpl component;
        /**
         * Holds the editor activity's injector so that every EditorAreaFragment injector made here
         * is built against that one activity injector as well as the app component.
         */
        public final EditorActivityInjectorImpl subcomponent;

        @Override
        public screens.EditorAreaFragmentModule.Injector create(EditorAreaFragment fragment) {
            // A null fragment is rejected with NullPointerException before the injector is built.
            Preconditions.checkNotNull(fragment);
            // A new fragment injector is created on every call, each tied to the same activity
            // injector held above.
            return new EditorAreaFragmentInjectorImpl(component, subcomponent, fragment);
        }

        public EditorAreaSubcomponentBuilder(AppComponentImpl component, EditorActivityInjectorImpl subcomponent) {
            this.component = component;
            this.subcomponent = subcomponent;
        }
    }

    public static final class EditorActivityInjectorBuilder implements app.di4.EditorActivityModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.EditorActivityModule.Injector create(EditorActivity activity) {
            // A null activity is rejected with NullPointerException.
            Preconditions.checkNotNull(activity);
            // Each activity gets its own EditorModule instance, so module state is never shared
            // between editor activities.
            return new EditorActivityInjectorImpl(component, new screens.EditorModule(), activity);
        }

        public EditorActivityInjectorBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    public static final class AppComponentBuilder implements AppComponent.Builder {
        public Context context;

        public AppComponentBuilder() {}

        @Override
        public AppComponent build() {
            // Throws IllegalStateException when no context has been set. The context is the only
            // input this builder requires.
            Preconditions.checkBuilderRequirement(context, Context.class);
            // Every build() creates fresh module instances. Two builds therefore give two
            // independent graphs that share only the supplied context.
            return new AppComponentImpl(new injection.AppModule(), new app.di4.StorageModule(), new app.di4.LifecycleModule(),
                    new app.di4.LoggerModule(), new app.di4.ApplicationLifecycleModule(), new injection.DataModule(),
                    new integration.IntegrationModule(), new app.di4.OAuthModule(), new app.di4.AnalyticsModule(), context);
        }

        @Override
        public AppComponentBuilder setContext(Context context) {
            // Dagger's checkNotNull throws NullPointerException, so a null context is refused here
            // and never reaches build() through this setter.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }

    // Entry point for building the application graph.
    public static AppComponent.Builder builder() {
        // Each call returns a new builder, so separate callers never share a half-configured one.
        return new AppComponentBuilder();
    }

    /**
     * The Provider fields are not final, so they can be assigned after the component object
     * exists. Reading one before it is assigned yields null.
     */
    public static final class AppComponentImpl implements AppComponent {
        public Provider<injection.SettingsActivityModule.Injector.Factory> settingsActivityInjectorFactory;
        public Provider<accounts.AccountStore> accountStore;
        public Provider<reminders.ReminderScheduler> reminderScheduler;
        public Provider<app.di4.MainActivityModule.Injector.Factory> mainActivityInjectorFactory;
        public Provider<AWFileSystemStorage> awFileSystemStorage;
        public Provider<widgets.WidgetUpdater> widgetUpdater;
        public Provider<injection.NotesActivityModule.Injector.Factory> notesActivityInjectorFactory;
        public Provider<FileSystemRepository> fileSystemRepository;
        public Provider<search.SearchIndex> searchIndex;
        public Provider<injection.NotesFragmentModule.Injector.Factory> notesFragmentInjectorFactory;
        public Provider<app.attachment3.AttachmentFileProvider> attachmentFileProviderProvider;
        public Provider<analytics.AnalyticsTracker> analyticsTracker;
        public Provider<injection.DevicesActivityModule.Injector.Factory> devicesActivityInjectorFactory;
        public Provider<DbFactoryImpl> dbFactoryImpl;
        public Provider<logging.LogWriter> logWriter;
        public Provider<injection.AudioDescriptionDialogModule.Injector.Factory> audioDescriptionDialogInjectorFactory;
        public Provider<DbFactory> dbFactory;
        public Provider<policy.PolicyMonitor> policyMonitor;
        public Provider<app.di4.TemplateViewFragmentModule.Injector.Factory> templateViewFragmentInjectorFactory;
        public Provider<sync.SyncScheduler> syncScheduler;
        public Provider<policy.PolicyReader> policyReader;
        public Provider<app.di4.LoginActivityModule.Injector.Factory> loginActivityInjectorFactory;
        public Provider<sync.SyncHandler> syncHandler;
        public Provider<app.policy.PolicyStorage> policyStorage;
        public Provider<injection.GeneralSettingsFragmentModule.Injector.Factory> generalSettingsFragmentInjectorFactory;
        public Provider<Set<sync.SyncHandler>> syncHandlers;
        public Provider<policy.PolicyChecker> policyChecker;
        public Provider<injection.MainPagerActivityModule.Injector.Factory> mainPagerActivityInjectorFactory;
        public Provider<app.sync2.ItemSyncDispatcher> itemSyncDispatcher;
        public Provider<sharing.ShareManager> shareManager;
        public Provider<injection.ContactEditorActivityModule.Injector.Factory> contactEditorActivityInjectorFactory;
        public Provider<data.NoteRepository> noteRepository;
        public Provider<app.data.FileCleaner> fileCleaner;
        public Provider<injection.PinLockActivityModule.Injector.Factory> pinLockActivityInjectorFactory;
        public Provider<app.attachment2.AttachmentRepository> attachmentRepository;
        public Provider<notifications.NotificationHelper> notificationHelper;
        public Provider<injection.SigninActivityModule.Injector.Factory> signinActivityInjectorFactory;
        public Provider<data.DataManager> dataManager;
        public Provider<data.TaskRepository> taskRepository;
        public Provider<injection.FullEditorActivityModule.Injector.Factory> fullEditorActivityInjectorFactory;
        public Provider<app.provide.HttpClientFactory> httpClientFactory;
        public Provider<backup.BackupWriter> backupWriter;
        public Provider<app.di4.AuthFragmentModule.Injector.Factory> authFragmentInjectorFactory;
        public Provider<contacts.ContactRepository> contactRepository;
        public Provider<images.BitmapHandler> bitmapHandler;
        public Provider<app.di4.FilterDateSelectionDialogModule.Injector.Factory> filterDateSelectionDialogInjectorFactory;
        public Provider<files.FileExporter> fileExporter;
        public Provider<templates.TemplateRepository> templateRepository;
        public Provider<app.di4.EwsNotesServiceModule.Injector.Factory> ewsNotesServiceInjectorFactory;
        public Provider<app.folders.FolderRepository> folderRepository;
        public Provider<EwsComponent.Builder> ewsComponentBuilder;
        public Provider<injection.NotificationRegisterActivityModule.Injector.Factory> notificationRegisterActivityInjectorFactory;
        public Provider<tags.TagRepository> tagRepository;
        public Provider<audio.AudioRecorder> audioRecorder;
        public Provider<injection.HiddenLockActivityModule.Injector.Factory> hiddenLockActivityInjectorFactory;
        public Provider<media.MediaScanner> mediaScanner;
        public Provider<export.PdfExporter> pdfExporter;
        public Provider<injection.ItemCreateActivityModule.Injector.Factory> itemCreateActivityInjectorFactory;
        public Provider<storage.StorageService> storageService;
        public Provider<app.concurrency.ThreadStarter> threadStarter;
        public Provider<injection.ImageEditorActivityModule.Injector.Factory> imageEditorActivityInjectorFactory;
        public Provider<storage.StorageCleaner> storageCleaner;
        public Provider<data.ProjectRepository> projectRepository;
        public Provider<app.di4.NotebookSelectionDialogModule.Injector.Factory> notebookSelectionDialogInjectorFactory;
        public Provider<media.AudioPlayer> audioPlayer;
        public Provider<calendar.CalendarSync> calendarSync;
        public Provider<app.di4.FendaTixDialogModule.Injector.Factory> fendaTixDialogInjectorFactory;
        public Provider<ews.EwsClient> ewsClient;
        public Provider<camera.CameraHelper> cameraHelper;
        public Provider<app.di4.OAuthStateFragmentModule.Injector.Factory> oAuthStateFragmentInjectorFactory;
        public Provider<ews.EwsSyncService> ewsSyncService;
        public Provider<printing.PrintHelper> printHelper;
        public Provider<app.di4.CreateTaskActivityModule.Injector.Factory> createTaskActivityInjectorFactory;
        public Provider<String> deviceIdentifier;
        public Provider<injection.RenameTemplateDialogModule.Injector.Factory> renameTemplateDialogInjectorFactory;
        public Provider<tasks.TaskScheduler> taskScheduler;
        public Provider<app.di4.ShareAcceptRejectDialogModule.Injector.Factory> shareAcceptRejectDialogInjectorFactory;
        public Provider<tasks.TaskNotifier> taskNotifier;
        public Provider<app.di4.FilterProjectSelectionFragmentModule.Injector.Factory> filterProjectSelectionFragmentInjectorFactory;
        public Provider<security.KeyStoreHelper> keyStoreHelper;
        public Provider<injection.SpeedDialogModule.Injector.Factory> speedDialogInjectorFactory;
        public Provider<auth.TokenStore> tokenStore;
        public Provider<injection.BuiltInCameraActivityModule.Injector.Factory> builtInCameraActivityInjectorFactory;
        public Provider<auth.AuthManager> authManager;
        public Provider<injection.StickyNoteServiceModule.Injector.Factory> stickyNoteServiceInjectorFactory;
        public Provider<auth.OAuthClient> oAuthClient;
        public Provider<injection.NoteEditorServiceModule.Injector.Factory> noteEditorServiceInjectorFactory;
        public Provider<ews.EwsAccountStore> ewsAccountStore;
        public Provider<AppState> appState;
        public Provider<app.di4.ExchangeAccountFragmentModule.Injector.Factory> exchangeAccountFragmentInjectorFactory;
        public Provider<app.settings.SettingsStore> settingsStore;
        public Provider<Context> contextProvider;
        public Provider<app.di4.TaskListFragmentModule.Injector.Factory> taskListFragmentInjectorFactory;
        public Provider<locking.LockManager> lockManager;
        public Provider<CryptoWrapper> cryptoWrapper;
        public Provider<injection.TaskDetailActivityModule.Injector.Factory> taskDetailActivityInjectorFactory;
        public Provider<clipboard.ClipboardGate> clipboardGate;
        public Provider<crypto.CryptoHandler> cryptoHandler;
        public Provider<app.di4.AudioServiceModule.Injector.Factory> audioServiceInjectorFactory;
        public Provider<imports.NoteImporter> noteImporter;
        public Provider<platform.AppStateHolder> appStateHolder;
        public Provider<app.di4.AttachmentProviderModule.Injector.Factory> attachmentProviderInjectorFactory;
        public Provider<sharing.ShareLinkBuilder> shareLinkBuilder;
        public Provider<injection.SearchActivityModule.Injector.Factory> searchActivityInjectorFactory;
        public Provider<injection.ProjectsFragmentModule.Injector.Factory> projectsFragmentInjectorFactory;
        public Provider<repositories.NoteSearchRepository> noteSearchRepository;
        public Provider<app.di4.EditorActivityModule.Injector.Factory> editorActivityInjectorFactory;
        public Provider<app.di4.EwsTasksServiceModule.Injector.Factory> ewsTasksServiceInjectorFactory;
        public Provider<app.notebook.folder.FolderController> folderControllerProvider;
        public Provider<injection.NotebooksFragmentModule.Injector.Factory> notebooksFragmentInjectorFactory;
        public Provider<injection.AboutActivityModule.Injector.Factory> aboutActivityInjectorFactory;
        public Provider<data.ReminderRepository> reminderRepository;
        public Provider<injection.TagsFragmentModule.Injector.Factory> tagsFragmentInjectorFactory;
        public Provider<app.di4.ReminderReceiverModule.Injector.Factory> reminderReceiverInjectorFactory;
        public Provider<projects.ProjectController> projectController;
        public Provider<injection.TrashFragmentModule.Injector.Factory> trashFragmentInjectorFactory;
        public Provider<injection.ArchiveFragmentModule.Injector.Factory> archiveFragmentInjectorFactory;
        public Provider<data.NotebookRepository> notebookRepository;
        public Provider<injection.WidgetConfigActivityModule.Injector.Factory> widgetConfigActivityInjectorFactory;
        public Provider<editing.RichTextEditor> richTextEditor;
        public Provider<recents.RecentItemsStore> recentItemsStore;
        public Provider<injection.ShareActivityModule.Injector.Factory> shareActivityInjectorFactory;
        public Provider<app.folders.SmartFolderRepository> smartFolderRepository;
        public Provider<files.FileImporter> fileImporter;
        public Provider<injection.ExportActivityModule.Injector.Factory> exportActivityInjectorFactory;
        public Provider<storage.StorageMigrator> storageMigrator;
        public Provider<notifications.NotificationScheduler> notificationScheduler;
        public Provider<injection.ImportActivityModule.Injector.Factory> importActivityInjectorFactory;
        public Provider<repositories.StickyNoteRepository> stickyNoteRepository;
        public Provider<app.data.TaskFolderRepository> taskFolderRepository;
        public Provider<injection.SortDialogModule.Injector.Factory> sortDialogInjectorFactory;
        public Provider<formatting.DateFormatter> dateFormatter;
        public Provider<recents.RecentSearchesStore> recentSearchesStore;
        public Provider<injection.ColorPickerDialogModule.Injector.Factory> colorPickerDialogInjectorFactory;
        /**
         * Three providers share the IApplicationLifecycleListener type. Only the field chosen, not
         * the type, decides which listener a caller gets.
         */
        public Provider<IApplicationLifecycleListener> appLifecycleListener;
        public Provider<app.licensing.LicenceGate> licenceGate;
        public Provider<injection.BootReceiverModule.Injector.Factory> bootReceiverInjectorFactory;
        public Provider<IApplicationLifecycleListener> sessionLifecycleListener;
        public Provider<licensing.LicenceChecker> licenceChecker;
        public Provider<injection.SyncServiceModule.Injector.Factory> syncServiceInjectorFactory;
        public Provider<IApplicationLifecycleListener> securityLifecycleListener;
        public Provider<data.JalraVoRepository> jalraVoRepository;
        public Provider<injection.AttachmentViewerActivityModule.Injector.Factory> attachmentViewerActivityInjectorFactory;
        public Provider<app.data.TaskFolderProvider> taskFolderProvider;
        public Provider<backup.BackupReader> backupReader;
        public Provider<injection.PrintActivityModule.Injector.Factory> printActivityInjectorFactory;
        public Provider<history.EditHistory> editHistory;
        public Provider<app.data.ExchangeAccountStorage> exchangeAccountStorage;
        public final AppComponentImpl self = this;
        public final injection.DataModule dataModule;
        public final injection.AppModule appModule;
        public final integration.IntegrationModule integrationModule;
        public final Context context;
        public final app.di4.OAuthModule oAuthModule;
    }
}
