/*
 * Builds and holds the application's object graph for Dagger and dagger.android.
 * AppComponent2.builder() returns a builder that needs a Context, and build() creates an
 * AppComponentImpl from new module objects. Its constructor stores the modules and context, then
 * runs initialize and initialize2 to assign the Provider fields; a field wrapped in DoubleCheck
 * hands out one shared object for the life of the component, and the others cache nothing here.
 * Nested factories reject a null target and create per-target subcomponents that keep the
 * component, and each inject method sets members in a fixed order, building adapters, handlers and
 * ViewModelFactory wrappers anew for every injection.
 */
package app.di2;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import accounts.CredentialStore;
import analytics.AnalyticsReporterImpl;
import analytics.AnalyticsReporterImpl_Factory;
import app.attachment3.AttachmentFileProvider;
import app.audio.AudioServiceMembersInjector;
import app.auth.AuthFragment_MembersInjector;
import app.auth.AuthViewModel;
import app.auth.AuthViewModel_Factory;
import app.auth.oauthstate.OAuthStateFragment_MembersInjector;
import app.auth.oauthstate.OAuthStateViewModel;
import app.auth.oauthstate.OAuthStateViewModel_Factory;
import app.channel.ResultChannel;
import app.concurrency.ThreadStarter;
import app.core.DeviceInfo;
import app.core.NotebookFlowsListener;
import app.core.SolrodorApp_MembersInjector;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.data.TaskFolderRepository;
import app.di.AnalyticsSink;
import app.di.dialogs.FilterDateAdapter;
import app.di.dialogs.FilterDateRangeProvider;
import app.di.dialogs.FilterDateSelectionDialogInjector;
import app.di.dialogs.FilterDateSelectionViewModel;
import app.di.factories.FeedbackEventListener;
import app.di.factories.FeedbackHelper;
import app.di.injector.CreateNoteActivityMembersInjector;
import app.di.injector.CreateNoteViewModel;
import app.di.injector.NoteViewModelFactory;
import app.di.screens.NoteEditorFactory;
import app.di.screens.TemplateViewFragmentInjector;
import app.di.screens.TemplateViewModel;
import app.di4.ApplicationLifecycleModule;
import app.di4.AttachmentProviderModule;
import app.di4.AudioDescriptionDialogModule;
import app.di4.AudioServiceModule;
import app.di4.AuthFragmentModule;
import app.di4.CreateNoteActivityModule;
import app.di4.CreateTaskActivityModule;
import app.di4.DeleteFolderDialogModule;
import app.di4.DeleteSmartFolderDialogModule;
import app.di4.DescriptionEditDialogModule;
import app.di4.EditorActivityModule;
import app.di4.EwsNotesServiceModule;
import app.di4.ExchangeAuthenticationActivityModule;
import app.di4.ExchangeModule;
import app.di4.FendaTixDialogModule;
import app.di4.FilterDateSelectionDialogModule;
import app.di4.FilterProjectSelectionFragmentModule;
import app.di4.GeneralSettingFragmentModule;
import app.di4.HandwritingDialogModule;
import app.di4.LifecycleModule;
import app.di4.LoggerModule;
import app.di4.LoginActivityModule;
import app.di4.MainActivityModule;
import app.di4.NoteListFragmentModule;
import app.di4.NotebookListFragmentModule;
import app.di4.NotebookSelectionDialogModule;
import app.di4.NotebookSplashActivityModule;
import app.di4.NotificationPermissionDialogModule;
import app.di4.OAuthConfigurationFactory;
import app.di4.OAuthModule;
import app.di4.OAuthStateFragmentModule;
import app.di4.OsComponentModule;
import app.di4.ProjectListFragmentModule;
import app.di4.ProjectSelectionFragmentModule;
import app.di4.RenameFolderDialogModule;
import app.di4.RenameNoteDialogModule;
import app.di4.RenameSmartFolderDialogModule;
import app.di4.RenameTemplateNoteDialogModule;
import app.di4.ScreenBModule;
import app.di4.SettingListFragmentModule;
import app.di4.SettingsDetailsActivityModule;
import app.di4.ShareAcceptRejectDialogModule;
import app.di4.SimpleDialogModule;
import app.di4.SourceWebViewActivityModule;
import app.di4.StorageModule;
import app.di4.StoreFactory;
import app.di4.TaskCreationDialogModule;
import app.di4.TaskEditFragmentModule;
import app.di4.TaskListFragmentModule;
import app.di4.TemplateViewFragmentModule;
import app.di5.AuthFlowFactory;
import app.di5.AuthModule;
import app.di5.AuthOpeningReasonFactory;
import app.di5.EditorActivityFactory;
import app.di5.EditorAreaFragmentSubcomponentModule;
import app.di5.EditorFragmentManagerFactory;
import app.di5.FendaTixModule;
import app.di5.FendaTixModuleTaskMovedListenerFactory;
import app.di5.FilterDateModule;
import app.di5.FilterDateSelectionDialogDateRangeFactory;
import app.di5.FilterDateSelectionDialogFilterDateFactory;
import app.di5.FilterProjectSelectionFragmentUniIdFactory;
import app.di5.FilterProjectSelectionModule;
import app.di5.NoteListFragmentActivityFactory;
import app.di5.NoteListFragmentFragmentManagerFactory;
import app.di5.NoteListFragmentResultFactory;
import app.di5.NoteListNavDeps;
import app.di5.NoteListUniIdFactory;
import app.di5.NotebookFragmentManagerFactory;
import app.di5.NotebookListModule;
import app.di5.NotebookListResultFactory;
import app.di5.OAuthReasonFactory;
import app.di5.OAuthResultFactory;
import app.di5.OAuthStateModule;
import app.di5.ProjectListFragmentFragmentManagerFactory;
import app.di5.ProjectListFragmentResultFactory;
import app.di5.ProjectListModule;
import app.di5.ProjectSelectionFragmentUniIdFactory;
import app.di5.ProjectSelectionModule;
import app.di5.SettingListFragmentBuildTypeFactory;
import app.di5.SettingListFragmentFragmentManagerFactory;
import app.di5.SettingListModule;
import app.di5.SettingListServiceFactory;
import app.di5.TaskCreationModule;
import app.di5.TaskDialogFragmentManagerFactory;
import app.di5.TaskDialogResultFactory;
import app.di5.TaskDialogUniIdFactory;
import app.di5.TaskEditFragmentFactory;
import app.di5.TaskEditFragmentFragmentManagerFactory;
import app.di5.TaskEditFragmentModeFactory;
import app.di5.TaskEditFragmentResultFactory;
import app.di5.TaskEditModule;
import app.di5.TaskListFragmentFragmentManagerFactory;
import app.di5.TaskListFragmentResultFactory;
import app.di5.TaskListFragmentUniIdFactory;
import app.di5.TemplateViewEventsFactory;
import app.di5.TemplateViewIdFactory;
import app.di5.TemplateViewNavDeps;
import app.di5.TemplateViewUniIdFactory;
import app.dialog.AudioDescriptionDialog;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.CreateFolderDialog;
import app.dialog.DeleteFolderDialog;
import app.dialog.DeleteFolderDialogMembersInjector;
import app.dialog.DeleteSmartFolderDialog;
import app.dialog.EmptyNotesTrashDialog;
import app.dialog.RenameFolderDialog;
import app.dialog.RenameNoteDialog;
import app.dialog.RenameSmartFolderDialog;
import app.dialog.RenameTemplateDialog;
import app.dialog.RenameTemplateNoteDialog;
import app.dialog.ResolveNoteConflictDialog;
import app.dialog.RestoreNoteDialog;
import app.dialog.ShareAcceptRejectDialogMembersInjector;
import app.dialog.SimpleDialog;
import app.dialog.SmartNotebookDialogFragment;
import app.dorterel.DorteRelDialogFragment;
import app.editor.GeneralSettingFragmentInjector;
import app.email.EmailSendPort;
import app.exchange.ui.ExchangeAuthMembersInjector;
import app.export.ExportRouter;
import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;
import app.fragment.DialogFragmentMembersInjector;
import app.fragment.FragmentMembersInjector;
import app.inject.MapBuilder;
import app.inject.ui.ProjectSelectionAdapter;
import app.inject.ui.ProjectSelectionFragmentInjector;
import app.inject.ui.ProjectSelectionViewModel;
import app.injection.activity.BaseActivityMembersInjector;
import app.injection.ui.FeedbackMembersInjector;
import app.injection.ui.WebViewMembersInjector;
import app.injection2.CreateTaskActivity_MembersInjector;
import app.injection2.CreateTaskViewModel;
import app.injection2.CreateTaskViewModel_Factory;
import app.injectors.IntentQueue;
import app.injectors.LockSafeActivityInjector;
import app.injectors.LockSafeServiceInjector;
import app.licensing.LicenceGate;
import app.listeners.PlaybackListener;
import app.nav.SettingListAdapter;
import app.nav.SettingListFragmentInjector;
import app.nav.SettingListViewModel;
import app.nav.SettingListViewModelFactory;
import app.navigation.ActivityFactory;
import app.navigation.ControllerFactory;
import app.navigation.DescriptionDialogPresenter;
import app.navigation.LogEmailSender;
import app.navigation.LoginIntentFactory;
import app.navigation.NavigationCoordinator;
import app.navigation.NoteListInteractor;
import app.navigation.NotebookInteractor;
import app.navigation.PresenterFactory;
import app.navigation.ProjectActionHandler;
import app.navigation.RestoreNotesNotifier;
import app.navigation.SessionFactory;
import app.navigation.TaskActionHandler;
import app.navigation.TaskActionHandler_Factory;
import app.notebooklist.NotebookListFragment_MembersInjector;
import app.notebooklist.NotebookListViewModel_Factory;
import app.noteopen.NoteOpener;
import app.notification.GoToSettingsDialog;
import app.notification.NotificationPermissionDialog;
import app.notification.NotificationPermissionHelper;
import policy.PolicyRepository;
import app.prefs.PreferenceStore;
import app.projects.ProjectRepository;
import app.reset.MainActivityResetInjector;
import app.reset.NotebookSplashActivityMembersInjector;
import app.reset.NotebookSplashResetInjector;
import app.result.ScreenResult;
import app.selection.ProjectSelectionHandler;
import app.settings.SettingsStore;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import app.taskcreation.TaskCreationDialogFragmentMembersInjector;
import app.taskcreation.TaskCreationFactory;
import app.taskcreation.TaskCreationViewModel;
import app.taskedit.TaskEditFragment_MembersInjector;
import app.taskedit.TaskEditViewModel;
import app.taskedit.TaskEditViewModel_Factory;
import app.ui.filter.FilterProjectSelectionFragmentInjector;
import app.ui.filter.FilterProjectSelectionViewModel;
import app.ui.filter.FilterProjectSelectionViewModelFactory;
import app.ui.notes.NoteListFragment_MembersInjector;
import app.ui.notes.NoteListViewModel_Factory;
import app.viewmodel.note.NotebookSelectionDialogFragmentMembersInjector;
import app.viewmodel.note.NotebookSelectionViewModel;
import app.viewmodel.note.NotebookSelectionViewModel_Factory;
import appnavigation.AppNavigationChannels;
import auth4.AuthActivityInjector;
import backup.BackupManager;
import backup.BackupManagerImpl;
import backup.BackupManagerImpl_Factory;
import baseapp.InjectingApplication_MembersInjector;
import basedialog.InjectingDialogFragment_MembersInjector;
import com.cyneren.gd.factories.DbFactory;
import com.cyneren.gd.file.AWFileSystemStorage;
import com.cyneren.gd.file.AWFileSystemStorage_Factory;
import com.cyneren.gd.file.FileSystemRepository;
import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.crypto.CryptoWrapper;
import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import com.lormevio.solrodor.SolrodorApp;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import com.lormevio.solrodor.activity.SourceWebViewActivity;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.model.BuildType;
import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import com.lormevio.solrodor.model.IExchangeCredential;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity;
import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity;
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;
import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;
import com.lormevio.solrodor.ui.screen.splash.SplashFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;
import com.solmetro.gd.factories.DbFactoryImpl;
import com.solmetro.gd.factories.DbFactoryImpl_Factory;
import concurrency.DefaultThreadStarter_Factory;
import config.ConfigModule;
import content.ContentFragment;
import core.SessionListener;
import crypto.CryptoProvider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import data.DataManager;
import dialog.SortOrderDialogFragment_MembersInjector;
import editor.EditorActivityMembersInjector;
import editor.EditorAreaFragmentMembersInjector;
import eventsimpl.EventLoggerImpl;
import eventsimpl.EventLoggerImpl_Factory;
import exchange.ExchangeAccountStore;
import exchange.ExchangeAuthHandlerImpl;
import exchange.ExchangeAuthHandlerImpl_Factory;
import exchange.auth.ExchangeAuthHandler;
import exchangeauth.ExchangeAuthenticationMembersInjector;
import export.AttachmentExporterImpl;
import export.AttachmentExporterImpl_Factory;
import export.NoteExporterImpl;
import export.NoteExporterImpl_Factory;
import exporting.AttachmentExporter;
import exporting.NoteExporter;
import fendatix.FendaTixDialogFragmentMembersInjector;
import fendatix.FendaTixViewModel;
import fendatix.FendaTixViewModel_Factory;
import fendatix.TaskMovedListener;
import flagged.FlaggedEmailRepository;
import flaggedsync.JalraVoSyncerImpl;
import flaggedsync.JalraVoSyncerImpl_Factory;
import fm.FmController;
import handwriting.HandwritingAttachmentFactory;
import handwriting.HandwritingDialogFragment;
import integration.IntegratedApplication_MembersInjector;
import integration.IntentQueueDispatcher;
import app.util.Logger;
import mail.LogEmailSender_Factory;
import mailsync.JalraVoSyncer;
import modules.AnalyticsModule;
import modules.AppModule;
import modules.AppModule_ProvideCoroutineDispatchersFactory;
import modules.AppModule_ProvideSettingsStoreFactory;
import modules.AppModule_ProvideThreadStarterFactory;
import modules.AppModule_ProvideWidgetConfigFactory;
import modules.ApplicationModule;
import modules.AttachmentProviderBindingModule.AttachmentProviderSubcomponent;
import modules.AudioDescriptionDialogBindingModule.AudioDescriptionDialogSubcomponent;
import modules.ConfigurationModule;
import modules.ContentFragmentBindingModule.ContentFragmentSubcomponent;
import modules.CreateNoteBindingModule.CreateNoteActivitySubcomponent;
import modules.CreateTaskBindingModule.CreateTaskActivitySubcomponent;
import modules.DataModule;
import modules.DeleteFolderDialogBindingModule.DeleteFolderDialogSubcomponent;
import modules.DeleteSmartFolderDialogBindingModule.DeleteSmartFolderDialogSubcomponent;
import modules.EditorActivityBindingModule.EditorActivitySubcomponent;
import modules.ExchangeAuthenticationBindingModule.ExchangeAuthenticationSubcomponent;
import modules.MainActivityBindingModule.MainActivitySubcomponent;
import modules.NoteListFragmentBindingModule.NoteListFragmentSubcomponent;
import modules.NotebookListFragmentBindingModule.NotebookListFragmentSubcomponent;
import modules.NotebookSelectionDialogBindingModule.NotebookSelectionDialogSubcomponent;
import modules.PhoneNavigationBindingModule.PhoneNavigationActivitySubcomponent;
import modules.PreferencesModule;
import modules.ProjectListFragmentBindingModule.ProjectListFragmentSubcomponent;
import modules.RenameFolderDialogBindingModule.RenameFolderDialogSubcomponent;
import modules.RenameNoteDialogBindingModule.RenameNoteDialogSubcomponent;
import modules.RenameSmartFolderDialogBindingModule.RenameSmartFolderDialogSubcomponent;
import modules.RenameTemplateNoteDialogBindingModule.RenameTemplateNoteDialogSubcomponent;
import modules.ServiceModule;
import modules.SessionModule;
import modules.SessionModule_ProvideSessionListenerFactory;
import modules.SessionModule_ProvideSessionSourceFactory;
import modules.SettingListFragmentBindingModule.SettingListFragmentSubcomponent;
import modules.SettingsDetailsBindingModule.SettingsDetailsActivitySubcomponent;
import modules.ShareAcceptRejectDialogBindingModule.ShareAcceptRejectDialogSubcomponent;
import modules.SortOrderDialogBindingModule.SortOrderDialogSubcomponent;
import modules.SourceWebViewBindingModule.SourceWebViewActivitySubcomponent;
import modules.TaskEditFragmentBindingModule.TaskEditFragmentSubcomponent;
import modules.TaskListFragmentBindingModule.TaskListFragmentSubcomponent;
import modules.TaskListOrderDialogBindingModule.TaskListOrderDialogSubcomponent;
import modules.TaskListOrderModule;
import modules.TaskMovingDialogBindingModule.TaskMovingDialogSubcomponent;
import navigation.NavigationChannels;
import navigation3.TaskListFragmentMembersInjector;
import navigation3.TaskListViewModelFactory;
import network.NetworkClient;
import noteedit.NoteEditViewModelFactory;
import notes.editor.EditorPresenterFactory;
import notes.editor.GeneralSettingViewModel;
import notes.list.NoteListAdapter;
import platform.PlatformModule;
import platform.PlatformModule_ProvideCryptoProviderFactory;
import platform.PlatformModule_ProvideNetworkConfigFactory;
import reporting.AnalyticsReporter;
import reporting.ErrorReporter;
import reporting.ErrorReporterImpl_Factory;
import repository.DatabaseManager;
import repository.FlaggedEmailRepositoryImpl;
import repository.FlaggedEmailRepositoryImpl_Factory;
import repository.FolderRepositoryImpl;
import repository.FolderRepositoryImpl_Factory;
import repository.NoteRepositoryImpl;
import repository.NoteRepositoryImpl_Factory;
import repository.SmartFolderRepositoryImpl;
import repository.SmartFolderRepositoryImpl_Factory;
import repository.StickyNoteRepositoryImpl;
import repository.StickyNoteRepositoryImpl_Factory;
import repository.StickyNoteStore;
import repository.TaskFolderRepositoryImpl;
import repository.TaskFolderRepositoryImpl_Factory;
import repository.TaskRepositoryImpl;
import repository.TaskRepositoryImpl_Factory;
import schedule.SyncScheduler;
import scheduler.SyncSchedulerImpl_Factory;
import screens.EditorAreaFragmentBindingModule.EditorAreaFragmentSubcomponent;
import screens.NoteListModule;
import screens.PhoneNavigationModule;
import screens.TaskMovingModule;
import security.EncryptionService;
import security.EncryptionServiceImpl;
import security.EncryptionServiceImpl_Factory;
import security.KeyStorage;
import security.KeyStorageImpl;
import security.KeyStorageImpl_Factory;
import session.SessionListenerImpl;
import session.SessionListenerImpl_Factory;
import session.SessionSource;
import session.SessionSourceImpl;
import session.SessionSourceImpl_Factory;
import settings.SettingsObserver;
import settings.SettingsSource;
import settingsimpl.SettingsSourceImpl_Factory;
import solrodor.folders.FolderNameResolver;
import solrodor.folders.FolderNameResolverFactory;
import stickynotes.StickyNoteRepository;
import syncengine.SyncHandler;
import syncengine.SyncHandler_Factory;
import tasklist.TaskAdapter;
import tasks.TaskRepository;
import theme.ThemeManager;
import themes.ThemeManagerImpl;
import themes.ThemeManagerImpl_Factory;
import threading.CoroutineDispatchers;
import time.Clock;
import time.SystemClock_Factory;
import tracking.EventTracker;
import ui.dialog.notelistorder.SortOrderDialogFragment;
import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;
import ui.screen.projectlist.ProjectListFragment_MembersInjector;
import ui.screen.projectlist.ProjectListViewModel_Factory;
import ui.taskedit.DescriptionEditDialog;
import widget.NoteWidgetProvider;
import widget.NoteWidgetProvider_MembersInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * Outer holder for the component implementation and its nested injectors and factories; builder()
 * is its only static entry point. Every nested class is static and receives the AppComponentImpl
 * it works against as a constructor argument, so no nested object can reach any component other
 * than the one passed to it.
 */
@DaggerGenerated
public final class AppComponent2 {

    /**
     * Injects an AttachmentProvider with four members taken from the component. It is one of four
     * classes here that inject AttachmentProvider, with AttachmentProviderSubcomponent2,
     * AttachmentProviderSubcomponentImpl and AttachmentInjectorImpl.
     * AttachmentProviderSubcomponentBuilder is the factory shown creating this one. The four call
     * different members-injector classes, so a change to the injected fields only takes effect in
     * the class the active factory actually returns.
     */
    public static final class AttachmentProviderInjector implements app.di4.AttachmentProviderModule.Injector {
        public final AttachmentProviderInjector self = this;
        public final AppComponentImpl component;

        /**
         * Sets, in order, the database manager, the file system repository, the attachment file
         * provider and the thread starter. Three values come from get() on component providers, so
         * they have whatever scope those providers have; the attachment file provider comes from a
         * direct accessor call instead. The same instance is returned so the call can be chained.
         */
        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
            providers.AttachmentProviderInjector_MembersInjector.injectDatabaseManager(instance, AppComponentImpl.dataManagerProvider(component).get());
            providers.AttachmentProviderInjector_MembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(component).get());
            providers.AttachmentProviderInjector_MembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(component));
            providers.AttachmentProviderInjector_MembersInjector.injectThreadStarter(instance, AppComponentImpl.threadStarterProvider(component).get());
            return instance;
        }

        /**
         * Only the component is stored. The AttachmentProvider given to the constructor is not
         * kept, so the injector acts on whichever instance is later passed to injectMembers.
         */
        public AttachmentProviderInjector(AppComponentImpl component, AttachmentProvider instance) {
            this.component = component;
        }

        @Override
        public void injectMembers(AttachmentProvider instance) {
            // The returned instance is discarded; injection works by setting fields on the
            // argument itself.
            injectAttachmentProvider(instance);
        }
    }

    /**
     * Members injector for app.dialog.RenameTemplateDialog behind
     * injection.RenameTemplateDialogModule.Injector. RenameTemplateDialogSubcomponentImpl further
     * down injects the same dialog class, also with the android injector first and three
     * base-dialog members after it, through differently named accessors.
     */
    public static final class ActivityMembersInjector implements injection.RenameTemplateDialogModule.Injector {
        public final ActivityMembersInjector self = this;
        public final AppComponentImpl component;

        /**
         * Members are set in a fixed order: the component's dispatching injector goes to dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.b
         * first, then sync manager, data manager and folder controller. The same instance is
         * returned so the call can be chained.
         */
        public final app.dialog.RenameTemplateDialog injectRenameTemplateDialog(app.dialog.RenameTemplateDialog instance) {
            dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(component));
            app.dialog.BaseDialogFragment_MembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(component).get());
            app.dialog.BaseDialogFragment_MembersInjector.injectDataManager(instance, AppComponentImpl.dataManagerProvider(component).get());
            app.dialog.BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.folderController(component));
            return instance;
        }

        /**
         * As in the attachment injector, the dialog argument is not stored; only the component is
         * kept.
         */
        public ActivityMembersInjector(AppComponentImpl component, app.dialog.RenameTemplateDialog instance) {
            this.component = component;
        }

        @Override
        public void injectMembers(app.dialog.RenameTemplateDialog instance) {
            injectRenameTemplateDialog(instance);
        }
    }

    /**
     * Factory for EWSTasksService injectors. create throws NullPointerException through
     * Preconditions.checkNotNull when the service is null, before any injector exists. Otherwise
     * every call returns a new EwsTasksServiceInjector, so two services share nothing except what
     * the component itself shares.
     */
    public static final class EwsTasksServiceInjectorFactory implements app.di4.EwsTasksServiceModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.EwsTasksServiceModule.Injector create(EWSTasksService service) {
            Preconditions.checkNotNull(service);
            return new EwsTasksServiceInjector(component, service);
        }

        public EwsTasksServiceInjectorFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Factory for FilterProjectSelectionFragment injectors. After the null check, each create call
     * allocates a new app.di5.FilterProjectSelectionModule, so module state is never shared
     * between two fragments.
     */
    public static final class FilterProjectSelectionFactory implements app.di4.FilterProjectSelectionFragmentModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.FilterProjectSelectionFragmentModule.Injector create(FilterProjectSelectionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FilterProjectSelectionInjector(component, new app.di5.FilterProjectSelectionModule(), fragment);
        }

        public FilterProjectSelectionFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds BaseInjectorSubcomponent for an AudioDescriptionDialog. ScreenBSubcomponentBuilder
     * creates the same subcomponent class for the same dialog type, so both paths lead to one
     * injection routine, which sets only the android injector.
     */
    public static final class ItemSubcomponentBuilder implements injection.AudioDescriptionDialogModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public injection.AudioDescriptionDialogModule.Injector create(app.dialog.AudioDescriptionDialog instance) {
            Preconditions.checkNotNull(instance);
            return new BaseInjectorSubcomponent(component, instance);
        }

        public ItemSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Factory for EditorAreaFragment injectors made from inside an editor activity's injector. It
     * carries both the root component and that EditorActivityInjectorImpl, because
     * EditorAreaFragmentInjectorImpl takes its dispatching injector, handwriting factory and view
     * model factory from the activity-level injector rather than from the root.
     */
    public static final class EditorAreaSubcomponentBuilder implements screens.EditorAreaFragmentModule.Injector.Factory {
        public final AppComponentImpl component;
        public final EditorActivityInjectorImpl subcomponent;

        @Override
        public screens.EditorAreaFragmentModule.Injector create(EditorAreaFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new EditorAreaFragmentInjectorImpl(component, subcomponent, fragment);
        }

        public EditorAreaSubcomponentBuilder(AppComponentImpl component, EditorActivityInjectorImpl subcomponent) {
            this.component = component;
            this.subcomponent = subcomponent;
        }
    }

    /**
     * Factory for EditorActivity injectors. Every create call makes a new app.di5.EditorModule,
     * which EditorActivityInjectorImpl passes to its activity and fragment-manager factories
     * during initialize.
     */
    public static final class EditorActivityInjectorBuilder implements app.di4.EditorActivityModule.Injector.Factory {
        public final AppComponentImpl component;

        @Override
        public app.di4.EditorActivityModule.Injector create(EditorActivity activity) {
            Preconditions.checkNotNull(activity);
            return new EditorActivityInjectorImpl(component, new app.di5.EditorModule(), activity);
        }

        public EditorActivityInjectorBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builder for the root component. setContext must be called before build, because build checks
     * the context with Preconditions.checkBuilderRequirement and throws IllegalStateException
     * while it is null. Each build call creates new module objects and a new AppComponentImpl, so
     * two builds give two independent graphs whose DoubleCheck singletons are not shared.
     */
    public static final class AppComponentBuilder implements AppComponent.Builder {
        public Context context;

        public AppComponentBuilder() {}

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            // The argument order must match the AppComponentImpl constructor: nine modules, then
            // the context. Every module is made here with a no-argument constructor, so no module
            // state can be supplied from outside this builder.
            return new AppComponentImpl(new AppModule(), new DataModule(), new ServiceModule(),
                    new StorageModule(), new PreferencesModule(), new ApplicationModule(),
                    new PlatformModule(), new ConfigurationModule(), new SessionModule(), context);
        }

        @Override
        public AppComponentBuilder setContext(Context context) {
            // A null context throws NullPointerException here instead of at build time. Returning
            // this allows builder().setContext(context).build() as one expression.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }

    // Entry point for building the application graph.
    public static AppComponent.Builder builder() {
        // Every call gives a new builder with no context set; builders are neither reused nor
        // shared.
        return new AppComponentBuilder();
    }

    /**
     * Root component. The constructor copies the modules and context into fields, then calls
     * initialize followed by initialize2. initialize2 captures providers that initialize assigns,
     * such as syncManagerProvider and fileSystemRepositoryProvider, so the two calls must keep
     * that order. After construction, the interface methods and the static accessors used by the
     * nested classes read these fields.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Provider fields for application-wide bindings. get() on one returns the bound object;
         * whether two calls return the same object depends on whether the field holds a
         * DoubleCheck wrapper, which is decided where the field is assigned and not by its
         * declaration.
         */
        public Provider<injection.SettingsActivityModule.Injector.Factory> settingsActivityInjectorFactory;
        public Provider<accounts.AccountStore> accountStore;
        public Provider<reminders.ReminderScheduler> reminderScheduler;
        /**
         * Fields typed Provider of an Injector.Factory hold factories for per-instance injectors.
         * The factory classes in this file check their target for null in create and return a new
         * injector on each call.
         */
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
         * Three fields share the IApplicationLifecycleListener type: this one,
         * sessionLifecycleListener and securityLifecycleListener. They are told apart only by
         * field name, so any code that reads them must choose the field, not the type.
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
        /**
         * Alias for this component. It is needed inside anonymous classes, where this means the
         * anonymous object: the Provider built in initialize2 passes self to
         * ExchangeCredentialComponentBuilder, and exchangeCredentialComponentBuilder() uses it as
         * well.
         */
        public final AppComponentImpl self = this;
        public injection.DataModule dataModule;
        /**
         * appModule and context are final and set once in the constructor. appModule is read again
         * at injection time, for example by
         * AppModule_ProvideWidgetConfigFactory.provideWidgetConfig in injectNoteWidgetProvider.
         */
        public final injection.AppModule appModule;
        public integration.IntegrationModule integrationModule;
        /**
         * Used by the methods that build objects directly: attachmentFileProvider, syncHandler,
         * networkClient and logEmailSender. Each of them makes a new object around this same
         * context.
         */
        public final Context context;
        public app.di4.OAuthModule oAuthModule;
    public Provider<AppState> appStateProvider;

    public Provider<Context> context2Provider;

    public Provider<CryptoWrapper> cryptoWrapperFactoryProvider;

    public Provider<app.di3.EncryptedSharedPreferences2> contextCryptoFactoryProvider;

    public Provider<app.injectors.IntentQueue> serviceFactoryProvider;

    /**
     * Each Provider field from here through drawingActivityProvider is assigned in initialize to
     * an anonymous Provider whose get() builds a new subcomponent factory object. Nothing is
     * cached, so two get() calls give two factory objects, each tied to this component.
     */
    public Provider<app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder> projectListFragment3;

    public Provider<app.di4.EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder> editorActivity;

    public Provider<app.di4.CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder> createNoteActivity;

    public Provider<app.di4.CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder> createTaskActivity;

    public Provider<app.di4.ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder> exchangeAuthenticationActivity;

    public Provider<app.di4.TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder> taskEditFragment;

    public Provider<app.di4.SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder> settingListFragment;

    public Provider<app.di4.SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder> settingsDetailsActivity;

    public Provider<app.di4.SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder> sourceWebViewActivity;

    public Provider<app.di4.SignInFragmentModule.SignInFragmentSubcomponent.Builder> signInFragmentProvider;

    public Provider<app.di4.NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder> notebookListFragmentProvider;

    public Provider<app.di4.NoteListFragmentModule.NoteListFragmentSubcomponent.Builder> noteListFragmentProvider;

    public Provider<app.di4.NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder> notebookSelectionDialogFragmentProvider;

    public Provider<app.di4.FendaTixDialogModule.FendaTixDialogSubcomponent.Builder> fendaTixDialogFragmentProvider;

    public Provider<app.di4.ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder> projectListFragment2Provider;

    public Provider<app.di4.TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder> taskListOrderDialogProvider;

    public Provider<app.di4.NotepadListFragmentModule.NotepadListFragmentSubcomponent.Builder> notepadListFragmentProvider;

    public Provider<app.di4.ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder> projectSelectionFragmentProvider;

    public Provider<app.di4.FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.Builder> filterDateSelectionDialogFragmentProvider;

    public Provider<app.di4.FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.Builder> filterProjectSelectionFragmentProvider;

    public Provider<app.di4.TaskDetailsActivityModule.TaskDetailsActivitySubcomponent.Builder> taskDetailsActivityProvider;

    public Provider<app.di4.LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivity;

    public Provider<app.di4.NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder> notebookSplashActivityProvider;

    public Provider<app.di4.AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder> authFragmentProvider;

    public Provider<app.di4.OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder> oAuthStateFragmentProvider;

    public Provider<app.di4.MainActivityModule.MainActivitySubcomponent.Builder> mainActivityProvider;

    public Provider<app.di4.GoodServiceListenerModule.GoodServiceListenerSubcomponent.Builder> goodServiceListenerProvider;

    public Provider<app.di4.ExternalBindingModule.ExternalBindingSubcomponent.Builder> externalBindingProvider;

    public Provider<app.di4.SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder> secureFileProviderProvider;

    public Provider<app.di4.AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder> attachmentProviderProvider;

    public Provider<app.di4.EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder> ewsNotesServiceProvider;

    public Provider<app.di4.EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder> ewsTasksServiceProvider;

    public Provider<app.di4.EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder> ewsFlaggedItemsServiceProvider;

    public Provider<app.di4.ReminderReceiverModule.ReminderReceiverSubcomponent.Builder> reminderReceiverSubcomponentBuilderProvider;

    public Provider<app.di4.AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder> audioServiceProvider;

    public Provider<app.di4.UnlockActivityModule.UnlockActivitySubcomponent.Builder> unlockActivityProvider;

    public Provider<app.di4.TaskListServiceModule.TaskListServiceSubcomponent.Builder> taskListServiceProvider;

    public Provider<app.di4.TaskListSearchFragmentModule.TaskListSearchFragmentSubcomponent.Builder> taskListSearchFragmentProvider;

    public Provider<app.di4.BootCompletedReceiverModule.BootCompletedReceiverSubcomponent.Builder> bootCompletedReceiverProvider;

    public Provider<app.di4.TaskSyncWorkerModule.TaskSyncWorkerSubcomponent.Builder> taskSyncWorkerProvider;

    public Provider<app.di4.EmailSendWorkerModule.EmailSendWorkerSubcomponent.Builder> emailSendWorkerProvider;

    public Provider<app.di4.NoteFragmentModule.NoteFragmentSubcomponent.Builder> noteFragmentProvider;

    public Provider<app.di4.TaskFragmentModule.TaskFragmentSubcomponent.Builder> taskFragmentProvider;

    public Provider<app.di4.NoteSearchFragmentModule.NoteSearchFragmentSubcomponent.Builder> noteSearchFragmentProvider;

    public Provider<app.di4.CalendarSyncServiceModule.CalendarSyncServiceSubcomponent.Builder> calendarSyncServiceProvider;

    public Provider<app.di4.TaskSnoozedWorkerModule.TaskSnoozedWorkerSubcomponent.Builder> taskSnoozedWorkerProvider;

    public Provider<app.di4.NoteSyncWorkerModule.NoteSyncWorkerSubcomponent.Builder> noteSyncWorkerProvider;

    public Provider<app.di4.NotificationActionReceiverModule.NotificationActionReceiverSubcomponent.Builder> notificationActionReceiverProvider;

    public Provider<app.di4.SyncStorageProviderModule.SyncStorageProviderSubcomponent.Builder> syncStorageProviderProvider;

    public Provider<app.di4.NoteEditFragmentModule.NoteEditFragmentSubcomponent.Builder> noteEditFragmentProvider;

    public Provider<app.di4.AccountSettingsFragmentModule.AccountSettingsFragmentSubcomponent.Builder> accountSettingsFragmentProvider;

    public Provider<app.di4.PasscodeActivityModule.PasscodeActivitySubcomponent.Builder> passcodeActivityProvider;

    public Provider<app.di4.AttachmentViewerActivityModule.AttachmentViewerActivitySubcomponent.Builder> attachmentViewerActivityProvider;

    public Provider<app.di4.AudioRecorderFragmentModule.AudioRecorderFragmentSubcomponent.Builder> audioRecorderFragmentProvider;

    public Provider<app.di4.SearchActivityModule.SearchActivitySubcomponent.Builder> searchActivityProvider;

    public Provider<app.di4.WidgetProviderModule.WidgetProviderSubcomponent.Builder> widgetProviderProvider;

    public Provider<app.di4.DrawingActivityModule.DrawingActivitySubcomponent.Builder> drawingActivityProvider;

    public Provider<app.core2.DispatcherProvider> providePlatformContextHolderProvider;

    public Provider<app.policies.PolicyCache> repositoryFactoryProvider;

    public Provider<app.policy.PolicyStorage> storageModuleProvider;

    public Provider<app.policies.PolicyRepository> exchangeConfigManagerProvider;

    public Provider<app.bitmap.SyncManager> syncManagerFactoryProvider;

    public Provider<IApplicationLifecycleListener> appLifecycleListenerProvider;

    public Provider<IApplicationLifecycleListener> applicationLifecycleListenerProvider;

    public Provider<IApplicationLifecycleListener> lifecycleListenerModuleFactoryProvider;

    public Provider<PreferenceStore> modelProvider;

    public Provider<app.policies.PolicyReader> realtimeProvider;

    public Provider<store.Store> clientFactoryProvider;

    public Provider<AWFileSystemStorage> awFileSystemStorageProvider;

    public Provider<FileSystemRepository> fileSystemRepositoryProvider3;

    public Provider<app.attachment3.AttachmentFileProvider> secureStoreProvider;

    public Provider<DbFactoryImpl> dbFactoryImpl2Provider;

    public Provider<DbFactory> dbFactoryImplProvider;

    public Provider<app.sync2.SyncManagerImpl> syncManagerFactory2Provider;

    public Provider<app.sync2.SyncManager> syncManagerProvider;

    /**
     * Set-valued binding. initialize fills it through SetFactory with exactly one SyncManager
     * provider, and the ItemSyncDispatcher is built from it.
     */
    public Provider<Set<app.sync2.SyncManager>> androidProvider2;

    public Provider<app.sync2.ItemSyncDispatcher> downloadManagerProvider;

    public Provider<app.data.FileCleaner> fileCleanerFactoryProvider;

    public Provider<app.data.NotebookDatabase> localDatabaseProvider;

    public Provider<app.data.SolrodorDataManager> provideDatabaseRepositoryProvider;

    public Provider<app.sync.SyncOperations> viewModelProvider;

    /**
     * Typed as PlaybackListener but assigned a DoubleCheck over the SyncOperations provider
     * through a raw cast, so get() returns the single SyncOperations object under this type.
     */
    public Provider<app.listeners.PlaybackListener> provideLoggerProvider;

    public Provider<app.integration.AuthStateRefresher> authStateRefresherProvider;

    public Provider<app.data.ExchangeAccountStorage> exchangeNoteFactoryProvider;

    public Provider<app.cache.NoteCacheStore> exchangeSignupFragment2;

    public Provider<app.actions.DisconnectUseCase> exchangeNoteFactory2Provider;

    public Provider<app.policy.PolicyChangeTracker> exchangeUserFactoryProvider;

    public Provider<app.policy.PolicyRetriever> readEwsExchangeConfigRequestProvider;

    public Provider<app.actions.CheckOAuthPolicyUseCase> ewsBaseServiceProvider;

    public Provider<app.core.DeviceInfoImpl> applicationModuleProvider;

    public Provider<app.core.DeviceInfo> deviceInfoProvider;

    public Provider<String> namedStringProvider;

    public Provider<app.email.EmailSender> serviceProvider2;

    public Provider<app.email.EmailSendPort> emailProvider;

    public Provider<app.factory2.PrivacyHelper> secureStoreProvider2;

    public Provider<app.notes.NoteRepository> noteRepositoryProvider;

    // Creates the providers for the module bindings and for every subcomponent factory.
    public final void initialize(app.di4.AppModule appModuleParam, app.di4.StorageModule storageModuleParam, app.di4.LifecycleModule lifecycleModuleParam, app.di4.LoggerModule loggerModuleParam, app.di4.ApplicationLifecycleModule applicationLifecycleModuleParam, app.di4.EditorModule editorModuleParam, app.di6.AppModule appModuleParam2,
        app.di4.OAuthModule oAuthModuleParam, app.di4.AnalyticsModule analyticsModuleParam, Context context2ParamParam) {
      // One AppState per component. DoubleCheck makes the first get() build it through
      // app.di6.AppStateFactory, and every later get() returns that same object.
      this.appStateProvider = DoubleCheck.provider(app.di6.AppStateFactory.create(appModuleParam2));
      // Always returns the context passed in. It is assigned before any factory that captures it,
      // because a factory created earlier would hold null for it, under the capture rule described
      // on initialize2.
      this.context2Provider = InstanceFactory.create(context2ParamParam);
      // Not wrapped in DoubleCheck, so no CryptoWrapper is cached here; every get() goes back to
      // app.di6.CryptoWrapperFactory.
      this.cryptoWrapperFactoryProvider = app.di6.CryptoWrapperFactory.create(appModuleParam2);
      // Captures context2Provider and cryptoWrapperFactoryProvider, both assigned on the two lines
      // above. The result is unscoped and is passed on to the intent queue, the database factory
      // and the privacy helper.
      this.contextCryptoFactoryProvider = app.di3.EncryptedSharedPreferences2Factory.create(context2Provider, cryptoWrapperFactoryProvider);
      // Scoped IntentQueue built from the app.di6 module and the encrypted preferences provider.
      // The first get() builds the queue, and later calls return that same queue.
      this.serviceFactoryProvider = DoubleCheck.provider(app.di6.IntentQueueFactory.create(appModuleParam2, contextCryptoFactoryProvider));
      // The factory is created inside get() and not here, so this anonymous Provider can be
      // assigned before the fields its factory will read; those only need to be set by the time
      // get() runs. AppComponentImpl.this names the enclosing component, since this inside the
      // anonymous class is the Provider itself.
      this.projectListFragment3 = new Provider<app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder>() {
        @Override
        public app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder get() {
          // The second constructor argument is null for every subcomponent factory built in this
          // method.
          return new PhoneNavigationSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.editorActivity = new Provider<app.di4.EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder>() {
        @Override
        public app.di4.EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder get() {
          return new EditorActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.createNoteActivity = new Provider<app.di4.CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder>() {
        @Override
        public app.di4.CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder get() {
          return new CreateNoteActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.createTaskActivity = new Provider<app.di4.CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder>() {
        @Override
        public app.di4.CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder get() {
          return new CreateTaskActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.exchangeAuthenticationActivity = new Provider<app.di4.ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder>() {
        @Override
        public app.di4.ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder get() {
          return new ExchangeAuthenticationActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskEditFragment = new Provider<app.di4.TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder get() {
          return new TaskEditFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.settingListFragment = new Provider<app.di4.SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder>() {
        @Override
        public app.di4.SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder get() {
          return new SettingListFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.settingsDetailsActivity = new Provider<app.di4.SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder>() {
        @Override
        public app.di4.SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder get() {
          return new SettingsDetailsActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.sourceWebViewActivity = new Provider<app.di4.SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder>() {
        @Override
        public app.di4.SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder get() {
          return new SourceWebViewActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.signInFragmentProvider = new Provider<app.di4.SignInFragmentModule.SignInFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.SignInFragmentModule.SignInFragmentSubcomponent.Builder get() {
          return new SignInFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.notebookListFragmentProvider = new Provider<app.di4.NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder get() {
          return new NotebookListFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.noteListFragmentProvider = new Provider<app.di4.NoteListFragmentModule.NoteListFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NoteListFragmentModule.NoteListFragmentSubcomponent.Builder get() {
          return new NoteListFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.notebookSelectionDialogFragmentProvider = new Provider<app.di4.NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder>() {
        @Override
        public app.di4.NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder get() {
          return new NotebookSelectionDialogSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.fendaTixDialogFragmentProvider = new Provider<app.di4.FendaTixDialogModule.FendaTixDialogSubcomponent.Builder>() {
        @Override
        public app.di4.FendaTixDialogModule.FendaTixDialogSubcomponent.Builder get() {
          return new FendaTixDialogSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.projectListFragment2Provider = new Provider<app.di4.ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder>() {
        @Override
        public app.di4.ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder get() {
          return new ProjectListFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskListOrderDialogProvider = new Provider<app.di4.TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder>() {
        @Override
        public app.di4.TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder get() {
          return new TaskListOrderDialogSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.notepadListFragmentProvider = new Provider<app.di4.NotepadListFragmentModule.NotepadListFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NotepadListFragmentModule.NotepadListFragmentSubcomponent.Builder get() {
          return new NotepadListFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.projectSelectionFragmentProvider = new Provider<app.di4.ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder>() {
        @Override
        public app.di4.ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder get() {
          return new ProjectSelectionFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.filterDateSelectionDialogFragmentProvider = new Provider<app.di4.FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.Builder>() {
        @Override
        public app.di4.FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.Builder get() {
          return new FilterDateSelectionDialogSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.filterProjectSelectionFragmentProvider = new Provider<app.di4.FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.Builder get() {
          return new FilterProjectSelectionFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskDetailsActivityProvider = new Provider<app.di4.TaskDetailsActivityModule.TaskDetailsActivitySubcomponent.Builder>() {
        @Override
        public app.di4.TaskDetailsActivityModule.TaskDetailsActivitySubcomponent.Builder get() {
          return new TaskDetailsActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.loginActivity = new Provider<app.di4.LoginActivityModule.LoginActivitySubcomponent.Builder>() {
        @Override
        public app.di4.LoginActivityModule.LoginActivitySubcomponent.Builder get() {
          return new LoginActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.notebookSplashActivityProvider = new Provider<app.di4.NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder>() {
        @Override
        public app.di4.NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder get() {
          return new NotebookSplashActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.authFragmentProvider = new Provider<app.di4.AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder>() {
        @Override
        public app.di4.AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder get() {
          return new AuthFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.oAuthStateFragmentProvider = new Provider<app.di4.OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder get() {
          return new OAuthStateFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.mainActivityProvider = new Provider<app.di4.MainActivityModule.MainActivitySubcomponent.Builder>() {
        @Override
        public app.di4.MainActivityModule.MainActivitySubcomponent.Builder get() {
          return new MainActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.goodServiceListenerProvider = new Provider<app.di4.GoodServiceListenerModule.GoodServiceListenerSubcomponent.Builder>() {
        @Override
        public app.di4.GoodServiceListenerModule.GoodServiceListenerSubcomponent.Builder get() {
          return new GoodServiceListenerSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.externalBindingProvider = new Provider<app.di4.ExternalBindingModule.ExternalBindingSubcomponent.Builder>() {
        @Override
        public app.di4.ExternalBindingModule.ExternalBindingSubcomponent.Builder get() {
          return new ExternalBindingSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.secureFileProviderProvider = new Provider<app.di4.SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder>() {
        @Override
        public app.di4.SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder get() {
          return new SecureFileProviderSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.attachmentProviderProvider = new Provider<app.di4.AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder>() {
        @Override
        public app.di4.AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder get() {
          return new AttachmentProviderSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.ewsNotesServiceProvider = new Provider<app.di4.EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder>() {
        @Override
        public app.di4.EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder get() {
          return new EwsNotesServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.ewsTasksServiceProvider = new Provider<app.di4.EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder>() {
        @Override
        public app.di4.EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder get() {
          return new EwsTasksServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.ewsFlaggedItemsServiceProvider = new Provider<app.di4.EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder>() {
        @Override
        public app.di4.EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder get() {
          return new EwsFlaggedItemsServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.reminderReceiverSubcomponentBuilderProvider = new Provider<app.di4.ReminderReceiverModule.ReminderReceiverSubcomponent.Builder>() {
        @Override
        public app.di4.ReminderReceiverModule.ReminderReceiverSubcomponent.Builder get() {
          return new ReminderReceiverSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.audioServiceProvider = new Provider<app.di4.AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder>() {
        @Override
        public app.di4.AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder get() {
          return new AudioServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.unlockActivityProvider = new Provider<app.di4.UnlockActivityModule.UnlockActivitySubcomponent.Builder>() {
        @Override
        public app.di4.UnlockActivityModule.UnlockActivitySubcomponent.Builder get() {
          return new UnlockActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskListServiceProvider = new Provider<app.di4.TaskListServiceModule.TaskListServiceSubcomponent.Builder>() {
        @Override
        public app.di4.TaskListServiceModule.TaskListServiceSubcomponent.Builder get() {
          return new TaskListServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskListSearchFragmentProvider = new Provider<app.di4.TaskListSearchFragmentModule.TaskListSearchFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.TaskListSearchFragmentModule.TaskListSearchFragmentSubcomponent.Builder get() {
          return new TaskListSearchFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.bootCompletedReceiverProvider = new Provider<app.di4.BootCompletedReceiverModule.BootCompletedReceiverSubcomponent.Builder>() {
        @Override
        public app.di4.BootCompletedReceiverModule.BootCompletedReceiverSubcomponent.Builder get() {
          return new BootCompletedReceiverSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskSyncWorkerProvider = new Provider<app.di4.TaskSyncWorkerModule.TaskSyncWorkerSubcomponent.Builder>() {
        @Override
        public app.di4.TaskSyncWorkerModule.TaskSyncWorkerSubcomponent.Builder get() {
          return new TaskSyncWorkerSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.emailSendWorkerProvider = new Provider<app.di4.EmailSendWorkerModule.EmailSendWorkerSubcomponent.Builder>() {
        @Override
        public app.di4.EmailSendWorkerModule.EmailSendWorkerSubcomponent.Builder get() {
          return new EmailSendWorkerSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.noteFragmentProvider = new Provider<app.di4.NoteFragmentModule.NoteFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NoteFragmentModule.NoteFragmentSubcomponent.Builder get() {
          return new NoteFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskFragmentProvider = new Provider<app.di4.TaskFragmentModule.TaskFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.TaskFragmentModule.TaskFragmentSubcomponent.Builder get() {
          return new TaskFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.noteSearchFragmentProvider = new Provider<app.di4.NoteSearchFragmentModule.NoteSearchFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NoteSearchFragmentModule.NoteSearchFragmentSubcomponent.Builder get() {
          return new NoteSearchFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.calendarSyncServiceProvider = new Provider<app.di4.CalendarSyncServiceModule.CalendarSyncServiceSubcomponent.Builder>() {
        @Override
        public app.di4.CalendarSyncServiceModule.CalendarSyncServiceSubcomponent.Builder get() {
          return new CalendarSyncServiceSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.taskSnoozedWorkerProvider = new Provider<app.di4.TaskSnoozedWorkerModule.TaskSnoozedWorkerSubcomponent.Builder>() {
        @Override
        public app.di4.TaskSnoozedWorkerModule.TaskSnoozedWorkerSubcomponent.Builder get() {
          return new TaskSnoozedWorkerSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.noteSyncWorkerProvider = new Provider<app.di4.NoteSyncWorkerModule.NoteSyncWorkerSubcomponent.Builder>() {
        @Override
        public app.di4.NoteSyncWorkerModule.NoteSyncWorkerSubcomponent.Builder get() {
          return new NoteSyncWorkerSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.notificationActionReceiverProvider = new Provider<app.di4.NotificationActionReceiverModule.NotificationActionReceiverSubcomponent.Builder>() {
        @Override
        public app.di4.NotificationActionReceiverModule.NotificationActionReceiverSubcomponent.Builder get() {
          return new NotificationActionReceiverSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.syncStorageProviderProvider = new Provider<app.di4.SyncStorageProviderModule.SyncStorageProviderSubcomponent.Builder>() {
        @Override
        public app.di4.SyncStorageProviderModule.SyncStorageProviderSubcomponent.Builder get() {
          return new SyncStorageProviderSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.noteEditFragmentProvider = new Provider<app.di4.NoteEditFragmentModule.NoteEditFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.NoteEditFragmentModule.NoteEditFragmentSubcomponent.Builder get() {
          return new NoteEditFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.accountSettingsFragmentProvider = new Provider<app.di4.AccountSettingsFragmentModule.AccountSettingsFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.AccountSettingsFragmentModule.AccountSettingsFragmentSubcomponent.Builder get() {
          return new AccountSettingsFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.passcodeActivityProvider = new Provider<app.di4.PasscodeActivityModule.PasscodeActivitySubcomponent.Builder>() {
        @Override
        public app.di4.PasscodeActivityModule.PasscodeActivitySubcomponent.Builder get() {
          return new PasscodeActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.attachmentViewerActivityProvider = new Provider<app.di4.AttachmentViewerActivityModule.AttachmentViewerActivitySubcomponent.Builder>() {
        @Override
        public app.di4.AttachmentViewerActivityModule.AttachmentViewerActivitySubcomponent.Builder get() {
          return new AttachmentViewerActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.audioRecorderFragmentProvider = new Provider<app.di4.AudioRecorderFragmentModule.AudioRecorderFragmentSubcomponent.Builder>() {
        @Override
        public app.di4.AudioRecorderFragmentModule.AudioRecorderFragmentSubcomponent.Builder get() {
          return new AudioRecorderFragmentSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.searchActivityProvider = new Provider<app.di4.SearchActivityModule.SearchActivitySubcomponent.Builder>() {
        @Override
        public app.di4.SearchActivityModule.SearchActivitySubcomponent.Builder get() {
          return new SearchActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      this.widgetProviderProvider = new Provider<app.di4.WidgetProviderModule.WidgetProviderSubcomponent.Builder>() {
        @Override
        public app.di4.WidgetProviderModule.WidgetProviderSubcomponent.Builder get() {
          return new WidgetProviderSubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      // Last of the subcomponent factory providers. The providers after this point are service
      // bindings, and their order matters because each one captures the fields it reads at the
      // moment it is assigned.
      this.drawingActivityProvider = new Provider<app.di4.DrawingActivityModule.DrawingActivitySubcomponent.Builder>() {
        @Override
        public app.di4.DrawingActivityModule.DrawingActivitySubcomponent.Builder get() {
          return new DrawingActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      // Unscoped DispatcherProvider from the app.di4 AppModule. It must exist before PolicyStorage
      // and the bitmap SyncManager, which capture it just below.
      this.providePlatformContextHolderProvider = app.di4.DispatcherProviderFactory.create(appModuleParam);
      // Scoped PolicyCache with no inputs. PolicyStorage on the next line receives it, so all
      // policy storage shares one cache.
      this.repositoryFactoryProvider = DoubleCheck.provider(app.policy.PolicyCacheFactory.create());
      // Scoped PolicyStorage built from the cache and dispatcher providers. Both the
      // PolicyRepository and the PolicyReader below read this same storage object.
      this.storageModuleProvider = DoubleCheck.provider(app.policy.PolicyStorageFactory.create(repositoryFactoryProvider, providePlatformContextHolderProvider));
      // Scoped PolicyRepository from the StorageModule and the storage above. The bitmap
      // SyncManager, CheckOAuthPolicyUseCase, EmailSender and PrivacyHelper capture it later in
      // this method, so it must stay ahead of all of them.
      this.exchangeConfigManagerProvider = DoubleCheck.provider(app.di4.PolicyRepositoryFactory.create(storageModuleParam, storageModuleProvider));
      // Scoped app.bitmap.SyncManager. Its three inputs, the dispatcher, the policy repository and
      // the context, are all assigned above.
      this.syncManagerFactoryProvider = DoubleCheck.provider(app.bitmap.SyncManagerFactory.create(providePlatformContextHolderProvider, exchangeConfigManagerProvider, context2Provider));
      // Three lifecycle listeners follow, each scoped and each from its own module, so each one is
      // built once per component. They are distinct bindings of the same interface.
      this.appLifecycleListenerProvider = DoubleCheck.provider(app.di4.LifecycleListenerFactory.create(lifecycleModuleParam, context2Provider));
      this.applicationLifecycleListenerProvider = DoubleCheck.provider(app.di4.LoggerListenerFactory.create(loggerModuleParam));
      this.lifecycleListenerModuleFactoryProvider = DoubleCheck.provider(app.di4.ApplicationLifecycleListenerFactory.create(applicationLifecycleModuleParam));
      // Scoped PolicyReader. It shares storageModuleProvider with the PolicyRepository, so reader
      // and repository work on one PolicyStorage object.
      this.realtimeProvider = DoubleCheck.provider(app.di4.PolicyReaderFactory.create(storageModuleParam, storageModuleProvider));
      // Scoped PreferenceStore. AWFileSystemStorage, DbFactoryImpl, PolicyChangeTracker and
      // PolicyRetriever below all capture it, so it must be assigned before any of them.
      this.modelProvider = DoubleCheck.provider(app.settings.PreferenceStoreFactory.create());
      // Scoped Store. The StoreImplFactory provider is created inline and handed to StoreFactory,
      // so the implementation is reached only through this wrapped binding.
      this.clientFactoryProvider = DoubleCheck.provider(app.di4.StoreFactory.create(appModuleParam, store.StoreImplFactory.create()));
      // Unscoped AWFileSystemStorage over the context and the preference store.
      this.awFileSystemStorageProvider = AWFileSystemStorage_Factory.create(context2Provider, modelProvider);
      // The raw cast lets the AWFileSystemStorage provider serve the FileSystemRepository type.
      // DoubleCheck makes that repository one object per component, although the provider
      // underneath caches nothing.
      this.fileSystemRepositoryProvider3 = DoubleCheck.provider((Provider) awFileSystemStorageProvider);
      // Both repository fields now refer to the same Provider object, so readers of either field
      // get the same repository. initialize2 reads fileSystemRepositoryProvider for the attachment
      // exporter, which is one reason initialize must run first.
      this.fileSystemRepositoryProvider = fileSystemRepositoryProvider3;
      // Unscoped AttachmentFileProvider over the scoped repository: get() is not cached here, yet
      // every provider it yields sits on the one repository.
      this.secureStoreProvider = app.attachment3.AttachmentFileProviderFactory.create(context2Provider, fileSystemRepositoryProvider3);
      // DbFactoryImpl takes the attachment file provider, the preference store and the encrypted
      // preferences, all three assigned above.
      this.dbFactoryImpl2Provider = DbFactoryImpl_Factory.create(secureStoreProvider, modelProvider, contextCryptoFactoryProvider);
      // Scoped DbFactory over the impl through a raw cast. NotebookDatabase below captures this
      // scoped binding, not the unscoped impl provider.
      this.dbFactoryImplProvider = DoubleCheck.provider((Provider) dbFactoryImpl2Provider);
      // The sync chain takes four steps: a scoped SyncManagerImpl, a scoped SyncManager from the
      // app module, a set holding that one manager, and a scoped ItemSyncDispatcher that takes the
      // set.
      this.syncManagerFactory2Provider = DoubleCheck.provider(app.sync2.SyncManagerImplFactory.create(context2Provider));
      this.syncManagerProvider = DoubleCheck.provider(app.di4.SyncManagerFactory.create(appModuleParam, syncManagerFactory2Provider));
      // SetFactory.builder(1, 0) declares one individual provider and no collection providers, so
      // the set contains only the manager from syncManagerProvider. The set provider itself is not
      // scoped, but the dispatcher that takes it is, so the dispatcher is built once.
      this.androidProvider2 = SetFactory.<app.sync2.SyncManager>builder(1, 0).addProvider(syncManagerProvider).build();
      // Scoped ItemSyncDispatcher. NotebookDatabase, SyncOperations and ExchangeAccountStorage
      // below capture it, so it must come before them.
      this.downloadManagerProvider = DoubleCheck.provider(app.sync2.ItemSyncDispatcherFactory.create(androidProvider2));
      // Unscoped FileCleaner over the attachment file provider; it is passed as a provider into
      // NotebookDatabase.
      this.fileCleanerFactoryProvider = app.data.FileCleanerFactory.create(secureStoreProvider);
      // Scoped NotebookDatabase with seven inputs. The schema callback and migration set factories
      // are created inline, so they are reachable only through this database binding.
      this.localDatabaseProvider = DoubleCheck.provider(app.data.NotebookDatabaseFactory.create(context2Provider, dbFactoryImplProvider, downloadManagerProvider, fileCleanerFactoryProvider, app.dbsetup.SchemaCallbackFactory.create(), app.dbsetup.MigrationSetFactory.create(), secureStoreProvider));
      // SolrodorDataManager joins the remote Store and the local database. It is scoped, so every
      // consumer works against one data manager and one database.
      this.provideDatabaseRepositoryProvider = DoubleCheck.provider(app.data.SolrodorDataManagerFactory.create(clientFactoryProvider, localDatabaseProvider));
      // Unscoped SyncOperations over the data manager and the dispatcher.
      this.viewModelProvider = app.sync.SyncOperationsFactory.create(provideDatabaseRepositoryProvider, downloadManagerProvider);
      // Wrapped in DoubleCheck, so DisconnectUseCase below and every other reader of this field
      // share one SyncOperations object.
      this.provideLoggerProvider = DoubleCheck.provider((Provider) viewModelProvider);
      // Unscoped AuthStateRefresher over the context; DisconnectUseCase receives it through a raw
      // cast.
      this.authStateRefresherProvider = app.integration.AuthStateRefresherFactory.create(context2Provider);
      // Unscoped ExchangeAccountStorage over the data manager and the dispatcher; the next line
      // scopes it.
      this.exchangeNoteFactoryProvider = app.data.ExchangeAccountStorageFactory.create(provideDatabaseRepositoryProvider, downloadManagerProvider);
      // The raw cast serves the single ExchangeAccountStorage object under the NoteCacheStore
      // type. DisconnectUseCase and CheckOAuthPolicyUseCase both capture this scoped field, so
      // they share that one object.
      this.exchangeSignupFragment2 = DoubleCheck.provider((Provider) exchangeNoteFactoryProvider);
      // Unscoped DisconnectUseCase from the PlaybackListener binding, the refresher and the
      // NoteCacheStore, all three assigned above. PolicyChangeTracker and CheckOAuthPolicyUseCase
      // capture it next.
      this.exchangeNoteFactory2Provider = app.actions.DisconnectUseCaseFactory.create(provideLoggerProvider, (Provider) authStateRefresherProvider, exchangeSignupFragment2);
      // Unscoped PolicyChangeTracker over the preference store and the disconnect use case.
      this.exchangeUserFactoryProvider = app.policy.PolicyChangeTrackerFactory.create(modelProvider, exchangeNoteFactory2Provider);
      // Scoped PolicyRetriever from the PolicyReader, context, preference store and change
      // tracker, so one retriever works with the single reader assigned to realtimeProvider.
      this.readEwsExchangeConfigRequestProvider = DoubleCheck.provider(app.policy.PolicyRetrieverFactory.create(realtimeProvider, context2Provider, modelProvider, exchangeUserFactoryProvider));
      // Unscoped CheckOAuthPolicyUseCase over the policy repository, the shared NoteCacheStore and
      // the disconnect use case.
      this.ewsBaseServiceProvider = app.actions.CheckOAuthPolicyUseCaseFactory.create(exchangeConfigManagerProvider, exchangeSignupFragment2, exchangeNoteFactory2Provider);
      // Scoped DeviceInfoImpl, followed by a scoped DeviceInfo from the app module that wraps it,
      // so every reader of deviceInfoProvider sees one object.
      this.applicationModuleProvider = DoubleCheck.provider(app.core.DeviceInfoImplFactory.create());
      this.deviceInfoProvider = DoubleCheck.provider(app.di4.DeviceInfoFactory.create(appModuleParam, applicationModuleProvider));
      // Unscoped String from the app module, captured by the EmailSender on the next line.
      this.namedStringProvider = app.di4.NamedStringFactory.create(appModuleParam);
      // Unscoped EmailSender over the context, the policy repository and the named string; the
      // following line scopes it as EmailSendPort through a raw cast.
      this.serviceProvider2 = app.email.EmailSenderFactory.create(context2Provider, exchangeConfigManagerProvider, namedStringProvider);
      this.emailProvider = DoubleCheck.provider((Provider) serviceProvider2);
      // Unscoped PrivacyHelper from the app.di6 module, context, encrypted preferences and policy
      // repository. It is the last binding set in this method; initialize2 runs after it returns.
      this.secureStoreProvider2 = app.di6.PrivacyHelperFactory.create(appModuleParam2, context2Provider, contextCryptoFactoryProvider, exchangeConfigManagerProvider);
    }
        /**
         * Fields assigned in initialize2. For the pairs below, such as NoteRepositoryImpl and
         * NoteRepository, the interface field wraps the impl provider in DoubleCheck, so the
         * interface binding yields one object per component while the impl field caches nothing.
         * SessionSourceImpl and SessionListenerImpl are the exceptions: their impl fields are
         * scoped as well.
         */
        public Provider<FlaggedEmailRepository> jalraVoRepositoryProvider;
        public Provider<JalraVoSyncerImpl> jalraVoSyncerImplProvider;
        public Provider<FileSystemRepository> fileSystemRepositoryProvider;
        public Provider<JalraVoSyncer> jalraVoSyncerProvider;
        public Provider<LogEmailSender> logEmailSenderProvider;
        public Provider<CryptoProvider> cryptoProviderProvider;
        public Provider<EncryptionServiceImpl> encryptionServiceImplProvider;
        public Provider<EncryptionService> encryptionServiceProvider;
        public Provider<KeyStorageImpl> keyStorageImplProvider;
        public Provider<KeyStorage> keyStorageProvider;
        public Provider<ErrorReporter> errorReporterProvider;
        public Provider<NoteExporterImpl> noteExporterImplProvider;
        public Provider<StickyNoteStore> stickyNoteStoreProvider;
        public Provider<NoteExporter> noteExporterProvider;
        public Provider<DatabaseManager> databaseManagerProvider;
        public Provider<TaskFolderRepositoryImpl> taskFolderRepositoryImplProvider;
        public Provider<TaskFolderRepository> taskFolderRepositoryProvider;
        public Provider<EventLoggerImpl> eventLoggerImplProvider;
        public Provider<app.tls.EventLogger> eventLoggerProvider;
        public Provider<ExchangeCredentialComponent.Builder> exchangeCredentialComponentBuilderProvider;
        public Provider<ExchangeAuthHandlerImpl> exchangeAuthHandlerImplProvider;
        public Provider<ExchangeAuthHandler> exchangeAuthHandlerProvider;
        public Provider<ThreadStarter> threadStarterProvider;
        public Provider<StickyNoteRepositoryImpl> stickyNoteRepositoryImplProvider;
        public Provider<StickyNoteRepository> stickyNoteRepositoryProvider;
        public Provider<ThemeManagerImpl> themeManagerImplProvider;
        public Provider<ThemeManager> themeManagerProvider;
        public Provider<EmailSendPort> emailSendPortProvider;
        public Provider<CredentialStore> credentialStoreProvider;
        public Provider<SessionSourceImpl> sessionSourceImplProvider;
        public Provider<SessionSource> sessionSourceProvider;
        public Provider<SessionListenerImpl> sessionListenerImplProvider;
        public Provider<SessionListener> sessionListenerProvider;
        public Provider<SyncScheduler> syncSchedulerProvider;
        public Provider<Clock> clockProvider;
        public Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        public Provider<NetworkClient> networkClientProvider;
        public Provider<AnalyticsReporterImpl> analyticsReporterImplProvider;
        public Provider<AnalyticsReporter> analyticsReporterProvider;
        public Provider<SettingsSource> settingsSourceProvider;
        public Provider<SyncHandler> syncHandlerProvider;
        public Provider<NoteRepositoryImpl> noteRepositoryImplProvider;
        public Provider<FolderRepositoryImpl> folderRepositoryImplProvider;
        public Provider<Logger> appLoggerProvider;
        public Provider<FolderRepository> folderRepositoryProvider;
        public Provider<AttachmentExporterImpl> attachmentExporterImplProvider;
        public Provider<AttachmentExporter> attachmentExporterProvider;
        public Provider<SettingsStore> settingsStoreProvider;
        public Provider<SmartFolderRepositoryImpl> smartFolderRepositoryImplProvider;
        public Provider<PreferenceStore> preferenceStoreProvider;
        public Provider<SmartFolderRepository> smartFolderRepositoryProvider;
        public Provider<BackupManagerImpl> backupManagerImplProvider;
        public Provider<BackupManager> backupManagerProvider;
        public Provider<TaskRepositoryImpl> taskRepositoryImplProvider;
        public Provider<SettingsObserver> settingsObserverProvider;
        public Provider<TaskRepository> taskRepositoryProvider;
        public Provider<EventTracker> eventTrackerProvider;
        public Provider<FlaggedEmailRepositoryImpl> jalraVoRepositoryImplProvider;
        public final ApplicationModule applicationModule;
        /**
         * Kept for later use: platformModule feeds networkClient() and the CryptoProvider factory
         * in initialize2.
         */
        public final PlatformModule platformModule;
        public final ConfigurationModule configurationModule;

        /**
         * Each factory captures the provider fields passed to it at the moment create(...) runs.
         * If a field is still null then, it stays null inside that factory even if the field is
         * assigned later. So every statement must come after the assignments of the fields it
         * reads. For example, syncHandlerProvider reads sessionSourceProvider and
         * sessionListenerProvider, which are assigned above it. It is then read by
         * noteRepositoryProvider and jalraVoRepositoryProvider below.
         */
        public final void initialize2(AppModule appModule, DataModule dataModule, ServiceModule serviceModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ApplicationModule applicationModule,
                PlatformModule platformModule, ConfigurationModule configurationModule, SessionModule sessionModule,
                Context context) {
            // The inner assignment sets sessionSourceImplProvider while building the argument, so
            // this one statement fills two fields. Both are DoubleCheck-wrapped: one
            // SessionSourceImpl, and one module-provided SessionSource over it.
            // syncHandlerProvider below captures the outer field.
            sessionSourceProvider = DoubleCheck.provider(SessionModule_ProvideSessionSourceFactory.create(sessionModule,
                    sessionSourceImplProvider = DoubleCheck.provider(SessionSourceImpl_Factory.create(contextProvider,
                            credentialStoreProvider, networkClientProvider))));
            // Same two-field pattern for the session listener, over the credential and preference
            // stores; syncHandlerProvider captures the outer field too.
            sessionListenerProvider = DoubleCheck.provider(SessionModule_ProvideSessionListenerFactory.create(sessionModule,
                    sessionListenerImplProvider = DoubleCheck.provider(SessionListenerImpl_Factory.create(
                            credentialStoreProvider, preferenceStoreProvider))));
            // Scoped SyncScheduler; the raw cast lets the impl factory serve the interface type.
            syncSchedulerProvider = DoubleCheck.provider((Provider) SyncSchedulerImpl_Factory.create());
            // Scoped Clock backed by SystemClock_Factory, so there is one clock object per
            // component.
            clockProvider = DoubleCheck.provider((Provider) SystemClock_Factory.create());
            // Scoped CoroutineDispatchers supplied by the AppModule.
            coroutineDispatchersProvider = DoubleCheck.provider(AppModule_ProvideCoroutineDispatchersFactory.create(appModule));
            // Must be assigned before the exporters and jalraVoSyncerProvider, which capture
            // this field. Only the interface field is scoped; analyticsReporterImplProvider
            // creates a new reporter per get().
            analyticsReporterProvider = DoubleCheck.provider((Provider) (
                    analyticsReporterImplProvider = AnalyticsReporterImpl_Factory.create(eventTrackerProvider)));
            // Scoped SettingsSource with no inputs.
            settingsSourceProvider = DoubleCheck.provider((Provider) SettingsSourceImpl_Factory.create());
            // Not wrapped in DoubleCheck, so this component caches no SyncHandler through it. It
            // captures seven providers, and the note and flagged-email repositories below capture
            // it in turn. syncHandler() further down builds a SyncHandler directly, independent of
            // this provider.
            syncHandlerProvider = SyncHandler_Factory.create(contextProvider, databaseManagerProvider,
                    attachmentFileProviderProvider, syncManagerProvider, sessionSourceProvider, sessionListenerProvider,
                    syncSchedulerProvider);
            // One NoteRepository per component over context, database manager, the sync handler
            // provider and the sync manager. The impl field is set as a side effect of building
            // the argument.
            noteRepositoryProvider = DoubleCheck.provider((Provider) (noteRepositoryImplProvider = NoteRepositoryImpl_Factory.create(
                    contextProvider, databaseManagerProvider, syncHandlerProvider, syncManagerProvider)));
            // The folder, smart-folder and task repositories each depend only on
            // databaseManagerProvider, so their order relative to one another does not matter.
            folderRepositoryProvider = DoubleCheck.provider((Provider) (
                    folderRepositoryImplProvider = FolderRepositoryImpl_Factory.create(databaseManagerProvider)));
            // AttachmentExporter captures six providers, including analyticsReporterProvider,
            // assigned a few lines up, and fileSystemRepositoryProvider, assigned in initialize.
            attachmentExporterProvider = DoubleCheck.provider((Provider) (
                    attachmentExporterImplProvider = AttachmentExporterImpl_Factory.create(contextProvider,
                            settingsStoreProvider, databaseManagerProvider, fileSystemRepositoryProvider,
                            attachmentFileProviderProvider, analyticsReporterProvider)));
            smartFolderRepositoryProvider = DoubleCheck.provider((Provider) (
                    smartFolderRepositoryImplProvider = SmartFolderRepositoryImpl_Factory.create(databaseManagerProvider)));
            // BackupManager over the context, the logger, the attachment file provider and the
            // database manager.
            backupManagerProvider = DoubleCheck.provider((Provider) (backupManagerImplProvider = BackupManagerImpl_Factory.create(
                    contextProvider, appLoggerProvider, attachmentFileProviderProvider, databaseManagerProvider)));
            taskRepositoryProvider = DoubleCheck.provider((Provider) (
                    taskRepositoryImplProvider = TaskRepositoryImpl_Factory.create(databaseManagerProvider)));
            // Must come before jalraVoSyncerProvider, which captures this field.
            jalraVoRepositoryProvider = DoubleCheck.provider((Provider) (
                    jalraVoRepositoryImplProvider = FlaggedEmailRepositoryImpl_Factory.create(syncHandlerProvider,
                            syncManagerProvider, databaseManagerProvider)));
            // JalraVoSyncer reads jalraVoRepositoryProvider and analyticsReporterProvider, both
            // assigned above; there is one syncer per component.
            jalraVoSyncerProvider = DoubleCheck.provider((Provider) (
                    jalraVoSyncerImplProvider = JalraVoSyncerImpl_Factory.create(contextProvider,
                            jalraVoRepositoryProvider, analyticsReporterProvider)));
            // Unscoped LogEmailSender provider, so nothing caches its result here.
            // logEmailSender() further down builds one directly with the EmailSendPort current at
            // that call.
            logEmailSenderProvider = LogEmailSender_Factory.create(contextProvider, emailSendPortProvider);
            // The inner assignment also sets cryptoProviderProvider, unscoped and taken from the
            // PlatformModule, and the impl provider; only the EncryptionService interface binding
            // is scoped.
            encryptionServiceProvider = DoubleCheck.provider((Provider) (encryptionServiceImplProvider = EncryptionServiceImpl_Factory.create(
                    cryptoProviderProvider = PlatformModule_ProvideCryptoProviderFactory.create(platformModule))));
            // Scoped KeyStorage over the logger and the context.
            keyStorageProvider = DoubleCheck.provider((Provider) (
                    keyStorageImplProvider = KeyStorageImpl_Factory.create(appLoggerProvider, contextProvider)));
            // Scoped ErrorReporter with no inputs.
            errorReporterProvider = DoubleCheck.provider((Provider) ErrorReporterImpl_Factory.create());
            // NoteExporter over context, database manager, settings store and analytics reporter;
            // it and AttachmentExporter share the one scoped analytics reporter.
            noteExporterProvider = DoubleCheck.provider((Provider) (noteExporterImplProvider = NoteExporterImpl_Factory.create(
                    contextProvider, databaseManagerProvider, settingsStoreProvider, analyticsReporterProvider)));
            // Scoped TaskFolderRepository over the database manager.
            taskFolderRepositoryProvider = DoubleCheck.provider((Provider) (
                    taskFolderRepositoryImplProvider = TaskFolderRepositoryImpl_Factory.create(databaseManagerProvider)));
            // EventLogger reads eventTrackerProvider, the same tracker input that
            // AnalyticsReporterImpl uses, so both work from one tracker binding.
            eventLoggerProvider = DoubleCheck.provider((Provider) (
                    eventLoggerImplProvider = EventLoggerImpl_Factory.create(eventTrackerProvider)));
            // Each request for the builder yields a fresh subcomponent builder
            exchangeAuthHandlerProvider = DoubleCheck.provider((Provider) (exchangeAuthHandlerImplProvider = ExchangeAuthHandlerImpl_Factory.create(
                    exchangeCredentialComponentBuilderProvider = new Provider<ExchangeCredentialComponent.Builder>() {
                        @Override
                        public ExchangeCredentialComponent.Builder get() {
                            // Builders come into existence only when get() is called on this
                            // Provider, never at wiring time, and each call gives a new builder
                            // with no credential set.
                            return new ExchangeCredentialComponentBuilder(self);
                        }
                    })));
            // Scoped ThreadStarter. The app module receives the DefaultThreadStarter factory and
            // produces the bound object from it.
            threadStarterProvider = DoubleCheck.provider(
                    AppModule_ProvideThreadStarterFactory.create(appModule, DefaultThreadStarter_Factory.create()));
            // StickyNoteRepository over the database manager and the sticky note store, the latter
            // passed through a raw cast.
            stickyNoteRepositoryProvider = DoubleCheck.provider((Provider) (stickyNoteRepositoryImplProvider = StickyNoteRepositoryImpl_Factory.create(
                    databaseManagerProvider, (Provider) stickyNoteStoreProvider)));
            // ThemeManager depends only on settingsStoreProvider and is scoped.
            themeManagerProvider = DoubleCheck.provider((Provider) (
                    themeManagerImplProvider = ThemeManagerImpl_Factory.create(settingsStoreProvider)));
        }

        /**
         * The first three members are Lazy handles from DoubleCheck.lazy. The widget provider gets
         * the handles at injection, but each underlying object is fetched only on the handle's
         * first get() and then kept by that handle. The widget config, by contrast, is computed
         * right now from appModule.
         */
        public final NoteWidgetProvider injectNoteWidgetProvider(NoteWidgetProvider widgetProvider) {
            NoteWidgetProvider_MembersInjector.injectLicenceGate(widgetProvider, DoubleCheck.lazy(licenceGateProvider));
            NoteWidgetProvider_MembersInjector.injectNoteOpener(widgetProvider, DoubleCheck.lazy(noteOpenerProvider));
            NoteWidgetProvider_MembersInjector.injectPolicyRepository(widgetProvider, DoubleCheck.lazy(policyRepositoryProvider));
            NoteWidgetProvider_MembersInjector.injectWidgetConfig(widgetProvider,
                    AppModule_ProvideWidgetConfigFactory.provideWidgetConfig(appModule));
            return widgetProvider;
        }

        /**
         * Injection order: the integration-level fields, app state and intent queue, then the
         * android injector, then the setInjected call, then the SolrodorApp fields. The android
         * injector is a new DispatchingAndroidInjector built from androidInjectorFactories().
         */
        public final SolrodorApp injectSolrodorApp(SolrodorApp app) {
            IntegratedApplication_MembersInjector.injectAppState(app, appStateProvider.get());
            IntegratedApplication_MembersInjector.injectIntentQueue(app, intentQueueProvider.get());
            InjectingApplication_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
            InjectingApplication_MembersInjector.injectSetInjected(app);
            SolrodorApp_MembersInjector.injectPreferenceStore(app, preferenceStoreProvider.get());
            // The lifecycle listeners arrive as one value from applicationLifecycleListeners(),
            // computed at this call.
            SolrodorApp_MembersInjector.injectLifecycleListeners(app, applicationLifecycleListeners());
            SolrodorApp_MembersInjector.injectSettingsStore(app, settingsStoreProvider.get());
            SolrodorApp_MembersInjector.injectNotificationHelper(app, notificationHelperProvider.get());
            return app;
        }

        /**
         * Stores modules and context first, then initializes providers. initialize2 captures
         * syncManagerProvider and fileSystemRepositoryProvider, which initialize assigns, so
         * swapping the two calls would leave those captured as null.
         */
        public AppComponentImpl(AppModule appModule, DataModule dataModule, ServiceModule serviceModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ApplicationModule applicationModule,
                PlatformModule platformModule, ConfigurationModule configurationModule, SessionModule sessionModule,
                Context context) {
            this.applicationModule = applicationModule;
            this.appModule = appModule;
            this.platformModule = platformModule;
            this.context = context;
            this.configurationModule = configurationModule;
            initialize(appModule, dataModule, serviceModule, storageModule, preferencesModule, applicationModule,
                    platformModule, configurationModule, sessionModule, context);
            initialize2(appModule, dataModule, serviceModule, storageModule, preferencesModule, applicationModule,
                    platformModule, configurationModule, sessionModule, context);
        }

        /**
         * Calls noteOpenerProvider.get() every time, so whether callers share one NoteOpener
         * depends on that provider's scope.
         */
        @Override
        public NoteOpener noteOpener() {
            return noteOpenerProvider.get();
        }

        @Override
        public void inject(NoteWidgetProvider widgetProvider) {
            injectNoteWidgetProvider(widgetProvider);
        }

        /**
         * Builds a new IntentQueueDispatcher on each call around the queue from
         * intentQueueProvider.
         */
        @Override
        public IntentQueueDispatcher intentQueueDispatcher() {
            return new IntentQueueDispatcher(intentQueueProvider.get());
        }

        /**
         * Returns a new builder on each call; each builder needs its own credential before
         * build().
         */
        @Override
        public ExchangeCredentialComponent.Builder exchangeCredentialComponentBuilder() {
            return new ExchangeCredentialComponentBuilder(self);
        }

        /**
         * Returns the object from appStateProvider, which initialize wraps in DoubleCheck, so
         * repeated calls give the same AppState.
         */
        @Override
        public AppState appState() {
            return appStateProvider.get();
        }

        /**
         * A new AttachmentFileProvider on every call, each around the one scoped
         * FileSystemRepository, so callers share the repository but not the provider object.
         */
        public final AttachmentFileProvider attachmentFileProvider() {
            return new AttachmentFileProvider(context, fileSystemRepositoryProvider.get());
        }

        /**
         * A new dispatching injector on each call. The class-keyed map comes from
         * androidInjectorFactories(); the string-keyed map is empty, so lookup works only by
         * class.
         */
        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Builds a SyncHandler directly with a fresh attachment file provider and the current
         * values of the other six providers; the result is independent of syncHandlerProvider.
         */
        public final SyncHandler syncHandler() {
            return new SyncHandler(context, databaseManagerProvider.get(), attachmentFileProvider(),
                    syncManagerProvider.get(), sessionSourceProvider.get(), sessionListenerProvider.get(),
                    syncSchedulerProvider.get());
        }

        @Override
        public void inject(SolrodorApp app) {
            injectSolrodorApp(app);
        }

        /**
         * A new NetworkClient on each call, with its config computed from platformModule at the
         * time of the call.
         */
        public final NetworkClient networkClient() {
            return new NetworkClient(context, PlatformModule_ProvideNetworkConfigFactory.provideNetworkConfig(platformModule));
        }

        /**
         * A new LogEmailSender on each call, bound to the EmailSendPort returned at that call.
         */
        public final LogEmailSender logEmailSender() {
            return new LogEmailSender(context, emailSendPortProvider.get());
        }}

    /**
     * Another AttachmentProvider injector, this one reading the component's fields directly and
     * calling injection.AttachmentProviderInjector. Member order: database manager, file system
     * repository, attachment file provider, thread starter.
     */
    public static final class AttachmentProviderSubcomponent2 implements AttachmentProviderModule.AttachmentProviderSubcomponent {
        public final AttachmentProviderSubcomponent2 self = this;
        public final AppComponentImpl appComponentImpl;

        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider provider) {
            injection.AttachmentProviderInjector.injectDatabaseManager(provider, appComponentImpl.databaseManagerProvider.get());
            injection.AttachmentProviderInjector.injectFileSystemRepository(provider, appComponentImpl.fileSystemRepositoryProvider.get());
            injection.AttachmentProviderInjector.injectAttachmentFileProvider(provider, appComponentImpl.attachmentFileProvider());
            injection.AttachmentProviderInjector.injectThreadStarter(provider, appComponentImpl.threadStarterProvider.get());
            return provider;
        }

        public AttachmentProviderSubcomponent2(AppComponentImpl appComponentImpl, AttachmentProvider provider) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AttachmentProvider provider) {
            injectAttachmentProvider(provider);
        }
    }

    /**
     * Builder for the exchange credential subcomponent. credential must be set first: build throws
     * IllegalStateException while it is null, and credential(...) rejects null with
     * NullPointerException. Each build makes a new ExchangeModule, so two credentials get two
     * independent subcomponents.
     */
    public static final class ExchangeCredentialComponentBuilder implements ExchangeCredentialComponent.Builder {
        public IExchangeCredential credential;
        public final AppComponentImpl appComponentImpl;

        @Override
        public ExchangeCredentialComponent build() {
            Preconditions.checkBuilderRequirement(credential, IExchangeCredential.class);
            return new ExchangeCredentialComponentImpl(appComponentImpl, new ExchangeModule(), credential);
        }

        public ExchangeCredentialComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ExchangeCredentialComponentBuilder credential(IExchangeCredential credential) {
            this.credential = Preconditions.checkNotNull(credential);
            return this;
        }
    }

/**
 * Dialog subcomponent that sets only the android injector; the dialog passed to the constructor is
 * not kept.
 */
public static final class DescriptionEditDialogInjector implements DescriptionEditDialogModule.DescriptionEditDialogSubcomponent {
  public final DescriptionEditDialogInjector descriptionEditDialogInjector = this;

  public final AppComponentImpl appComponentImpl;

  public DescriptionEditDialogInjector(AppComponentImpl appComponentImpl, DescriptionEditDialog arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(DescriptionEditDialog instance) {
    injectDialog(instance);
  }

  public final DescriptionEditDialog injectDialog(DescriptionEditDialog instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Sets only the android injector on a HandwritingDialogFragment. OsInjector further down also
 * injects this fragment type, through DialogFragmentMembersInjector and a different accessor.
 */
public static final class HandwritingDialogInjector implements HandwritingDialogModule.HandwritingDialogSubcomponent {
  public final HandwritingDialogInjector handwritingDialogInjector = this;

  public final AppComponentImpl appComponentImpl;

  public HandwritingDialogInjector(AppComponentImpl appComponentImpl, HandwritingDialogFragment arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(HandwritingDialogFragment instance) {
    injectDialog(instance);
  }

  public final HandwritingDialogFragment injectDialog(HandwritingDialogFragment instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Reached from both ItemSubcomponentBuilder and ScreenBSubcomponentBuilder; injectJob sets only
 * the android injector on an AudioDescriptionDialog.
 */
public static final class BaseInjectorSubcomponent implements AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent {
  public final BaseInjectorSubcomponent baseInjectorSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public BaseInjectorSubcomponent(AppComponentImpl appComponentImpl, AudioDescriptionDialog arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(AudioDescriptionDialog instance) {
    injectJob(instance);
  }

  public final AudioDescriptionDialog injectJob(AudioDescriptionDialog instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * NotificationPermissionDialog injector whose only member is the android injector.
 */
public static final class BaseInjector implements NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent {
  public final BaseInjector baseInjector = this;

  public final AppComponentImpl appComponentImpl;

  public BaseInjector(AppComponentImpl appComponentImpl, NotificationPermissionDialog arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(NotificationPermissionDialog instance) {
    injectBase(instance);
  }

  public final NotificationPermissionDialog injectBase(NotificationPermissionDialog instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Per-fragment subcomponent for TemplateViewFragment. initialize builds the provider chain once:
 * the fragment instance, then note id, UniId and the events provider read from the module and
 * fragment, then a NavigationCoordinator, then the TemplateViewModel provider that combines them.
 * Injection hands the fragment a ViewModelFactory over that last provider.
 */
public static final class TemplateViewSubcomponent implements TemplateViewFragmentModule.TemplateViewFragmentSubcomponent {
  public Provider<TemplateViewFragment> fragmentProvider;

  public Provider<Long> noteIdProvider;

  public Provider<UniId> uniIdProvider;

  public Provider<zw.x_2<j7.t_2>> repositoryProvider;

  public Provider<NavigationCoordinator> viewModelProvider;

  public Provider<TemplateViewModel> presenterProvider;

  public final TemplateViewSubcomponent templateViewSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public TemplateViewSubcomponent(AppComponentImpl appComponentImpl, TemplateViewNavDeps module, TemplateViewFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  public final void initialize(TemplateViewNavDeps module, TemplateViewFragment fragment) {
    // The fragment provider comes first because the three module-based factories below capture it.
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.noteIdProvider = TemplateViewIdFactory.create(module, fragmentProvider);
    this.uniIdProvider = TemplateViewUniIdFactory.create(module, fragmentProvider);
    this.repositoryProvider = TemplateViewEventsFactory.create(module, fragmentProvider);
    // The NavigationCoordinator needs repositoryProvider from the line above; the
    // TemplateViewModel provider then takes the coordinator through a raw cast.
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    // Eight inputs: note id and UniId from this subcomponent, five component-level providers and
    // the coordinator. All subcomponent-level inputs are assigned above, as the capture rule
    // requires.
    this.presenterProvider = NoteEditorFactory.create(noteIdProvider, uniIdProvider, AppComponentImpl.fileSystemRepository(appComponentImpl), AppComponentImpl.dbFactory(appComponentImpl), AppComponentImpl.generalSettingFragmentBuilder(appComponentImpl), (Provider) viewModelProvider, AppComponentImpl.eventLogger(appComponentImpl), AppComponentImpl.downloadClient(appComponentImpl));
  }

  @Override
  public void inject(TemplateViewFragment instance) {
    injectFragment(instance);
  }

  /**
   * Member order: android injector, data manager, attachment file provider, then the view model
   * factory.
   */
  public final TemplateViewFragment injectFragment(TemplateViewFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    TemplateViewFragmentInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(appComponentImpl).get());
    TemplateViewFragmentInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(appComponentImpl));
    TemplateViewFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  /**
   * Returns a new ViewModelFactory on each call, but every one wraps the same presenterProvider
   * made in initialize.
   */
  public final ViewModelFactory<TemplateViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Per-fragment subcomponent for GeneralSettingFragment. Its view model provider takes five
 * component-level providers and nothing from the fragment; injection sets the android injector and
 * a ViewModelFactory.
 */
public static final class GeneralSettingSubcomponent implements GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent {
  public Provider<GeneralSettingViewModel> presenterProvider;

  public final GeneralSettingSubcomponent generalSettingSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public GeneralSettingSubcomponent(AppComponentImpl appComponentImpl, GeneralSettingFragment arg0) {
    this.appComponentImpl = appComponentImpl;
    initialize(arg0);
  }

  public final void initialize(GeneralSettingFragment arg0) {
    this.presenterProvider = EditorPresenterFactory.create(AppComponentImpl.downloadClient(appComponentImpl), AppComponentImpl.filterProjectSelectionFragmentBuilder(appComponentImpl), AppComponentImpl.exportRouter(appComponentImpl), AppComponentImpl.oAuthStateFragmentBuilder(appComponentImpl), AppComponentImpl.notebookSplashActivityBuilder(appComponentImpl));
  }

  @Override
  public void inject(GeneralSettingFragment instance) {
    injectFragment(instance);
  }

  public final GeneralSettingFragment injectFragment(GeneralSettingFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    GeneralSettingFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<GeneralSettingViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Subcomponent for ProjectSelectionFragment. The UniId comes from the fragment through the module,
 * and the view model from app.inject.ui.RepositoryFactory.
 */
public static final class ProjectSelectionSubcomponent implements ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent {
  public Provider<ProjectSelectionFragment> fragmentProvider;

  public Provider<UniId> uniIdProvider;

  public Provider<ProjectSelectionViewModel> presenterProvider;

  public final ProjectSelectionSubcomponent projectSelectionSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public ProjectSelectionSubcomponent(AppComponentImpl appComponentImpl, ProjectSelectionModule module, ProjectSelectionFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  /**
   * fragmentProvider must be set before the UniId provider that reads from it, and uniIdProvider
   * before app.inject.ui.RepositoryFactory; reversing these passes null into a factory.
   */
  public final void initialize(ProjectSelectionModule module, ProjectSelectionFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = ProjectSelectionFragmentUniIdFactory.create(module, fragmentProvider);
    this.presenterProvider = app.inject.ui.RepositoryFactory.create(AppComponentImpl.crashReporter(appComponentImpl), AppComponentImpl.authFragmentBuilder(appComponentImpl), uniIdProvider);
  }

  @Override
  public void inject(ProjectSelectionFragment instance) {
    injectFragment(instance);
  }

  /**
   * Member order: android injector, a ProjectSelectionAdapter made new for this injection, then
   * the view model factory.
   */
  public final ProjectSelectionFragment injectFragment(ProjectSelectionFragment instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    ProjectSelectionFragmentInjector.injectAdapter(instance, new ProjectSelectionAdapter());
    ProjectSelectionFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<ProjectSelectionViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Same layout as ProjectSelectionSubcomponent, but the view model comes from
 * FilterProjectSelectionViewModelFactory. It also uses ProjectSelectionAdapter, again new for each
 * injection.
 */
public static final class FilterProjectSelectionSubcomponent implements FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent {
  public Provider<FilterProjectSelectionFragment> fragmentProvider;

  public Provider<UniId> uniIdProvider;

  public Provider<FilterProjectSelectionViewModel> presenterProvider;

  public final FilterProjectSelectionSubcomponent filterProjectSelectionSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public FilterProjectSelectionSubcomponent(AppComponentImpl appComponentImpl, FilterProjectSelectionModule module, FilterProjectSelectionFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  public final void initialize(FilterProjectSelectionModule module, FilterProjectSelectionFragment fragment) {
    // Fragment provider first, then the UniId that reads it, then the view model that reads the
    // UniId; each step captures the field assigned before it.
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = FilterProjectSelectionFragmentUniIdFactory.create(module, fragmentProvider);
    this.presenterProvider = FilterProjectSelectionViewModelFactory.create(AppComponentImpl.crashReporter(appComponentImpl), AppComponentImpl.authFragmentBuilder(appComponentImpl), uniIdProvider);
  }

  @Override
  public void inject(FilterProjectSelectionFragment instance) {
    injectFragment(instance);
  }

  public final FilterProjectSelectionFragment injectFragment(FilterProjectSelectionFragment instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    FilterProjectSelectionFragmentInjector.injectAdapter(instance, new ProjectSelectionAdapter());
    FilterProjectSelectionFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<FilterProjectSelectionViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Sets the policy repository, the security policy and the android injector on a
 * NotebookSplashActivity, with the android injector last. NotebookSplashActivitySubcomponentImpl
 * further down injects the same activity class with a snack notifier, a key store factory and an
 * android injector.
 */
public static final class NotebookSplashActivityInjector implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent {
  public final NotebookSplashActivityInjector notebookSplashActivityInjector = this;

  public final AppComponentImpl appComponentImpl;

  public NotebookSplashActivityInjector(AppComponentImpl appComponentImpl, NotebookSplashActivity arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(NotebookSplashActivity instance) {
    injectNotebookSplashActivity(instance);
  }

  public final NotebookSplashActivity injectNotebookSplashActivity(NotebookSplashActivity instance) {
    NotebookSplashResetInjector.injectPolicyRepository(instance, (PolicyRepository) AppComponentImpl.filterProjectSelectionFragmentBuilder(appComponentImpl).get());
    NotebookSplashResetInjector.injectSecurityPolicy(instance, AppComponentImpl.downloadServices(appComponentImpl));
    NotebookSplashResetInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Per-fragment subcomponent for AuthFragment. The opening reason and the auth flow provider are
 * read from the fragment through AuthModule, the NavigationCoordinator uses the flow provider, and
 * AuthViewModel_Factory combines the reason, the coordinator and three component providers.
 */
public static final class AuthSubcomponent implements AuthFragmentModule.AuthFragmentSubcomponent {
  public Provider<AuthFragment> fragmentProvider;

  public Provider<AuthOpeningReason> openingReasonProvider;

  public Provider<zw.x_2<j7.t_2>> repositoryProvider;

  public Provider<NavigationCoordinator> viewModelProvider;

  public Provider<AuthViewModel> presenterProvider;

  public final AuthSubcomponent authSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public AuthSubcomponent(AppComponentImpl appComponentImpl, AuthModule module, AuthFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  public final void initialize(AuthModule module, AuthFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.openingReasonProvider = AuthOpeningReasonFactory.create(module, fragmentProvider);
    this.repositoryProvider = AuthFlowFactory.create(module, fragmentProvider);
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    this.presenterProvider = AuthViewModel_Factory.create(openingReasonProvider, AppComponentImpl.filterProjectSelectionFragmentBuilder(appComponentImpl), (Provider) viewModelProvider, AppComponentImpl.calendarSync(appComponentImpl), AppComponentImpl.downloadClient(appComponentImpl));
  }

  @Override
  public void inject(AuthFragment instance) {
    injectFragment(instance);
  }

  public final AuthFragment injectFragment(AuthFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    // A new LoginIntentFactory is made for every injection; it takes no component dependencies.
    AuthFragment_MembersInjector.injectLoginFlowInteractor(instance, new LoginIntentFactory());
    AuthFragment_MembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<AuthViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Subcomponent for OAuthStateFragment with the same chain as AuthSubcomponent, using
 * OAuthReasonFactory and OAuthResultFactory. The view model takes the opening reason, a clock
 * source, the calendar sync provider and the coordinator.
 */
public static final class OAuthStateSubcomponent implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent {
  public Provider<OAuthStateFragment> fragmentProvider;

  public Provider<AuthOpeningReason> openingReasonProvider;

  public Provider<zw.x_2<j7.t_2>> repositoryProvider;

  public Provider<NavigationCoordinator> viewModelProvider;

  public Provider<OAuthStateViewModel> presenterProvider;

  public final OAuthStateSubcomponent oAuthStateSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public OAuthStateSubcomponent(AppComponentImpl appComponentImpl, OAuthStateModule module, OAuthStateFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  public final void initialize(OAuthStateModule module, OAuthStateFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.openingReasonProvider = OAuthReasonFactory.create(module, fragmentProvider);
    this.repositoryProvider = OAuthResultFactory.create(module, fragmentProvider);
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    this.presenterProvider = OAuthStateViewModel_Factory.create(openingReasonProvider, AppComponentImpl.clockSource(appComponentImpl), AppComponentImpl.calendarSync(appComponentImpl), (Provider) viewModelProvider);
  }

  @Override
  public void inject(OAuthStateFragment instance) {
    injectFragment(instance);
  }

  public final OAuthStateFragment injectFragment(OAuthStateFragment instance) {
    // Uses DaggerFragment_MembersInjector for the android injector, not the dialog-fragment
    // variant the dialog subcomponents use.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    OAuthStateFragment_MembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<OAuthStateViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Subcomponent for TaskCreationDialogFragment. The module reads UniId, result channel and
 * FragmentManager from the fragment; ControllerFactory turns those plus component providers into a
 * TaskActionHandler provider, and TaskCreationFactory builds the view model from the UniId and
 * that handler provider.
 */
public static final class TaskCreationSubcomponent implements TaskCreationDialogModule.TaskCreationDialogSubcomponent {
  public Provider<TaskCreationDialogFragment> fragmentProvider;

  public Provider<UniId> uniIdProvider;

  public Provider<zw.x_2<j7.t_2>> repositoryProvider;

  public Provider<FragmentManager> fragmentManagerProvider;

  public Provider<TaskActionHandler> taskRepositoryProvider;

  public Provider<TaskCreationViewModel> presenterProvider;

  public final TaskCreationSubcomponent taskCreationSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public TaskCreationSubcomponent(AppComponentImpl appComponentImpl, TaskCreationModule module, TaskCreationDialogFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, fragment);
  }

  public final void initialize(TaskCreationModule module, TaskCreationDialogFragment fragment) {
    // The three module factories below all capture fragmentProvider, so it must be assigned first.
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = TaskDialogUniIdFactory.create(module, fragmentProvider);
    this.repositoryProvider = TaskDialogResultFactory.create(module, fragmentProvider);
    this.fragmentManagerProvider = TaskDialogFragmentManagerFactory.create(module, fragmentProvider);
    // Ten inputs; the result provider and the fragment manager provider come from this
    // subcomponent and are assigned above.
    this.taskRepositoryProvider = ControllerFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.fileSystemRepository(appComponentImpl), AppComponentImpl.downloadManager(appComponentImpl), AppComponentImpl.taskCreationSource(appComponentImpl), fragmentManagerProvider, AppComponentImpl.dbFactory(appComponentImpl), AppComponentImpl.notebookSplashActivityBuilder(appComponentImpl), AppComponentImpl.projectSelectionFragmentBuilder(appComponentImpl), AppComponentImpl.eventLogger(appComponentImpl));
    // The view model factory receives the handler provider, not a handler, so no TaskActionHandler
    // is built at wiring time.
    this.presenterProvider = TaskCreationFactory.create(AppComponentImpl.crashReporter(appComponentImpl), uniIdProvider, AppComponentImpl.authFragmentBuilder(appComponentImpl), taskRepositoryProvider, AppComponentImpl.eventLogger(appComponentImpl), AppComponentImpl.projectSelectionFragmentBuilder(appComponentImpl));
  }

  @Override
  public void inject(TaskCreationDialogFragment instance) {
    injectFragment(instance);
  }

  public final TaskCreationDialogFragment injectFragment(TaskCreationDialogFragment instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    TaskCreationDialogFragmentMembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<TaskCreationViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * AttachmentProvider injector created by AttachmentProviderFactory. It reads the component through
 * static accessors and casts the values to SolrodorDataManager, FileSystemRepository and
 * ThreadStarter.
 */
public static final class AttachmentProviderSubcomponentImpl implements AttachmentProviderModule.AttachmentProviderSubcomponent {
  public final AttachmentProviderSubcomponentImpl attachmentProviderSubcomponentImpl = this;

  public final AppComponentImpl appComponentImpl;

  public AttachmentProviderSubcomponentImpl(AppComponentImpl appComponentImpl, AttachmentProvider arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(AttachmentProvider instance) {
    injectAttachmentProvider(instance);
  }

  public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
    app.injection.AttachmentProviderInjector.injectDatabaseManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(appComponentImpl).get());
    app.injection.AttachmentProviderInjector.injectFileSystemRepository(instance, (FileSystemRepository) AppComponentImpl.fileRepository(appComponentImpl).get());
    app.injection.AttachmentProviderInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(appComponentImpl));
    app.injection.AttachmentProviderInjector.injectThreadStarter(instance, (ThreadStarter) AppComponentImpl.identityProvider(appComponentImpl).get());
    return instance;
  }
}

/**
 * Subcomponent for FilterDateSelectionDialog. The filter date and date range come from the dialog
 * through FilterDateModule, and FilterDateRangeProvider combines them into the view model
 * provider.
 */
public static final class FilterDateSelectionSubcomponent implements FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent {
  public Provider<FilterDateSelectionDialog> dialogProvider;

  public Provider<FilterDate> filterDateProvider;

  public Provider<DateRange> dateRangeProvider;

  public Provider<FilterDateSelectionViewModel> presenterProvider;

  public final FilterDateSelectionSubcomponent filterDateSelectionSubcomponent = this;

  public final AppComponentImpl appComponentImpl;

  public FilterDateSelectionSubcomponent(AppComponentImpl appComponentImpl, FilterDateModule module, FilterDateSelectionDialog dialog) {
    this.appComponentImpl = appComponentImpl;
    initialize(module, dialog);
  }

  public final void initialize(FilterDateModule module, FilterDateSelectionDialog dialog) {
    this.dialogProvider = InstanceFactory.create(dialog);
    this.filterDateProvider = FilterDateSelectionDialogFilterDateFactory.create(module, dialogProvider);
    this.dateRangeProvider = FilterDateSelectionDialogDateRangeFactory.create(module, dialogProvider);
    this.presenterProvider = FilterDateRangeProvider.create(filterDateProvider, (FilterDateSelectionDialogDateRangeFactory) dateRangeProvider);
  }

  @Override
  public void inject(FilterDateSelectionDialog instance) {
    injectDialog(instance);
  }

  public final FilterDateSelectionDialog injectDialog(FilterDateSelectionDialog instance) {
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    // Three separate FilterDateAdapter objects for the none, start and due lists; injecting one
    // shared object would bind all three lists to the same adapter.
    FilterDateSelectionDialogInjector.injectNoneDateAdapter(instance, new FilterDateAdapter());
    FilterDateSelectionDialogInjector.injectStartDateAdapter(instance, new FilterDateAdapter());
    FilterDateSelectionDialogInjector.injectDueDateAdapter(instance, new FilterDateAdapter());
    FilterDateSelectionDialogInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<FilterDateSelectionViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * LoginActivity injector: android injector, exchange account store, playback listener, then an
 * OAuth configuration computed during injection from the security policy accessor.
 */
public static final class LoginActivityInjector implements LoginActivityModule.LoginActivitySubcomponent {
  public final LoginActivityInjector loginActivityInjector = this;

  public final AppComponentImpl appComponentImpl;

  public LoginActivityInjector(AppComponentImpl appComponentImpl, LoginActivity arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(LoginActivity instance) {
    injectLoginActivity(instance);
  }

  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    AuthActivityInjector.injectExchangeAccountStore(instance, (ExchangeAccountStore) AppComponentImpl.calendarSync(appComponentImpl).get());
    AuthActivityInjector.injectPlaybackListener(instance, (PlaybackListener) AppComponentImpl.playbackListener(appComponentImpl).get());
    AuthActivityInjector.injectOAuthConfiguration(instance, OAuthConfigurationFactory.provideOAuthConfiguration(AppComponentImpl.securityPolicy(appComponentImpl)));
    return instance;
  }
}

/**
 * Factory for AudioService injectors: rejects a null service, then returns a new
 * AudioServiceInjector.
 */
public static final class AudioServiceFactory implements AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AudioServiceModule.AudioServiceSubcomponent create(AudioService service) {
    Preconditions.checkNotNull(service);
    return new AudioServiceInjector(appComponentImpl, service);
  }

  public AudioServiceFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

/**
 * Creates an AttachmentProviderSubcomponentImpl for a non-null AttachmentProvider.
 */
public static final class AttachmentProviderFactory implements AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider arg0) {
    Preconditions.checkNotNull(arg0);
    return new AttachmentProviderSubcomponentImpl(appComponentImpl, arg0);
  }

  public AttachmentProviderFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

/**
 * Creates an AuthSubcomponent with a new AuthModule for each fragment.
 */
public static final class AuthFragmentFactory implements AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AuthFragmentModule.AuthFragmentSubcomponent create(AuthFragment fragment) {
    Preconditions.checkNotNull(fragment);
    return new AuthSubcomponent(appComponentImpl, new AuthModule(), fragment);
  }

  public AuthFragmentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

/**
 * MainActivity injector: android injector, app state, a new NotificationPermissionHelper, then
 * device info.
 */
public static final class MainActivityInjector implements MainActivityModule.MainActivitySubcomponent {
  public final MainActivityInjector mainActivityInjector = this;

  public final AppComponentImpl appComponentImpl;

  public MainActivityInjector(AppComponentImpl appComponentImpl, MainActivity arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(MainActivity instance) {
    injectMainActivity(instance);
  }

  public final MainActivity injectMainActivity(MainActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    MainActivityResetInjector.injectAppState(instance, (AppState) AppComponentImpl.tokenSource(appComponentImpl).get());
    MainActivityResetInjector.injectNotificationHelper(instance, createHelper());
    MainActivityResetInjector.injectDeviceInfo(instance, (DeviceInfo) AppComponentImpl.deviceInfo(appComponentImpl).get());
    return instance;
  }

  /**
   * Builds a new helper on each call around the ExportRouter from the exportRouter accessor.
   */
  public final NotificationPermissionHelper createHelper() {
    return new NotificationPermissionHelper((ExportRouter) AppComponentImpl.exportRouter(appComponentImpl).get());
  }
}

	/**
	 * Injects an AudioService: the intent queue and the app state through LockSafeServiceInjector,
	 * then the attachment file provider through AudioServiceMembersInjector.
	 */
	public static final class AudioServiceInjector implements AudioServiceModule.AudioServiceSubcomponent {
		public final AudioServiceInjector self = this;
		public final AppComponentImpl component;

		public final AudioService injectAudioService(AudioService audioService) {
			LockSafeServiceInjector.injectIntentQueue(audioService, (IntentQueue) AppComponentImpl.intentQueueProvider(component).get());
			LockSafeServiceInjector.injectAppState(audioService, (AppState) AppComponentImpl.appStateProvider(component).get());
			AudioServiceMembersInjector.injectAttachmentFileProvider(audioService, AppComponentImpl.attachmentFileProvider(component));
			return audioService;
		}

		public AudioServiceInjector(AppComponentImpl component, AudioService service) {
			this.component = component;
		}

		@Override
		public void inject(AudioService audioService) {
			injectAudioService(audioService);
		}
	}

	/**
	 * Second injector for NotebookSplashActivity, created by
	 * NotebookSplashActivitySubcomponentBuilder; it sets a snack notifier, a key store factory and
	 * the android injector, in that order.
	 */
	public static final class NotebookSplashActivitySubcomponentImpl implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent {
		public final NotebookSplashActivitySubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final NotebookSplashActivity injectNotebookSplashActivity(NotebookSplashActivity activity) {
			NotebookSplashActivityMembersInjector.injectSnackNotifier(activity, (SnackNotifier) AppComponentImpl.snackNotifierProvider(component).get());
			NotebookSplashActivityMembersInjector.injectKeyStoreFactory(activity, AppComponentImpl.keyStoreFactory(component));
			NotebookSplashActivityMembersInjector.injectAndroidInjector(activity, AppComponentImpl.androidInjector(component));
			return activity;
		}

		public NotebookSplashActivitySubcomponentImpl(AppComponentImpl component, NotebookSplashActivity splashActivity) {
			this.component = component;
		}

		@Override
		public void inject(NotebookSplashActivity activity) {
			injectNotebookSplashActivity(activity);
		}
	}

	/**
	 * Rename-template dialog. It receives the dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.b call plus the three base-dialog fields and
	 * nothing else.
	 */
	public static final class RenameTemplateDialogSubcomponentImpl implements app.di4.RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
		public final RenameTemplateDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameTemplateDialog injectRenameTemplateDialog(RenameTemplateDialog renameTemplateDialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(renameTemplateDialog, AppComponentImpl.androidInjector(component));
			BaseDialogFragment_MembersInjector.injectSyncDispatcher(renameTemplateDialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			BaseDialogFragment_MembersInjector.injectDataManager(renameTemplateDialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			BaseDialogFragment_MembersInjector.injectFolderController(renameTemplateDialog, AppComponentImpl.folderController(component));
			return renameTemplateDialog;
		}

		public RenameTemplateDialogSubcomponentImpl(AppComponentImpl component, RenameTemplateDialog renameTemplateDialog) {
			this.component = component;
		}

		@Override
		public void inject(RenameTemplateDialog renameTemplateDialog) {
			injectRenameTemplateDialog(renameTemplateDialog);
		}
	}

	/**
	 * Factory for EWSNotesService injectors; rejects null and returns a new
	 * EwsNotesServiceInjector on each call.
	 */
	public static final class EwsNotesServiceSubcomponentBuilder implements EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public EwsNotesServiceModule.EwsNotesServiceSubcomponent create(EWSNotesService service) {
			Preconditions.checkNotNull(service);
			return new EwsNotesServiceInjector(component, service);
		}

		public EwsNotesServiceSubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

	/**
	 * Creates the AttachmentProviderInjector defined near the top of this class.
	 */
	public static final class AttachmentProviderSubcomponentBuilder implements AttachmentProviderModule.AttachmentProviderSubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider attachmentProvider) {
			Preconditions.checkNotNull(attachmentProvider);
			return new AttachmentProviderInjector(component, attachmentProvider);
		}

		public AttachmentProviderSubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

	/**
	 * Creates OAuthStateFragmentSubcomponentImpl with a new OAuthStateModule; OAuthStateFactory
	 * further down creates OAuthStateSubcomponent for the same fragment type.
	 */
	public static final class OAuthStateFragmentSubcomponentBuilder implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new OAuthStateFragmentSubcomponentImpl(component, new OAuthStateModule(), fragment);
		}

		public OAuthStateFragmentSubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

	/**
	 * Creates NotebookSplashActivitySubcomponentImpl for a non-null activity.
	 */
	public static final class NotebookSplashActivitySubcomponentBuilder implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public NotebookSplashActivityModule.NotebookSplashActivitySubcomponent create(NotebookSplashActivity activity) {
			Preconditions.checkNotNull(activity);
			return new NotebookSplashActivitySubcomponentImpl(component, activity);
		}

		public NotebookSplashActivitySubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

	/**
	 * Subcomponent bound at construction to one TaskListFragment and one app.di5.TaskListModule. Every
	 * per-fragment value below is derived from that pair.
	 */
	public static final class TaskListFragmentSubcomponentImpl implements TaskListFragmentModule.TaskListFragmentSubcomponent {
		public Provider<TaskListFragment> fragmentProvider;
		public Provider<UniId> uniIdProvider;
		public Provider<FolderNameResolver> repositoryProvider;
		public Provider<ResultChannel<ScreenResult>> observableProvider;
		public Provider<FragmentManager> fragmentManagerProvider;
		public Provider<TaskActionHandler> taskActionHandlerProvider;
		public Provider<TaskListViewModel> viewModelProvider;
		public final TaskListFragmentSubcomponentImpl self = this;
		public final AppComponentImpl component;
		public final app.di5.TaskListModule taskListFragmentModule;
		public final TaskListFragment taskListFragment;

		/**
		 * Order: fragment provider, UniId (reads it), FolderNameResolver (component only), result
		 * channel and fragment manager (read the fragment), TaskActionHandler (reads the result
		 * and fragment manager), then the view model, which reads the UniId, resolver and handler
		 * providers.
		 */
		public final void initialize(app.di5.TaskListModule taskListFragmentModuleParam, TaskListFragment taskListFragmentParam) {
			this.fragmentProvider = InstanceFactory.create(taskListFragmentParam);
			this.uniIdProvider = TaskListFragmentUniIdFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			this.repositoryProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), AppComponentImpl.templateProvider(component));
			this.observableProvider = TaskListFragmentResultFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			this.fragmentManagerProvider = TaskListFragmentFragmentManagerFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			// Ten providers in the same order as the arguments taskActionHandler() passes to the
			// constructor; a change to one wiring needs the matching change in the other.
			this.taskActionHandlerProvider = TaskActionHandler_Factory.create(AppComponentImpl.contextProvider(component), this.observableProvider, AppComponentImpl.dataManagerProvider(component), AppComponentImpl.syncDispatcherProvider(component), AppComponentImpl.folderControllerProvider(component), this.fragmentManagerProvider, AppComponentImpl.folderRepositoryProvider(component), AppComponentImpl.eventLoggerProvider(component),
					AppComponentImpl.projectSelectionHandlerProvider(component), AppComponentImpl.analyticsProvider(component));
			// PresenterFactory.create() and the handler provider enter through raw casts. The view
			// model factory receives providers, so dependencies are produced when it asks for
			// them.
			this.viewModelProvider = TaskListViewModelFactory.create(this.uniIdProvider, (Provider) PresenterFactory.create(), AppComponentImpl.dbFactoryProvider(component), AppComponentImpl.authManagerProvider(component), AppComponentImpl.projectRepositoryProvider(component), AppComponentImpl.ewsTasksServiceProvider(component), this.repositoryProvider,
					(Provider) this.taskActionHandlerProvider);
		}

		/**
		 * Member order: android injector, project id, playback listener, the two task adapters,
		 * task and project action handlers, then the view model factory.
		 */
		public final TaskListFragment injectTaskListFragment(TaskListFragment taskListFragmentParam) {
			CoreFragment_MembersInjector.injectAndroidInjector(taskListFragmentParam, AppComponentImpl.androidInjector(component));
			// The project id is computed from the module and fragment at injection, not read
			// through uniIdProvider.
			TaskListFragmentMembersInjector.injectProjectId(taskListFragmentParam, this.projectId());
			TaskListFragmentMembersInjector.injectPlaybackListener(taskListFragmentParam, (PlaybackListener) AppComponentImpl.playbackListenerProvider(component).get());
			// Each taskAdapter() call returns a new adapter with its own ui.swipe.SwipeController, so the
			// completed and uncompleted lists get two distinct adapters. Merging these into one
			// call would bind both lists to a single adapter.
			TaskListFragmentMembersInjector.injectCompletedTasksAdapter(taskListFragmentParam, this.taskAdapter());
			TaskListFragmentMembersInjector.injectUncompletedTasksAdapter(taskListFragmentParam, this.taskAdapter());
			// This handler comes from taskActionHandler() with new, so it is a different object
			// from any handler the view model gets through taskActionHandlerProvider.
			TaskListFragmentMembersInjector.injectTaskActionHandler(taskListFragmentParam, this.taskActionHandler());
			TaskListFragmentMembersInjector.injectProjectActionHandler(taskListFragmentParam, this.projectActionHandler());
			TaskListFragmentMembersInjector.injectViewModelFactory(taskListFragmentParam, this.viewModelInjector());
			return taskListFragmentParam;
		}

		/**
		 * Module and fragment are stored before initialize, because fragmentManager(),
		 * observable() and projectId() read these fields during injection.
		 */
		public TaskListFragmentSubcomponentImpl(AppComponentImpl component, app.di5.TaskListModule taskListFragmentModuleParam, TaskListFragment taskListFragmentParam) {
			this.component = component;
			this.taskListFragmentModule = taskListFragmentModuleParam;
			this.taskListFragment = taskListFragmentParam;
			this.initialize(taskListFragmentModuleParam, taskListFragmentParam);
		}

		/**
		 * Computed on each call from module and fragment, not read through
		 * fragmentManagerProvider.
		 */
		public final FragmentManager fragmentManager() {
			return TaskListFragmentFragmentManagerFactory.provideFragmentManager(this.taskListFragmentModule, this.taskListFragment);
		}

		@Override
		public void inject(TaskListFragment taskListFragmentParam) {
			this.injectTaskListFragment(taskListFragmentParam);
		}

		/**
		 * Result channel computed on each call from module and fragment; both action handlers call
		 * this.
		 */
		public final ResultChannel<ScreenResult> observable() {
			return TaskListFragmentResultFactory.provideResult(this.taskListFragmentModule, this.taskListFragment);
		}

		/**
		 * A new ProjectActionHandler on each call, with seven inputs; its result channel and
		 * fragment manager come from this fragment.
		 */
		public final ProjectActionHandler projectActionHandler() {
			return new ProjectActionHandler(AppComponentImpl.context(component), (LicenceGate) AppComponentImpl.licenceGateProvider(component).get(), this.observable(), (ProjectRepository) AppComponentImpl.projectRepositoryProvider(component).get(), this.fragmentManager(),
					(ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
		}

		public final TaskAdapter taskAdapter() {
			// Every adapter gets its own ui.swipe.SwipeController; controllers are never shared between
			// lists.
			return new TaskAdapter(new ui.swipe.SwipeController());
		}

		/**
		 * Context and folder controller come from direct accessors; the other component inputs
		 * come from get() on providers at this call.
		 */
		public final TaskActionHandler taskActionHandler() {
			return new TaskActionHandler(AppComponentImpl.context(component), this.observable(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get(), (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(),
					AppComponentImpl.folderController(component), this.fragmentManager(), (FolderRepository) AppComponentImpl.folderRepositoryProvider(component).get(), (app.logging.EventLogger) AppComponentImpl.eventLoggerProvider(component).get(),
					(ProjectSelectionHandler) AppComponentImpl.projectSelectionHandlerProvider(component).get(), (AnalyticsSink) AppComponentImpl.analyticsProvider(component).get());
		}

		public final UniId projectId() {
			return TaskListFragmentUniIdFactory.provideUniId(this.taskListFragmentModule, this.taskListFragment);
		}

		/**
		 * A new factory on each call around the one viewModelProvider created in initialize.
		 */
		public final ViewModelFactory<TaskListViewModel> viewModelInjector() {
			return new ViewModelFactory<>(this.viewModelProvider);
		}
	}

	/**
	 * SimpleDialog receives only the dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.b call. The sync dispatcher, data manager and folder
	 * controller set on other dialogs are not injected here.
	 */
	public static final class SimpleDialogSubcomponentImpl implements SimpleDialogModule.SimpleDialogSubcomponent {
		public final SimpleDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public SimpleDialogSubcomponentImpl(AppComponentImpl component, SimpleDialog dialog) {
			this.component = component;
		}

		@Override
		public void inject(SimpleDialog dialog) {
			injectSimpleDialog(dialog);
		}

		public final SimpleDialog injectSimpleDialog(SimpleDialog dialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjector(component));
			return dialog;
		}
	}

	/**
	 * Delete-folder dialog: the android injector and the three base-dialog members, then a folder
	 * repository and an analytics sink specific to this dialog.
	 */
	public static final class DeleteFolderDialogSubcomponentImpl implements DeleteFolderDialogModule.DeleteFolderDialogSubcomponent {
		public final DeleteFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final DeleteFolderDialog injectDeleteFolderDialog(DeleteFolderDialog dialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjector(component));
			BaseDialogFragment_MembersInjector.injectSyncDispatcher(dialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			BaseDialogFragment_MembersInjector.injectDataManager(dialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			BaseDialogFragment_MembersInjector.injectFolderController(dialog, AppComponentImpl.folderController(component));
			DeleteFolderDialogMembersInjector.injectFolderRepository(dialog, (FolderRepository) AppComponentImpl.folderRepositoryProvider(component).get());
			DeleteFolderDialogMembersInjector.injectAnalytics(dialog, (AnalyticsSink) AppComponentImpl.analyticsProvider(component).get());
			return dialog;
		}

		public DeleteFolderDialogSubcomponentImpl(AppComponentImpl component, DeleteFolderDialog dialog) {
			this.component = component;
		}

		@Override
		public void inject(DeleteFolderDialog dialog) {
			injectDeleteFolderDialog(dialog);
		}
	}

	/**
	 * Rename-smart-folder dialog: the android injector and the three base-dialog members, nothing
	 * else.
	 */
	public static final class RenameSmartFolderDialogSubcomponentImpl implements RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent {
		public final RenameSmartFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameSmartFolderDialog injectRenameSmartFolderDialog(RenameSmartFolderDialog dialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjector(component));
			BaseDialogFragment_MembersInjector.injectSyncDispatcher(dialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			BaseDialogFragment_MembersInjector.injectDataManager(dialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			BaseDialogFragment_MembersInjector.injectFolderController(dialog, AppComponentImpl.folderController(component));
			return dialog;
		}

		public RenameSmartFolderDialogSubcomponentImpl(AppComponentImpl component, RenameSmartFolderDialog dialog) {
			this.component = component;
		}

		@Override
		public void inject(RenameSmartFolderDialog dialog) {
			injectRenameSmartFolderDialog(dialog);
		}
	}

	/**
	 * Same four members as the rename-smart-folder dialog, here for RenameNoteDialog.
	 */
	public static final class RenameNoteDialogSubcomponentImpl implements RenameNoteDialogModule.RenameNoteDialogSubcomponent {
		public final RenameNoteDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameNoteDialog injectRenameNoteDialog(RenameNoteDialog dialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, AppComponentImpl.androidInjector(component));
			BaseDialogFragment_MembersInjector.injectSyncDispatcher(dialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			BaseDialogFragment_MembersInjector.injectDataManager(dialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			BaseDialogFragment_MembersInjector.injectFolderController(dialog, AppComponentImpl.folderController(component));
			return dialog;
		}

		public RenameNoteDialogSubcomponentImpl(AppComponentImpl component, RenameNoteDialog dialog) {
			this.component = component;
		}

		@Override
		public void inject(RenameNoteDialog dialog) {
			injectRenameNoteDialog(dialog);
		}
	}

	/**
	 * Same four members again, for RenameFolderDialog.
	 */
	public static final class RenameFolderDialogSubcomponentImpl implements RenameFolderDialogModule.RenameFolderDialogSubcomponent {
		public final RenameFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog renameFolderDialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(renameFolderDialog, AppComponentImpl.androidInjector(component));
			BaseDialogFragment_MembersInjector.injectSyncDispatcher(renameFolderDialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			BaseDialogFragment_MembersInjector.injectDataManager(renameFolderDialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			BaseDialogFragment_MembersInjector.injectFolderController(renameFolderDialog, AppComponentImpl.folderController(component));
			return renameFolderDialog;
		}

		public RenameFolderDialogSubcomponentImpl(AppComponentImpl component, RenameFolderDialog renameFolderDialog) {
			this.component = component;
		}

		@Override
		public void inject(RenameFolderDialog renameFolderDialog) {
			injectRenameFolderDialog(renameFolderDialog);
		}
	}

	/**
	 * Share accept/reject dialog: sync dispatcher, data manager and folder controller through its
	 * own members injector, plus a new ExchangeCredentialBuilder around the component on every
	 * injection.
	 */
	public static final class ShareAcceptRejectDialogSubcomponentImpl implements ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent {
		public final ShareAcceptRejectDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final ShareAcceptRejectDialog injectShareAcceptRejectDialog(ShareAcceptRejectDialog shareAcceptRejectDialog) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(shareAcceptRejectDialog, AppComponentImpl.androidInjector(component));
			ShareAcceptRejectDialogMembersInjector.injectSyncDispatcher(shareAcceptRejectDialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			ShareAcceptRejectDialogMembersInjector.injectDataManager(shareAcceptRejectDialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			ShareAcceptRejectDialogMembersInjector.injectFolderController(shareAcceptRejectDialog, AppComponentImpl.folderController(component));
			ShareAcceptRejectDialogMembersInjector.injectExchangeCredentialBuilder(shareAcceptRejectDialog, new ExchangeCredentialBuilder(component));
			return shareAcceptRejectDialog;
		}

		public ShareAcceptRejectDialogSubcomponentImpl(AppComponentImpl component, ShareAcceptRejectDialog shareAcceptRejectDialog) {
			this.component = component;
		}

		@Override
		public void inject(ShareAcceptRejectDialog shareAcceptRejectDialog) {
			injectShareAcceptRejectDialog(shareAcceptRejectDialog);
		}
	}

	/**
	 * Subcomponent for ProjectListFragment. Only the view model provider is built in initialize;
	 * adapters, the action handler and the snack notifier are obtained on each injection.
	 */
	public static final class ProjectListFragmentSubcomponentImpl implements ProjectListFragmentModule.ProjectListFragmentSubcomponent {
		public Provider<ProjectListViewModel> viewModelProvider;
		public final ProjectListFragmentSubcomponentImpl self = this;
		public final AppComponentImpl component;
		public final ProjectListModule projectListModule;
		public final ProjectListFragment projectListFragment;

		public final ProjectListFragment injectProjectListFragment(ProjectListFragment fragment) {
			CoreFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.androidInjector(component));
			ProjectListFragment_MembersInjector.injectPlaybackListener(fragment, (PlaybackListener) AppComponentImpl.playbackListenerProvider(component).get());
			// Three adapter calls, three distinct adapters, each with its own ui.swipe.SwipeController.
			ProjectListFragment_MembersInjector.injectSmartFolderAdapter(fragment, smartFolderAdapter());
			ProjectListFragment_MembersInjector.injectUserFolderAdapter(fragment, userFolderAdapter());
			ProjectListFragment_MembersInjector.injectFilterFolderAdapter(fragment, filterFolderAdapter());
			ProjectListFragment_MembersInjector.injectViewModelFactory(fragment, viewModelInjector());
			// A new ProjectActionHandler whose result channel and fragment manager come from this
			// subcomponent's module and fragment.
			ProjectListFragment_MembersInjector.injectProjectActionHandler(fragment, projectActionHandler());
			ProjectListFragment_MembersInjector.injectSnackNotifier(fragment, (SnackNotifier) AppComponentImpl.snackNotifierProvider(component).get());
			return fragment;
		}

		/**
		 * Fields set before initialize; fragmentManager() and observable() need them during
		 * injection.
		 */
		public ProjectListFragmentSubcomponentImpl(AppComponentImpl component, ProjectListModule projectListModule, ProjectListFragment projectListFragment) {
			this.component = component;
			this.projectListModule = projectListModule;
			this.projectListFragment = projectListFragment;
			initialize(projectListModule, projectListFragment);
		}

		public final FragmentManager fragmentManager() {
			return ProjectListFragmentFragmentManagerFactory.provideFragmentManager(projectListModule, projectListFragment);
		}

		public final void initialize(ProjectListModule projectListModule, ProjectListFragment projectListFragment) {
			// Five component providers and nothing from the fragment; the module and fragment
			// parameters are not read here.
			this.viewModelProvider = ProjectListViewModel_Factory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.authManagerProvider(component), AppComponentImpl.projectRepositoryProvider(component), AppComponentImpl.snackNotifierProvider(component), AppComponentImpl.ewsTasksServiceProvider(component));
		}

		@Override
		public void inject(ProjectListFragment fragment) {
			injectProjectListFragment(fragment);
		}

		public final ResultChannel<ScreenResult> observable() {
			return ProjectListFragmentResultFactory.provideResult(projectListModule, projectListFragment);
		}

		public final SmartFolderAdapter smartFolderAdapter() {
			return new SmartFolderAdapter(new ui.swipe.SwipeController());
		}

		public final ProjectActionHandler projectActionHandler() {
			return new ProjectActionHandler(AppComponentImpl.context(component), (LicenceGate) AppComponentImpl.licenceGateProvider(component).get(), observable(), (ProjectRepository) AppComponentImpl.projectRepositoryProvider(component).get(), fragmentManager(),
					(ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
		}

		public final FilterFolderAdapter filterFolderAdapter() {
			return new FilterFolderAdapter(new ui.swipe.SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new ui.swipe.SwipeController());
		}

		public final ViewModelFactory<ProjectListViewModel> viewModelInjector() {
			return new ViewModelFactory<>(viewModelProvider);
		}
	}

	/**
	 * Subcomponent for FendaTixDialogFragment. The view model comes through providers built once
	 * in initialize; adapters and the listener are rebuilt per injection.
	 */
	public static final class FendaTixDialogSubcomponentImpl implements FendaTixDialogModule.FendaTixDialogSubcomponent {
		public Provider<FolderNameResolver> repositoryProvider;
		public Provider<FendaTixViewModel> fendaTixViewModelProvider;
		public final FendaTixDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;
		public final FendaTixModule fendaTixModule;

		public final void initialize(FendaTixModule fendaTixModuleParam, FendaTixDialogFragment fendaTixDialogFragmentParam) {
			// Must be assigned before fendaTixViewModelProvider, which takes it as an argument.
			this.repositoryProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), AppComponentImpl.templateProvider(component));
			this.fendaTixViewModelProvider = FendaTixViewModel_Factory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.projectRepositoryProvider(component), this.repositoryProvider, AppComponentImpl.authManagerProvider(component), AppComponentImpl.folderRepositoryProvider(component));
		}

		/**
		 * Member order: android injector, two adapters, view model factory, then the task moved
		 * listener.
		 */
		public final FendaTixDialogFragment injectFendaTixDialogFragment(FendaTixDialogFragment fendaTixDialogFragmentParam) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fendaTixDialogFragmentParam, AppComponentImpl.androidInjector(component));
			FendaTixDialogFragmentMembersInjector.injectSmartFolderAdapter(fendaTixDialogFragmentParam, this.smartFolderAdapter());
			FendaTixDialogFragmentMembersInjector.injectUserFolderAdapter(fendaTixDialogFragmentParam, this.userFolderAdapter());
			FendaTixDialogFragmentMembersInjector.injectViewModelFactory(fendaTixDialogFragmentParam, this.viewModelInjector());
			FendaTixDialogFragmentMembersInjector.injectTaskMovedListener(fendaTixDialogFragmentParam, this.taskMovedListener());
			return fendaTixDialogFragmentParam;
		}

		/**
		 * fendaTixModule is stored before initialize; taskMovedListener() reads it at injection
		 * time.
		 */
		public FendaTixDialogSubcomponentImpl(AppComponentImpl component, FendaTixModule fendaTixModuleParam, FendaTixDialogFragment fendaTixDialogFragmentParam) {
			this.component = component;
			this.fendaTixModule = fendaTixModuleParam;
			this.initialize(fendaTixModuleParam, fendaTixDialogFragmentParam);
		}

		@Override
		public void inject(FendaTixDialogFragment fendaTixDialogFragmentParam) {
			this.injectFendaTixDialogFragment(fendaTixDialogFragmentParam);
		}

		public final TaskMovedListener taskMovedListener() {
			// Built on every call from the module and the analytics sink fetched at that moment.
			return FendaTixModuleTaskMovedListenerFactory.provideTaskMovedListener(this.fendaTixModule, (AnalyticsSink) AppComponentImpl.analyticsProvider(component).get());
		}

		public final SmartFolderAdapter smartFolderAdapter() {
			return new SmartFolderAdapter(new ui.swipe.SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new ui.swipe.SwipeController());
		}

		public final ViewModelFactory<FendaTixViewModel> viewModelInjector() {
			return new ViewModelFactory<>(this.fendaTixViewModelProvider);
		}
	}

	/**
	 * Subcomponent for NotebookSelectionDialogFragment. The FolderNameResolver provider must be
	 * assigned before the view model provider captures it; both use keyRotatorProvider from the
	 * component.
	 */
	public static final class NotebookSelectionDialogFragmentSubcomponent implements NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent {
		public Provider<FolderNameResolver> repositoryProvider;
		public Provider<NotebookSelectionViewModel> presenterProvider;
		public final NotebookSelectionDialogFragmentSubcomponent self = this;
		public final AppComponentImpl component;

		public final void initialize(NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			this.repositoryProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), AppComponentImpl.templateProvider(component));
			this.presenterProvider = NotebookSelectionViewModel_Factory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), this.repositoryProvider, AppComponentImpl.folderRepositoryProvider(component));
		}

		/**
		 * Two new adapters, each with its own swipe controller, then the view model factory.
		 */
		public final NotebookSelectionDialogFragment injectNotebookSelectionDialogFragment(NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(notebookSelectionDialogFragment, AppComponentImpl.androidInjector(component));
			NotebookSelectionDialogFragmentMembersInjector.injectSmartFolderAdapter(notebookSelectionDialogFragment, this.smartFolderAdapter());
			NotebookSelectionDialogFragmentMembersInjector.injectUserFolderAdapter(notebookSelectionDialogFragment, this.userFolderAdapter());
			NotebookSelectionDialogFragmentMembersInjector.injectViewModelFactory(notebookSelectionDialogFragment, this.viewModelInjector());
			return notebookSelectionDialogFragment;
		}

		public NotebookSelectionDialogFragmentSubcomponent(AppComponentImpl component, NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			this.component = component;
			this.initialize(notebookSelectionDialogFragment);
		}

		@Override
		public void inject(NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			injectNotebookSelectionDialogFragment(notebookSelectionDialogFragment);
		}

		public final SmartFolderAdapter smartFolderAdapter() {
			return new SmartFolderAdapter(new ui.swipe.SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new ui.swipe.SwipeController());
		}

		public final ViewModelFactory<NotebookSelectionViewModel> viewModelInjector() {
			return new ViewModelFactory<>(presenterProvider);
		}
	}

  /**
   * Factory for RenameTemplateDialogSubcomponentImpl; rejects a null dialog.
   */
  public static final class RenameTemplateDialogFactory implements app.di4.RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.Factory {
    public final AppComponentImpl component;

    public RenameTemplateDialogFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public app.di4.RenameTemplateDialogModule.RenameTemplateDialogSubcomponent create(RenameTemplateDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new RenameTemplateDialogSubcomponentImpl(component, arg0);
    }
  }

  /**
   * Creates OAuthStateSubcomponent with a new OAuthStateModule.
   */
  public static final class OAuthStateFactory implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Factory {
    public final AppComponentImpl component;

    public OAuthStateFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OAuthStateSubcomponent(component, new OAuthStateModule(), arg0);
    }
  }

  /**
   * For DeleteSmartFolderDialog this factory returns an ExportInjector;
   * DeleteSmartFolderDialogSubcomponentFactory further down returns
   * DeleteSmartFolderDialogSubcomponentImpl for the same dialog type.
   */
  public static final class DeleteSmartFolderDialogFactory implements DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent.Factory {
    public final AppComponentImpl component;

    public DeleteSmartFolderDialogFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent create(DeleteSmartFolderDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExportInjector(component, arg0);
    }
  }

  /**
   * Injector for ExchangeAuthenticationActivity: android injector and privacy helper through
   * LockSafeActivityInjector, then navigation channels and a Store.
   * ExchangeAuthenticationSubcomponentImpl further down injects the same activity with a settings
   * store instead of a Store.
   */
  public static final class ExchangeAuthSubcomponentImpl implements ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent {
    public final AppComponentImpl componentImpl;

    public final ExchangeAuthSubcomponentImpl self = this;

    public ExchangeAuthSubcomponentImpl(AppComponentImpl componentImpl,
        ExchangeAuthenticationActivity arg1) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(ExchangeAuthenticationActivity arg0) {
      injectExchangeAuthenticationActivity(arg0);
    }

    public final ExchangeAuthenticationActivity injectExchangeAuthenticationActivity(
        ExchangeAuthenticationActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.downloadServices(componentImpl));
      ExchangeAuthMembersInjector.injectNavigationChannels(instance, (NavigationChannels) AppComponentImpl.dbFactoryImpl(componentImpl).get());
      // The Store is computed by calling StoreFactory.provideStore directly during injection, not
      // read from a Provider field.
      ExchangeAuthMembersInjector.injectStore(instance, StoreFactory.provideStore(AppComponentImpl.awFileSystemStorage(componentImpl)));
      return instance;
    }
  }

  /**
   * Subcomponent for NoteListFragment. initialize builds the view model chain once; injection
   * builds the adapter and both interactors anew, reading activity, callback, fragment manager and
   * UniId from the module and fragment.
   */
  public static final class NoteListSubcomponentImpl implements NoteListFragmentModule.NoteListFragmentSubcomponent {
    public final AppComponentImpl componentImpl;

    public final NoteListNavDeps noteListModule;

    public final NoteListFragment fragment;

    public final NoteListSubcomponentImpl self = this;

    public Provider<FolderNameResolver> taskProvider;

    public Provider<NoteListFragment> arg1Provider;

    public Provider<AppCompatActivity> provideActivityProvider;

    public Provider<FragmentManager> provideFragmentManagerProvider;

    public Provider<NoteListInteractor> sortProvider;

    public Provider<RestoreNotesNotifier> filterProvider;

    public Provider<UniId> provideUniIdProvider;

    public Provider<NoteListViewModel> arg0Provider;

    /**
     * Module and fragment are stored before initialize because the provide methods used during
     * injection read these fields.
     */
    public NoteListSubcomponentImpl(AppComponentImpl componentImpl, NoteListNavDeps arg0,
        NoteListFragment arg1) {
      this.componentImpl = componentImpl;
      this.noteListModule = arg0;
      this.fragment = arg1;

      initialize(arg0, arg1);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final NoteListNavDeps arg0, final NoteListFragment arg1) {
      // The resolver provider needs only component accessors. The activity, fragment manager and
      // UniId providers need arg1Provider, and the ActivityFactory provider needs the activity and
      // fragment manager providers, so this order keeps each capture after its assignment.
      this.taskProvider = FolderNameResolverFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl));
      this.arg1Provider = InstanceFactory.create(arg1);
      this.provideActivityProvider = NoteListFragmentActivityFactory.create(arg0, arg1Provider);
      this.provideFragmentManagerProvider = NoteListFragmentFragmentManagerFactory.create(arg0, arg1Provider);
      this.sortProvider = ActivityFactory.create(AppComponentImpl.crashReporter(componentImpl), provideActivityProvider, AppComponentImpl.fileSystemRepository(componentImpl), AppComponentImpl.downloadManager(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), AppComponentImpl.dbFactory(componentImpl), provideFragmentManagerProvider, AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.eventLogger(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl));
      this.filterProvider = app.navigation.RepositoryFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), AppComponentImpl.dbFactory(componentImpl), AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.keyRotator(componentImpl));
      this.provideUniIdProvider = NoteListUniIdFactory.create(arg0, arg1Provider);
      // Sixteen inputs, four of them from this subcomponent: the resolver, the interactor and
      // notifier providers (raw casts), and the UniId.
      this.arg0Provider = NoteListViewModel_Factory.create(AppComponentImpl.downloadClient(componentImpl), AppComponentImpl.accessPolicy(componentImpl), AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.dbFactoryImpl(componentImpl), AppComponentImpl.filterDateSelectionDialogBuilder(componentImpl), AppComponentImpl.ewsNotesServiceBuilder(componentImpl), AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl), AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl), taskProvider, (Provider)sortProvider, (Provider)filterProvider, provideUniIdProvider, AppComponentImpl.exportRouter(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl));
    }

    @Override
    public void inject(NoteListFragment arg0) {
      injectNoteListFragment(arg0);
    }

    /**
     * Member order: android injector, notebook id, adapter, sync repository, the two interactors,
     * then the view model factory.
     */
    public final NoteListFragment injectNoteListFragment(NoteListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      NoteListFragment_MembersInjector.injectNotebookId(instance, provideUniId());
      NoteListFragment_MembersInjector.injectAdapter(instance, provideSearchHelper());
      NoteListFragment_MembersInjector.injectSyncRepository(instance, (PlaybackListener) AppComponentImpl.injectorBuilderForGsB2(componentImpl).get());
      // Built with new on this call, so it is separate from any interactor the view model reaches
      // through sortProvider.
      NoteListFragment_MembersInjector.injectNoteListInteractor(instance, provideNoteListController());
      NoteListFragment_MembersInjector.injectNotebookListInteractor(instance, provideNoteListPresenter());
      NoteListFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactory());
      return instance;
    }

    /**
     * The activity, the callback and the fragment manager are each computed from module and
     * fragment on every call.
     */
    public final AppCompatActivity provideActivity() {
      return NoteListFragmentActivityFactory.provideActivity(noteListModule, fragment);
    }

    public final zw.x_2<j7.t_2> provideCallback() {
      return NoteListFragmentResultFactory.provideResult(noteListModule, fragment);
    }

    public final FragmentManager provideFragmentManager() {
      return NoteListFragmentFragmentManagerFactory.provideFragmentManager(noteListModule, fragment);
    }

    /**
     * Every call builds a new adapter with its own app.swipe.SwipeController, so adapters never share swipe
     * state.
     */
    public final NoteListAdapter provideSearchHelper() {
      return new NoteListAdapter(new app.swipe.SwipeController());
    }

    /**
     * A new NoteListInteractor with ten inputs; the activity and fragment manager come from this
     * fragment, the rest from component accessors read at this call.
     */
    public final NoteListInteractor provideNoteListController(
        ) {
      return new NoteListInteractor(AppComponentImpl.storageService(componentImpl), provideActivity(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), AppComponentImpl.keyStoreFactory(componentImpl), (SnackNotifier) AppComponentImpl.dbFactory(componentImpl).get(), provideFragmentManager(), (solrodor.notes.repo.NoteRepository) AppComponentImpl.generalSettingFragmentBuilder(componentImpl).get(), (AnalyticsSink) AppComponentImpl.eventLogger(componentImpl).get(), (NotebookFlowsListener) AppComponentImpl.projectSelectionFragmentBuilder(componentImpl).get());
    }

    /**
     * A new NotebookInteractor. NotebookListSubcomponentImpl.provideNotebookPresenter builds one
     * with the same seven inputs in the same order, differing only in where the callback and
     * fragment manager come from.
     */
    public final NotebookInteractor provideNoteListPresenter() {
      return new NotebookInteractor(AppComponentImpl.storageService(componentImpl), (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get(), provideCallback(), (FolderRepository) AppComponentImpl.keyRotator(componentImpl).get(), provideFragmentManager(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
    }

    public final UniId provideUniId() {
      return NoteListUniIdFactory.provide(noteListModule, fragment);
    }

    public final ViewModelFactory<NoteListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<NoteListViewModel>(arg0Provider);
    }
  }

  /**
   * SourceWebViewActivity injector: android injector, privacy helper, then device info.
   */
  public static final class SourceWebViewSubcomponentImpl implements SourceWebViewActivityModule.SourceWebViewActivitySubcomponent {
    public final AppComponentImpl componentImpl;

    public final SourceWebViewSubcomponentImpl self = this;

    public SourceWebViewSubcomponentImpl(AppComponentImpl componentImpl,
        SourceWebViewActivity arg2) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(SourceWebViewActivity arg0) {
      injectSourceWebViewActivity(arg0);
    }

    public final SourceWebViewActivity injectSourceWebViewActivity(SourceWebViewActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.downloadServices(componentImpl));
      WebViewMembersInjector.injectDeviceInfo(instance, (DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for SettingListFragment. initialize chains the fragment, fragment manager and
   * view model providers; injection adds build type, a new adapter, extra settings from the
   * module, the view model factory and device info.
   */
  public static final class SettingListSubcomponentImpl implements SettingListFragmentModule.SettingListFragmentSubcomponent {
    public final AppComponentImpl componentImpl;

    public final SettingListModule settingListModule;

    public final SettingListFragment fragment;

    public final SettingListSubcomponentImpl self = this;

    public Provider<SettingListFragment> fragmentProvider;

    public Provider<FragmentManager> fragmentManagerProvider;

    public Provider<SettingListViewModel> presenterProvider;

    public SettingListSubcomponentImpl(AppComponentImpl componentImpl, SettingListModule arg0,
        SettingListFragment fragment) {
      this.componentImpl = componentImpl;
      this.settingListModule = arg0;
      this.fragment = fragment;

      initialize(arg0, fragment);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SettingListModule arg0, final SettingListFragment fragment) {
      this.fragmentProvider = InstanceFactory.create(fragment);
      this.fragmentManagerProvider = SettingListFragmentFragmentManagerFactory.create(arg0, fragmentProvider);
      // Seven inputs; only the fragment manager provider comes from this subcomponent, the rest
      // are component accessors.
      this.presenterProvider = SettingListViewModelFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.mainActivityBuilder(componentImpl), AppComponentImpl.injectorBuilderForGsB2(componentImpl), AppComponentImpl.deviceInfo(componentImpl), fragmentManagerProvider, AppComponentImpl.deepLinkRouter(componentImpl), AppComponentImpl.notificationManager(componentImpl));
    }

    @Override
    public void inject(SettingListFragment arg0) {
      injectSettingListFragment(arg0);
    }

    public final SettingListFragment injectSettingListFragment(SettingListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      SettingListFragmentInjector.injectCurrentBuildType(instance, provideBuildType());
      SettingListFragmentInjector.injectAdapter(instance, new SettingListAdapter());
      // Extra settings come from the module alone, with no fragment input.
      SettingListFragmentInjector.injectExtraSettingsProvider(instance, SettingListServiceFactory.provideService(settingListModule));
      SettingListFragmentInjector.injectViewModelFactory(instance, provideViewModelFactory());
      SettingListFragmentInjector.injectBuildConfigUtil(instance, (DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get());
      return instance;
    }

    /**
     * The build type is read from module and fragment when injection runs.
     */
    public final BuildType provideBuildType() {
      return SettingListFragmentBuildTypeFactory.provideBuildType(settingListModule, fragment);
    }

    public final ViewModelFactory<SettingListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<SettingListViewModel>(presenterProvider);
    }
  }

  /**
   * Subcomponent for TaskEditFragment. initialize builds the result, coordinator, mode, fragment
   * manager and controller providers once, then the view model provider over them; injection adds
   * the mode value, a DescriptionDialogPresenter and a NotificationPermissionHelper.
   */
  public static final class TaskEditSubcomponentImpl implements TaskEditFragmentModule.TaskEditFragmentSubcomponent {
    public final AppComponentImpl componentImpl;

    public final TaskEditSubcomponentImpl self = this;

    public final TaskEditModule taskEditModule;

    public final TaskEditFragment fragment;

    public Provider<TaskEditFragment> arg1Provider;

    public Provider<FragmentManager> provideFragmentManagerProvider;

    public Provider<zw.x_2<j7.t_2>> provideResultProvider;

    public Provider<TaskEditMode> provideModeProvider;

    public Provider<NavigationCoordinator> taskEditProvider;

    public Provider<TaskActionHandler> taskEditViewModelProvider;

    public Provider<TaskEditViewModel> arg0Provider;

    public TaskEditSubcomponentImpl(AppComponentImpl componentImpl, TaskEditModule arg0,
        TaskEditFragment arg1) {
      this.componentImpl = componentImpl;
      this.taskEditModule = arg0;
      this.fragment = arg1;

      initialize(arg0, arg1);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final TaskEditModule arg0, final TaskEditFragment arg1) {
      this.arg1Provider = InstanceFactory.create(arg1);
      this.provideResultProvider = TaskEditFragmentResultFactory.create(arg0, arg1Provider);
      // The coordinator needs the result provider from the line above; the mode and fragment
      // manager providers do not depend on it.
      this.taskEditProvider = SessionFactory.create(AppComponentImpl.crashReporter(componentImpl), provideResultProvider, AppComponentImpl.dbFactoryImpl(componentImpl));
      this.provideModeProvider = TaskEditFragmentModeFactory.create(arg0, arg1Provider);
      this.provideFragmentManagerProvider = TaskEditFragmentFragmentManagerFactory.create(arg0, arg1Provider);
      // Controller provider with ten inputs; it captures the result and fragment manager providers
      // assigned above.
      this.taskEditViewModelProvider = ControllerFactory.create(AppComponentImpl.crashReporter(componentImpl), provideResultProvider, AppComponentImpl.fileSystemRepository(componentImpl), AppComponentImpl.downloadManager(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), provideFragmentManagerProvider, AppComponentImpl.dbFactory(componentImpl), AppComponentImpl.notebookSplashActivityBuilder(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl), AppComponentImpl.eventLogger(componentImpl));
      // Seven inputs, including the coordinator and the controller through raw casts.
      this.arg0Provider = TaskEditViewModel_Factory.create((Provider)taskEditProvider, provideModeProvider, AppComponentImpl.authFragmentBuilder(componentImpl), (Provider)taskEditViewModelProvider, AppComponentImpl.oAuthStateFragmentBuilder(componentImpl), AppComponentImpl.notebookSplashActivityBuilder(componentImpl), AppComponentImpl.downloadClient(componentImpl));
    }

    @Override
    public void inject(TaskEditFragment arg0) {
      injectTaskEditFragment(arg0);
    }

    /**
     * Member order: android injector, mode, description dialog presenter, view model factory,
     * permission helper.
     */
    public final TaskEditFragment injectTaskEditFragment(TaskEditFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      TaskEditFragment_MembersInjector.injectMode(instance, provideTaskEditMode());
      TaskEditFragment_MembersInjector.injectTaskInteractor(instance, provideTaskEditPresenter());
      TaskEditFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactory());
      TaskEditFragment_MembersInjector.injectPermissionHelper(instance, provideTaskEditHelper());
      return instance;
    }

    public final ViewModelFactory<TaskEditViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<TaskEditViewModel>(arg0Provider);
    }

    public final TaskEditMode provideTaskEditMode() {
      return TaskEditFragmentModeFactory.provideMode(taskEditModule, fragment);
    }

    public final NotificationPermissionHelper provideTaskEditHelper() {
      return new NotificationPermissionHelper((SettingsStore) AppComponentImpl.exportRouter(componentImpl).get());
    }

    /**
     * A new presenter on each call around the fragment returned through the module.
     */
    public final DescriptionDialogPresenter provideTaskEditPresenter(
        ) {
      return new DescriptionDialogPresenter(provideFragment());
    }

    public final Fragment provideFragment() {
      return TaskEditFragmentFactory.provideFragment(taskEditModule, fragment);
    }
  }

  /**
   * SettingsDetailsActivity injector. provideSettingsHelper() runs twice per injection, once
   * inside provideSettingsPresenter() and once for the feedback helper member, so the activity's
   * FeedbackHelper and the one inside its FeedbackEventListener are two different objects.
   */
  public static final class SettingsDetailsSubcomponentImpl implements SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent {
    public final AppComponentImpl componentImpl;

    public final SettingsDetailsSubcomponentImpl self = this;

    public SettingsDetailsSubcomponentImpl(AppComponentImpl componentImpl,
        SettingsDetailsActivity arg2) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(SettingsDetailsActivity arg0) {
      injectSettingsDetailsActivity(arg0);
    }

    public final SettingsDetailsActivity injectSettingsDetailsActivity(SettingsDetailsActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.downloadServices(componentImpl));
      // After the lock-safe members: sensor listener, sync manager, folder manager, data manager,
      // licence service, file system repository, then the feedback helper.
      BaseActivityMembersInjector.injectSensorListener(instance, provideSettingsPresenter());
      BaseActivityMembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get());
      BaseActivityMembersInjector.injectFolderManager(instance, AppComponentImpl.keyStoreFactory(componentImpl));
      BaseActivityMembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
      BaseActivityMembersInjector.injectLicenceService(instance, (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, (FileSystemRepository) AppComponentImpl.ipRepository(componentImpl).get());
      FeedbackMembersInjector.injectFeedbackHelper(instance, provideSettingsHelper());
      return instance;
    }

    public final FeedbackEventListener provideSettingsPresenter() {
      // Five inputs; the Store comes from StoreFactory.provideStore at this call.
      return new FeedbackEventListener(StoreFactory.provideStore(AppComponentImpl.awFileSystemStorage(componentImpl)), (DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get(), provideSettingsHelper(), AppComponentImpl.tokenStore(componentImpl));
    }

    public final FeedbackHelper provideSettingsHelper() {
      return new FeedbackHelper((DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get(), AppComponentImpl.storageService(componentImpl));
    }
  }

  /**
   * Subcomponent for NotebookListFragment. Only the view model provider is built in initialize,
   * from six component accessors; adapters, the interactor and the callback are made per
   * injection.
   */
  public static final class NotebookListSubcomponentImpl implements NotebookListFragmentModule.NotebookListFragmentSubcomponent {
    public final AppComponentImpl componentImpl;

    public final NotebookListModule notebookListModule;

    public final NotebookListFragment fragment;

    public final NotebookListSubcomponentImpl self = this;

    public Provider<NotebookListViewModel> presenterProvider;

    public NotebookListSubcomponentImpl(AppComponentImpl componentImpl, NotebookListModule arg0,
        NotebookListFragment fragment) {
      this.componentImpl = componentImpl;
      this.notebookListModule = arg0;
      this.fragment = fragment;

      initialize(arg0, fragment);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final NotebookListModule arg0, final NotebookListFragment fragment) {
      this.presenterProvider = NotebookListViewModel_Factory.create(AppComponentImpl.downloadClient(componentImpl), AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl), AppComponentImpl.accountStore(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl));
    }

    @Override
    public void inject(NotebookListFragment arg0) {
      injectNotebookListFragment(arg0);
    }

    /**
     * Four adapters are injected, and each comes from a call that builds a new object with its own
     * app.swipe.SwipeController.
     */
    public final NotebookListFragment injectNotebookListFragment(NotebookListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      NotebookListFragment_MembersInjector.injectSyncRepository(instance, (PlaybackListener) AppComponentImpl.injectorBuilderForGsB2(componentImpl).get());
      NotebookListFragment_MembersInjector.injectPredefinedNotebooksAdapter(instance, provideSortHelper());
      NotebookListFragment_MembersInjector.injectUserNotebooksAdapter(instance, provideSearchHelper());
      NotebookListFragment_MembersInjector.injectSmartNotebooksAdapter(instance, provideFilterHelper());
      // provideSortHelper() is called a second time here, so the trash adapter is a separate
      // FilterFolderAdapter from the predefined one.
      NotebookListFragment_MembersInjector.injectTrashNotebookAdapter(instance, provideSortHelper());
      NotebookListFragment_MembersInjector.injectInteractor(instance, provideNotebookPresenter());
      NotebookListFragment_MembersInjector.injectPolicyRepository(instance, (PolicyRepository) AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl).get());
      NotebookListFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactory());
      return instance;
    }

    /**
     * The callback is read from module and fragment on each call.
     */
    public final zw.x_2<j7.t_2> provideCallback() {
      return NotebookListResultFactory.provideListResult(notebookListModule, fragment);
    }

    public final NotebookInteractor provideNotebookPresenter(
        ) {
      return new NotebookInteractor(AppComponentImpl.storageService(componentImpl), (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get(), provideCallback(), (FolderRepository) AppComponentImpl.keyRotator(componentImpl).get(), provideFragmentManager(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
    }

    public final FragmentManager provideFragmentManager() {
      return NotebookFragmentManagerFactory.provideFragmentManager(notebookListModule, fragment);
    }

    public final FilterFolderAdapter provideSortHelper(
        ) {
      return new FilterFolderAdapter(new app.swipe.SwipeController());
    }

    public final UserFolderAdapter provideSearchHelper(
        ) {
      return new UserFolderAdapter(new app.swipe.SwipeController());
    }

    public final SmartFolderAdapter provideFilterHelper(
        ) {
      return new SmartFolderAdapter(new app.swipe.SwipeController());
    }

    public final ViewModelFactory<NotebookListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<NotebookListViewModel>(presenterProvider);
    }
  }

  /**
   * Injects a RenameTemplateNoteDialog with the android injector and the three base-dialog
   * members.
   */
  public static final class ContactSyncSubcomponentImpl implements RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent {
    public final AppComponentImpl componentImpl;

    public final ContactSyncSubcomponentImpl self = this;

    public ContactSyncSubcomponentImpl(AppComponentImpl componentImpl,
        RenameTemplateNoteDialog arg2) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void inject(RenameTemplateNoteDialog arg0) {
      injectRenameTemplateNoteDialog(arg0);
    }

    public final RenameTemplateNoteDialog injectRenameTemplateNoteDialog(
        RenameTemplateNoteDialog instance) {
      dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
      BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.keyStoreFactory(componentImpl));
      return instance;
    }
  }

  /**
   * Subcomponent for CreateNoteActivity. The view model provider is built once from six component
   * providers, and injection sets the lock-safe members and a view model factory.
   */
  public static final class CreateNoteActivityInjectorImpl
          implements CreateNoteActivityModule.CreateNoteActivitySubcomponent {

    public Provider<CreateNoteViewModel> notePresenterProvider;
    public final AppComponentImpl componentImpl;
    public final CreateNoteActivityInjectorImpl self = this;

    public CreateNoteActivityInjectorImpl(AppComponentImpl component, CreateNoteActivity instance) {
      this.componentImpl = component;
      initialize(instance);
    }

    public final ViewModelFactory<CreateNoteViewModel> noteFactory() {
      return new ViewModelFactory<>(notePresenterProvider);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CreateNoteActivity instance) {
      this.notePresenterProvider = NoteViewModelFactory.create(AppComponentImpl.repositoryProvider(this.componentImpl), AppComponentImpl.noteCreationProvider(componentImpl), AppComponentImpl.databaseManagerProvider(componentImpl), AppComponentImpl.itemSyncDispatcherProvider(componentImpl), AppComponentImpl.noteDefaultsProvider(componentImpl), AppComponentImpl.noteEventsProvider(componentImpl));
    }

    @Override public void inject(CreateNoteActivity activity) {
      injectCreateNoteActivity(activity);
    }

    public final CreateNoteActivity injectCreateNoteActivity(CreateNoteActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      CreateNoteActivityMembersInjector.injectViewModelFactory(instance, noteFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for CreateTaskActivity; its view model provider takes two component providers.
   */
  public static final class CreateTaskActivityInjectorImpl implements CreateTaskActivityModule.CreateTaskActivitySubcomponent {

    public Provider<CreateTaskViewModel> taskPresenterProvider;
    public final AppComponentImpl componentImpl;
    public final CreateTaskActivityInjectorImpl self = this;

    public CreateTaskActivityInjectorImpl(AppComponentImpl component, CreateTaskActivity instance) {
      this.componentImpl = component;
      initialize(instance);
    }


    public final ViewModelFactory<CreateTaskViewModel> taskFactory() {
      return new ViewModelFactory<>(taskPresenterProvider);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CreateTaskActivity instance) {
      this.taskPresenterProvider = CreateTaskViewModel_Factory.create(AppComponentImpl.repositoryProvider(this.componentImpl), AppComponentImpl.databaseManagerProvider(componentImpl));
    }

    @Override public void inject(CreateTaskActivity activity) {
      injectCreateTaskActivity(activity);
    }

    /**
     * Member order: android injector, privacy helper, view model factory, navigation model, then a
     * coroutine context provider computed through StoreFactory at this call.
     */
    public final CreateTaskActivity injectCreateTaskActivity(CreateTaskActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      CreateTaskActivity_MembersInjector.injectViewModelFactory(instance, taskFactory());
      CreateTaskActivity_MembersInjector.injectNavigationModel(instance, AppComponentImpl.navigationModel(componentImpl).get());
      CreateTaskActivity_MembersInjector.injectCoroutineContextProvider(instance, StoreFactory.provideStore(AppComponentImpl.appModule(componentImpl)));
      return instance;
    }
  }

  /**
   * Subcomponent for EditorActivity. It owns a dispatching injector whose map adds an
   * EditorAreaFragment entry, so EditorAreaFragment injection goes through an
   * EditorAreaFragmentSubcomponentBuilder tied to this activity injector.
   */
  public static final class EditorActivityInjectorImpl implements EditorActivityModule.EditorActivitySubcomponent {

    public Provider<NoteEditViewModel> noteEditViewModelProvider;
    public Provider<EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder> editorAreaInjectorBuilderProvider;
    public Provider<RestoreNotesNotifier> editorRepositoryProvider;
    public Provider<FolderNameResolver> attachmentPresenterProvider;
    public final AppComponentImpl componentImpl;
    public Provider<EditorActivity> editorActivityProvider;
    public Provider<AppCompatActivity> appCompatActivityProvider;
    public Provider<FragmentManager> fragmentManagerProvider;
    public Provider<NoteListInteractor> editorViewModelFactoryProvider;
    public final EditorActivityInjectorImpl self = this;

    public EditorActivityInjectorImpl(AppComponentImpl component, app.di5.EditorModule editorModule, EditorActivity instance) {
      this.componentImpl = component;
      initialize(editorModule, instance);
    }

    public final ViewModelFactory<NoteEditViewModel> noteEditViewModelFactory() {
      return new ViewModelFactory<>(noteEditViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final app.di5.EditorModule editorModule, final EditorActivity instance) {
      // Returns a new builder on each get(), each holding the component and this activity
      // injector, so every EditorAreaFragment can reach this activity's view model factory and
      // handwriting factory.
      this.editorAreaInjectorBuilderProvider = new javax.inject.Provider<app.di5.EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder>() {
        @Override

        public app.di5.EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder get() {
          return new EditorAreaFragmentSubcomponentBuilder(componentImpl, self);
        }
      };
      this.editorRepositoryProvider = app.navigation.RepositoryFactory.create(AppComponentImpl.contextProvider(this.componentImpl), AppComponentImpl.apiProvider(componentImpl), AppComponentImpl.storeProvider(componentImpl), AppComponentImpl.cacheProvider(componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl));
      // editorActivityProvider is assigned inside this argument; the fragment manager provider on
      // the next line reads it, so that line must stay after this one.
      this.appCompatActivityProvider = EditorActivityFactory.create(editorModule, editorActivityProvider = InstanceFactory.create(instance));
      this.fragmentManagerProvider = EditorFragmentManagerFactory.create(editorModule, editorActivityProvider);
      // Ten inputs; captures the activity and fragment manager providers from the two lines above.
      this.editorViewModelFactoryProvider = ActivityFactory.create(AppComponentImpl.contextProvider(this.componentImpl), appCompatActivityProvider, AppComponentImpl.databaseManagerProvider(componentImpl), AppComponentImpl.itemSyncDispatcherProvider(componentImpl), AppComponentImpl.apiProvider(componentImpl), AppComponentImpl.storeProvider(componentImpl), fragmentManagerProvider, AppComponentImpl.cacheProvider(componentImpl), AppComponentImpl.navigatorProvider(componentImpl), AppComponentImpl.noteEventsProvider(componentImpl));
      this.attachmentPresenterProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(this.componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl), AppComponentImpl.smartFolderRepositoryProvider(componentImpl));
      // Eight inputs; the repository, interactor and resolver providers are all assigned above,
      // two of them passed through raw casts.
      this.noteEditViewModelProvider = NoteEditViewModelFactory.create(AppComponentImpl.repositoryProvider(componentImpl), AppComponentImpl.dataManagerProvider(componentImpl), AppComponentImpl.cacheProvider(componentImpl), (Provider) editorRepositoryProvider, (Provider) editorViewModelFactoryProvider, AppComponentImpl.filterHelperProvider(componentImpl), AppComponentImpl.sortHelperProvider(componentImpl), attachmentPresenterProvider);
    }

    @Override
    public void inject(EditorActivity instance) {
      injectEditorActivity(instance);
    }

    /**
     * Uses this injector's own dispatching injector, not the component's, so the
     * EditorAreaFragment entry is available. Then come the privacy helper, the six base-activity
     * members and the editor members.
     */
    public final EditorActivity injectEditorActivity(EditorActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      BaseActivityMembersInjector.injectSensorListener(instance, editorPresenter());
      BaseActivityMembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(componentImpl).get());
      BaseActivityMembersInjector.injectFolderManager(instance, AppComponentImpl.folderController(componentImpl));
      BaseActivityMembersInjector.injectDataManager(instance, AppComponentImpl.databaseManagerProvider(componentImpl).get());
      BaseActivityMembersInjector.injectLicenceService(instance, AppComponentImpl.licenceGateProvider(componentImpl).get());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(componentImpl).get());
      EditorActivityMembersInjector.injectViewModelFactory(instance, noteEditViewModelFactory());
      EditorActivityMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(componentImpl));
      EditorActivityMembersInjector.injectUserPreferenceRepository(instance, AppComponentImpl.settingsStoreProvider(componentImpl).get());
      EditorActivityMembersInjector.injectHandwritingFactory(instance, fileCreator());
      // attachmentPresenter() builds a new FolderNameResolver, a different object from the one the
      // view model gets through attachmentPresenterProvider.
      EditorActivityMembersInjector.injectTitleForFolder(instance, attachmentPresenter());
      return instance;
    }

    /**
     * A new injector on each call, and injectorMap() is rebuilt each time as well.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    /**
     * Class-keyed injector factories: 57 come from component accessors, and the last,
     * EditorAreaFragment, is this activity injector's own builder provider. The map builder is
     * sized for those 58 entries. A class absent from this map cannot be injected through this
     * dispatching injector.
     */
    public final Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorMap() {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(58)
              .put(PhoneNavigationActivity.class, AppComponentImpl.phoneNavigationActivityFactory(componentImpl))
              .put(EditorActivity.class, AppComponentImpl.editorActivityFactory(componentImpl))
              .put(CreateNoteActivity.class, AppComponentImpl.createNoteActivityFactory(componentImpl))
              .put(CreateTaskActivity.class, AppComponentImpl.createTaskActivityFactory(componentImpl))
              .put(ExchangeAuthenticationActivity.class, AppComponentImpl.exchangeAuthenticationActivityFactory(componentImpl))
              .put(TaskEditFragment.class, AppComponentImpl.taskEditFragmentFactory(componentImpl))
              .put(SettingListFragment.class, AppComponentImpl.settingListFragmentFactory(componentImpl))
              .put(SettingsDetailsActivity.class, AppComponentImpl.settingsDetailsActivityFactory(componentImpl))
              .put(SourceWebViewActivity.class, AppComponentImpl.sourceWebViewActivityFactory(componentImpl))
              .put(RenameTemplateNoteDialog.class, AppComponentImpl.renameTemplateNoteDialogFactory(componentImpl))
              .put(NotebookListFragment.class, AppComponentImpl.notebookListFragmentFactory(componentImpl))
              .put(NoteListFragment.class, AppComponentImpl.noteListFragmentFactory(componentImpl))
              .put(NotebookSelectionDialogFragment.class, AppComponentImpl.notebookSelectionDialogFragmentFactory(componentImpl))
              .put(FendaTixDialogFragment.class, AppComponentImpl.fendaTixDialogFragmentFactory(componentImpl))
              .put(ProjectListFragment.class, AppComponentImpl.projectListFragmentFactory(componentImpl))
              .put(ShareAcceptRejectDialog.class, AppComponentImpl.shareAcceptRejectDialogFactory(componentImpl))
              .put(RenameFolderDialog.class, AppComponentImpl.renameFolderDialogFactory(componentImpl))
              .put(RenameNoteDialog.class, AppComponentImpl.renameNoteDialogFactory(componentImpl))
              .put(RenameSmartFolderDialog.class, AppComponentImpl.renameSmartFolderDialogFactory(componentImpl))
              .put(DeleteFolderDialog.class, AppComponentImpl.deleteFolderDialogFactory(componentImpl))
              .put(AudioDescriptionDialog.class, AppComponentImpl.audioDescriptionDialogFactory(componentImpl))
              .put(TaskListFragment.class, AppComponentImpl.taskListFragmentFactory(componentImpl))
              .put(SortOrderDialogFragment.class, AppComponentImpl.sortOrderDialogFragmentFactory(componentImpl))
              .put(TaskListOrderDialogFragment.class, AppComponentImpl.taskListOrderDialogFragmentFactory(componentImpl))
              .put(DeleteSmartFolderDialog.class, AppComponentImpl.deleteSmartFolderDialogFactory(componentImpl))
              .put(EmptyNotesTrashDialog.class, AppComponentImpl.emptyNotesTrashDialogFactory(componentImpl))
              .put(SmartNotebookDialogFragment.class, AppComponentImpl.smartNotebookDialogFragmentFactory(componentImpl))
              .put(DorteRelDialogFragment.class, AppComponentImpl.dorteRelDialogFragmentFactory(componentImpl))
              .put(CreateFolderDialog.class, AppComponentImpl.createFolderDialogFactory(componentImpl))
              .put(ExchangeAccountFragment.class, AppComponentImpl.exchangeAccountFragmentFactory(componentImpl))
              .put(SplashFragment.class, AppComponentImpl.splashFragmentFactory(componentImpl))
              .put(RestoreNoteDialog.class, AppComponentImpl.restoreNoteDialogFactory(componentImpl))
              .put(ResolveNoteConflictDialog.class, AppComponentImpl.resolveNoteConflictDialogFactory(componentImpl))
              .put(TemplateListFragment.class, AppComponentImpl.templateListFragmentFactory(componentImpl))
              .put(TemplateViewFragment.class, AppComponentImpl.templateViewFragmentFactory(componentImpl))
              .put(TaskCreationDialogFragment.class, AppComponentImpl.taskCreationDialogFragmentFactory(componentImpl))
              .put(HandwritingDialogFragment.class, AppComponentImpl.handwritingDialogFragmentFactory(componentImpl))
              .put(GeneralSettingFragment.class, AppComponentImpl.generalSettingFragmentFactory(componentImpl))
              .put(DescriptionEditDialog.class, AppComponentImpl.descriptionEditDialogFactory(componentImpl))
              .put(ProjectSelectionFragment.class, AppComponentImpl.projectSelectionFragmentFactory(componentImpl))
              .put(RenameTemplateDialog.class, AppComponentImpl.renameTemplateDialogFactory(componentImpl))
              .put(FilterDateSelectionDialog.class, AppComponentImpl.filterDateSelectionDialogFactory(componentImpl))
              .put(FilterProjectSelectionFragment.class, AppComponentImpl.filterProjectSelectionFragmentFactory(componentImpl))
              .put(LoginActivity.class, AppComponentImpl.loginActivityFactory(componentImpl))
              .put(NotebookSplashActivity.class, AppComponentImpl.notebookSplashActivityFactory(componentImpl))
              .put(AuthFragment.class, AppComponentImpl.authFragmentFactory(componentImpl))
              .put(OAuthStateFragment.class, AppComponentImpl.oAuthStateFragmentFactory(componentImpl))
              .put(MainActivity.class, AppComponentImpl.mainActivityFactory(componentImpl))
              .put(NotificationPermissionDialog.class, AppComponentImpl.notificationPermissionDialogFactory(componentImpl))
              .put(GoToSettingsDialog.class, AppComponentImpl.goToSettingsDialogFactory(componentImpl))
              .put(SecureFileProvider.class, AppComponentImpl.secureFileProviderFactory(componentImpl))
              .put(AttachmentProvider.class, AppComponentImpl.attachmentProviderFactory(componentImpl))
              .put(EWSNotesService.class, AppComponentImpl.ewsNotesServiceFactory(componentImpl))
              .put(EWSTasksService.class, AppComponentImpl.ewsTasksServiceFactory(componentImpl))
              .put(EwsFlaggedItemsService.class, AppComponentImpl.ewsFlaggedItemsServiceFactory(componentImpl))
              .put(ReminderNotificationBroadcastReceiver.class, AppComponentImpl.reminderNotificationBroadcastReceiverFactory(componentImpl))
              .put(AudioService.class, AppComponentImpl.audioServiceFactory(componentImpl))
              .put(EditorAreaFragment.class, (javax.inject.Provider) editorAreaInjectorBuilderProvider)
              .build();
    }

    /**
     * A new FolderNameResolver on each call from the context, folder repository and smart folder
     * repository.
     */
    public final FolderNameResolver attachmentPresenter() {
      return new FolderNameResolver(AppComponentImpl.context(componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl).get(), AppComponentImpl.smartFolderRepositoryProvider(componentImpl).get());
    }

    /**
     * A new FeedbackEventListener; its FeedbackHelper comes from editorPresenterDelegate(), which
     * is also new on this call.
     */
    public final FeedbackEventListener editorPresenter() {
      return new FeedbackEventListener(StoreFactory.provideStore(AppComponentImpl.appModule(componentImpl)), AppComponentImpl.deviceInfoProvider(componentImpl).get(), AppComponentImpl.databaseManagerProvider(componentImpl).get(), editorPresenterDelegate(), AppComponentImpl.logEmailSender(componentImpl));
    }

    /**
     * FeedbackHelper over device info and the context, built per call.
     */
    public final FeedbackHelper editorPresenterDelegate() {
      return new FeedbackHelper(AppComponentImpl.deviceInfoProvider(componentImpl).get(), AppComponentImpl.context(componentImpl));
    }

    /**
     * A new HandwritingAttachmentFactory on each call; EditorAreaFragmentInjectorImpl calls this
     * too, so the activity and each fragment get separate factories.
     */
    public final HandwritingAttachmentFactory fileCreator() {
      return new HandwritingAttachmentFactory(AppComponentImpl.databaseManagerProvider(componentImpl).get(), AppComponentImpl.attachmentFileProvider(componentImpl), AppComponentImpl.fileSystemRepositoryProvider(componentImpl).get());
    }
  }

  /**
   * Injector for EditorAreaFragment inside an editor activity. It takes the dispatching injector,
   * handwriting factory and view model factory from the parent EditorActivityInjectorImpl; the
   * fragment passed to the constructor is not kept.
   */
  public static final class EditorAreaFragmentInjectorImpl implements EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent {

    public final AppComponentImpl componentImpl;
    public final EditorAreaFragmentInjectorImpl self = this;
    public final EditorActivityInjectorImpl editorInjector;

    public EditorAreaFragmentInjectorImpl(AppComponentImpl componentImpl, EditorActivityInjectorImpl editorInjector, EditorAreaFragment instance) {
      this.componentImpl = componentImpl;
      this.editorInjector = editorInjector;
    }

    @Override
    public void inject(EditorAreaFragment instance) {
      injectEditorAreaFragment(instance);
    }

    public final EditorAreaFragment injectEditorAreaFragment(EditorAreaFragment instance) {
      FragmentMembersInjector.injectAndroidInjector(instance, editorInjector.dispatchingAndroidInjector());
      EditorAreaFragmentMembersInjector.injectDataManager(instance, AppComponentImpl.databaseManagerProvider(componentImpl).get());
      EditorAreaFragmentMembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(componentImpl).get());
      EditorAreaFragmentMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(componentImpl));
      EditorAreaFragmentMembersInjector.injectHandwritingFactory(instance, editorInjector.fileCreator());
      // This factory wraps the same noteEditViewModelProvider as the activity's, so the activity
      // and fragment view model factories draw from one provider.
      EditorAreaFragmentMembersInjector.injectViewModelFactory(instance, editorInjector.noteEditViewModelFactory());
      return instance;
    }
  }

  /**
   * The fourth AttachmentProvider injector, calling app.storage.AttachmentProviderMembersInjector
   * in the same member order as the other three.
   */
  public static final class AttachmentInjectorImpl implements AttachmentProviderModule.AttachmentProviderSubcomponent {
    public final AttachmentInjectorImpl self = this;
    public final AppComponentImpl component;

    public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
      app.storage.AttachmentProviderMembersInjector.injectDatabaseManager(instance, AppComponentImpl.databaseManagerProvider(component).get());
      app.storage.AttachmentProviderMembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(component).get());
      app.storage.AttachmentProviderMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(component));
      app.storage.AttachmentProviderMembersInjector.injectThreadStarter(instance, AppComponentImpl.threadStarterProvider(component).get());
      return instance;
    }

    public AttachmentInjectorImpl(AppComponentImpl component, AttachmentProvider instance) {
      this.component = component;
    }

    @Override
    public void inject(AttachmentProvider instance) {
      injectAttachmentProvider(instance);
    }
  }

  /**
   * Creates BaseInjectorSubcomponent for a non-null AudioDescriptionDialog, as
   * ItemSubcomponentBuilder does.
   */
  public static final class ScreenBSubcomponentBuilder implements ScreenBModule.ScreenBSubcomponent.Builder {
    public final AppComponentImpl component;

    public ScreenBSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  @Override
  public ScreenBModule.ScreenBSubcomponent create(AudioDescriptionDialog dialog) {
    Preconditions.checkNotNull(dialog);
    return new BaseInjectorSubcomponent(component, dialog);
  }
}

  /**
   * Injects HandwritingDialogFragment with only the android injector, through
   * DialogFragmentMembersInjector.
   */
  public static final class OsInjector implements OsComponentModule.OsComponentSubcomponent {
    public final AppComponentImpl component;
    public final OsInjector self = this;

    public OsInjector(AppComponentImpl component, HandwritingDialogFragment fragment) {
      this.component = component;
    }

    @Override
    public void inject(HandwritingDialogFragment instance) {
      injectOs(instance);
    }

    public final HandwritingDialogFragment injectOs(HandwritingDialogFragment instance) {
      DialogFragmentMembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(component));
      return instance;
    }

  }

  /**
   * Creates a LoginActivityInjectorImpl for a non-null activity.
   */
  public static final class LoginActivityFactory implements LoginActivityModule.LoginActivitySubcomponent.Builder {
    public final AppComponentImpl component;

    public LoginActivityFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public LoginActivityModule.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivityInjectorImpl(component, instance);
    }

  }

    /**
     * SortOrderDialogFragment injector: android injector, the three base-dialog members, then app
     * navigation channels.
     */
    public static final class SortOrderDialogSubcomponentImpl implements SortOrderDialogSubcomponent {
        public final SortOrderDialogSubcomponentImpl self = this;
        public final AppComponentImpl component;

        public final SortOrderDialogFragment injectSortOrderDialogFragment(SortOrderDialogFragment dialog) {
            dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, AppComponentImpl.dispatchingAndroidInjector(component));
            // sync.SyncManager and DataManager go through get() on each injection, so any sharing
            // between dialogs comes from the providers' scope. FmController comes from a direct
            // accessor.
            BaseDialogFragment_MembersInjector.injectSyncManager(dialog, (sync.SyncManager) AppComponentImpl.syncManagerProvider(component).get());
            BaseDialogFragment_MembersInjector.injectDataManager(dialog, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            BaseDialogFragment_MembersInjector.injectFmController(dialog, AppComponentImpl.fmController(component));
            // Navigation channels are specific to this dialog and are set last.
            SortOrderDialogFragment_MembersInjector.injectAppNavigationChannels(dialog, (AppNavigationChannels) AppComponentImpl.appNavigationChannelsProvider(component).get());
            return dialog;
        }

        public SortOrderDialogSubcomponentImpl(AppComponentImpl component, SortOrderDialogFragment dialog) {
            this.component = component;
        }

        @Override
        public void inject(SortOrderDialogFragment dialog) {
            injectSortOrderDialogFragment(dialog);
        }
    }

    /**
     * The settings store here is computed by calling
     * AppModule_ProvideSettingsStoreFactory.provideSettingsStore directly, not read from
     * settingsStoreProvider.
     */
    public static final class ExchangeAuthenticationSubcomponentImpl implements ExchangeAuthenticationSubcomponent {
        public final ExchangeAuthenticationSubcomponentImpl self = this;
        public final AppComponentImpl component;

        public final ExchangeAuthenticationActivity injectExchangeAuthenticationActivity(ExchangeAuthenticationActivity activity) {
            LockSafeActivityInjector.injectAndroidInjector(activity, AppComponentImpl.dispatchingAndroidInjector(component));
            LockSafeActivityInjector.injectPrivacyHelper(activity, AppComponentImpl.privacyHelper(component));
            ExchangeAuthenticationMembersInjector.injectNavigationChannels(activity, (NavigationChannels) AppComponentImpl.navigationChannelsProvider(component).get());
            ExchangeAuthenticationMembersInjector.injectSettingsStore(activity, AppModule_ProvideSettingsStoreFactory.provideSettingsStore(AppComponentImpl.appModule(component)));
            return activity;
        }

        public ExchangeAuthenticationSubcomponentImpl(AppComponentImpl component, ExchangeAuthenticationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(ExchangeAuthenticationActivity activity) {
            injectExchangeAuthenticationActivity(activity);
        }
    }

    /**
     * Creates MainActivitySubcomponentImpl for a non-null activity.
     */
    public static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public MainActivitySubcomponent create(MainActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MainActivitySubcomponentImpl(component, activity);
        }

        public MainActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates SortOrderDialogSubcomponentImpl, defined above, for a non-null dialog.
     */
    public static final class SortOrderDialogSubcomponentFactory implements SortOrderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SortOrderDialogSubcomponent create(SortOrderDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new SortOrderDialogSubcomponentImpl(component, dialog);
        }

        public SortOrderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates AudioDescriptionDialogSubcomponentImpl for a non-null dialog.
     */
    public static final class AudioDescriptionDialogSubcomponentFactory implements AudioDescriptionDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public AudioDescriptionDialogSubcomponent create(AudioDescriptionDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new AudioDescriptionDialogSubcomponentImpl(component, dialog);
        }

        public AudioDescriptionDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * This factory, and the TaskList, ProjectList, FendaTix, NoteList, NotebookList,
     * SettingList, TaskEdit, EditorActivity and PhoneNavigation factories below, also build a
     * module object. The other factories pass only the component and the instance.
     */
    public static final class TaskListOrderDialogSubcomponentFactory implements TaskListOrderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskListOrderDialogSubcomponent create(TaskListOrderDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TaskListOrderDialogSubcomponentImpl(component, new TaskListOrderModule(), fragment);
        }

        public TaskListOrderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates ContentFragmentSubcomponentImpl for a non-null fragment; no module object is built.
     */
    public static final class ContentFragmentSubcomponentFactory implements ContentFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ContentFragmentSubcomponent create(ContentFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ContentFragmentSubcomponentImpl(component, fragment);
        }

        public ContentFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates TaskListFragmentSubcomponentImpl, defined above, with the component, a new module
     * and the fragment.
     */
    public static final class TaskListFragmentSubcomponentFactory implements TaskListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskListFragmentSubcomponent create(TaskListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Same rule as for the task-list-order dialog: each fragment gets its own
            // app.di5.TaskListModule object.
            return new TaskListFragmentSubcomponentImpl(component, new app.di5.TaskListModule(), fragment);
        }

        public TaskListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates DeleteFolderDialogSubcomponentImpl, whose inject adds a folder repository and an
     * analytics sink to the base dialog members.
     */
    public static final class DeleteFolderDialogSubcomponentFactory implements DeleteFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public DeleteFolderDialogSubcomponent create(DeleteFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new DeleteFolderDialogSubcomponentImpl(component, dialog);
        }

        public DeleteFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates DeleteSmartFolderDialogSubcomponentImpl; DeleteSmartFolderDialogFactory above
     * handles the same dialog class with an ExportInjector.
     */
    public static final class DeleteSmartFolderDialogSubcomponentFactory implements DeleteSmartFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public DeleteSmartFolderDialogSubcomponent create(DeleteSmartFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new DeleteSmartFolderDialogSubcomponentImpl(component, dialog);
        }

        public DeleteSmartFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates RenameSmartFolderDialogSubcomponentImpl, which sets only the android injector and
     * base dialog members.
     */
    public static final class RenameSmartFolderDialogSubcomponentFactory implements RenameSmartFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameSmartFolderDialogSubcomponent create(RenameSmartFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameSmartFolderDialogSubcomponentImpl(component, dialog);
        }

        public RenameSmartFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates RenameNoteDialogSubcomponentImpl for a non-null dialog.
     */
    public static final class RenameNoteDialogSubcomponentFactory implements RenameNoteDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameNoteDialogSubcomponent create(RenameNoteDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameNoteDialogSubcomponentImpl(component, dialog);
        }

        public RenameNoteDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates RenameFolderDialogSubcomponentImpl for a non-null dialog.
     */
    public static final class RenameFolderDialogSubcomponentFactory implements RenameFolderDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameFolderDialogSubcomponent create(RenameFolderDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameFolderDialogSubcomponentImpl(component, dialog);
        }

        public RenameFolderDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates ShareAcceptRejectDialogSubcomponentImpl, which also gives each dialog a new
     * ExchangeCredentialBuilder.
     */
    public static final class ShareAcceptRejectDialogSubcomponentFactory implements ShareAcceptRejectDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ShareAcceptRejectDialogSubcomponent create(ShareAcceptRejectDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new ShareAcceptRejectDialogSubcomponentImpl(component, dialog);
        }

        public ShareAcceptRejectDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new ProjectListModule per fragment; the subcomponent keeps it for fragmentManager() and
     * observable().
     */
    public static final class ProjectListFragmentSubcomponentFactory implements ProjectListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ProjectListFragmentSubcomponent create(ProjectListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProjectListFragmentSubcomponentImpl(component, new ProjectListModule(), fragment);
        }

        public ProjectListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new TaskMovingModule per dialog; the subcomponent keeps its module for
     * taskMovedListener().
     */
    public static final class FendaTixDialogSubcomponentFactory implements TaskMovingDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskMovingDialogSubcomponent create(FendaTixDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FendaTixDialogSubcomponentImpl(component, new TaskMovingModule(), fragment);
        }

        public FendaTixDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates NotebookSelectionDialogSubcomponentImpl for a non-null fragment, with no module
     * object.
     */
    public static final class NotebookSelectionDialogSubcomponentFactory implements NotebookSelectionDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NotebookSelectionDialogSubcomponent create(NotebookSelectionDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotebookSelectionDialogSubcomponentImpl(component, fragment);
        }

        public NotebookSelectionDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new NoteListModule per fragment, read by the subcomponent's activity, callback, fragment
     * manager and UniId accessors.
     */
    public static final class NoteListFragmentSubcomponentFactory implements NoteListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NoteListFragmentSubcomponent create(NoteListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NoteListFragmentSubcomponentImpl(component, new NoteListModule(), fragment);
        }

        public NoteListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new NotebookListModule per fragment, read for the callback and fragment manager during
     * injection.
     */
    public static final class NotebookListFragmentSubcomponentFactory implements NotebookListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public NotebookListFragmentSubcomponent create(NotebookListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotebookListFragmentSubcomponentImpl(component, new NotebookListModule(), fragment);
        }

        public NotebookListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates RenameTemplateNoteDialogSubcomponentImpl for a non-null dialog.
     */
    public static final class RenameTemplateNoteDialogSubcomponentFactory implements RenameTemplateNoteDialogSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public RenameTemplateNoteDialogSubcomponent create(RenameTemplateNoteDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new RenameTemplateNoteDialogSubcomponentImpl(component, dialog);
        }

        public RenameTemplateNoteDialogSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates SourceWebViewActivitySubcomponentImpl for a non-null activity.
     */
    public static final class SourceWebViewActivitySubcomponentFactory implements SourceWebViewActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SourceWebViewActivitySubcomponent create(SourceWebViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SourceWebViewActivitySubcomponentImpl(component, activity);
        }

        public SourceWebViewActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates SettingsDetailsActivitySubcomponentImpl for a non-null activity.
     */
    public static final class SettingsDetailsActivitySubcomponentFactory implements SettingsDetailsActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SettingsDetailsActivitySubcomponent create(SettingsDetailsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SettingsDetailsActivitySubcomponentImpl(component, activity);
        }

        public SettingsDetailsActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new SettingListModule per fragment; the subcomponent reads it for build type and extra
     * settings.
     */
    public static final class SettingListFragmentSubcomponentFactory implements SettingListFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public SettingListFragmentSubcomponent create(SettingListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingListFragmentSubcomponentImpl(component, new SettingListModule(), fragment);
        }

        public SettingListFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new TaskEditModule per fragment; the subcomponent reads it for mode, result, fragment
     * manager and fragment.
     */
    public static final class TaskEditFragmentSubcomponentFactory implements TaskEditFragmentSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public TaskEditFragmentSubcomponent create(TaskEditFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TaskEditFragmentSubcomponentImpl(component, new TaskEditModule(), fragment);
        }

        public TaskEditFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates ExchangeAuthenticationSubcomponentImpl, defined above, for a non-null activity.
     */
    public static final class ExchangeAuthenticationSubcomponentFactory implements ExchangeAuthenticationSubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public ExchangeAuthenticationSubcomponent create(ExchangeAuthenticationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ExchangeAuthenticationSubcomponentImpl(component, activity);
        }

        public ExchangeAuthenticationSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates CreateTaskActivitySubcomponentImpl for a non-null activity.
     */
    public static final class CreateTaskActivitySubcomponentFactory implements CreateTaskActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public CreateTaskActivitySubcomponent create(CreateTaskActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CreateTaskActivitySubcomponentImpl(component, activity);
        }

        public CreateTaskActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates CreateNoteActivitySubcomponentImpl for a non-null activity.
     */
    public static final class CreateNoteActivitySubcomponentFactory implements CreateNoteActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public CreateNoteActivitySubcomponent create(CreateNoteActivity activity) {
            Preconditions.checkNotNull(activity);
            return new CreateNoteActivitySubcomponentImpl(component, activity);
        }

        public CreateNoteActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Factory that carries the parent editor activity subcomponent, so each fragment subcomponent
     * it creates is tied to that activity.
     */
    public static final class EditorAreaFragmentSubcomponentFactory implements EditorAreaFragmentSubcomponent.Factory {
        public final AppComponentImpl component;
        public final EditorActivitySubcomponentImpl editorActivitySubcomponentImpl;

        @Override
        public EditorAreaFragmentSubcomponent create(EditorAreaFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new EditorAreaFragmentSubcomponentImpl(component, editorActivitySubcomponentImpl, fragment);
        }

        public EditorAreaFragmentSubcomponentFactory(AppComponentImpl component, EditorActivitySubcomponentImpl editorActivitySubcomponentImpl) {
            this.component = component;
            this.editorActivitySubcomponentImpl = editorActivitySubcomponentImpl;
        }
    }

    /**
     * A new EditorActivityModule per activity.
     */
    public static final class EditorActivitySubcomponentFactory implements EditorActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public EditorActivitySubcomponent create(EditorActivity activity) {
            Preconditions.checkNotNull(activity);
            return new EditorActivitySubcomponentImpl(component, new EditorActivityModule(), activity);
        }

        public EditorActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * A new PhoneNavigationModule per activity.
     */
    public static final class PhoneNavigationActivitySubcomponentFactory implements PhoneNavigationActivitySubcomponent.Factory {
        public final AppComponentImpl component;

        @Override
        public PhoneNavigationActivitySubcomponent create(PhoneNavigationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new PhoneNavigationActivitySubcomponentImpl(component, new PhoneNavigationModule(), activity);
        }

        public PhoneNavigationActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }
}
