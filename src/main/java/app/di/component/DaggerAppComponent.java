/*
 * Builds the application's object graph. builder() takes a Context, creates the app-wide modules
 * and returns AppComponentImpl. That class holds a lazily created, memoized provider for each
 * shared binding and a subcomponent factory for each of 57 activity, fragment, dialog, service,
 * receiver and provider classes. A DispatchingAndroidInjector looks up a target's class in a
 * class-to-factory map. The factory builds a short-lived subcomponent around the target, and its
 * inject method writes the target's fields in a fixed order, taking shared objects from
 * AppComponentImpl and building the rest fresh for each call. CredentialComponentImpl is a
 * separate graph, one per Exchange credential, for the server objects.
 */
package app.di.component;

import android.content.Context;

import app.actions.CheckOAuthPolicyUseCase;
import app.actions.DisconnectUseCase;
import app.actions.SuspendAction;
import app.attachment2.AttachmentRepository;
import app.attachment2.DefaultAttachmentRepository;
import app.attachment3.AttachmentFileProvider;
import app.audio.AlarmReminderScheduler;
import app.audio.AudioServiceMembersInjector;
import app.auth.AuthFragment_MembersInjector;
import app.auth.AuthViewModel;
import app.auth.oauthstate.OAuthStateFragment_MembersInjector;
import app.auth.oauthstate.OAuthStateViewModel;
import app.concurrency.DefaultThreadStarter;
import app.concurrency.ThreadStarter;
import app.core.DeviceInfo;
import app.core.DeviceInfoImpl;
import app.core.NotebookFlowsListener;
import app.core.SolrodorApp_MembersInjector;
import app.core2.CoreFragment_MembersInjector;
import app.core2.DispatcherProvider;
import app.core2.LazyFactory;
import app.credential.CredentialValidator;
import app.data.ExchangeAccountStorage;
import app.data.FileCleaner;
import app.data.NoteFolderProvider;
import app.data.NotebookDao;
import app.data.NotebookDatabase;
import app.data.SolrodorDataManager;
import app.data.StickyNoteFolderRepository;
import app.data.TaskFolderProvider;
import app.data.TaskFolderRepository;
import app.di.AnalyticsSink;
import app.di.FlowReporter;
import app.di.SuperColliderAnalytics;
import app.di.dialogs.FilterDateAdapter;
import app.di.dialogs.FilterDateSelectionDialogInjector;
import app.di.dialogs.FilterDateSelectionViewModel;
import app.di.factories.FeedbackEventListener;
import app.di.factories.FeedbackHelper;
import app.di.injector.CreateNoteActivityMembersInjector;
import app.di.injector.CreateNoteViewModel;
import app.di.screens.TemplateViewFragmentInjector;
import app.di.screens.TemplateViewModel;
import app.di2.AppComponent;
import app.di2.CredentialComponent;
import app.di3.EncryptedSharedPreferences2;
import app.di4.ApplicationLifecycleModule;
import app.di4.AttachmentProviderModule;
import app.di4.AudioDescriptionDialogModule;
import app.di4.AudioServiceModule;
import app.di4.AuthFragmentModule;
import app.di4.CreateFolderDialogModule;
import app.di4.CreateNoteActivityModule;
import app.di4.CreateTaskActivityModule;
import app.di4.DeleteFolderDialogModule;
import app.di4.DeleteSmartFolderDialogModule;
import app.di4.DescriptionEditDialogModule;
import app.di4.DorteRelDialogFragmentModule;
import app.di4.EditorActivityModule;
import app.di4.EmptyNotesTrashDialogModule;
import app.di4.EwsFlaggedItemsServiceModule;
import app.di4.EwsNotesServiceModule;
import app.di4.EwsTasksServiceModule;
import app.di4.ExchangeAccountFragmentModule;
import app.di4.ExchangeAuthenticationActivityModule;
import app.di4.ExchangeModule;
import app.di4.ExternalBindingModule;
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
import app.di4.OAuthModule;
import app.di4.OAuthStateFragmentModule;
import app.di4.ProjectListFragmentModule;
import app.di4.ProjectSelectionFragmentModule;
import app.di4.ReminderReceiverModule;
import app.di4.RenameFolderDialogModule;
import app.di4.RenameNoteDialogModule;
import app.di4.RenameSmartFolderDialogModule;
import app.di4.RenameTemplateDialogModule;
import app.di4.RenameTemplateNoteDialogModule;
import app.di4.ResolveNoteConflictDialogModule;
import app.di4.RestoreNoteDialogModule;
import app.di4.SecureFileProviderModule;
import app.di4.SettingListFragmentModule;
import app.di4.SettingsDetailsActivityModule;
import app.di4.ShareAcceptRejectDialogModule;
import app.di4.SmartNotebookDialogFragmentModule;
import app.di4.SortOrderDialogModule;
import app.di4.SourceWebViewActivityModule;
import app.di4.SplashFragmentModule;
import app.di4.StorageModule;
import app.di4.TaskCreationDialogModule;
import app.di4.TaskEditFragmentModule;
import app.di4.TaskListFragmentModule;
import app.di4.TaskListOrderDialogModule;
import app.di4.TemplateListFragmentModule;
import app.di4.TemplateViewFragmentModule;
import app.di5.AuthModule;
import app.di5.ContentNavDeps;
import app.di5.EditorAreaFragmentSubcomponentModule;
import app.di5.ExchangeAccountModule;
import app.di5.FilterDateModule;
import app.di5.FilterProjectSelectionModule;
import app.di5.GenericNavModule;
import app.di5.NoteListNavDeps;
import app.di5.NotebookListModule;
import app.di5.OAuthStateModule;
import app.di5.ProjectListModule;
import app.di5.ProjectSelectionModule;
import app.di5.ScreenNavDeps;
import app.di5.SettingListModule;
import app.di5.SplashNavDeps;
import app.di5.TaskCreationModule;
import app.di5.TaskEditModule;
import app.di5.TemplateListNavDeps;
import app.di5.TemplateViewNavDeps;
import app.dialog.AudioDescriptionDialog;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.CreateFolderDialog;
import app.dialog.CreateFolderDialogMembersInjector;
import app.dialog.DeleteFolderDialog;
import app.dialog.DeleteFolderDialogMembersInjector;
import app.dialog.DeleteSmartFolderDialog;
import app.dialog.DeleteSmartFolderDialogMembersInjector;
import app.dialog.EmptyNotesTrashDialog;
import app.dialog.EmptyNotesTrashDialogMembersInjector;
import app.dialog.RenameFolderDialog;
import app.dialog.RenameNoteDialog;
import app.dialog.RenameSmartFolderDialog;
import app.dialog.RenameTemplateDialog;
import app.dialog.RenameTemplateNoteDialog;
import app.dialog.ResolveNoteConflictDialog;
import app.dialog.ResolveNoteConflictDialog_MembersInjector;
import app.dialog.RestoreNoteDialog;
import app.dialog.RestoreNoteDialog_MembersInjector;
import app.dialog.ShareAcceptRejectDialogMembersInjector;
import app.dialog.SmartNotebookDialogFragment;
import app.dialog.SmartNotebookDialogFragmentMembersInjector;
import app.dorterel.DorteRelDialogFragment;
import app.dorterel.DorteRelDialogFragment_MembersInjector;
import app.dorterel.DorteRelViewModel_Factory;
import app.dorterel.FilterTaskViewModel;
import app.editor.GeneralSettingFragmentInjector;
import app.email.EmailSendPort;
import app.email.EmailStorage;
import app.entity.PackageSignatureValidator;
import app.ews.EWSCredentials;
import app.ews.EWSNetworks;
import app.ews.EwsClient;
import app.ews.service.EwsBaseServiceInjector;
import app.ews.service.EwsFlaggedItemsServiceInjector;
import app.ews.service.EwsTaskSource;
import app.ews.service.ExchangeServer;
import app.ews.service.TaskSource;
import app.factory.PrefsStore;
import app.factory2.PrivacyHelper;
import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;
import app.inject.factory.EnrollmentActions;
import app.inject.factory.EnrollmentAdapter;
import app.inject.factory.SdkEnrollment;
import app.inject.factory.SdkEnrollmentActions;
import app.inject.ui.ProjectSelectionAdapter;
import app.inject.ui.ProjectSelectionFragmentInjector;
import app.inject.ui.ProjectSelectionViewModel;
import app.injection.AttachmentProviderInjector;
import app.injection.SecureFileProviderInjector;
import app.injection.activity.BaseActivityMembersInjector;
import app.injection.repository.PrefsSettings;
import app.injection2.CreateTaskActivity_MembersInjector;
import app.injection2.TaskViewModel;
import app.injection3.ApplicationMembersInjector;
import app.injectors.IntentQueue;
import app.injectors.LanrilorIntegratedAppInjector;
import app.injectors.LockSafeActivityInjector;
import app.injectors.LockSafeIntentServiceInjector;
import app.injectors.LockSafeServiceInjector;
import app.injectors.ObjectGraphRoot;
import app.integration.AuthStateRefresher;
import app.integration.OpenInBoxerRepo;
import app.integration.OpenInStorage;
import app.licensing.LicenceGate;
import app.licensing.LicenceManager;
import app.listeners.PlaybackListener;
import app.nav.SettingListAdapter;
import app.nav.SettingListAdapterFactory;
import app.nav.SettingListFragmentInjector;
import app.nav.SettingListViewModel;
import app.navigation.DescriptionDialogPresenter;
import app.navigation.LogEmailSender;
import app.navigation.LoginIntentFactory;
import app.navigation.NavigationCoordinator;
import app.navigation.NoteListInteractor;
import app.navigation.NoteNavigator;
import app.navigation.NotebookInteractor;
import app.navigation.ProjectActionHandler;
import app.navigation.RestoreNotesNotifier;
import app.navigation.SortOrderProvider;
import app.navigation.TaskActionHandler;
import app.notebook.folder.FolderController;
import app.notebooklist.NotebookListFragment_MembersInjector;
import app.noteopen.NoteAppLauncher;
import app.noteopen.NoteOpener;
import app.notification.GoToSettingsDialog;
import app.notification.NotificationPermissionDialog;
import app.notification.NotificationPermissionHelper;
import app.policy.DefaultPolicies;
import app.policy.PackageValidator;
import app.policy.PolicyChangeTracker;
import app.policy.PolicyRetriever;
import app.policy.PolicyStorage;
import app.prefs.PreferenceStore;
import app.provide.HttpStorage;
import app.query.NoteQueryBuilderFactory;
import app.query.TaskQueryBuilderFactory;
import app.settings.NoOpFlagSource;
import app.settings.SettingsStore;
import app.settings.SuspendBooleanSource;
import app.sharing.SharingService;
import app.sharing.SharingServiceImpl;
import app.sync.SyncOperations;
import app.sync2.ItemSyncDispatcher;
import app.sync2.SyncManagerImpl;
import app.taskcreation.TaskCreationDialogFragmentMembersInjector;
import app.taskcreation.TaskCreationViewModel;
import app.taskedit.TaskEditFragment_MembersInjector;
import app.taskedit.TaskEditViewModel;
import app.timer.TickListener;
import app.toggle.Toggleable;
import app.ui.filter.FilterProjectSelectionViewModel;
import app.ui.notes.NoteListFragment_MembersInjector;
import app.viewmodel.note.NotebookSelectionViewModel;
import auth.AuthRefresher;
import auth2.TokenFactory;
import com.cyneren.gd.factories.DbFactory;
import com.cyneren.gd.file.AWFileSystemStorage;
import com.cyneren.gd.file.FileSystemRepository;
import com.lanrilor.integration.app.AppState;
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
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import com.lormevio.solrodor.model.IExchangeCredential;
import com.lormevio.solrodor.model.OAuthConfiguration;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import com.lormevio.solrodor.service.sync.BaseSyncService_MembersInjector;
import com.lormevio.solrodor.service.sync.SyncServiceHandler_MembersInjector;
import com.lormevio.solrodor.service.sync.SyncService_MembersInjector;
import com.lormevio.solrodor.service.sync.i.IServer;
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
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;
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
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;
import com.solmetro.gd.factories.DbFactoryImpl;
import connection.ExchangeAccountBloc;
import connection.ExchangeAccountFragment_MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import di.factory.EnabledPreference;
import editor.EditorActivityMembersInjector;
import editor.EditorAreaFragmentMembersInjector;
import exchange.ExchangeAccountStore;
import exchange.auth.ExchangeAuthHandler;
import exchange.auth.ExchangeAuthHandlerInjector;
import factory.StorageAuth;
import fendatix.FendaTixViewModel;
import folder.FolderProvider;
import folder.SmartFolderProvider;
import handwriting.HandwritingAttachmentFactory;
import handwriting.HandwritingDialogFragment;
import injection.InjectingDialogFragmentInjector;
import injection.SortOrderSelector;
import injection.SortOrderViewModel;
import injection.TaskListOrderDialogFragmentMembersInjector;
import navigation.NavigationChannels;
import navigation.NavigationViewModel;
import navigation.PhoneNavigationActivityMembersInjector;
import navigation3.TaskListFragmentMembersInjector;
import notes.editor.GeneralSettingViewModel;
import notes.list.NoteListAdapter;
import policy.PolicyRepository;
import repository.DefaultPolicyRepository;
import repository.PolicyControlRepository;
import solrodor.di.ServiceLauncher;
import solrodor.di.ServiceStarter;
import solrodor.folders.FolderNameResolver;
import splash.SplashViewModel;
import store.InMemoryStore;
import store.Store;
import tasklist.TaskAdapter;
import ui.dialog.notelistorder.NoteListOrderDialogFragment_MembersInjector;
import ui.dialog.notelistorder.NoteSortOrderAdapter;
import ui.dialog.notelistorder.SortOrderDialogFragment;
import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;
import ui.list.NoteAdapter;
import ui.list.TemplateListFragment_MembersInjector;
import ui.screen.projectlist.ProjectListFragment_MembersInjector;
import ui.swipe.SwipeController;
import ui.taskedit.DescriptionEditDialog;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Graph of AppComponent, written in the form Dagger gives its generated components: one
 * provider per scoped binding (held through DoubleCheck), a subcomponent for each
 * @ContributesAndroidInjector screen, service and provider, and the members injectors of the
 * tree filling each target.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Private, so the only way in is the static builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Entry point. The returned builder must get setContext before build, or build fails its
   * requirement check.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the Context. Every module passed to AppComponentImpl is constructed fresh in build,
   * so two builds give two independent graphs, each with its own memoized objects.
   */
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder setContext(Context context) {
      // A null context fails here with NullPointerException, before build is reached.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if setContext was never called, before any module or provider
      // exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // The argument order must match the AppComponentImpl constructor. Two modules share the
      // simple name AppModule and are told apart only by package: app.di6 becomes appModule and
      // app.di4 becomes di4AppModule. AnalyticsModule and EditorModule are likewise the app.di4
      // classes, not the app.di5 ones used by some subcomponents.
      return new AppComponentImpl(new app.di6.AppModule(), new app.di4.AppModule(), new StorageModule(), new app.di4.AnalyticsModule(), new OAuthModule(), new LifecycleModule(), new LoggerModule(), new ApplicationLifecycleModule(), new app.di4.EditorModule(), context);
    }
  }

  /**
   * One builder per request. It carries the owning AppComponentImpl and the credential to bind,
   * and each build creates a new CredentialComponentImpl, so no memoized object inside it is
   * shared between builds.
   */
  private static final class CredentialComponentBuilder implements CredentialComponent.EwsComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Stays null until setExchangeCredential is called, and build checks it.
     */
    private IExchangeCredential exchangeCredential;

    private CredentialComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CredentialComponentBuilder setExchangeCredential(IExchangeCredential exchangeCredential) {
      // A null credential fails at once with NullPointerException.
      this.exchangeCredential = Preconditions.checkNotNull(exchangeCredential);
      return this;
    }

    @Override
    public CredentialComponent build() {
      // Throws IllegalStateException if setExchangeCredential was skipped. Nothing resets the
      // builder, so calling build twice yields two separate components bound to the same
      // credential.
      Preconditions.checkBuilderRequirement(exchangeCredential, IExchangeCredential.class);
      return new CredentialComponentImpl(appComponentImpl, new ExchangeModule(), exchangeCredential);
    }
  }

  /**
   * Graph for one Exchange connection. Each of its seven bindings is wrapped in DoubleCheck, so
   * within one component the first request builds the object and later requests get that same
   * object back. App-wide objects, such as the data manager, the file system repository, the token
   * factory and the policy repository, are read from appComponentImpl on demand.
   */
  private static final class CredentialComponentImpl implements CredentialComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * The bound credential. create3 and create5 derive the credentials and the auth method from
     * it.
     */
    private final IExchangeCredential instance;

    private final ExchangeModule exchangeModule;

    /**
     * Each provider field below pairs with the createN method whose number the constructor passes
     * to SwitchingProvider, for example sharingServiceProvider with 0 and taskSourceProvider with
     * 6.
     */
    private Provider<SharingService> sharingServiceProvider;

    private Provider<IServer> iServerProvider;

    private Provider<ExchangeServer> exchangeServerProvider;

    private Provider<EWSCredentials> eWSCredentialsProvider;

    private Provider<EWSNetworks> eWSNetworksProvider;

    private Provider<AuthMethod> authMethodProvider;

    private Provider<TaskSource> taskSourceProvider;

    private CredentialComponentImpl(AppComponentImpl appComponentImpl, ExchangeModule exchangeModule, IExchangeCredential instance) {
      this.appComponentImpl = appComponentImpl;
      this.exchangeModule = exchangeModule;
      this.instance = instance;
      // Only wrappers are made here; nothing is built until some provider's get is called. The
      // assignments therefore need not follow the dependency order among create0 to create6, as
      // long as no get happens inside this constructor.
      this.sharingServiceProvider = DoubleCheck.provider(new SwitchingProvider<SharingService>(this, 0));
      this.iServerProvider = DoubleCheck.provider(new SwitchingProvider<IServer>(this, 1));
      this.exchangeServerProvider = DoubleCheck.provider(new SwitchingProvider<ExchangeServer>(this, 2));
      this.eWSCredentialsProvider = DoubleCheck.provider(new SwitchingProvider<EWSCredentials>(this, 3));
      this.eWSNetworksProvider = DoubleCheck.provider(new SwitchingProvider<EWSNetworks>(this, 4));
      this.authMethodProvider = DoubleCheck.provider(new SwitchingProvider<AuthMethod>(this, 5));
      this.taskSourceProvider = DoubleCheck.provider(new SwitchingProvider<TaskSource>(this, 6));
    }

    /**
     * Returns the same SharingService on every call for this component. The first call builds the
     * whole chain traced at create0.
     */
    @Override
    public SharingService repository() {
      return sharingServiceProvider.get();
    }

    /**
     * Returns the memoized TaskSource from create6. It reuses the memoized credentials and
     * networks, but not the EwsClient inside the server.
     */
    @Override
    public TaskSource syncManager() {
      return taskSourceProvider.get();
    }

    /**
     * Returns the memoized IServer. If repository() ran first, this is the server that was already
     * built for it.
     */
    @Override
    public IServer server() {
      return iServerProvider.get();
    }

    /**
     * Trace of the first repository() call: create0 asks iServerProvider, which runs create1,
     * which asks exchangeServerProvider, which runs create2. create2 pulls the credentials from
     * create3 and the networks from create4, and create4 in turn pulls the auth method from
     * create5 and the same memoized credentials. The finished SharingServiceImpl then passes
     * through provideSyncService, and a null result there throws NullPointerException.
     */
    private SharingService create0() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideSyncService(new SharingServiceImpl(appComponentImpl.solrodorDataManager(), iServerProvider.get(), appComponentImpl.tokenFactory())));
    }

    /**
     * The IServer is whatever the module returns for the memoized ExchangeServer. A null return
     * fails checkNotNullFromProvides with NullPointerException.
     */
    private IServer create1() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideServer(exchangeServerProvider.get()));
    }

    /**
     * Builds its own EwsClient from the memoized credentials and networks plus the app file system
     * repository. create6 builds another EwsClient from the same inputs, so the server and the
     * task source hold different client objects. The data manager and tick listener are the app
     * singletons.
     */
    private ExchangeServer create2() {
      return new ExchangeServer(new EwsClient(eWSCredentialsProvider.get(), eWSNetworksProvider.get(), appComponentImpl.fileSystemRepository()), appComponentImpl.solrodorDataManager(), appComponentImpl.tickListener());
    }

    /**
     * The credentials are derived from the bound IExchangeCredential held in instance, once per
     * component.
     */
    private EWSCredentials create3() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideEwsCredentials(instance));
    }

    /**
     * Constructs a new AttachmentFileProvider here, but because this provider is memoized that
     * happens once per component. The context, token factory and policy repository come from the
     * app graph, and the auth method and credentials come from this component.
     */
    private EWSNetworks create4() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideExchangeService(appComponentImpl.context(), authMethodProvider.get(), appComponentImpl.tokenFactory(), appComponentImpl.policyRepository(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), eWSCredentialsProvider.get()));
    }

    /**
     * The auth method comes from the same credential as create3. Within this component, create4 is
     * its only reader.
     */
    private AuthMethod create5() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideAuthMethod(instance));
    }

    /**
     * Wraps an EwsTaskSource over a new EwsClient and passes it to provideServerStorage. A null
     * result from the module throws NullPointerException.
     */
    private TaskSource create6() {
      return Preconditions.checkNotNullFromProvides(exchangeModule.provideServerStorage(new EwsTaskSource(new EwsClient(eWSCredentialsProvider.get(), eWSNetworksProvider.get(), appComponentImpl.fileSystemRepository()))));
    }

    /**
     * One class serves all seven bindings. The id fixed at construction selects the createN
     * method, and the DoubleCheck around each instance makes later gets return the first result.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CredentialComponentImpl component;
      private final int id;

      SwitchingProvider(CredentialComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The ids must match the numbers given in the constructor. Adding a binding needs a field,
        // a createN method and a case here with the same number.
        switch (id) {
          case 0:
            return (T) component.create0();
          case 1:
            return (T) component.create1();
          case 2:
            return (T) component.create2();
          case 3:
            return (T) component.create3();
          case 4:
            return (T) component.create4();
          case 5:
            return (T) component.create5();
          case 6:
            return (T) component.create6();
          // Reached only for an id that has no case. The AssertionError carries the id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Registered in the app dispatching map for NotificationPermissionDialog. It builds a new
   * subcomponent for each dialog instance that asks to be injected.
   */
  private static final class NotificationPermissionDialogSubcomponentFactory implements NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent.NotificationPermissionDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private NotificationPermissionDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent create(NotificationPermissionDialog instance) {
      // A null dialog throws NullPointerException before any subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new NotificationPermissionDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds the dialog, but injects only the AndroidInjector. The dispatching injector it receives
   * is rebuilt from the app map each time it is requested.
   */
  private static final class NotificationPermissionDialogSubcomponentImpl implements NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotificationPermissionDialog instance;

    private NotificationPermissionDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NotificationPermissionDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(NotificationPermissionDialog arg0) {
      injectNotificationPermissionDialog(arg0);
    }

    /**
     * Gives the dialog the app-wide dispatching injector, so anything it injects is resolved
     * through the same 57-entry map.
     */
    private NotificationPermissionDialog injectNotificationPermissionDialog(NotificationPermissionDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      return instance;
    }

    /**
     * No binding in this subcomponent is routed through an id, so the switch has only its default
     * and any get throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NotificationPermissionDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(NotificationPermissionDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Creates the subcomponent for SettingsDetailsActivity. No module instance is needed, only the
   * app component.
   */
  private static final class SettingsDetailsActivitySubcomponentFactory implements SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SettingsDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent create(SettingsDetailsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsDetailsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SettingsDetailsActivitySubcomponentImpl implements SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SettingsDetailsActivity instance;

    private SettingsDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SettingsDetailsActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(SettingsDetailsActivity arg0) {
      injectSettingsDetailsActivity(arg0);
    }

    /**
     * Fills the activity in the order written: AndroidInjector and PrivacyHelper through
     * LockSafeActivityInjector, then six fields through BaseActivityMembersInjector, then
     * feedbackHelper directly. The data manager, sync dispatcher, licence gate and file repository
     * are app singletons. The feedback listener, folder controller and helper are new on every
     * injection.
     */
    private SettingsDetailsActivity injectSettingsDetailsActivity(SettingsDetailsActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      // This FeedbackEventListener gets its own FeedbackHelper, separate from the one assigned to
      // feedbackHelper below, and a new LogEmailSender from suspendAction().
      BaseActivityMembersInjector.injectSensorListener(instance, new FeedbackEventListener(appComponentImpl.dispatcherProvider(), appComponentImpl.deviceInfo(), appComponentImpl.solrodorDataManager(), new FeedbackHelper(appComponentImpl.deviceInfo(), appComponentImpl.context()), appComponentImpl.suspendAction()));
      BaseActivityMembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      // A new FolderController with its own AttachmentFileProvider. Its data manager, sync
      // dispatcher, analytics sink, flows listener and snack notifier are the app singletons.
      BaseActivityMembersInjector.injectFolderManager(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      BaseActivityMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseActivityMembersInjector.injectLicenceService(instance, appComponentImpl.licenceGate());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, appComponentImpl.fileSystemRepository());
      // Written straight to the field from another package, so the field must be public.
      instance.feedbackHelper = new FeedbackHelper(appComponentImpl.deviceInfo(), appComponentImpl.context());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SettingsDetailsActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(SettingsDetailsActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Subcomponent factory for RenameTemplateNoteDialog. The dialog is only null-checked and stored.
   */
  private static final class RenameTemplateNoteDialogSubcomponentFactory implements RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent.RenameTemplateNoteDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RenameTemplateNoteDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent create(RenameTemplateNoteDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RenameTemplateNoteDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RenameTemplateNoteDialogSubcomponentImpl implements RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RenameTemplateNoteDialog instance;

    private RenameTemplateNoteDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RenameTemplateNoteDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RenameTemplateNoteDialog arg0) {
      injectRenameTemplateNoteDialog(arg0);
    }

    /**
     * The AndroidInjector goes in through InjectingDialogFragmentInjector. The sync dispatcher,
     * data manager and a new FolderController then go through BaseDialogFragment_MembersInjector.
     * RenameNoteDialog, RenameTemplateDialog, RenameSmartFolderDialog and RenameFolderDialog are
     * injected by the same four calls.
     */
    private RenameTemplateNoteDialog injectRenameTemplateNoteDialog(RenameTemplateNoteDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      // Each injection builds a new FolderController and AttachmentFileProvider, so two dialogs
      // open at once never share a controller object.
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RenameTemplateNoteDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RenameTemplateNoteDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a ProjectListFragment subcomponent with a fresh ProjectListModule, which supplies the
   * fragment's nav controller and fragment manager.
   */
  private static final class ProjectListFragmentSubcomponentFactory implements ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ProjectListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProjectListFragmentModule.ProjectListFragmentSubcomponent create(ProjectListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectListFragmentSubcomponentImpl(appComponentImpl, new ProjectListModule(), instance);
    }
  }

  private static final class ProjectListFragmentSubcomponentImpl implements ProjectListFragmentModule.ProjectListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProjectListFragment instance;

    private final ProjectListModule projectListModule;

    private ProjectListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ProjectListModule projectListModule, ProjectListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.projectListModule = projectListModule;
      this.instance = instance;
    }

    @Override
    public void inject(ProjectListFragment arg0) {
      injectProjectListFragment(arg0);
    }

    /**
     * Writes eight fields. The view model is not constructed here: injectViewModelFactory receives
     * a LazyFactory over SwitchingProvider id 0, and only a get on that provider runs create0.
     */
    private ProjectListFragment injectProjectListFragment(ProjectListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      // The sync repository is the playbackListener singleton, the SyncOperations from create23.
      ProjectListFragment_MembersInjector.injectSyncRepository(instance, appComponentImpl.playbackListener());
      // Each of the three adapters gets its own new SwipeController; they share none.
      ProjectListFragment_MembersInjector.injectPredefinedProjectsAdapter(instance, new FilterFolderAdapter(new SwipeController()));
      ProjectListFragment_MembersInjector.injectUserProjectsAdapter(instance, new UserFolderAdapter(new SwipeController()));
      ProjectListFragment_MembersInjector.injectSmartProjectsAdapter(instance, new SmartFolderAdapter(new SwipeController()));
      ProjectListFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<ProjectListViewModel>(this, 0)));
      // The ProjectActionHandler takes the nav controller and the fragment manager that the module
      // derives from this fragment. A null from either module method throws NullPointerException
      // before the handler is built, after the earlier fields were already written.
      ProjectListFragment_MembersInjector.injectInteractor(instance, new ProjectActionHandler(appComponentImpl.context(), appComponentImpl.licenceGate(), Preconditions.checkNotNullFromProvides(projectListModule.provideNavController(instance)), appComponentImpl.folderProvider(), Preconditions.checkNotNullFromProvides(projectListModule.provideFragmentManager(instance)), appComponentImpl.itemSyncDispatcher(), appComponentImpl.solrodorDataManager()));
      ProjectListFragment_MembersInjector.injectPolicyRepository(instance, appComponentImpl.policyRepository());
      return instance;
    }

    /**
     * Runs on each get of SwitchingProvider id 0, which has no DoubleCheck, so each get yields a
     * new ProjectListViewModel. The task repository, folder provider, policy repository and smart
     * folder provider it uses are singletons.
     */
    private ProjectListViewModel create0() {
      return new ProjectListViewModel(appComponentImpl.context(), appComponentImpl.taskRepository(), appComponentImpl.folderProvider(), appComponentImpl.policyRepository(), appComponentImpl.smartFolderProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ProjectListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ProjectListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TemplateViewFragment. The TemplateViewNavDeps it creates reads the row id, the
   * notebook id and the nav controller from the fragment instance.
   */
  private static final class TemplateViewFragmentSubcomponentFactory implements TemplateViewFragmentModule.TemplateViewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TemplateViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TemplateViewFragmentModule.TemplateViewFragmentSubcomponent create(TemplateViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TemplateViewFragmentSubcomponentImpl(appComponentImpl, new TemplateViewNavDeps(), instance);
    }
  }

  private static final class TemplateViewFragmentSubcomponentImpl implements TemplateViewFragmentModule.TemplateViewFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TemplateViewFragment instance;

    private final TemplateViewNavDeps templateViewNavDeps;

    private TemplateViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TemplateViewNavDeps templateViewNavDeps, TemplateViewFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.templateViewNavDeps = templateViewNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(TemplateViewFragment arg0) {
      injectTemplateViewFragment(arg0);
    }

    /**
     * Injects the data manager, a new AttachmentFileProvider and a lazy view model factory. The
     * row id, notebook id and navigation objects are only read later, in create0.
     */
    private TemplateViewFragment injectTemplateViewFragment(TemplateViewFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      TemplateViewFragmentInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      TemplateViewFragmentInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      TemplateViewFragmentInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TemplateViewModel>(this, 0)));
      return instance;
    }

    /**
     * Reads rowId, notebookId and the nav controller from templateViewNavDeps when the view model
     * is built, not at injection, so the fragment's state at that moment decides them. A null from
     * any of the three throws NullPointerException. The new NavigationCoordinator pairs that nav
     * controller with the shared NavigationChannels.
     */
    private TemplateViewModel create0() {
      return new TemplateViewModel(Preconditions.checkNotNullFromProvides(templateViewNavDeps.getRowId(instance)), Preconditions.checkNotNullFromProvides(templateViewNavDeps.getNotebookId(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.snackNotifier(), appComponentImpl.noteRepository(), new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(templateViewNavDeps.lazyNavController(instance)), appComponentImpl.navigationChannels()), appComponentImpl.analyticsSink(), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TemplateViewFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TemplateViewFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for NoteListFragment. Its NoteListNavDeps derives the notebook id, the activity and
   * the fragment manager from the fragment.
   */
  private static final class NoteListFragmentSubcomponentFactory implements NoteListFragmentModule.NoteListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NoteListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NoteListFragmentModule.NoteListFragmentSubcomponent create(NoteListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NoteListFragmentSubcomponentImpl(appComponentImpl, new NoteListNavDeps(), instance);
    }
  }

  private static final class NoteListFragmentSubcomponentImpl implements NoteListFragmentModule.NoteListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NoteListFragment instance;

    private final NoteListNavDeps noteListNavDeps;

    private NoteListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NoteListNavDeps noteListNavDeps, NoteListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.noteListNavDeps = noteListNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(NoteListFragment arg0) {
      injectNoteListFragment(arg0);
    }

    /**
     * Writes seven fields. Both interactors are new objects for each injection, built from the
     * fragment's activity and fragment manager plus app singletons.
     */
    private NoteListFragment injectNoteListFragment(NoteListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      // The notebook id is read once here at injection. create0 reads it again when the view model
      // is built, so each value reflects the fragment's state at its own time.
      NoteListFragment_MembersInjector.injectNotebookId(instance, Preconditions.checkNotNullFromProvides(noteListNavDeps.getNotebookIdOrFavourites(instance)));
      NoteListFragment_MembersInjector.injectAdapter(instance, new NoteListAdapter(new SwipeController()));
      NoteListFragment_MembersInjector.injectSyncRepository(instance, appComponentImpl.playbackListener());
      // This NoteListInteractor and its FolderController are separate objects from the ones
      // create0 builds for the view model, even though both are built from the same inputs.
      NoteListFragment_MembersInjector.injectNoteListInteractor(instance, new NoteListInteractor(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(noteListNavDeps.toAppCompatActivity(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), appComponentImpl.snackNotifier(), Preconditions.checkNotNullFromProvides(noteListNavDeps.getFragmentManager(instance)), appComponentImpl.noteRepository(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener()));
      // The NotebookInteractor uses folderRepository, the StickyNoteFolderRepository from
      // create29, and the nav controller returned by lazyNavController for this fragment.
      NoteListFragment_MembersInjector.injectNotebookListInteractor(instance, new NotebookInteractor(appComponentImpl.context(), appComponentImpl.licenceGate(), Preconditions.checkNotNullFromProvides(noteListNavDeps.lazyNavController(instance)), appComponentImpl.folderRepository(), Preconditions.checkNotNullFromProvides(noteListNavDeps.getFragmentManager(instance)), appComponentImpl.itemSyncDispatcher(), appComponentImpl.solrodorDataManager()));
      NoteListFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<NoteListViewModel>(this, 0)));
      return instance;
    }

    /**
     * Each get builds a NoteListViewModel with its own NoteListInteractor and its own
     * RestoreNotesNotifier, and each of those wraps its own FolderController. The view model
     * therefore shares no controller object with the fragment's interactor. The note, folder and
     * smart folder repositories, the settings store and the flows listener are singletons.
     */
    private NoteListViewModel create0() {
      return new NoteListViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.packageValidator(), appComponentImpl.context(), appComponentImpl.navigationChannels(), appComponentImpl.noteAppLauncher(), appComponentImpl.noteOpener(), appComponentImpl.policyRepository(), appComponentImpl.noteRepository(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository(), new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()), new NoteListInteractor(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(noteListNavDeps.toAppCompatActivity(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), appComponentImpl.snackNotifier(), Preconditions.checkNotNullFromProvides(noteListNavDeps.getFragmentManager(instance)), appComponentImpl.noteRepository(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener()), new RestoreNotesNotifier(appComponentImpl.context(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), appComponentImpl.snackNotifier(), appComponentImpl.noteRepository(), appComponentImpl.folderRepository()), Preconditions.checkNotNullFromProvides(noteListNavDeps.getNotebookIdOrFavourites(instance)), appComponentImpl.settingsStore(), appComponentImpl.notebookFlowsListener());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NoteListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(NoteListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for HandwritingDialogFragment. Its subcomponent supplies only the AndroidInjector.
   */
  private static final class HandwritingDialogFragmentSubcomponentFactory implements HandwritingDialogModule.HandwritingDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HandwritingDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HandwritingDialogModule.HandwritingDialogSubcomponent create(HandwritingDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HandwritingDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class HandwritingDialogFragmentSubcomponentImpl implements HandwritingDialogModule.HandwritingDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HandwritingDialogFragment instance;

    private HandwritingDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, HandwritingDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(HandwritingDialogFragment arg0) {
      injectHandwritingDialogFragment(arg0);
    }

    /**
     * The dispatching injector is the only field this dialog receives.
     */
    private HandwritingDialogFragment injectHandwritingDialogFragment(HandwritingDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final HandwritingDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(HandwritingDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for EmptyNotesTrashDialog.
   */
  private static final class EmptyNotesTrashDialogSubcomponentFactory implements EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent.EmptyNotesTrashDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private EmptyNotesTrashDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent create(EmptyNotesTrashDialog instance) {
      Preconditions.checkNotNull(instance);
      return new EmptyNotesTrashDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EmptyNotesTrashDialogSubcomponentImpl implements EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EmptyNotesTrashDialog instance;

    private EmptyNotesTrashDialogSubcomponentImpl(AppComponentImpl appComponentImpl, EmptyNotesTrashDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(EmptyNotesTrashDialog arg0) {
      injectEmptyNotesTrashDialog(arg0);
    }

    /**
     * Sets the injector through DaggerAppCompatDialogFragment_MembersInjector rather than the
     * InjectingDialogFragmentInjector used by the rename dialogs. Then come the three
     * BaseDialogFragment fields, and last the shared SnackNotifier.
     */
    private EmptyNotesTrashDialog injectEmptyNotesTrashDialog(EmptyNotesTrashDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      EmptyNotesTrashDialogMembersInjector.injectSnackRepository(instance, appComponentImpl.snackNotifier());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EmptyNotesTrashDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(EmptyNotesTrashDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for NotebookListFragment. A new NotebookListModule for each fragment supplies its nav
   * controller and fragment manager.
   */
  private static final class NotebookListFragmentSubcomponentFactory implements NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NotebookListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotebookListFragmentModule.NotebookListFragmentSubcomponent create(NotebookListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NotebookListFragmentSubcomponentImpl(appComponentImpl, new NotebookListModule(), instance);
    }
  }

  private static final class NotebookListFragmentSubcomponentImpl implements NotebookListFragmentModule.NotebookListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotebookListFragment instance;

    private final NotebookListModule notebookListModule;

    private NotebookListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NotebookListModule notebookListModule, NotebookListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.notebookListModule = notebookListModule;
      this.instance = instance;
    }

    @Override
    public void inject(NotebookListFragment arg0) {
      injectNotebookListFragment(arg0);
    }

    /**
     * Injects four adapters, each with its own SwipeController: two separate FilterFolderAdapter
     * instances (predefined and trash), one UserFolderAdapter and one SmartFolderAdapter.
     */
    private NotebookListFragment injectNotebookListFragment(NotebookListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      NotebookListFragment_MembersInjector.injectSyncRepository(instance, appComponentImpl.playbackListener());
      NotebookListFragment_MembersInjector.injectPredefinedNotebooksAdapter(instance, new FilterFolderAdapter(new SwipeController()));
      NotebookListFragment_MembersInjector.injectUserNotebooksAdapter(instance, new UserFolderAdapter(new SwipeController()));
      NotebookListFragment_MembersInjector.injectSmartNotebooksAdapter(instance, new SmartFolderAdapter(new SwipeController()));
      NotebookListFragment_MembersInjector.injectTrashNotebookAdapter(instance, new FilterFolderAdapter(new SwipeController()));
      // The NotebookInteractor is built at injection, with the nav controller and fragment manager
      // read from the fragment now.
      NotebookListFragment_MembersInjector.injectInteractor(instance, new NotebookInteractor(appComponentImpl.context(), appComponentImpl.licenceGate(), Preconditions.checkNotNullFromProvides(notebookListModule.provideNavController(instance)), appComponentImpl.folderRepository(), Preconditions.checkNotNullFromProvides(notebookListModule.provideFragmentManager(instance)), appComponentImpl.itemSyncDispatcher(), appComponentImpl.solrodorDataManager()));
      NotebookListFragment_MembersInjector.injectPolicyRepository(instance, appComponentImpl.policyRepository());
      NotebookListFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<NotebookListViewModel>(this, 0)));
      return instance;
    }

    /**
     * A new view model on each provider get. It combines the dispatcher provider, the policy
     * repository, the suspend flag source (NoOpFlagSource from create35) and both note folder
     * repositories.
     */
    private NotebookListViewModel create0() {
      return new NotebookListViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.context(), appComponentImpl.policyRepository(), appComponentImpl.suspendBooleanSource(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NotebookListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(NotebookListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for FilterProjectSelectionFragment. FilterProjectSelectionModule supplies the project
   * id from the fragment.
   */
  private static final class FilterProjectSelectionFragmentSubcomponentFactory implements FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.FilterProjectSelectionFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private FilterProjectSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent create(FilterProjectSelectionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FilterProjectSelectionFragmentSubcomponentImpl(appComponentImpl, new FilterProjectSelectionModule(), instance);
    }
  }

  private static final class FilterProjectSelectionFragmentSubcomponentImpl implements FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FilterProjectSelectionFragment instance;

    private final FilterProjectSelectionModule filterProjectSelectionModule;

    private FilterProjectSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FilterProjectSelectionModule filterProjectSelectionModule, FilterProjectSelectionFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.filterProjectSelectionModule = filterProjectSelectionModule;
      this.instance = instance;
    }

    @Override
    public void inject(FilterProjectSelectionFragment arg0) {
      injectFilterProjectSelectionFragment(arg0);
    }

    private FilterProjectSelectionFragment injectFilterProjectSelectionFragment(FilterProjectSelectionFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      // adapter and viewModelProvider are written directly from another package, so both fields
      // must be public.
      instance.adapter = new ProjectSelectionAdapter();
      instance.viewModelProvider = LazyFactory.newInstance(new SwitchingProvider<FilterProjectSelectionViewModel>(this, 0));
      return instance;
    }

    /**
     * The project id is read from the fragment when the view model is built, and a null throws
     * NullPointerException. The folder provider is the TaskFolderRepository singleton.
     */
    private FilterProjectSelectionViewModel create0() {
      return new FilterProjectSelectionViewModel(appComponentImpl.context(), appComponentImpl.folderProvider(), Preconditions.checkNotNullFromProvides(filterProjectSelectionModule.provideProjectId(instance)));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FilterProjectSelectionFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(FilterProjectSelectionFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SourceWebViewActivity.
   */
  private static final class SourceWebViewActivitySubcomponentFactory implements SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SourceWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SourceWebViewActivityModule.SourceWebViewActivitySubcomponent create(SourceWebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SourceWebViewActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SourceWebViewActivitySubcomponentImpl implements SourceWebViewActivityModule.SourceWebViewActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SourceWebViewActivity instance;

    private SourceWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SourceWebViewActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(SourceWebViewActivity arg0) {
      injectSourceWebViewActivity(arg0);
    }

    /**
     * Besides the AndroidInjector and PrivacyHelper, it sets releaseChannel to the shared
     * DeviceInfo, which create3 gets from provideConfig over a DeviceInfoImpl.
     */
    private SourceWebViewActivity injectSourceWebViewActivity(SourceWebViewActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      instance.releaseChannel = appComponentImpl.deviceInfo();
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SourceWebViewActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(SourceWebViewActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for AuthFragment. AuthModule supplies the opening reason and the nav controller from
   * the fragment.
   */
  private static final class AuthFragmentSubcomponentFactory implements AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private AuthFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AuthFragmentModule.AuthFragmentSubcomponent create(AuthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AuthFragmentSubcomponentImpl(appComponentImpl, new AuthModule(), instance);
    }
  }

  private static final class AuthFragmentSubcomponentImpl implements AuthFragmentModule.AuthFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AuthFragment instance;

    private final AuthModule authModule;

    private AuthFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AuthModule authModule, AuthFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.authModule = authModule;
      this.instance = instance;
    }

    @Override
    public void inject(AuthFragment arg0) {
      injectAuthFragment(arg0);
    }

    /**
     * A new LoginIntentFactory goes into the login flow field. The view model waits until the
     * factory's provider is asked for it.
     */
    private AuthFragment injectAuthFragment(AuthFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      AuthFragment_MembersInjector.injectLoginFlowInteractor(instance, new LoginIntentFactory());
      AuthFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<AuthViewModel>(this, 0)));
      return instance;
    }

    /**
     * The opening reason is taken from the fragment when the view model is built. The
     * NavigationCoordinator couples the module's nav controller with the shared channels, and the
     * account store is the ExchangeAccountStorage singleton from create36.
     */
    private AuthViewModel create0() {
      return new AuthViewModel(Preconditions.checkNotNullFromProvides(authModule.provideAuthOpeningReason(instance)), appComponentImpl.policyRepository(), new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(authModule.provideNavController(instance)), appComponentImpl.navigationChannels()), appComponentImpl.exchangeAccountStore(), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AuthFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(AuthFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TemplateListFragment.
   */
  private static final class TemplateListFragmentSubcomponentFactory implements TemplateListFragmentModule.TemplateListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TemplateListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TemplateListFragmentModule.TemplateListFragmentSubcomponent create(TemplateListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TemplateListFragmentSubcomponentImpl(appComponentImpl, new TemplateListNavDeps(), instance);
    }
  }

  private static final class TemplateListFragmentSubcomponentImpl implements TemplateListFragmentModule.TemplateListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TemplateListFragment instance;

    private final TemplateListNavDeps templateListNavDeps;

    private TemplateListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TemplateListNavDeps templateListNavDeps, TemplateListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.templateListNavDeps = templateListNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(TemplateListFragment arg0) {
      injectTemplateListFragment(arg0);
    }

    /**
     * After the injector, the only fields are a new NoteAdapter and a lazy factory for
     * TemplateListViewModel.
     */
    private TemplateListFragment injectTemplateListFragment(TemplateListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      TemplateListFragment_MembersInjector.injectAdapter(instance, new NoteAdapter());
      TemplateListFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TemplateListViewModel>(this, 0)));
      return instance;
    }

    /**
     * The notebook id and the nav controller come from templateListNavDeps when the view model is
     * built. A new NoteNavigator wraps that nav controller, and the notes come from the shared
     * note repository built in create27.
     */
    private TemplateListViewModel create0() {
      return new TemplateListViewModel(Preconditions.checkNotNullFromProvides(templateListNavDeps.getNotebookId(instance)), appComponentImpl.noteRepository(), new NoteNavigator(Preconditions.checkNotNullFromProvides(templateListNavDeps.lazyNavController(instance))), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TemplateListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TemplateListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for RenameNoteDialog.
   */
  private static final class RenameNoteDialogSubcomponentFactory implements RenameNoteDialogModule.RenameNoteDialogSubcomponent.RenameNoteDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RenameNoteDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenameNoteDialogModule.RenameNoteDialogSubcomponent create(RenameNoteDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RenameNoteDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RenameNoteDialogSubcomponentImpl implements RenameNoteDialogModule.RenameNoteDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RenameNoteDialog instance;

    private RenameNoteDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RenameNoteDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RenameNoteDialog arg0) {
      injectRenameNoteDialog(arg0);
    }

    /**
     * Injects the same three BaseDialogFragment fields as the other rename dialogs; nothing
     * note-specific is added.
     */
    private RenameNoteDialog injectRenameNoteDialog(RenameNoteDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RenameNoteDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RenameNoteDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SplashFragment.
   */
  private static final class SplashFragmentSubcomponentFactory implements SplashFragmentModule.SplashFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SplashFragmentModule.SplashFragmentSubcomponent create(SplashFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, new SplashNavDeps(), instance);
    }
  }

  private static final class SplashFragmentSubcomponentImpl implements SplashFragmentModule.SplashFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashFragment instance;

    private final SplashNavDeps splashNavDeps;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashNavDeps splashNavDeps, SplashFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.splashNavDeps = splashNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(SplashFragment arg0) {
      injectSplashFragment(arg0);
    }

    /**
     * navigationInteractor and viewModelFactory are written directly, so both fields must be
     * public. The coordinator is built now, with the nav controller from splashNavDeps.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      instance.navigationInteractor = new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(splashNavDeps.lazyNavController(instance)), appComponentImpl.navigationChannels());
      instance.viewModelFactory = LazyFactory.newInstance(new SwitchingProvider<SplashViewModel>(this, 0));
      return instance;
    }

    /**
     * Depends only on the account store singleton and the dispatcher provider, and is new on each
     * get.
     */
    private SplashViewModel create0() {
      return new SplashViewModel(appComponentImpl.exchangeAccountStore(), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SplashFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(SplashFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for DorteRelDialogFragment. It pairs the dialog with a new ContentNavDeps.
   */
  private static final class DorteRelDialogFragmentSubcomponentFactory implements DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent.DorteRelDialogFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private DorteRelDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent create(DorteRelDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DorteRelDialogFragmentSubcomponentImpl(appComponentImpl, new ContentNavDeps(), instance);
    }
  }

  private static final class DorteRelDialogFragmentSubcomponentImpl implements DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DorteRelDialogFragment instance;

    private final ContentNavDeps contentNavDeps;

    private DorteRelDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ContentNavDeps contentNavDeps, DorteRelDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.contentNavDeps = contentNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(DorteRelDialogFragment arg0) {
      injectDorteRelDialogFragment(arg0);
    }

    /**
     * Writes seven fields in order. The two analytics fields get analyticsSink and
     * notebookFlowsListener, the singletons from create16 and create18.
     */
    private DorteRelDialogFragment injectDorteRelDialogFragment(DorteRelDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      DorteRelDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      DorteRelDialogFragment_MembersInjector.injectUserPreferencesRepository(instance, appComponentImpl.settingsStore());
      DorteRelDialogFragment_MembersInjector.injectNavigationInteractor(instance, new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(contentNavDeps.lazyNavController(instance)), appComponentImpl.navigationChannels()));
      DorteRelDialogFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<FilterTaskViewModel>(this, 0)));
      DorteRelDialogFragment_MembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      DorteRelDialogFragment_MembersInjector.injectFlowReporter(instance, appComponentImpl.notebookFlowsListener());
      return instance;
    }

    /**
     * The view model comes from DorteRelViewModel_Factory.newInstance, given a new
     * FolderNameResolver over the folder and smart folder repositories.
     */
    private FilterTaskViewModel create0() {
      return DorteRelViewModel_Factory.newInstance(new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DorteRelDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(DorteRelDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for NotebookSelectionDialogFragment.
   */
  private static final class NotebookSelectionDialogFragmentSubcomponentFactory implements NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NotebookSelectionDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent create(NotebookSelectionDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NotebookSelectionDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class NotebookSelectionDialogFragmentSubcomponentImpl implements NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotebookSelectionDialogFragment instance;

    private NotebookSelectionDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NotebookSelectionDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(NotebookSelectionDialogFragment arg0) {
      injectNotebookSelectionDialogFragment(arg0);
    }

    /**
     * All three fields are written directly, so they must be public. Each adapter gets its own new
     * SwipeController.
     */
    private NotebookSelectionDialogFragment injectNotebookSelectionDialogFragment(NotebookSelectionDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      instance.viewModelFactory = LazyFactory.newInstance(new SwitchingProvider<NotebookSelectionViewModel>(this, 0));
      instance.predefinedNotebooksAdapter = new FilterFolderAdapter(new SwipeController());
      instance.userNotebooksAdapter = new UserFolderAdapter(new SwipeController());
      return instance;
    }

    /**
     * Built on each provider get, with a new FolderNameResolver plus the shared folder repository
     * and SnackNotifier.
     */
    private NotebookSelectionViewModel create0() {
      return new NotebookSelectionViewModel(appComponentImpl.context(), appComponentImpl.folderRepository(), new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()), appComponentImpl.snackNotifier());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NotebookSelectionDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(NotebookSelectionDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for LoginActivity.
   */
  private static final class LoginActivitySubcomponentFactory implements LoginActivityModule.LoginActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginActivityModule.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class LoginActivitySubcomponentImpl implements LoginActivityModule.LoginActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivity instance;

    private LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, LoginActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    /**
     * The activity gets the OAuth configuration, which oAuthConfiguration() requests from the
     * module anew on each call. It also gets the account store singleton, and the SyncOperations
     * singleton as syncTrigger.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      instance.oauthConfiguration = appComponentImpl.oAuthConfiguration();
      instance.credentialStore = appComponentImpl.exchangeAccountStore();
      instance.syncTrigger = appComponentImpl.playbackListener();
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final LoginActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(LoginActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for CreateFolderDialog. A new GenericNavModule supplies its nav controller.
   */
  private static final class CreateFolderDialogSubcomponentFactory implements CreateFolderDialogModule.CreateFolderDialogSubcomponent.CreateFolderDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private CreateFolderDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CreateFolderDialogModule.CreateFolderDialogSubcomponent create(CreateFolderDialog instance) {
      Preconditions.checkNotNull(instance);
      return new CreateFolderDialogSubcomponentImpl(appComponentImpl, new GenericNavModule(), instance);
    }
  }

  private static final class CreateFolderDialogSubcomponentImpl implements CreateFolderDialogModule.CreateFolderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CreateFolderDialog instance;

    private final GenericNavModule genericNavModule;

    private CreateFolderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, GenericNavModule genericNavModule, CreateFolderDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.genericNavModule = genericNavModule;
      this.instance = instance;
    }

    @Override
    public void inject(CreateFolderDialog arg0) {
      injectCreateFolderDialog(arg0);
    }

    /**
     * After the three BaseDialogFragment fields it adds navigation, analytics and flow reporting.
     * The navigation coordinator is built at injection time.
     */
    private CreateFolderDialog injectCreateFolderDialog(CreateFolderDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      // A null nav controller from the module throws NullPointerException here and aborts
      // injection, after the earlier fields were already written.
      CreateFolderDialogMembersInjector.injectNavigationInteractor(instance, new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(genericNavModule.provideNavController(instance)), appComponentImpl.navigationChannels()));
      CreateFolderDialogMembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      CreateFolderDialogMembersInjector.injectFlowReporter(instance, appComponentImpl.notebookFlowsListener());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CreateFolderDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(CreateFolderDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for CreateTaskActivity.
   */
  private static final class CreateTaskActivitySubcomponentFactory implements CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private CreateTaskActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CreateTaskActivityModule.CreateTaskActivitySubcomponent create(CreateTaskActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreateTaskActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CreateTaskActivitySubcomponentImpl implements CreateTaskActivityModule.CreateTaskActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CreateTaskActivity instance;

    private CreateTaskActivitySubcomponentImpl(AppComponentImpl appComponentImpl, CreateTaskActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(CreateTaskActivity arg0) {
      injectCreateTaskActivity(arg0);
    }

    /**
     * Writes the AndroidInjector and PrivacyHelper, a lazy factory for TaskViewModel, the shared
     * NavigationChannels and the dispatcher provider.
     */
    private CreateTaskActivity injectCreateTaskActivity(CreateTaskActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      CreateTaskActivity_MembersInjector.injectAnnotatedViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TaskViewModel>(this, 0)));
      CreateTaskActivity_MembersInjector.injectNavigationModel(instance, appComponentImpl.navigationChannels());
      CreateTaskActivity_MembersInjector.injectCoroutineContextProvider(instance, appComponentImpl.dispatcherProvider());
      return instance;
    }

    /**
     * A new TaskViewModel on each provider get, built from only the dispatcher provider and the
     * data manager.
     */
    private TaskViewModel create0() {
      return new TaskViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.solrodorDataManager());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CreateTaskActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(CreateTaskActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for RenameTemplateDialog.
   */
  private static final class RenameTemplateDialogSubcomponentFactory implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.RenameTemplateDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RenameTemplateDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenameTemplateDialogModule.RenameTemplateDialogSubcomponent create(RenameTemplateDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RenameTemplateDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RenameTemplateDialogSubcomponentImpl implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RenameTemplateDialog instance;

    private RenameTemplateDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RenameTemplateDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RenameTemplateDialog arg0) {
      injectRenameTemplateDialog(arg0);
    }

    /**
     * Injects the same four calls as RenameTemplateNoteDialog.
     */
    private RenameTemplateDialog injectRenameTemplateDialog(RenameTemplateDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RenameTemplateDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RenameTemplateDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ShareAcceptRejectDialog.
   */
  private static final class ShareAcceptRejectDialogSubcomponentFactory implements ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent.ShareAcceptRejectDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ShareAcceptRejectDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent create(ShareAcceptRejectDialog instance) {
      Preconditions.checkNotNull(instance);
      return new ShareAcceptRejectDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ShareAcceptRejectDialogSubcomponentImpl implements ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ShareAcceptRejectDialog instance;

    private ShareAcceptRejectDialogSubcomponentImpl(AppComponentImpl appComponentImpl, ShareAcceptRejectDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(ShareAcceptRejectDialog arg0) {
      injectShareAcceptRejectDialog(arg0);
    }

    /**
     * Injects through its own ShareAcceptRejectDialogMembersInjector rather than the
     * BaseDialogFragment one, and adds an EWS component builder.
     */
    private ShareAcceptRejectDialog injectShareAcceptRejectDialog(ShareAcceptRejectDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      ShareAcceptRejectDialogMembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      ShareAcceptRejectDialogMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      ShareAcceptRejectDialogMembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      // ewsComponentBuilder() makes a new CredentialComponentBuilder, so whatever credential the
      // dialog sets yields a credential graph separate from any other.
      ShareAcceptRejectDialogMembersInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ShareAcceptRejectDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ShareAcceptRejectDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for RenameSmartFolderDialog.
   */
  private static final class RenameSmartFolderDialogSubcomponentFactory implements RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent.RenameSmartFolderDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RenameSmartFolderDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent create(RenameSmartFolderDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RenameSmartFolderDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RenameSmartFolderDialogSubcomponentImpl implements RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RenameSmartFolderDialog instance;

    private RenameSmartFolderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RenameSmartFolderDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RenameSmartFolderDialog arg0) {
      injectRenameSmartFolderDialog(arg0);
    }

    /**
     * Injects the same fields as the other rename dialogs. The smart folder repositories are not
     * injected into this dialog.
     */
    private RenameSmartFolderDialog injectRenameSmartFolderDialog(RenameSmartFolderDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RenameSmartFolderDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RenameSmartFolderDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ExchangeAuthenticationActivity.
   */
  private static final class ExchangeAuthenticationActivitySubcomponentFactory implements ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ExchangeAuthenticationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent create(ExchangeAuthenticationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExchangeAuthenticationActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ExchangeAuthenticationActivitySubcomponentImpl implements ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ExchangeAuthenticationActivity instance;

    private ExchangeAuthenticationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ExchangeAuthenticationActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(ExchangeAuthenticationActivity arg0) {
      injectExchangeAuthenticationActivity(arg0);
    }

    /**
     * After the AndroidInjector and PrivacyHelper it writes navigationModel and
     * coroutineContextProvider directly. The latter comes from a new module call, not from a
     * memoized provider.
     */
    private ExchangeAuthenticationActivity injectExchangeAuthenticationActivity(ExchangeAuthenticationActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      instance.navigationModel = appComponentImpl.navigationChannels();
      instance.coroutineContextProvider = appComponentImpl.dispatcherProvider();
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ExchangeAuthenticationActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(ExchangeAuthenticationActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ExchangeAccountFragment. ExchangeAccountModule supplies its nav controller.
   */
  private static final class ExchangeAccountFragmentSubcomponentFactory implements ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent.ExchangeAccountFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ExchangeAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent create(ExchangeAccountFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ExchangeAccountFragmentSubcomponentImpl(appComponentImpl, new ExchangeAccountModule(), instance);
    }
  }

  private static final class ExchangeAccountFragmentSubcomponentImpl implements ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ExchangeAccountFragment instance;

    private final ExchangeAccountModule exchangeAccountModule;

    private ExchangeAccountFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ExchangeAccountModule exchangeAccountModule, ExchangeAccountFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.exchangeAccountModule = exchangeAccountModule;
      this.instance = instance;
    }

    @Override
    public void inject(ExchangeAccountFragment arg0) {
      injectExchangeAccountFragment(arg0);
    }

    /**
     * Sets the navigation coordinator, the policy repository and the lazy factory for
     * ExchangeAccountBloc.
     */
    private ExchangeAccountFragment injectExchangeAccountFragment(ExchangeAccountFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      ExchangeAccountFragment_MembersInjector.injectNavigationInteractor(instance, new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(exchangeAccountModule.provideNavController(instance)), appComponentImpl.navigationChannels()));
      ExchangeAccountFragment_MembersInjector.injectPolicyRepository(instance, appComponentImpl.policyRepository());
      ExchangeAccountFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<ExchangeAccountBloc>(this, 0)));
      return instance;
    }

    /**
     * The bloc combines the toggle (EnabledPreference from create37), the account store, the
     * credential validator (StorageAuth from create38), the policy repository, SyncOperations and
     * the settings store. All of these are singletons; only the bloc itself is new on each get.
     */
    private ExchangeAccountBloc create0() {
      return new ExchangeAccountBloc(appComponentImpl.toggleable(), appComponentImpl.exchangeAccountStore(), appComponentImpl.credentialValidator(), appComponentImpl.policyRepository(), appComponentImpl.playbackListener(), appComponentImpl.settingsStore());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ExchangeAccountFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ExchangeAccountFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for DeleteFolderDialog.
   */
  private static final class DeleteFolderDialogSubcomponentFactory implements DeleteFolderDialogModule.DeleteFolderDialogSubcomponent.DeleteFolderDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private DeleteFolderDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeleteFolderDialogModule.DeleteFolderDialogSubcomponent create(DeleteFolderDialog instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteFolderDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DeleteFolderDialogSubcomponentImpl implements DeleteFolderDialogModule.DeleteFolderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DeleteFolderDialog instance;

    private DeleteFolderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, DeleteFolderDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(DeleteFolderDialog arg0) {
      injectDeleteFolderDialog(arg0);
    }

    /**
     * After the BaseDialogFragment fields it adds the SnackNotifier and the analytics sink.
     */
    private DeleteFolderDialog injectDeleteFolderDialog(DeleteFolderDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      DeleteFolderDialogMembersInjector.injectSnackRepository(instance, appComponentImpl.snackNotifier());
      DeleteFolderDialogMembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DeleteFolderDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(DeleteFolderDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for OAuthStateFragment.
   */
  private static final class OAuthStateFragmentSubcomponentFactory implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private OAuthStateFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OAuthStateFragmentSubcomponentImpl(appComponentImpl, new OAuthStateModule(), instance);
    }
  }

  private static final class OAuthStateFragmentSubcomponentImpl implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final OAuthStateFragment instance;

    private final OAuthStateModule oAuthStateModule;

    private OAuthStateFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OAuthStateModule oAuthStateModule, OAuthStateFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.oAuthStateModule = oAuthStateModule;
      this.instance = instance;
    }

    @Override
    public void inject(OAuthStateFragment arg0) {
      injectOAuthStateFragment(arg0);
    }

    /**
     * Sets the injector through DaggerFragment_MembersInjector, unlike the screens that use
     * CoreFragment_MembersInjector.
     */
    private OAuthStateFragment injectOAuthStateFragment(OAuthStateFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      OAuthStateFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<OAuthStateViewModel>(this, 0)));
      return instance;
    }

    /**
     * A new DisconnectUseCase is built for each view model, with a new AuthStateRefresher from
     * authRefresher(). The account store appears both inside that use case and as a separate
     * argument; both are the same singleton.
     */
    private OAuthStateViewModel create0() {
      return new OAuthStateViewModel(Preconditions.checkNotNullFromProvides(oAuthStateModule.provideAuthOpeningReason(instance)), new DisconnectUseCase(appComponentImpl.playbackListener(), appComponentImpl.authRefresher(), appComponentImpl.exchangeAccountStore()), appComponentImpl.exchangeAccountStore(), new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(oAuthStateModule.provideNavController(instance)), appComponentImpl.navigationChannels()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final OAuthStateFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(OAuthStateFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for NotebookSplashActivity.
   */
  private static final class NotebookSplashActivitySubcomponentFactory implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private NotebookSplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotebookSplashActivityModule.NotebookSplashActivitySubcomponent create(NotebookSplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotebookSplashActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class NotebookSplashActivitySubcomponentImpl implements NotebookSplashActivityModule.NotebookSplashActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final NotebookSplashActivity instance;

    private NotebookSplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl, NotebookSplashActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(NotebookSplashActivity arg0) {
      injectNotebookSplashActivity(arg0);
    }

    /**
     * No members injector is called. The three fields are written directly, so they must be
     * public, and the privacy helper is written first.
     */
    private NotebookSplashActivity injectNotebookSplashActivity(NotebookSplashActivity instance) {
      instance.privacyHelper = appComponentImpl.privacyHelper();
      instance.policyRepo = appComponentImpl.policyRepository();
      instance.androidInjector = appComponentImpl.dispatchingAndroidInjectorObject();
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final NotebookSplashActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(NotebookSplashActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Implements the subcomponent builder declared in app.di4.PhoneNavigationModule, but constructs
   * the different module class of the same simple name from app.di5.
   */
  private static final class PhoneNavigationActivitySubcomponentFactory implements app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private PhoneNavigationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent create(PhoneNavigationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PhoneNavigationActivitySubcomponentImpl(appComponentImpl, new app.di5.PhoneNavigationModule(), instance);
    }
  }

  private static final class PhoneNavigationActivitySubcomponentImpl implements app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final PhoneNavigationActivity instance;

    private final app.di5.PhoneNavigationModule phoneNavigationModule;

    private PhoneNavigationActivitySubcomponentImpl(AppComponentImpl appComponentImpl, app.di5.PhoneNavigationModule phoneNavigationModule, PhoneNavigationActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.phoneNavigationModule = phoneNavigationModule;
      this.instance = instance;
    }

    @Override
    public void inject(PhoneNavigationActivity arg0) {
      injectPhoneNavigationActivity(arg0);
    }

    /**
     * The longest activity injection: the two lock-safe fields, the six BaseActivity fields, then
     * six PhoneNavigationActivity fields.
     */
    private PhoneNavigationActivity injectPhoneNavigationActivity(PhoneNavigationActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      // A new FeedbackEventListener with its own FeedbackHelper, built from the dispatcher, device
      // info, data manager and a new LogEmailSender.
      BaseActivityMembersInjector.injectSensorListener(instance, new FeedbackEventListener(appComponentImpl.dispatcherProvider(), appComponentImpl.deviceInfo(), appComponentImpl.solrodorDataManager(), new FeedbackHelper(appComponentImpl.deviceInfo(), appComponentImpl.context()), appComponentImpl.suspendAction()));
      BaseActivityMembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseActivityMembersInjector.injectFolderManager(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      BaseActivityMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseActivityMembersInjector.injectLicenceService(instance, appComponentImpl.licenceGate());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, appComponentImpl.fileSystemRepository());
      PhoneNavigationActivityMembersInjector.injectNavigationModel(instance, appComponentImpl.navigationChannels());
      PhoneNavigationActivityMembersInjector.injectLogsInteractor(instance, appComponentImpl.suspendAction());
      PhoneNavigationActivityMembersInjector.injectNavigationInteractor(instance, new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(phoneNavigationModule.provideNavController(instance)), appComponentImpl.navigationChannels()));
      // The settings store is passed as DoubleCheck.lazy over its provider. The activity therefore
      // reaches PrefsSettings only on the first get of that Lazy, which then keeps the result.
      PhoneNavigationActivityMembersInjector.injectUserPreferenceRepository(instance, DoubleCheck.lazy(appComponentImpl.settingsStoreProvider()));
      PhoneNavigationActivityMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<NavigationViewModel>(this, 0)));
      // This receives superColliderAnalytics itself (create17), while most screens receive
      // analyticsSink, the wrapper that create16 builds around it.
      PhoneNavigationActivityMembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.superColliderAnalytics());
      return instance;
    }

    /**
     * A new NavigationViewModel on each provider get, from the SnackNotifier and the dispatcher
     * provider.
     */
    private NavigationViewModel create0() {
      return new NavigationViewModel(appComponentImpl.snackNotifier(), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PhoneNavigationActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(PhoneNavigationActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TaskListFragment. It uses app.di5.TaskListModule, a different class from the
   * app.di4.TaskListModule used by the order dialog.
   */
  private static final class TaskListFragmentSubcomponentFactory implements TaskListFragmentModule.TaskListFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TaskListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TaskListFragmentModule.TaskListFragmentSubcomponent create(TaskListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskListFragmentSubcomponentImpl(appComponentImpl, new app.di5.TaskListModule(), instance);
    }
  }

  private static final class TaskListFragmentSubcomponentImpl implements TaskListFragmentModule.TaskListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TaskListFragment instance;

    private final app.di5.TaskListModule taskListModule;

    private TaskListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, app.di5.TaskListModule taskListModule, TaskListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.taskListModule = taskListModule;
      this.instance = instance;
    }

    @Override
    public void inject(TaskListFragment arg0) {
      injectTaskListFragment(arg0);
    }

    /**
     * Sets eight fields. The project id, the nav controller and the fragment manager are read from
     * the fragment through taskListModule at injection time.
     */
    private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      // The project id is read here at injection and again in create0 when the view model is
      // built.
      TaskListFragmentMembersInjector.injectProjectId(instance, Preconditions.checkNotNullFromProvides(taskListModule.provideProjectId(instance)));
      TaskListFragmentMembersInjector.injectSyncRepository(instance, appComponentImpl.playbackListener());
      // The uncompleted and completed lists get separate TaskAdapter instances, each with its own
      // SwipeController.
      TaskListFragmentMembersInjector.injectUncompletedTasksAdapter(instance, new TaskAdapter(new SwipeController()));
      TaskListFragmentMembersInjector.injectCompletedTasksAdapter(instance, new TaskAdapter(new SwipeController()));
      // This TaskActionHandler and the one in create0 are separate objects built from the same
      // inputs. Both receive tickListener, the AlarmReminderScheduler from create39.
      TaskListFragmentMembersInjector.injectTaskListInteractor(instance, new TaskActionHandler(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskListModule.provideNavController(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), Preconditions.checkNotNullFromProvides(taskListModule.provideFragmentManager(instance)), appComponentImpl.snackNotifier(), appComponentImpl.tickListener(), appComponentImpl.notebookFlowsListener(), appComponentImpl.analyticsSink()));
      // The ProjectActionHandler gets folderProvider, the TaskFolderRepository from create25, plus
      // the licence gate and sync dispatcher.
      TaskListFragmentMembersInjector.injectProjectListInteractor(instance, new ProjectActionHandler(appComponentImpl.context(), appComponentImpl.licenceGate(), Preconditions.checkNotNullFromProvides(taskListModule.provideNavController(instance)), appComponentImpl.folderProvider(), Preconditions.checkNotNullFromProvides(taskListModule.provideFragmentManager(instance)), appComponentImpl.itemSyncDispatcher(), appComponentImpl.solrodorDataManager()));
      TaskListFragmentMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TaskListViewModel>(this, 0)));
      return instance;
    }

    /**
     * Builds a TaskListViewModel on each get, with a new SortOrderProvider, a new
     * FolderNameResolver and a new TaskActionHandler. The task repository, folder provider and
     * smart folder provider are singletons.
     */
    private TaskListViewModel create0() {
      return new TaskListViewModel(Preconditions.checkNotNullFromProvides(taskListModule.provideProjectId(instance)), new SortOrderProvider(), appComponentImpl.navigationChannels(), appComponentImpl.taskRepository(), appComponentImpl.folderProvider(), appComponentImpl.smartFolderProvider(), new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()), new TaskActionHandler(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskListModule.provideNavController(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), Preconditions.checkNotNullFromProvides(taskListModule.provideFragmentManager(instance)), appComponentImpl.snackNotifier(), appComponentImpl.tickListener(), appComponentImpl.notebookFlowsListener(), appComponentImpl.analyticsSink()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TaskListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TaskListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for GoToSettingsDialog, bound through ExternalBindingModule's subcomponent.
   */
  private static final class GoToSettingsDialogSubcomponentFactory implements ExternalBindingModule.ExternalBindingSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private GoToSettingsDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExternalBindingModule.ExternalBindingSubcomponent create(GoToSettingsDialog instance) {
      Preconditions.checkNotNull(instance);
      return new GoToSettingsDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GoToSettingsDialogSubcomponentImpl implements ExternalBindingModule.ExternalBindingSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final GoToSettingsDialog instance;

    private GoToSettingsDialogSubcomponentImpl(AppComponentImpl appComponentImpl, GoToSettingsDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(GoToSettingsDialog arg0) {
      injectGoToSettingsDialog(arg0);
    }

    /**
     * Only the dispatching injector is set.
     */
    private GoToSettingsDialog injectGoToSettingsDialog(GoToSettingsDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final GoToSettingsDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(GoToSettingsDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SmartNotebookDialogFragment. ScreenNavDeps supplies its nav controller.
   */
  private static final class SmartNotebookDialogFragmentSubcomponentFactory implements SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent.SmartNotebookDialogFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SmartNotebookDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent create(SmartNotebookDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SmartNotebookDialogFragmentSubcomponentImpl(appComponentImpl, new ScreenNavDeps(), instance);
    }
  }

  private static final class SmartNotebookDialogFragmentSubcomponentImpl implements SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SmartNotebookDialogFragment instance;

    private final ScreenNavDeps screenNavDeps;

    private SmartNotebookDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ScreenNavDeps screenNavDeps, SmartNotebookDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.screenNavDeps = screenNavDeps;
      this.instance = instance;
    }

    @Override
    public void inject(SmartNotebookDialogFragment arg0) {
      injectSmartNotebookDialogFragment(arg0);
    }

    private SmartNotebookDialogFragment injectSmartNotebookDialogFragment(SmartNotebookDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      SmartNotebookDialogFragmentMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      // The same data manager singleton goes into two fields, dataManager and solrodorDataManager.
      SmartNotebookDialogFragmentMembersInjector.injectSolrodorDataManager(instance, appComponentImpl.solrodorDataManager());
      SmartNotebookDialogFragmentMembersInjector.injectUserPreferencesRepository(instance, appComponentImpl.settingsStore());
      // The coordinator is built at injection time with the nav controller that lazyNavController
      // returns for this dialog.
      SmartNotebookDialogFragmentMembersInjector.injectNavigationInteractor(instance, new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(screenNavDeps.lazyNavController(instance)), appComponentImpl.navigationChannels()));
      SmartNotebookDialogFragmentMembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      SmartNotebookDialogFragmentMembersInjector.injectFlowReporter(instance, appComponentImpl.notebookFlowsListener());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SmartNotebookDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(SmartNotebookDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for AudioDescriptionDialog. Only the injector is set.
   */
  private static final class AudioDescriptionDialogSubcomponentFactory implements AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent.AudioDescriptionDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private AudioDescriptionDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent create(AudioDescriptionDialog instance) {
      Preconditions.checkNotNull(instance);
      return new AudioDescriptionDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AudioDescriptionDialogSubcomponentImpl implements AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AudioDescriptionDialog instance;

    private AudioDescriptionDialogSubcomponentImpl(AppComponentImpl appComponentImpl, AudioDescriptionDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(AudioDescriptionDialog arg0) {
      injectAudioDescriptionDialog(arg0);
    }

    private AudioDescriptionDialog injectAudioDescriptionDialog(AudioDescriptionDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AudioDescriptionDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(AudioDescriptionDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TaskEditFragment.
   */
  private static final class TaskEditFragmentSubcomponentFactory implements TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TaskEditFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TaskEditFragmentModule.TaskEditFragmentSubcomponent create(TaskEditFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskEditFragmentSubcomponentImpl(appComponentImpl, new TaskEditModule(), instance);
    }
  }

  private static final class TaskEditFragmentSubcomponentImpl implements TaskEditFragmentModule.TaskEditFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TaskEditFragment instance;

    private final TaskEditModule taskEditModule;

    private TaskEditFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TaskEditModule taskEditModule, TaskEditFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.taskEditModule = taskEditModule;
      this.instance = instance;
    }

    @Override
    public void inject(TaskEditFragment arg0) {
      injectTaskEditFragment(arg0);
    }

    /**
     * The mode is read from the fragment now. The DescriptionDialogPresenter wraps the fragment
     * the module returns, and a new NotificationPermissionHelper reads the settings store.
     */
    private TaskEditFragment injectTaskEditFragment(TaskEditFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      TaskEditFragment_MembersInjector.injectMode(instance, Preconditions.checkNotNullFromProvides(taskEditModule.provideTaskEditMode(instance)));
      TaskEditFragment_MembersInjector.injectTaskInteractor(instance, new DescriptionDialogPresenter(Preconditions.checkNotNullFromProvides(taskEditModule.provideFragment(instance))));
      TaskEditFragment_MembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TaskEditViewModel>(this, 0)));
      TaskEditFragment_MembersInjector.injectPermissionHelper(instance, new NotificationPermissionHelper(appComponentImpl.settingsStore()));
      return instance;
    }

    /**
     * The mode and the nav controller are read from the fragment again when the view model is
     * built. The nav controller goes into both the NavigationCoordinator and the new
     * TaskActionHandler. tickListener appears inside the handler and again as a direct argument;
     * both are the same singleton.
     */
    private TaskEditViewModel create0() {
      return new TaskEditViewModel(new NavigationCoordinator(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskEditModule.provideNavController(instance)), appComponentImpl.navigationChannels()), Preconditions.checkNotNullFromProvides(taskEditModule.provideTaskEditMode(instance)), appComponentImpl.folderProvider(), new TaskActionHandler(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskEditModule.provideNavController(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), Preconditions.checkNotNullFromProvides(taskEditModule.provideFragmentManager(instance)), appComponentImpl.snackNotifier(), appComponentImpl.tickListener(), appComponentImpl.notebookFlowsListener(), appComponentImpl.analyticsSink()), appComponentImpl.taskRepository(), appComponentImpl.tickListener(), appComponentImpl.dispatcherProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TaskEditFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TaskEditFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TaskListOrderDialogFragment.
   */
  private static final class TaskListOrderDialogFragmentSubcomponentFactory implements TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TaskListOrderDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TaskListOrderDialogModule.TaskListOrderDialogSubcomponent create(TaskListOrderDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      // Uses app.di4.TaskListModule, so provideProjectId reads from this dialog rather than from a
      // task list fragment.
      return new TaskListOrderDialogFragmentSubcomponentImpl(appComponentImpl, new app.di4.TaskListModule(), instance);
    }
  }

  private static final class TaskListOrderDialogFragmentSubcomponentImpl implements TaskListOrderDialogModule.TaskListOrderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TaskListOrderDialogFragment instance;

    private final app.di4.TaskListModule taskListModule;

    private TaskListOrderDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, app.di4.TaskListModule taskListModule, TaskListOrderDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.taskListModule = taskListModule;
      this.instance = instance;
    }

    @Override
    public void inject(TaskListOrderDialogFragment arg0) {
      injectTaskListOrderDialogFragment(arg0);
    }

    /**
     * Sets a new SortOrderSelector as the adapter and a lazy factory for SortOrderViewModel.
     */
    private TaskListOrderDialogFragment injectTaskListOrderDialogFragment(TaskListOrderDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      TaskListOrderDialogFragmentMembersInjector.injectAdapter(instance, new SortOrderSelector());
      TaskListOrderDialogFragmentMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<SortOrderViewModel>(this, 0)));
      return instance;
    }

    /**
     * A new SortOrderProvider for each view model. The project id comes from the dialog when the
     * view model is built.
     */
    private SortOrderViewModel create0() {
      return new SortOrderViewModel(Preconditions.checkNotNullFromProvides(taskListModule.provideProjectId(instance)), new SortOrderProvider());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TaskListOrderDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TaskListOrderDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ProjectSelectionFragment.
   */
  private static final class ProjectSelectionFragmentSubcomponentFactory implements ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ProjectSelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent create(ProjectSelectionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProjectSelectionFragmentSubcomponentImpl(appComponentImpl, new ProjectSelectionModule(), instance);
    }
  }

  private static final class ProjectSelectionFragmentSubcomponentImpl implements ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProjectSelectionFragment instance;

    private final ProjectSelectionModule projectSelectionModule;

    private ProjectSelectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ProjectSelectionModule projectSelectionModule, ProjectSelectionFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.projectSelectionModule = projectSelectionModule;
      this.instance = instance;
    }

    @Override
    public void inject(ProjectSelectionFragment arg0) {
      injectProjectSelectionFragment(arg0);
    }

    private ProjectSelectionFragment injectProjectSelectionFragment(ProjectSelectionFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      ProjectSelectionFragmentInjector.injectAdapter(instance, new ProjectSelectionAdapter());
      ProjectSelectionFragmentInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<ProjectSelectionViewModel>(this, 0)));
      return instance;
    }

    /**
     * Uses the same inputs as FilterProjectSelectionViewModel: the context, the task folder
     * provider and the project id read from the fragment.
     */
    private ProjectSelectionViewModel create0() {
      return new ProjectSelectionViewModel(appComponentImpl.context(), appComponentImpl.folderProvider(), Preconditions.checkNotNullFromProvides(projectSelectionModule.provideProjectId(instance)));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ProjectSelectionFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ProjectSelectionFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for RenameFolderDialog.
   */
  private static final class RenameFolderDialogSubcomponentFactory implements RenameFolderDialogModule.RenameFolderDialogSubcomponent.RenameFolderDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RenameFolderDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenameFolderDialogModule.RenameFolderDialogSubcomponent create(RenameFolderDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RenameFolderDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RenameFolderDialogSubcomponentImpl implements RenameFolderDialogModule.RenameFolderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RenameFolderDialog instance;

    private RenameFolderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RenameFolderDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RenameFolderDialog arg0) {
      injectRenameFolderDialog(arg0);
    }

    private RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RenameFolderDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RenameFolderDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for DeleteSmartFolderDialog.
   */
  private static final class DeleteSmartFolderDialogSubcomponentFactory implements DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent.DeleteSmartFolderDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private DeleteSmartFolderDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent create(DeleteSmartFolderDialog instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteSmartFolderDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DeleteSmartFolderDialogSubcomponentImpl implements DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DeleteSmartFolderDialog instance;

    private DeleteSmartFolderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, DeleteSmartFolderDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(DeleteSmartFolderDialog arg0) {
      injectDeleteSmartFolderDialog(arg0);
    }

    /**
     * Both smart folder sources are injected: smartFolderRepository (NoteFolderProvider from
     * create34) as the notebook one, and smartFolderProvider (TaskFolderProvider from create26) as
     * the project one.
     */
    private DeleteSmartFolderDialog injectDeleteSmartFolderDialog(DeleteSmartFolderDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      DeleteSmartFolderDialogMembersInjector.injectSnackRepository(instance, appComponentImpl.snackNotifier());
      DeleteSmartFolderDialogMembersInjector.injectSmartNotebookRepository(instance, appComponentImpl.smartFolderRepository());
      DeleteSmartFolderDialogMembersInjector.injectSmartProjectsRepository(instance, appComponentImpl.smartFolderProvider());
      DeleteSmartFolderDialogMembersInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DeleteSmartFolderDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(DeleteSmartFolderDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for TaskCreationDialogFragment.
   */
  private static final class TaskCreationDialogFragmentSubcomponentFactory implements TaskCreationDialogModule.TaskCreationDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TaskCreationDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TaskCreationDialogModule.TaskCreationDialogSubcomponent create(TaskCreationDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskCreationDialogFragmentSubcomponentImpl(appComponentImpl, new TaskCreationModule(), instance);
    }
  }

  private static final class TaskCreationDialogFragmentSubcomponentImpl implements TaskCreationDialogModule.TaskCreationDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TaskCreationDialogFragment instance;

    private final TaskCreationModule taskCreationModule;

    private TaskCreationDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TaskCreationModule taskCreationModule, TaskCreationDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.taskCreationModule = taskCreationModule;
      this.instance = instance;
    }

    @Override
    public void inject(TaskCreationDialogFragment arg0) {
      injectTaskCreationDialogFragment(arg0);
    }

    private TaskCreationDialogFragment injectTaskCreationDialogFragment(TaskCreationDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      TaskCreationDialogFragmentMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<TaskCreationViewModel>(this, 0)));
      return instance;
    }

    /**
     * The project id, nav controller and fragment manager come from taskCreationModule when the
     * view model is built. analyticsSink and notebookFlowsListener appear inside the new
     * TaskActionHandler and again as direct arguments.
     */
    private TaskCreationViewModel create0() {
      return new TaskCreationViewModel(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskCreationModule.provideProjectId(instance)), appComponentImpl.folderProvider(), new TaskActionHandler(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(taskCreationModule.provideNavController(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), Preconditions.checkNotNullFromProvides(taskCreationModule.provideFragmentManager(instance)), appComponentImpl.snackNotifier(), appComponentImpl.tickListener(), appComponentImpl.notebookFlowsListener(), appComponentImpl.analyticsSink()), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TaskCreationDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(TaskCreationDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for MainActivity.
   */
  private static final class MainActivitySubcomponentFactory implements MainActivityModule.MainActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MainActivityModule.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class MainActivitySubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivity instance;

    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * After the injector, three fields are written directly, so they must be public: DeviceInfo as
     * buildConfigUtil, the AppState singleton, and a new NotificationPermissionHelper.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      instance.buildConfigUtil = appComponentImpl.deviceInfo();
      instance.appState = appComponentImpl.appState();
      instance.permissionHelper = new NotificationPermissionHelper(appComponentImpl.settingsStore());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final MainActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(MainActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SortOrderDialogFragment.
   */
  private static final class SortOrderDialogFragmentSubcomponentFactory implements SortOrderDialogModule.SortOrderDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SortOrderDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SortOrderDialogModule.SortOrderDialogSubcomponent create(SortOrderDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SortOrderDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SortOrderDialogFragmentSubcomponentImpl implements SortOrderDialogModule.SortOrderDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SortOrderDialogFragment instance;

    private SortOrderDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SortOrderDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(SortOrderDialogFragment arg0) {
      injectSortOrderDialogFragment(arg0);
    }

    /**
     * A new NoteSortOrderAdapter goes in through NoteListOrderDialogFragment_MembersInjector. No
     * view model factory is set.
     */
    private SortOrderDialogFragment injectSortOrderDialogFragment(SortOrderDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      NoteListOrderDialogFragment_MembersInjector.injectAdapter(instance, new NoteSortOrderAdapter());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SortOrderDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(SortOrderDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ResolveNoteConflictDialog.
   */
  private static final class ResolveNoteConflictDialogSubcomponentFactory implements ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent.ResolveNoteConflictDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ResolveNoteConflictDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent create(ResolveNoteConflictDialog instance) {
      Preconditions.checkNotNull(instance);
      return new ResolveNoteConflictDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ResolveNoteConflictDialogSubcomponentImpl implements ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ResolveNoteConflictDialog instance;

    private ResolveNoteConflictDialogSubcomponentImpl(AppComponentImpl appComponentImpl, ResolveNoteConflictDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(ResolveNoteConflictDialog arg0) {
      injectResolveNoteConflictDialog(arg0);
    }

    /**
     * Sets the data manager, the sync dispatcher and the note repository, in that order. No
     * FolderController is built for this dialog.
     */
    private ResolveNoteConflictDialog injectResolveNoteConflictDialog(ResolveNoteConflictDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      ResolveNoteConflictDialog_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      ResolveNoteConflictDialog_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      ResolveNoteConflictDialog_MembersInjector.injectNotesRepository(instance, appComponentImpl.noteRepository());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ResolveNoteConflictDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ResolveNoteConflictDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for EditorActivity. It pairs the activity with a new app.di5.EditorModule, a different
   * class from the app.di4.EditorModule that the app component holds.
   */
  private static final class EditorActivitySubcomponentFactory implements EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private EditorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EditorActivityModule.EditorActivitySubcomponent create(EditorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditorActivitySubcomponentImpl(appComponentImpl, new app.di5.EditorModule(), instance);
    }
  }

  /**
   * The only subcomponent here with a child. It owns the factory for EditorAreaFragment and
   * exposes a dispatching injector that knows that fragment in addition to every app entry.
   */
  private static final class EditorActivitySubcomponentImpl implements EditorActivityModule.EditorActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EditorActivity instance;

    private final app.di5.EditorModule editorModule;

    /**
     * Set once in the constructor and never replaced, so every EditorAreaFragment injected through
     * this activity subcomponent uses the same factory.
     */
    private Provider<EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder> editorAreaFragmentFactoryProvider;

    private EditorActivitySubcomponentImpl(AppComponentImpl appComponentImpl, app.di5.EditorModule editorModule, EditorActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.editorModule = editorModule;
      this.instance = instance;
      // Wraps a single EditorAreaFragmentSubcomponentFactory tied to this activity subcomponent,
      // so fragments injected through it reach this activity's view model provider.
      this.editorAreaFragmentFactoryProvider = InstanceFactory.<EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder>create(new EditorAreaFragmentSubcomponentFactory(appComponentImpl, this));
    }

    /**
     * Copies the 57 app entries and adds EditorAreaFragment: 58 in all, the size given to the
     * builder. A new map is built on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(58)
          .putAll(appComponentImpl.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
          .put(EditorAreaFragment.class, (Provider) editorAreaFragmentFactoryProvider)
          .build();
    }

    /**
     * Injecting through this instead of the app-level injector is what lets EditorAreaFragment be
     * resolved, since the app map has no entry for it.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(EditorActivity arg0) {
      injectEditorActivity(arg0);
    }

    /**
     * Like PhoneNavigationActivity it gets the two lock-safe fields and the six BaseActivity
     * fields. Its AndroidInjector, however, is the activity-level one from
     * dispatchingAndroidInjectorObject above.
     */
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      BaseActivityMembersInjector.injectSensorListener(instance, new FeedbackEventListener(appComponentImpl.dispatcherProvider(), appComponentImpl.deviceInfo(), appComponentImpl.solrodorDataManager(), new FeedbackHelper(appComponentImpl.deviceInfo(), appComponentImpl.context()), appComponentImpl.suspendAction()));
      BaseActivityMembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseActivityMembersInjector.injectFolderManager(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      BaseActivityMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseActivityMembersInjector.injectLicenceService(instance, appComponentImpl.licenceGate());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, appComponentImpl.fileSystemRepository());
      // Provider id 0 here is the same one that EditorAreaFragment uses, so both build
      // NoteEditViewModel through create0 of this subcomponent.
      EditorActivityMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<NoteEditViewModel>(this, 0)));
      EditorActivityMembersInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      EditorActivityMembersInjector.injectUserPreferenceRepository(instance, appComponentImpl.settingsStore());
      // The HandwritingAttachmentFactory gets its own AttachmentFileProvider, plus the shared file
      // repository and data manager.
      EditorActivityMembersInjector.injectHandwritingFactory(instance, new HandwritingAttachmentFactory(appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.fileSystemRepository()));
      EditorActivityMembersInjector.injectTitleForFolder(instance, new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()));
      return instance;
    }

    /**
     * Builds the view model with two new FolderController objects, one inside RestoreNotesNotifier
     * and one inside NoteListInteractor. The interactor's activity and fragment manager come from
     * editorModule for the EditorActivity held in instance.
     */
    private NoteEditViewModel create0() {
      return new NoteEditViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.packageValidator(), appComponentImpl.noteRepository(), new RestoreNotesNotifier(appComponentImpl.context(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), appComponentImpl.snackNotifier(), appComponentImpl.noteRepository(), appComponentImpl.folderRepository()), new NoteListInteractor(appComponentImpl.context(), Preconditions.checkNotNullFromProvides(editorModule.provideAppCompatActivity(instance)), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()), appComponentImpl.snackNotifier(), Preconditions.checkNotNullFromProvides(editorModule.provideFragmentManager(instance)), appComponentImpl.noteRepository(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener()), appComponentImpl.noteAppLauncher(), appComponentImpl.policyRepository(), new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EditorActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(EditorActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A child factory held by one EditorActivitySubcomponentImpl, so each fragment's subcomponent is
   * bound to the activity subcomponent that created this factory.
   */
  private static final class EditorAreaFragmentSubcomponentFactory implements EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final EditorActivitySubcomponentImpl editorActivitySubcomponentImpl;

    private EditorAreaFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, EditorActivitySubcomponentImpl editorActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.editorActivitySubcomponentImpl = editorActivitySubcomponentImpl;
    }

    @Override
    public EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent create(EditorAreaFragment instance) {
      Preconditions.checkNotNull(instance);
      // The fragment is only null-checked. The new subcomponent keeps the app and activity
      // subcomponents, not the fragment.
      return new EditorAreaFragmentSubcomponentImpl(appComponentImpl, editorActivitySubcomponentImpl);
    }
  }

  private static final class EditorAreaFragmentSubcomponentImpl implements EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EditorActivitySubcomponentImpl editorActivitySubcomponentImpl;

    private EditorAreaFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, EditorActivitySubcomponentImpl editorActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.editorActivitySubcomponentImpl = editorActivitySubcomponentImpl;
    }

    @Override
    public void inject(EditorAreaFragment arg0) {
      injectEditorAreaFragment(arg0);
    }

    /**
     * Injects, in order, the activity-level dispatching injector, the data manager, the sync
     * dispatcher, two separate AttachmentFileProvider objects and the view model factory.
     */
    private EditorAreaFragment injectEditorAreaFragment(EditorAreaFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, editorActivitySubcomponentImpl.dispatchingAndroidInjectorObject());
      EditorAreaFragmentMembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      EditorAreaFragmentMembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      EditorAreaFragmentMembersInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      EditorAreaFragmentMembersInjector.injectHandwritingFactory(instance, new HandwritingAttachmentFactory(appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.fileSystemRepository()));
      // Uses the activity subcomponent's SwitchingProvider id 0. The fragment's view model is
      // therefore a NoteEditViewModel built from the EditorActivity held by that subcomponent, not
      // from this fragment.
      EditorAreaFragmentMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new EditorActivitySubcomponentImpl.SwitchingProvider<NoteEditViewModel>(editorActivitySubcomponentImpl, 0)));
      return instance;
    }
  }

  /**
   * Factory for RestoreNoteDialog.
   */
  private static final class RestoreNoteDialogSubcomponentFactory implements RestoreNoteDialogModule.RestoreNoteDialogSubcomponent.RestoreNoteDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private RestoreNoteDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RestoreNoteDialogModule.RestoreNoteDialogSubcomponent create(RestoreNoteDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RestoreNoteDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class RestoreNoteDialogSubcomponentImpl implements RestoreNoteDialogModule.RestoreNoteDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RestoreNoteDialog instance;

    private RestoreNoteDialogSubcomponentImpl(AppComponentImpl appComponentImpl, RestoreNoteDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(RestoreNoteDialog arg0) {
      injectRestoreNoteDialog(arg0);
    }

    /**
     * The data manager singleton is written twice: once as the BaseDialogFragment data manager,
     * and once as the dialog's own solrodorDataManager.
     */
    private RestoreNoteDialog injectRestoreNoteDialog(RestoreNoteDialog instance) {
      InjectingDialogFragmentInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      BaseDialogFragment_MembersInjector.injectFmController(instance, new FolderController(appComponentImpl.context(), appComponentImpl.solrodorDataManager(), new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()), appComponentImpl.itemSyncDispatcher(), appComponentImpl.analyticsSink(), appComponentImpl.notebookFlowsListener(), appComponentImpl.snackNotifier()));
      RestoreNoteDialog_MembersInjector.injectSolrodorDataManager(instance, appComponentImpl.solrodorDataManager());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RestoreNoteDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(RestoreNoteDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for CreateNoteActivity.
   */
  private static final class CreateNoteActivitySubcomponentFactory implements CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private CreateNoteActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CreateNoteActivityModule.CreateNoteActivitySubcomponent create(CreateNoteActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreateNoteActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class CreateNoteActivitySubcomponentImpl implements CreateNoteActivityModule.CreateNoteActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CreateNoteActivity instance;

    private CreateNoteActivitySubcomponentImpl(AppComponentImpl appComponentImpl, CreateNoteActivity instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(CreateNoteActivity arg0) {
      injectCreateNoteActivity(arg0);
    }

    /**
     * Writes only the lock-safe fields and a lazy factory for CreateNoteViewModel.
     */
    private CreateNoteActivity injectCreateNoteActivity(CreateNoteActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      LockSafeActivityInjector.injectPrivacyHelper(instance, appComponentImpl.privacyHelper());
      CreateNoteActivityMembersInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<CreateNoteViewModel>(this, 0)));
      return instance;
    }

    /**
     * Uses attachmentRepository, the DefaultAttachmentRepository from create41, and passes
     * superColliderAnalytics directly rather than the analyticsSink wrapper.
     */
    private CreateNoteViewModel create0() {
      return new CreateNoteViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.attachmentRepository(), appComponentImpl.solrodorDataManager(), appComponentImpl.itemSyncDispatcher(), appComponentImpl.superColliderAnalytics(), appComponentImpl.notebookFlowsListener());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CreateNoteActivitySubcomponentImpl component;
      private final int id;

      SwitchingProvider(CreateNoteActivitySubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for DescriptionEditDialog. Only the injector is set.
   */
  private static final class DescriptionEditDialogSubcomponentFactory implements DescriptionEditDialogModule.DescriptionEditDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DescriptionEditDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DescriptionEditDialogModule.DescriptionEditDialogSubcomponent create(DescriptionEditDialog instance) {
      Preconditions.checkNotNull(instance);
      return new DescriptionEditDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class DescriptionEditDialogSubcomponentImpl implements DescriptionEditDialogModule.DescriptionEditDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DescriptionEditDialog instance;

    private DescriptionEditDialogSubcomponentImpl(AppComponentImpl appComponentImpl, DescriptionEditDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(DescriptionEditDialog arg0) {
      injectDescriptionEditDialog(arg0);
    }

    private DescriptionEditDialog injectDescriptionEditDialog(DescriptionEditDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DescriptionEditDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(DescriptionEditDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for GeneralSettingFragment.
   */
  private static final class GeneralSettingFragmentSubcomponentFactory implements GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private GeneralSettingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent create(GeneralSettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GeneralSettingFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class GeneralSettingFragmentSubcomponentImpl implements GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final GeneralSettingFragment instance;

    private GeneralSettingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, GeneralSettingFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(GeneralSettingFragment arg0) {
      injectGeneralSettingFragment(arg0);
    }

    private GeneralSettingFragment injectGeneralSettingFragment(GeneralSettingFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      GeneralSettingFragmentInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<GeneralSettingViewModel>(this, 0)));
      return instance;
    }

    /**
     * Built from the policy, settings and task repository singletons plus tickListener.
     * tickListener is the AlarmReminderScheduler, which itself reads the same task repository and
     * settings store.
     */
    private GeneralSettingViewModel create0() {
      return new GeneralSettingViewModel(appComponentImpl.dispatcherProvider(), appComponentImpl.policyRepository(), appComponentImpl.settingsStore(), appComponentImpl.taskRepository(), appComponentImpl.tickListener());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final GeneralSettingFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(GeneralSettingFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for FendaTixDialogFragment.
   */
  private static final class FendaTixDialogFragmentSubcomponentFactory implements FendaTixDialogModule.FendaTixDialogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FendaTixDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FendaTixDialogModule.FendaTixDialogSubcomponent create(FendaTixDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      // Constructs app.di5.AnalyticsModule, a different module from the app.di4.AnalyticsModule
      // held by the app component.
      return new FendaTixDialogFragmentSubcomponentImpl(appComponentImpl, new app.di5.AnalyticsModule(), instance);
    }
  }

  private static final class FendaTixDialogFragmentSubcomponentImpl implements FendaTixDialogModule.FendaTixDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FendaTixDialogFragment instance;

    private final app.di5.AnalyticsModule analyticsModule;

    private FendaTixDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, app.di5.AnalyticsModule analyticsModule, FendaTixDialogFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.analyticsModule = analyticsModule;
      this.instance = instance;
    }

    @Override
    public void inject(FendaTixDialogFragment arg0) {
      injectFendaTixDialogFragment(arg0);
    }

    private FendaTixDialogFragment injectFendaTixDialogFragment(FendaTixDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      instance.viewModelFactory = LazyFactory.newInstance(new SwitchingProvider<FendaTixViewModel>(this, 0));
      // taskMovedListener is whatever app.di5.AnalyticsModule derives from the shared analytics
      // sink. The module is asked again on each injection, and a null result throws
      // NullPointerException.
      instance.taskMovedListener = Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsTracker(appComponentImpl.analyticsSink()));
      instance.predefinedProjectAdapter = new FilterFolderAdapter(new SwipeController());
      instance.userProjectsAdapter = new UserFolderAdapter(new SwipeController());
      return instance;
    }

    /**
     * Depends on the task folder provider, the task repository and the SnackNotifier, plus a new
     * FolderNameResolver.
     */
    private FendaTixViewModel create0() {
      return new FendaTixViewModel(appComponentImpl.context(), appComponentImpl.folderProvider(), new FolderNameResolver(appComponentImpl.context(), appComponentImpl.folderRepository(), appComponentImpl.smartFolderRepository()), appComponentImpl.taskRepository(), appComponentImpl.snackNotifier());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FendaTixDialogFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(FendaTixDialogFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for FilterDateSelectionDialog.
   */
  private static final class FilterDateSelectionDialogSubcomponentFactory implements FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.FilterDateSelectionDialogSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private FilterDateSelectionDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent create(FilterDateSelectionDialog instance) {
      Preconditions.checkNotNull(instance);
      return new FilterDateSelectionDialogSubcomponentImpl(appComponentImpl, new FilterDateModule(), instance);
    }
  }

  private static final class FilterDateSelectionDialogSubcomponentImpl implements FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FilterDateSelectionDialog instance;

    private final FilterDateModule filterDateModule;

    private FilterDateSelectionDialogSubcomponentImpl(AppComponentImpl appComponentImpl, FilterDateModule filterDateModule, FilterDateSelectionDialog instance) {
      this.appComponentImpl = appComponentImpl;
      this.filterDateModule = filterDateModule;
      this.instance = instance;
    }

    @Override
    public void inject(FilterDateSelectionDialog arg0) {
      injectFilterDateSelectionDialog(arg0);
    }

    /**
     * Three separate FilterDateAdapter instances, one each for none, start and due dates.
     */
    private FilterDateSelectionDialog injectFilterDateSelectionDialog(FilterDateSelectionDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      FilterDateSelectionDialogInjector.injectNoneDateAdapter(instance, new FilterDateAdapter());
      FilterDateSelectionDialogInjector.injectStartDateAdapter(instance, new FilterDateAdapter());
      FilterDateSelectionDialogInjector.injectDueDateAdapter(instance, new FilterDateAdapter());
      FilterDateSelectionDialogInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<FilterDateSelectionViewModel>(this, 0)));
      return instance;
    }

    /**
     * Takes only the filter date and the date range that FilterDateModule reads from the dialog;
     * no app singleton is involved.
     */
    private FilterDateSelectionViewModel create0() {
      return new FilterDateSelectionViewModel(Preconditions.checkNotNullFromProvides(filterDateModule.provideFilterDate(instance)), Preconditions.checkNotNullFromProvides(filterDateModule.provideDateRange(instance)));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FilterDateSelectionDialogSubcomponentImpl component;
      private final int id;

      SwitchingProvider(FilterDateSelectionDialogSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SettingListFragment.
   */
  private static final class SettingListFragmentSubcomponentFactory implements SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SettingListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SettingListFragmentModule.SettingListFragmentSubcomponent create(SettingListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingListFragmentSubcomponentImpl(appComponentImpl, new SettingListModule(), instance);
    }
  }

  private static final class SettingListFragmentSubcomponentImpl implements SettingListFragmentModule.SettingListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SettingListFragment instance;

    private final SettingListModule settingListModule;

    private SettingListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SettingListModule settingListModule, SettingListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.settingListModule = settingListModule;
      this.instance = instance;
    }

    @Override
    public void inject(SettingListFragment arg0) {
      injectSettingListFragment(arg0);
    }

    /**
     * The build type and the extra settings provider come from SettingListModule.
     * provideSettingListDependencies is the only module method here that is not given the
     * fragment.
     */
    private SettingListFragment injectSettingListFragment(SettingListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorObject());
      SettingListFragmentInjector.injectCurrentBuildType(instance, Preconditions.checkNotNullFromProvides(settingListModule.provideBuildType(instance)));
      SettingListFragmentInjector.injectAdapter(instance, SettingListAdapterFactory.newInstance());
      SettingListFragmentInjector.injectExtraSettingsProvider(instance, Preconditions.checkNotNullFromProvides(settingListModule.provideSettingListDependencies()));
      SettingListFragmentInjector.injectViewModelFactory(instance, LazyFactory.newInstance(new SwitchingProvider<SettingListViewModel>(this, 0)));
      SettingListFragmentInjector.injectBuildConfigUtil(instance, appComponentImpl.deviceInfo());
      return instance;
    }

    /**
     * The fragment manager is read from the fragment when the view model is built. suspendAction()
     * adds a new LogEmailSender, and the enrollment objects are singletons from create42 and
     * create43.
     */
    private SettingListViewModel create0() {
      return new SettingListViewModel(appComponentImpl.context(), appComponentImpl.suspendAction(), appComponentImpl.playbackListener(), appComponentImpl.deviceInfo(), Preconditions.checkNotNullFromProvides(settingListModule.provideFragmentManager(instance)), appComponentImpl.enrollmentActions(), appComponentImpl.sdkEnrollment());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SettingListFragmentSubcomponentImpl component;
      private final int id;

      SwitchingProvider(SettingListFragmentSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for EWSTasksService.
   */
  private static final class EWSTasksServiceSubcomponentFactory implements EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private EWSTasksServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EwsTasksServiceModule.EwsTasksServiceSubcomponent create(EWSTasksService instance) {
      Preconditions.checkNotNull(instance);
      return new EWSTasksServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EWSTasksServiceSubcomponentImpl implements EwsTasksServiceModule.EwsTasksServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EWSTasksService instance;

    private EWSTasksServiceSubcomponentImpl(AppComponentImpl appComponentImpl, EWSTasksService instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(EWSTasksService arg0) {
      injectEWSTasksService(arg0);
    }

    /**
     * Writes the intent queue and app state first, then the sync handler, sync service and base
     * sync fields. The EWS component builder is injected twice through two injectors, and each
     * ewsComponentBuilder() call makes a new builder, so the two fields hold different builder
     * objects.
     */
    private EWSTasksService injectEWSTasksService(EWSTasksService instance) {
      LockSafeServiceInjector.injectIntentQueue(instance, appComponentImpl.intentQueue());
      LockSafeServiceInjector.injectAppState(instance, appComponentImpl.appState());
      SyncServiceHandler_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      SyncServiceHandler_MembersInjector.injectPolicyRepository(instance, appComponentImpl.policyRepository());
      SyncService_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      SyncService_MembersInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      SyncService_MembersInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      BaseSyncService_MembersInjector.injectLicenceService(instance, appComponentImpl.licenceGate());
      BaseSyncService_MembersInjector.injectSnackRepository(instance, appComponentImpl.snackNotifier());
      EwsBaseServiceInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EWSTasksServiceSubcomponentImpl component;
      private final int id;

      SwitchingProvider(EWSTasksServiceSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for EwsFlaggedItemsService.
   */
  private static final class EwsFlaggedItemsServiceSubcomponentFactory implements EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private EwsFlaggedItemsServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent create(EwsFlaggedItemsService instance) {
      Preconditions.checkNotNull(instance);
      return new EwsFlaggedItemsServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EwsFlaggedItemsServiceSubcomponentImpl implements EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EwsFlaggedItemsService instance;

    private EwsFlaggedItemsServiceSubcomponentImpl(AppComponentImpl appComponentImpl, EwsFlaggedItemsService instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(EwsFlaggedItemsService arg0) {
      injectEwsFlaggedItemsService(arg0);
    }

    /**
     * Uses LockSafeIntentServiceInjector rather than LockSafeServiceInjector. Flagged items go to
     * jalraVoRepository, the app.data.JalraVoRepository from create45.
     */
    private EwsFlaggedItemsService injectEwsFlaggedItemsService(EwsFlaggedItemsService instance) {
      LockSafeIntentServiceInjector.injectIntentQueue(instance, appComponentImpl.intentQueue());
      LockSafeIntentServiceInjector.injectAppState(instance, appComponentImpl.appState());
      EwsFlaggedItemsServiceInjector.injectExchangeAccountRepository(instance, appComponentImpl.exchangeAccountStore());
      EwsFlaggedItemsServiceInjector.injectFlaggedEmailsRepository(instance, appComponentImpl.jalraVoRepository());
      EwsFlaggedItemsServiceInjector.injectPoliciesRepository(instance, appComponentImpl.policyRepository());
      EwsFlaggedItemsServiceInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      EwsFlaggedItemsServiceInjector.injectSuperColliderAnalytics(instance, appComponentImpl.analyticsSink());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EwsFlaggedItemsServiceSubcomponentImpl component;
      private final int id;

      SwitchingProvider(EwsFlaggedItemsServiceSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for AudioService.
   */
  private static final class AudioServiceSubcomponentFactory implements AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private AudioServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AudioServiceModule.AudioServiceSubcomponent create(AudioService instance) {
      Preconditions.checkNotNull(instance);
      return new AudioServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AudioServiceSubcomponentImpl implements AudioServiceModule.AudioServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AudioService instance;

    private AudioServiceSubcomponentImpl(AppComponentImpl appComponentImpl, AudioService instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(AudioService arg0) {
      injectAudioService(arg0);
    }

    /**
     * Injects only the intent queue, the app state and a new AttachmentFileProvider.
     */
    private AudioService injectAudioService(AudioService instance) {
      LockSafeServiceInjector.injectIntentQueue(instance, appComponentImpl.intentQueue());
      LockSafeServiceInjector.injectAppState(instance, appComponentImpl.appState());
      AudioServiceMembersInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AudioServiceSubcomponentImpl component;
      private final int id;

      SwitchingProvider(AudioServiceSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for EWSNotesService.
   */
  private static final class EWSNotesServiceSubcomponentFactory implements EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private EWSNotesServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EwsNotesServiceModule.EwsNotesServiceSubcomponent create(EWSNotesService instance) {
      Preconditions.checkNotNull(instance);
      return new EWSNotesServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class EWSNotesServiceSubcomponentImpl implements EwsNotesServiceModule.EwsNotesServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final EWSNotesService instance;

    private EWSNotesServiceSubcomponentImpl(AppComponentImpl appComponentImpl, EWSNotesService instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(EWSNotesService arg0) {
      injectEWSNotesService(arg0);
    }

    /**
     * Makes the same ten calls, in the same order, as EWSTasksService, including the two separate
     * EWS component builders.
     */
    private EWSNotesService injectEWSNotesService(EWSNotesService instance) {
      LockSafeServiceInjector.injectIntentQueue(instance, appComponentImpl.intentQueue());
      LockSafeServiceInjector.injectAppState(instance, appComponentImpl.appState());
      SyncServiceHandler_MembersInjector.injectDataManager(instance, appComponentImpl.solrodorDataManager());
      SyncServiceHandler_MembersInjector.injectPolicyRepository(instance, appComponentImpl.policyRepository());
      SyncService_MembersInjector.injectSyncManager(instance, appComponentImpl.itemSyncDispatcher());
      SyncService_MembersInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      SyncService_MembersInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      BaseSyncService_MembersInjector.injectLicenceService(instance, appComponentImpl.licenceGate());
      BaseSyncService_MembersInjector.injectSnackRepository(instance, appComponentImpl.snackNotifier());
      EwsBaseServiceInjector.injectEwsComponentBuilder(instance, appComponentImpl.ewsComponentBuilder());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final EWSNotesServiceSubcomponentImpl component;
      private final int id;

      SwitchingProvider(EWSNotesServiceSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for ReminderNotificationBroadcastReceiver.
   */
  private static final class ReminderNotificationBroadcastReceiverSubcomponentFactory implements ReminderReceiverModule.ReminderReceiverSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReminderNotificationBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReminderReceiverModule.ReminderReceiverSubcomponent create(ReminderNotificationBroadcastReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new ReminderNotificationBroadcastReceiverSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class ReminderNotificationBroadcastReceiverSubcomponentImpl implements ReminderReceiverModule.ReminderReceiverSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ReminderNotificationBroadcastReceiver instance;

    private ReminderNotificationBroadcastReceiverSubcomponentImpl(AppComponentImpl appComponentImpl, ReminderNotificationBroadcastReceiver instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(ReminderNotificationBroadcastReceiver arg0) {
      injectReminderNotificationBroadcastReceiver(arg0);
    }

    /**
     * Nothing is written; injecting the receiver only returns it.
     */
    private ReminderNotificationBroadcastReceiver injectReminderNotificationBroadcastReceiver(ReminderNotificationBroadcastReceiver instance) {
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ReminderNotificationBroadcastReceiverSubcomponentImpl component;
      private final int id;

      SwitchingProvider(ReminderNotificationBroadcastReceiverSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for SecureFileProvider.
   */
  private static final class SecureFileProviderSubcomponentFactory implements SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SecureFileProviderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SecureFileProviderModule.SecureFileProviderSubcomponent create(SecureFileProvider instance) {
      Preconditions.checkNotNull(instance);
      return new SecureFileProviderSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class SecureFileProviderSubcomponentImpl implements SecureFileProviderModule.SecureFileProviderSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SecureFileProvider instance;

    private SecureFileProviderSubcomponentImpl(AppComponentImpl appComponentImpl, SecureFileProvider instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(SecureFileProvider arg0) {
      injectSecureFileProvider(arg0);
    }

    /**
     * Injects only the file repository and thread starter singletons; no AndroidInjector is set.
     */
    private SecureFileProvider injectSecureFileProvider(SecureFileProvider instance) {
      SecureFileProviderInjector.injectFileRepo(instance, appComponentImpl.fileSystemRepository());
      SecureFileProviderInjector.injectThreadStarter(instance, appComponentImpl.threadStarter());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SecureFileProviderSubcomponentImpl component;
      private final int id;

      SwitchingProvider(SecureFileProviderSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Factory for AttachmentProvider.
   */
  private static final class AttachmentProviderSubcomponentFactory implements AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private AttachmentProviderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider instance) {
      Preconditions.checkNotNull(instance);
      return new AttachmentProviderSubcomponentImpl(appComponentImpl, instance);
    }
  }

  private static final class AttachmentProviderSubcomponentImpl implements AttachmentProviderModule.AttachmentProviderSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AttachmentProvider instance;

    private AttachmentProviderSubcomponentImpl(AppComponentImpl appComponentImpl, AttachmentProvider instance) {
      this.appComponentImpl = appComponentImpl;
      this.instance = instance;
    }

    @Override
    public void inject(AttachmentProvider arg0) {
      injectAttachmentProvider(arg0);
    }

    /**
     * Injects the data manager, the file repository, a new AttachmentFileProvider and the thread
     * starter, in that order.
     */
    private AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
      AttachmentProviderInjector.injectDatabaseManager(instance, appComponentImpl.solrodorDataManager());
      AttachmentProviderInjector.injectFileSystemRepository(instance, appComponentImpl.fileSystemRepository());
      AttachmentProviderInjector.injectAttachmentFileProvider(instance, new AttachmentFileProvider(appComponentImpl.context(), appComponentImpl.fileSystemRepository()));
      AttachmentProviderInjector.injectThreadStarter(instance, appComponentImpl.threadStarter());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AttachmentProviderSubcomponentImpl component;
      private final int id;

      SwitchingProvider(AttachmentProviderSubcomponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root graph for the process. It keeps the Context and nine module instances, 57 subcomponent
   * factories and 53 memoized providers for shared objects, and implements AppComponent's inject
   * and getter methods. For scoped bindings the accessor methods return the memoized object; for
   * the rest they build a new object on each call.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The Context passed to the builder. Many createN methods and subcomponents pass it on
     * unchanged.
     */
    private final Context context;

    private final app.di6.AppModule appModule;

    /**
     * The app.di4.AppModule, kept apart from appModule, which is the app.di6 class of the same
     * simple name.
     */
    private final app.di4.AppModule di4AppModule;

    private final StorageModule storageModule;

    private final app.di4.AnalyticsModule analyticsModule;

    private final OAuthModule oAuthModule;

    private final LifecycleModule lifecycleModule;

    private final LoggerModule loggerModule;

    private final ApplicationLifecycleModule applicationLifecycleModule;

    private final app.di4.EditorModule editorModule;

    /**
     * Each factory provider is an InstanceFactory around one factory object. Every lookup of a
     * class therefore returns the same factory, and only that factory's create makes new
     * subcomponents.
     */
    private Provider<NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent.NotificationPermissionDialogSubcomponentBuilder> notificationPermissionDialogFactoryProvider;

    private Provider<SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder> settingsDetailsActivityFactoryProvider;

    private Provider<RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent.RenameTemplateNoteDialogSubcomponentBuilder> renameTemplateNoteDialogFactoryProvider;

    private Provider<ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder> projectListFragmentFactoryProvider;

    private Provider<TemplateViewFragmentModule.TemplateViewFragmentSubcomponent.Builder> templateViewFragmentFactoryProvider;

    private Provider<NoteListFragmentModule.NoteListFragmentSubcomponent.Builder> noteListFragmentFactoryProvider;

    private Provider<HandwritingDialogModule.HandwritingDialogSubcomponent.Builder> handwritingDialogFragmentFactoryProvider;

    private Provider<EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent.EmptyNotesTrashDialogSubcomponentBuilder> emptyNotesTrashDialogFactoryProvider;

    private Provider<NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder> notebookListFragmentFactoryProvider;

    private Provider<FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.FilterProjectSelectionFragmentSubcomponentBuilder> filterProjectSelectionFragmentFactoryProvider;

    private Provider<SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder> sourceWebViewActivityFactoryProvider;

    private Provider<AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder> authFragmentFactoryProvider;

    private Provider<TemplateListFragmentModule.TemplateListFragmentSubcomponent.Builder> templateListFragmentFactoryProvider;

    private Provider<RenameNoteDialogModule.RenameNoteDialogSubcomponent.RenameNoteDialogSubcomponentBuilder> renameNoteDialogFactoryProvider;

    private Provider<SplashFragmentModule.SplashFragmentSubcomponent.Builder> splashFragmentFactoryProvider;

    private Provider<DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent.DorteRelDialogFragmentSubcomponentBuilder> dorteRelDialogFragmentFactoryProvider;

    private Provider<NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder> notebookSelectionDialogFragmentFactoryProvider;

    private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityFactoryProvider;

    private Provider<CreateFolderDialogModule.CreateFolderDialogSubcomponent.CreateFolderDialogSubcomponentBuilder> createFolderDialogFactoryProvider;

    private Provider<CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder> createTaskActivityFactoryProvider;

    private Provider<RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.RenameTemplateDialogSubcomponentBuilder> renameTemplateDialogFactoryProvider;

    private Provider<ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent.ShareAcceptRejectDialogSubcomponentBuilder> shareAcceptRejectDialogFactoryProvider;

    private Provider<RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent.RenameSmartFolderDialogSubcomponentBuilder> renameSmartFolderDialogFactoryProvider;

    private Provider<ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder> exchangeAuthenticationActivityFactoryProvider;

    private Provider<ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent.ExchangeAccountFragmentSubcomponentBuilder> exchangeAccountFragmentFactoryProvider;

    private Provider<DeleteFolderDialogModule.DeleteFolderDialogSubcomponent.DeleteFolderDialogSubcomponentBuilder> deleteFolderDialogFactoryProvider;

    private Provider<OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder> oAuthStateFragmentFactoryProvider;

    private Provider<NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder> notebookSplashActivityFactoryProvider;

    private Provider<app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder> phoneNavigationActivityFactoryProvider;

    private Provider<TaskListFragmentModule.TaskListFragmentSubcomponent.Builder> taskListFragmentFactoryProvider;

    private Provider<ExternalBindingModule.ExternalBindingSubcomponent.Builder> goToSettingsDialogFactoryProvider;

    private Provider<SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent.SmartNotebookDialogFragmentSubcomponentBuilder> smartNotebookDialogFragmentFactoryProvider;

    private Provider<AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent.AudioDescriptionDialogSubcomponentBuilder> audioDescriptionDialogFactoryProvider;

    private Provider<TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder> taskEditFragmentFactoryProvider;

    private Provider<TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder> taskListOrderDialogFragmentFactoryProvider;

    private Provider<ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder> projectSelectionFragmentFactoryProvider;

    private Provider<RenameFolderDialogModule.RenameFolderDialogSubcomponent.RenameFolderDialogSubcomponentBuilder> renameFolderDialogFactoryProvider;

    private Provider<DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent.DeleteSmartFolderDialogSubcomponentBuilder> deleteSmartFolderDialogFactoryProvider;

    private Provider<TaskCreationDialogModule.TaskCreationDialogSubcomponent.Builder> taskCreationDialogFragmentFactoryProvider;

    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityFactoryProvider;

    private Provider<SortOrderDialogModule.SortOrderDialogSubcomponent.Builder> sortOrderDialogFragmentFactoryProvider;

    private Provider<ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent.ResolveNoteConflictDialogSubcomponentBuilder> resolveNoteConflictDialogFactoryProvider;

    private Provider<EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder> editorActivityFactoryProvider;

    private Provider<RestoreNoteDialogModule.RestoreNoteDialogSubcomponent.RestoreNoteDialogSubcomponentBuilder> restoreNoteDialogFactoryProvider;

    private Provider<CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder> createNoteActivityFactoryProvider;

    private Provider<DescriptionEditDialogModule.DescriptionEditDialogSubcomponent.Builder> descriptionEditDialogFactoryProvider;

    private Provider<GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent.Builder> generalSettingFragmentFactoryProvider;

    private Provider<FendaTixDialogModule.FendaTixDialogSubcomponent.Builder> fendaTixDialogFragmentFactoryProvider;

    private Provider<FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.FilterDateSelectionDialogSubcomponentBuilder> filterDateSelectionDialogFactoryProvider;

    private Provider<SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder> settingListFragmentFactoryProvider;

    private Provider<EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder> eWSTasksServiceFactoryProvider;

    private Provider<EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder> ewsFlaggedItemsServiceFactoryProvider;

    private Provider<AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder> audioServiceFactoryProvider;

    private Provider<EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder> eWSNotesServiceFactoryProvider;

    private Provider<ReminderReceiverModule.ReminderReceiverSubcomponent.Builder> reminderNotificationBroadcastReceiverFactoryProvider;

    private Provider<SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder> secureFileProviderFactoryProvider;

    private Provider<AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder> attachmentProviderFactoryProvider;

    /**
     * From here on, each provider wraps a SwitchingProvider in DoubleCheck. Each field pairs with
     * the createN method whose number it receives in initialize.
     */
    private Provider<PolicyRepository> policyRepositoryProvider;

    private Provider<PolicyStorage> policyStorageProvider;

    private Provider<DefaultPolicyRepository> defaultPolicyRepositoryProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<DeviceInfoImpl> deviceInfoImplProvider;

    private Provider<SolrodorDataManager> solrodorDataManagerProvider;

    private Provider<Store> storeProvider;

    /**
     * Filled by create7, which returns the NotebookDatabase itself, so the NotebookDao and
     * NotebookDatabase bindings are one object.
     */
    private Provider<NotebookDao> notebookDaoProvider;

    private Provider<NotebookDatabase> notebookDatabaseProvider;

    private Provider<DbFactory> dbFactoryProvider;

    private Provider<FileSystemRepository> fileSystemRepositoryProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<ItemSyncDispatcher> itemSyncDispatcherProvider;

    /**
     * There are two SyncManager types: this field is for app.sync2.SyncManager, while
     * syncManagerProvider below is for app.bitmap.SyncManager. They are different bindings built
     * by create13 and create20.
     */
    private Provider<app.sync2.SyncManager> provideSyncProviderProvider;

    private Provider<SyncManagerImpl> syncManagerImplProvider;

    private Provider<EmailSendPort> emailSendPortProvider;

    private Provider<AnalyticsSink> analyticsSinkProvider;

    private Provider<SuperColliderAnalytics> superColliderAnalyticsProvider;

    private Provider<NotebookFlowsListener> notebookFlowsListenerProvider;

    private Provider<FlowReporter> flowReporterProvider;

    private Provider<app.bitmap.SyncManager> syncManagerProvider;

    /**
     * The binding type is app.snack.SnackNotifier; create21 fills it with an
     * app.di.core.SnackNotifier.
     */
    private Provider<app.snack.SnackNotifier> snackNotifierProvider;

    private Provider<LicenceGate> licenceGateProvider;

    private Provider<PlaybackListener> playbackListenerProvider;

    private Provider<data.tasks.TaskRepository> taskRepositoryProvider;

    private Provider<FolderProvider> folderProviderProvider;

    private Provider<SmartFolderProvider> smartFolderProviderProvider;

    private Provider<solrodor.notes.repo.NoteRepository> noteRepositoryProvider;

    private Provider<NavigationChannels> navigationChannelsProvider;

    private Provider<FolderRepository> folderRepositoryProvider;

    private Provider<PackageValidator> packageValidatorProvider;

    private Provider<NoteAppLauncher> noteAppLauncherProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<NoteOpener> noteOpenerProvider;

    private Provider<SmartFolderRepository> smartFolderRepositoryProvider;

    private Provider<SuspendBooleanSource> suspendBooleanSourceProvider;

    private Provider<ExchangeAccountStore> exchangeAccountStoreProvider;

    private Provider<Toggleable> toggleableProvider;

    private Provider<CredentialValidator> credentialValidatorProvider;

    private Provider<TickListener> tickListenerProvider;

    private Provider<AppState> appStateProvider;

    private Provider<AttachmentRepository> attachmentRepositoryProvider;

    private Provider<EnrollmentActions> enrollmentActionsProvider;

    private Provider<SdkEnrollment> sdkEnrollmentProvider;

    private Provider<IntentQueue> intentQueueProvider;

    private Provider<jalravo.JalraVoRepository> jalraVoRepositoryProvider;

    private Provider<ThreadStarter> threadStarterProvider;

    private Provider<PolicyRetriever> policyRetrieverProvider;

    private Provider<PolicyControlRepository> policyControlRepositoryProvider;

    /**
     * Three separate listener providers. Together with the bitmap SyncManager, the policy
     * retriever and the editor listener, they make up the six entries of the set given to
     * SolrodorApp.
     */
    private Provider<IApplicationLifecycleListener> provideLifecycleListenerProvider;

    private Provider<IApplicationLifecycleListener> provideLifecycleListenerProvider2;

    private Provider<IApplicationLifecycleListener> provideStartupListenerProvider;

    private Provider<TokenFactory> tokenFactoryProvider;

    /**
     * Stores the modules and the context before calling initialize, because the createN methods
     * read these fields.
     */
    private AppComponentImpl(app.di6.AppModule appModule, app.di4.AppModule di4AppModule, StorageModule storageModule, app.di4.AnalyticsModule analyticsModule, OAuthModule oAuthModule, LifecycleModule lifecycleModule, LoggerModule loggerModule, ApplicationLifecycleModule applicationLifecycleModule, app.di4.EditorModule editorModule, Context context) {
      this.appModule = appModule;
      this.di4AppModule = di4AppModule;
      this.storageModule = storageModule;
      this.analyticsModule = analyticsModule;
      this.oAuthModule = oAuthModule;
      this.lifecycleModule = lifecycleModule;
      this.loggerModule = loggerModule;
      this.applicationLifecycleModule = applicationLifecycleModule;
      this.editorModule = editorModule;
      this.context = context;
      initialize();
    }

    /**
     * Only assigns wrappers. SwitchingProvider calls createN lazily and reads the provider fields
     * at that time, so a provider may be assigned after one that depends on it, as long as no get
     * happens during initialize.
     */
    private void initialize() {
      this.notificationPermissionDialogFactoryProvider = InstanceFactory.<NotificationPermissionDialogModule.NotificationPermissionDialogSubcomponent.NotificationPermissionDialogSubcomponentBuilder>create(new NotificationPermissionDialogSubcomponentFactory(this));
      this.settingsDetailsActivityFactoryProvider = InstanceFactory.<SettingsDetailsActivityModule.SettingsDetailsActivitySubcomponent.SettingsDetailsActivitySubcomponentBuilder>create(new SettingsDetailsActivitySubcomponentFactory(this));
      this.renameTemplateNoteDialogFactoryProvider = InstanceFactory.<RenameTemplateNoteDialogModule.RenameTemplateNoteDialogSubcomponent.RenameTemplateNoteDialogSubcomponentBuilder>create(new RenameTemplateNoteDialogSubcomponentFactory(this));
      this.projectListFragmentFactoryProvider = InstanceFactory.<ProjectListFragmentModule.ProjectListFragmentSubcomponent.ProjectListFragmentSubcomponentBuilder>create(new ProjectListFragmentSubcomponentFactory(this));
      this.templateViewFragmentFactoryProvider = InstanceFactory.<TemplateViewFragmentModule.TemplateViewFragmentSubcomponent.Builder>create(new TemplateViewFragmentSubcomponentFactory(this));
      this.noteListFragmentFactoryProvider = InstanceFactory.<NoteListFragmentModule.NoteListFragmentSubcomponent.Builder>create(new NoteListFragmentSubcomponentFactory(this));
      this.handwritingDialogFragmentFactoryProvider = InstanceFactory.<HandwritingDialogModule.HandwritingDialogSubcomponent.Builder>create(new HandwritingDialogFragmentSubcomponentFactory(this));
      this.emptyNotesTrashDialogFactoryProvider = InstanceFactory.<EmptyNotesTrashDialogModule.EmptyNotesTrashDialogSubcomponent.EmptyNotesTrashDialogSubcomponentBuilder>create(new EmptyNotesTrashDialogSubcomponentFactory(this));
      this.notebookListFragmentFactoryProvider = InstanceFactory.<NotebookListFragmentModule.NotebookListFragmentSubcomponent.Builder>create(new NotebookListFragmentSubcomponentFactory(this));
      this.filterProjectSelectionFragmentFactoryProvider = InstanceFactory.<FilterProjectSelectionFragmentModule.FilterProjectSelectionFragmentSubcomponent.FilterProjectSelectionFragmentSubcomponentBuilder>create(new FilterProjectSelectionFragmentSubcomponentFactory(this));
      this.sourceWebViewActivityFactoryProvider = InstanceFactory.<SourceWebViewActivityModule.SourceWebViewActivitySubcomponent.SourceWebViewActivitySubcomponentBuilder>create(new SourceWebViewActivitySubcomponentFactory(this));
      this.authFragmentFactoryProvider = InstanceFactory.<AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder>create(new AuthFragmentSubcomponentFactory(this));
      this.templateListFragmentFactoryProvider = InstanceFactory.<TemplateListFragmentModule.TemplateListFragmentSubcomponent.Builder>create(new TemplateListFragmentSubcomponentFactory(this));
      this.renameNoteDialogFactoryProvider = InstanceFactory.<RenameNoteDialogModule.RenameNoteDialogSubcomponent.RenameNoteDialogSubcomponentBuilder>create(new RenameNoteDialogSubcomponentFactory(this));
      this.splashFragmentFactoryProvider = InstanceFactory.<SplashFragmentModule.SplashFragmentSubcomponent.Builder>create(new SplashFragmentSubcomponentFactory(this));
      this.dorteRelDialogFragmentFactoryProvider = InstanceFactory.<DorteRelDialogFragmentModule.DorteRelDialogFragmentSubcomponent.DorteRelDialogFragmentSubcomponentBuilder>create(new DorteRelDialogFragmentSubcomponentFactory(this));
      this.notebookSelectionDialogFragmentFactoryProvider = InstanceFactory.<NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent.Builder>create(new NotebookSelectionDialogFragmentSubcomponentFactory(this));
      this.loginActivityFactoryProvider = InstanceFactory.<LoginActivityModule.LoginActivitySubcomponent.Builder>create(new LoginActivitySubcomponentFactory(this));
      this.createFolderDialogFactoryProvider = InstanceFactory.<CreateFolderDialogModule.CreateFolderDialogSubcomponent.CreateFolderDialogSubcomponentBuilder>create(new CreateFolderDialogSubcomponentFactory(this));
      this.createTaskActivityFactoryProvider = InstanceFactory.<CreateTaskActivityModule.CreateTaskActivitySubcomponent.CreateTaskActivitySubcomponentBuilder>create(new CreateTaskActivitySubcomponentFactory(this));
      this.renameTemplateDialogFactoryProvider = InstanceFactory.<RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.RenameTemplateDialogSubcomponentBuilder>create(new RenameTemplateDialogSubcomponentFactory(this));
      this.shareAcceptRejectDialogFactoryProvider = InstanceFactory.<ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent.ShareAcceptRejectDialogSubcomponentBuilder>create(new ShareAcceptRejectDialogSubcomponentFactory(this));
      this.renameSmartFolderDialogFactoryProvider = InstanceFactory.<RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent.RenameSmartFolderDialogSubcomponentBuilder>create(new RenameSmartFolderDialogSubcomponentFactory(this));
      this.exchangeAuthenticationActivityFactoryProvider = InstanceFactory.<ExchangeAuthenticationActivityModule.ExchangeAuthenticationActivitySubcomponent.ExchangeAuthenticationActivitySubcomponentBuilder>create(new ExchangeAuthenticationActivitySubcomponentFactory(this));
      this.exchangeAccountFragmentFactoryProvider = InstanceFactory.<ExchangeAccountFragmentModule.ExchangeAccountFragmentSubcomponent.ExchangeAccountFragmentSubcomponentBuilder>create(new ExchangeAccountFragmentSubcomponentFactory(this));
      this.deleteFolderDialogFactoryProvider = InstanceFactory.<DeleteFolderDialogModule.DeleteFolderDialogSubcomponent.DeleteFolderDialogSubcomponentBuilder>create(new DeleteFolderDialogSubcomponentFactory(this));
      this.oAuthStateFragmentFactoryProvider = InstanceFactory.<OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder>create(new OAuthStateFragmentSubcomponentFactory(this));
      this.notebookSplashActivityFactoryProvider = InstanceFactory.<NotebookSplashActivityModule.NotebookSplashActivitySubcomponent.NotebookSplashActivitySubcomponentBuilder>create(new NotebookSplashActivitySubcomponentFactory(this));
      this.phoneNavigationActivityFactoryProvider = InstanceFactory.<app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder>create(new PhoneNavigationActivitySubcomponentFactory(this));
      this.taskListFragmentFactoryProvider = InstanceFactory.<TaskListFragmentModule.TaskListFragmentSubcomponent.Builder>create(new TaskListFragmentSubcomponentFactory(this));
      this.goToSettingsDialogFactoryProvider = InstanceFactory.<ExternalBindingModule.ExternalBindingSubcomponent.Builder>create(new GoToSettingsDialogSubcomponentFactory(this));
      this.smartNotebookDialogFragmentFactoryProvider = InstanceFactory.<SmartNotebookDialogFragmentModule.SmartNotebookDialogFragmentSubcomponent.SmartNotebookDialogFragmentSubcomponentBuilder>create(new SmartNotebookDialogFragmentSubcomponentFactory(this));
      this.audioDescriptionDialogFactoryProvider = InstanceFactory.<AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent.AudioDescriptionDialogSubcomponentBuilder>create(new AudioDescriptionDialogSubcomponentFactory(this));
      this.taskEditFragmentFactoryProvider = InstanceFactory.<TaskEditFragmentModule.TaskEditFragmentSubcomponent.Builder>create(new TaskEditFragmentSubcomponentFactory(this));
      this.taskListOrderDialogFragmentFactoryProvider = InstanceFactory.<TaskListOrderDialogModule.TaskListOrderDialogSubcomponent.Builder>create(new TaskListOrderDialogFragmentSubcomponentFactory(this));
      this.projectSelectionFragmentFactoryProvider = InstanceFactory.<ProjectSelectionFragmentModule.ProjectSelectionFragmentSubcomponent.ProjectSelectionFragmentSubcomponentBuilder>create(new ProjectSelectionFragmentSubcomponentFactory(this));
      this.renameFolderDialogFactoryProvider = InstanceFactory.<RenameFolderDialogModule.RenameFolderDialogSubcomponent.RenameFolderDialogSubcomponentBuilder>create(new RenameFolderDialogSubcomponentFactory(this));
      this.deleteSmartFolderDialogFactoryProvider = InstanceFactory.<DeleteSmartFolderDialogModule.DeleteSmartFolderDialogSubcomponent.DeleteSmartFolderDialogSubcomponentBuilder>create(new DeleteSmartFolderDialogSubcomponentFactory(this));
      this.taskCreationDialogFragmentFactoryProvider = InstanceFactory.<TaskCreationDialogModule.TaskCreationDialogSubcomponent.Builder>create(new TaskCreationDialogFragmentSubcomponentFactory(this));
      this.mainActivityFactoryProvider = InstanceFactory.<MainActivityModule.MainActivitySubcomponent.Builder>create(new MainActivitySubcomponentFactory(this));
      this.sortOrderDialogFragmentFactoryProvider = InstanceFactory.<SortOrderDialogModule.SortOrderDialogSubcomponent.Builder>create(new SortOrderDialogFragmentSubcomponentFactory(this));
      this.resolveNoteConflictDialogFactoryProvider = InstanceFactory.<ResolveNoteConflictDialogModule.ResolveNoteConflictDialogSubcomponent.ResolveNoteConflictDialogSubcomponentBuilder>create(new ResolveNoteConflictDialogSubcomponentFactory(this));
      this.editorActivityFactoryProvider = InstanceFactory.<EditorActivityModule.EditorActivitySubcomponent.EditorActivitySubcomponentBuilder>create(new EditorActivitySubcomponentFactory(this));
      this.restoreNoteDialogFactoryProvider = InstanceFactory.<RestoreNoteDialogModule.RestoreNoteDialogSubcomponent.RestoreNoteDialogSubcomponentBuilder>create(new RestoreNoteDialogSubcomponentFactory(this));
      this.createNoteActivityFactoryProvider = InstanceFactory.<CreateNoteActivityModule.CreateNoteActivitySubcomponent.CreateNoteActivitySubcomponentBuilder>create(new CreateNoteActivitySubcomponentFactory(this));
      this.descriptionEditDialogFactoryProvider = InstanceFactory.<DescriptionEditDialogModule.DescriptionEditDialogSubcomponent.Builder>create(new DescriptionEditDialogSubcomponentFactory(this));
      this.generalSettingFragmentFactoryProvider = InstanceFactory.<GeneralSettingFragmentModule.GeneralSettingFragmentSubcomponent.Builder>create(new GeneralSettingFragmentSubcomponentFactory(this));
      this.fendaTixDialogFragmentFactoryProvider = InstanceFactory.<FendaTixDialogModule.FendaTixDialogSubcomponent.Builder>create(new FendaTixDialogFragmentSubcomponentFactory(this));
      this.filterDateSelectionDialogFactoryProvider = InstanceFactory.<FilterDateSelectionDialogModule.FilterDateSelectionDialogSubcomponent.FilterDateSelectionDialogSubcomponentBuilder>create(new FilterDateSelectionDialogSubcomponentFactory(this));
      this.settingListFragmentFactoryProvider = InstanceFactory.<SettingListFragmentModule.SettingListFragmentSubcomponent.SettingListFragmentSubcomponentBuilder>create(new SettingListFragmentSubcomponentFactory(this));
      this.eWSTasksServiceFactoryProvider = InstanceFactory.<EwsTasksServiceModule.EwsTasksServiceSubcomponent.Builder>create(new EWSTasksServiceSubcomponentFactory(this));
      this.ewsFlaggedItemsServiceFactoryProvider = InstanceFactory.<EwsFlaggedItemsServiceModule.EwsFlaggedItemsServiceSubcomponent.Builder>create(new EwsFlaggedItemsServiceSubcomponentFactory(this));
      this.audioServiceFactoryProvider = InstanceFactory.<AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder>create(new AudioServiceSubcomponentFactory(this));
      this.eWSNotesServiceFactoryProvider = InstanceFactory.<EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder>create(new EWSNotesServiceSubcomponentFactory(this));
      this.reminderNotificationBroadcastReceiverFactoryProvider = InstanceFactory.<ReminderReceiverModule.ReminderReceiverSubcomponent.Builder>create(new ReminderNotificationBroadcastReceiverSubcomponentFactory(this));
      this.secureFileProviderFactoryProvider = InstanceFactory.<SecureFileProviderModule.SecureFileProviderSubcomponent.SecureFileProviderSubcomponentBuilder>create(new SecureFileProviderSubcomponentFactory(this));
      this.attachmentProviderFactoryProvider = InstanceFactory.<AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder>create(new AttachmentProviderSubcomponentFactory(this));
      // Ids 0 to 52 are used here, and 53 is used in inject(ExchangeAuthHandler). These are the
      // cases of SwitchingProvider.get.
      this.policyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PolicyRepository>(this, 0));
      this.policyStorageProvider = DoubleCheck.provider(new SwitchingProvider<PolicyStorage>(this, 1));
      this.defaultPolicyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultPolicyRepository>(this, 2));
      this.deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(this, 3));
      this.deviceInfoImplProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoImpl>(this, 4));
      // Trace of the first solrodorDataManager() call: create5 needs the store (create6, an
      // InMemoryStore passed through provideCache) and notebookDao (create7), which asks for
      // notebookDatabase (create8). create8 needs dbFactory (create9, which needs
      // fileSystemRepository from create10 and preferenceStore from create11) and
      // itemSyncDispatcher (create12, via create13 and create14). Each of these is created once
      // and reused by later requests.
      this.solrodorDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<SolrodorDataManager>(this, 5));
      this.storeProvider = DoubleCheck.provider(new SwitchingProvider<Store>(this, 6));
      this.notebookDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotebookDao>(this, 7));
      this.notebookDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NotebookDatabase>(this, 8));
      this.dbFactoryProvider = DoubleCheck.provider(new SwitchingProvider<DbFactory>(this, 9));
      this.fileSystemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FileSystemRepository>(this, 10));
      this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStore>(this, 11));
      this.itemSyncDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<ItemSyncDispatcher>(this, 12));
      this.provideSyncProviderProvider = DoubleCheck.provider(new SwitchingProvider<app.sync2.SyncManager>(this, 13));
      this.syncManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SyncManagerImpl>(this, 14));
      this.emailSendPortProvider = DoubleCheck.provider(new SwitchingProvider<EmailSendPort>(this, 15));
      this.analyticsSinkProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsSink>(this, 16));
      this.superColliderAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<SuperColliderAnalytics>(this, 17));
      this.notebookFlowsListenerProvider = DoubleCheck.provider(new SwitchingProvider<NotebookFlowsListener>(this, 18));
      this.flowReporterProvider = DoubleCheck.provider(new SwitchingProvider<FlowReporter>(this, 19));
      this.syncManagerProvider = DoubleCheck.provider(new SwitchingProvider<app.bitmap.SyncManager>(this, 20));
      this.snackNotifierProvider = DoubleCheck.provider(new SwitchingProvider<app.snack.SnackNotifier>(this, 21));
      this.licenceGateProvider = DoubleCheck.provider(new SwitchingProvider<LicenceGate>(this, 22));
      this.playbackListenerProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackListener>(this, 23));
      this.taskRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<data.tasks.TaskRepository>(this, 24));
      this.folderProviderProvider = DoubleCheck.provider(new SwitchingProvider<FolderProvider>(this, 25));
      this.smartFolderProviderProvider = DoubleCheck.provider(new SwitchingProvider<SmartFolderProvider>(this, 26));
      this.noteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<solrodor.notes.repo.NoteRepository>(this, 27));
      this.navigationChannelsProvider = DoubleCheck.provider(new SwitchingProvider<NavigationChannels>(this, 28));
      this.folderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FolderRepository>(this, 29));
      this.packageValidatorProvider = DoubleCheck.provider(new SwitchingProvider<PackageValidator>(this, 30));
      this.noteAppLauncherProvider = DoubleCheck.provider(new SwitchingProvider<NoteAppLauncher>(this, 31));
      this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(this, 32));
      this.noteOpenerProvider = DoubleCheck.provider(new SwitchingProvider<NoteOpener>(this, 33));
      this.smartFolderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SmartFolderRepository>(this, 34));
      this.suspendBooleanSourceProvider = DoubleCheck.provider(new SwitchingProvider<SuspendBooleanSource>(this, 35));
      this.exchangeAccountStoreProvider = DoubleCheck.provider(new SwitchingProvider<ExchangeAccountStore>(this, 36));
      this.toggleableProvider = DoubleCheck.provider(new SwitchingProvider<Toggleable>(this, 37));
      this.credentialValidatorProvider = DoubleCheck.provider(new SwitchingProvider<CredentialValidator>(this, 38));
      this.tickListenerProvider = DoubleCheck.provider(new SwitchingProvider<TickListener>(this, 39));
      this.appStateProvider = DoubleCheck.provider(new SwitchingProvider<AppState>(this, 40));
      this.attachmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentRepository>(this, 41));
      this.enrollmentActionsProvider = DoubleCheck.provider(new SwitchingProvider<EnrollmentActions>(this, 42));
      this.sdkEnrollmentProvider = DoubleCheck.provider(new SwitchingProvider<SdkEnrollment>(this, 43));
      this.intentQueueProvider = DoubleCheck.provider(new SwitchingProvider<IntentQueue>(this, 44));
      this.jalraVoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<jalravo.JalraVoRepository>(this, 45));
      this.threadStarterProvider = DoubleCheck.provider(new SwitchingProvider<ThreadStarter>(this, 46));
      this.policyRetrieverProvider = DoubleCheck.provider(new SwitchingProvider<PolicyRetriever>(this, 47));
      this.policyControlRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PolicyControlRepository>(this, 48));
      this.provideLifecycleListenerProvider = DoubleCheck.provider(new SwitchingProvider<IApplicationLifecycleListener>(this, 49));
      this.provideLifecycleListenerProvider2 = DoubleCheck.provider(new SwitchingProvider<IApplicationLifecycleListener>(this, 50));
      this.provideStartupListenerProvider = DoubleCheck.provider(new SwitchingProvider<IApplicationLifecycleListener>(this, 51));
      this.tokenFactoryProvider = DoubleCheck.provider(new SwitchingProvider<TokenFactory>(this, 52));
    }

    /**
     * Builds a new map on each call, holding the 57 classes the dispatching injector can resolve.
     * Injecting an object whose class has no entry here fails in DispatchingAndroidInjector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
          .put(NotificationPermissionDialog.class, (Provider) notificationPermissionDialogFactoryProvider)
          .put(SettingsDetailsActivity.class, (Provider) settingsDetailsActivityFactoryProvider)
          .put(RenameTemplateNoteDialog.class, (Provider) renameTemplateNoteDialogFactoryProvider)
          .put(ProjectListFragment.class, (Provider) projectListFragmentFactoryProvider)
          .put(TemplateViewFragment.class, (Provider) templateViewFragmentFactoryProvider)
          .put(NoteListFragment.class, (Provider) noteListFragmentFactoryProvider)
          .put(HandwritingDialogFragment.class, (Provider) handwritingDialogFragmentFactoryProvider)
          .put(EmptyNotesTrashDialog.class, (Provider) emptyNotesTrashDialogFactoryProvider)
          .put(NotebookListFragment.class, (Provider) notebookListFragmentFactoryProvider)
          .put(FilterProjectSelectionFragment.class, (Provider) filterProjectSelectionFragmentFactoryProvider)
          .put(SourceWebViewActivity.class, (Provider) sourceWebViewActivityFactoryProvider)
          .put(AuthFragment.class, (Provider) authFragmentFactoryProvider)
          .put(TemplateListFragment.class, (Provider) templateListFragmentFactoryProvider)
          .put(RenameNoteDialog.class, (Provider) renameNoteDialogFactoryProvider)
          .put(SplashFragment.class, (Provider) splashFragmentFactoryProvider)
          .put(DorteRelDialogFragment.class, (Provider) dorteRelDialogFragmentFactoryProvider)
          .put(NotebookSelectionDialogFragment.class, (Provider) notebookSelectionDialogFragmentFactoryProvider)
          .put(LoginActivity.class, (Provider) loginActivityFactoryProvider)
          .put(CreateFolderDialog.class, (Provider) createFolderDialogFactoryProvider)
          .put(CreateTaskActivity.class, (Provider) createTaskActivityFactoryProvider)
          .put(RenameTemplateDialog.class, (Provider) renameTemplateDialogFactoryProvider)
          .put(ShareAcceptRejectDialog.class, (Provider) shareAcceptRejectDialogFactoryProvider)
          .put(RenameSmartFolderDialog.class, (Provider) renameSmartFolderDialogFactoryProvider)
          .put(ExchangeAuthenticationActivity.class, (Provider) exchangeAuthenticationActivityFactoryProvider)
          .put(ExchangeAccountFragment.class, (Provider) exchangeAccountFragmentFactoryProvider)
          .put(DeleteFolderDialog.class, (Provider) deleteFolderDialogFactoryProvider)
          .put(OAuthStateFragment.class, (Provider) oAuthStateFragmentFactoryProvider)
          .put(NotebookSplashActivity.class, (Provider) notebookSplashActivityFactoryProvider)
          .put(PhoneNavigationActivity.class, (Provider) phoneNavigationActivityFactoryProvider)
          .put(TaskListFragment.class, (Provider) taskListFragmentFactoryProvider)
          .put(GoToSettingsDialog.class, (Provider) goToSettingsDialogFactoryProvider)
          .put(SmartNotebookDialogFragment.class, (Provider) smartNotebookDialogFragmentFactoryProvider)
          .put(AudioDescriptionDialog.class, (Provider) audioDescriptionDialogFactoryProvider)
          .put(TaskEditFragment.class, (Provider) taskEditFragmentFactoryProvider)
          .put(TaskListOrderDialogFragment.class, (Provider) taskListOrderDialogFragmentFactoryProvider)
          .put(ProjectSelectionFragment.class, (Provider) projectSelectionFragmentFactoryProvider)
          .put(RenameFolderDialog.class, (Provider) renameFolderDialogFactoryProvider)
          .put(DeleteSmartFolderDialog.class, (Provider) deleteSmartFolderDialogFactoryProvider)
          .put(TaskCreationDialogFragment.class, (Provider) taskCreationDialogFragmentFactoryProvider)
          .put(MainActivity.class, (Provider) mainActivityFactoryProvider)
          .put(SortOrderDialogFragment.class, (Provider) sortOrderDialogFragmentFactoryProvider)
          .put(ResolveNoteConflictDialog.class, (Provider) resolveNoteConflictDialogFactoryProvider)
          .put(EditorActivity.class, (Provider) editorActivityFactoryProvider)
          .put(RestoreNoteDialog.class, (Provider) restoreNoteDialogFactoryProvider)
          .put(CreateNoteActivity.class, (Provider) createNoteActivityFactoryProvider)
          .put(DescriptionEditDialog.class, (Provider) descriptionEditDialogFactoryProvider)
          .put(GeneralSettingFragment.class, (Provider) generalSettingFragmentFactoryProvider)
          .put(FendaTixDialogFragment.class, (Provider) fendaTixDialogFragmentFactoryProvider)
          .put(FilterDateSelectionDialog.class, (Provider) filterDateSelectionDialogFactoryProvider)
          .put(SettingListFragment.class, (Provider) settingListFragmentFactoryProvider)
          .put(EWSTasksService.class, (Provider) eWSTasksServiceFactoryProvider)
          .put(EwsFlaggedItemsService.class, (Provider) ewsFlaggedItemsServiceFactoryProvider)
          .put(AudioService.class, (Provider) audioServiceFactoryProvider)
          .put(EWSNotesService.class, (Provider) eWSNotesServiceFactoryProvider)
          .put(ReminderNotificationBroadcastReceiver.class, (Provider) reminderNotificationBroadcastReceiverFactoryProvider)
          .put(SecureFileProvider.class, (Provider) secureFileProviderFactoryProvider)
          .put(AttachmentProvider.class, (Provider) attachmentProviderFactoryProvider)
          .build();
    }

    /**
     * Called with the application object. Every field is written through injectSolrodorApp.
     */
    @Override
    public void inject(SolrodorApp instance) {
      injectSolrodorApp(instance);
    }

    /**
     * The order is fixed: app state, intent queue and AndroidInjector are set, then initializeApp
     * runs, and only after that are the crash logger, lifecycle listeners, policy repository and
     * retriever written. initializeApp therefore sees the first three fields but not the later
     * ones.
     */
    private SolrodorApp injectSolrodorApp(SolrodorApp instance) {
      LanrilorIntegratedAppInjector.injectAppState(instance, appStateProvider.get());
      LanrilorIntegratedAppInjector.injectIntentQueue(instance, intentQueueProvider.get());
      // Builds its own dispatching injector from a fresh map, equivalent to
      // dispatchingAndroidInjectorObject().
      ApplicationMembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
      ApplicationMembersInjector.initializeApp(instance);
      // The crash logger is the app.bitmap.SyncManager from create20, the same object that also
      // enters the lifecycle listener set below.
      SolrodorApp_MembersInjector.injectCrashLogger(instance, syncManagerProvider.get());
      // A set sized for six: the bitmap SyncManager, the PolicyRetriever, the three module
      // listeners (ids 49 to 51) and the editor listener, which app.di4.EditorModule provides anew
      // on each injection. A null editor listener throws NullPointerException.
      SolrodorApp_MembersInjector.injectApplicationLifecycleListeners(instance, SetBuilder.<IApplicationLifecycleListener>newSetBuilder(6).add(syncManagerProvider.get()).add(policyRetrieverProvider.get()).add(provideLifecycleListenerProvider.get()).add(provideLifecycleListenerProvider2.get()).add(provideStartupListenerProvider.get()).add(Preconditions.checkNotNullFromProvides(editorModule.provideEditorListener())).build());
      SolrodorApp_MembersInjector.injectPolicyRepository(instance, policyRepositoryProvider.get());
      // The PolicyRetriever here is the same memoized object that was added to the listener set.
      SolrodorApp_MembersInjector.injectPolicyRetriever(instance, policyRetrieverProvider.get());
      return instance;
    }

    /**
     * Returns a new builder on each call. Each CredentialComponent built from it is a separate
     * graph.
     */
    @Override
    public CredentialComponent.EwsComponentBuilder credentialComponentBuilder() {
      return new CredentialComponentBuilder(this);
    }

    /**
     * Gives the handler functions instead of objects, so the account store and SyncOperations are
     * resolved only when the handler calls them, and are created then if needed.
     */
    @Override
    public void inject(ExchangeAuthHandler target) {
      ExchangeAuthHandlerInjector.injectExchangeAccountRepository(target, exchangeAccountStoreProvider::get);
      ExchangeAuthHandlerInjector.injectSynchronizationRepository(target, playbackListenerProvider::get);
      // A plain SwitchingProvider with id 53 and no DoubleCheck. Each call through this reference
      // builds a new CheckOAuthPolicyUseCase with a new DisconnectUseCase.
      ExchangeAuthHandlerInjector.injectCheckOAuthPolicy(target, new SwitchingProvider<CheckOAuthPolicyUseCase>(this, 53)::get);
      // contextProvider receives the DispatcherProvider from provideDefaultHelper, requested from
      // the module at injection time. A null result throws NullPointerException.
      ExchangeAuthHandlerInjector.injectContextProvider(target, Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper()));
    }

    /**
     * Returns the memoized AppState from create40, the same one injected into services and the
     * app.
     */
    @Override
    public AppState getAppState() {
      return appStateProvider.get();
    }

    /**
     * Returns a new ObjectGraphRoot on each call, always around the one IntentQueue.
     */
    @Override
    public ObjectGraphRoot getRootGraph() {
      return new ObjectGraphRoot(intentQueueProvider.get());
    }

    /**
     * Returns the SyncOperations singleton from create23, building it on first use.
     */
    @Override
    public PlaybackListener getLastInjectedOrNull() {
      return playbackListenerProvider.get();
    }

    /**
     * New ServiceStarter and ServiceLauncher objects on each call; neither takes dependencies.
     */
    @Override
    public ServiceStarter getServiceStarter() {
      return new ServiceStarter();
    }

    @Override
    public ServiceLauncher getServiceLauncher() {
      return new ServiceLauncher();
    }

    /**
     * Rebuilt on each call from a fresh map. The EditorActivity subcomponent has its own version
     * with one extra entry.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Not memoized. Each call builds a new EncryptedSharedPreferences2 with the module's crypto
     * wrapper and asks provideDeviceStatusMonitor again, passing the policy repository singleton.
     */
    PrivacyHelper privacyHelper() {
      return Preconditions.checkNotNullFromProvides(appModule.provideDeviceStatusMonitor(context, new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper())), policyRepositoryProvider.get()));
    }

    /**
     * Asks the module on each call, so whether the same DispatcherProvider comes back depends on
     * provideDefaultHelper.
     */
    DispatcherProvider dispatcherProvider() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper());
    }

    DeviceInfo deviceInfo() {
      return deviceInfoProvider.get();
    }

    SolrodorDataManager solrodorDataManager() {
      return solrodorDataManagerProvider.get();
    }

    Context context() {
      return context;
    }

    /**
     * Returns a new LogEmailSender on each call, around the EmailStorage singleton from create15.
     */
    SuspendAction suspendAction() {
      return new LogEmailSender(context, emailSendPortProvider.get());
    }

    ItemSyncDispatcher itemSyncDispatcher() {
      return itemSyncDispatcherProvider.get();
    }

    FileSystemRepository fileSystemRepository() {
      return fileSystemRepositoryProvider.get();
    }

    AnalyticsSink analyticsSink() {
      return analyticsSinkProvider.get();
    }

    NotebookFlowsListener notebookFlowsListener() {
      return notebookFlowsListenerProvider.get();
    }

    app.snack.SnackNotifier snackNotifier() {
      return snackNotifierProvider.get();
    }

    LicenceGate licenceGate() {
      return licenceGateProvider.get();
    }

    PlaybackListener playbackListener() {
      return playbackListenerProvider.get();
    }

    data.tasks.TaskRepository taskRepository() {
      return taskRepositoryProvider.get();
    }

    FolderProvider folderProvider() {
      return folderProviderProvider.get();
    }

    PolicyRepository policyRepository() {
      return policyRepositoryProvider.get();
    }

    SmartFolderProvider smartFolderProvider() {
      return smartFolderProviderProvider.get();
    }

    solrodor.notes.repo.NoteRepository noteRepository() {
      return noteRepositoryProvider.get();
    }

    NavigationChannels navigationChannels() {
      return navigationChannelsProvider.get();
    }

    FolderRepository folderRepository() {
      return folderRepositoryProvider.get();
    }

    PackageValidator packageValidator() {
      return packageValidatorProvider.get();
    }

    NoteAppLauncher noteAppLauncher() {
      return noteAppLauncherProvider.get();
    }

    NoteOpener noteOpener() {
      return noteOpenerProvider.get();
    }

    SmartFolderRepository smartFolderRepository() {
      return smartFolderRepositoryProvider.get();
    }

    SettingsStore settingsStore() {
      return settingsStoreProvider.get();
    }

    SuspendBooleanSource suspendBooleanSource() {
      return suspendBooleanSourceProvider.get();
    }

    ExchangeAccountStore exchangeAccountStore() {
      return exchangeAccountStoreProvider.get();
    }

    /**
     * The module is asked on each call; a null configuration throws NullPointerException.
     */
    OAuthConfiguration oAuthConfiguration() {
      return Preconditions.checkNotNullFromProvides(oAuthModule.provideOAuthConfiguration());
    }

    /**
     * Same as credentialComponentBuilder(), for callers inside this class.
     */
    CredentialComponent.EwsComponentBuilder ewsComponentBuilder() {
      return new CredentialComponentBuilder(this);
    }

    Toggleable toggleable() {
      return toggleableProvider.get();
    }

    CredentialValidator credentialValidator() {
      return credentialValidatorProvider.get();
    }

    /**
     * Returns a new AuthStateRefresher on each call.
     */
    AuthRefresher authRefresher() {
      return new AuthStateRefresher(context);
    }

    /**
     * Hands out the provider itself rather than the store, for PhoneNavigationActivity's Lazy.
     */
    Provider<SettingsStore> settingsStoreProvider() {
      return settingsStoreProvider;
    }

    SuperColliderAnalytics superColliderAnalytics() {
      return superColliderAnalyticsProvider.get();
    }

    TickListener tickListener() {
      return tickListenerProvider.get();
    }

    AppState appState() {
      return appStateProvider.get();
    }

    AttachmentRepository attachmentRepository() {
      return attachmentRepositoryProvider.get();
    }

    EnrollmentActions enrollmentActions() {
      return enrollmentActionsProvider.get();
    }

    SdkEnrollment sdkEnrollment() {
      return sdkEnrollmentProvider.get();
    }

    IntentQueue intentQueue() {
      return intentQueueProvider.get();
    }

    jalravo.JalraVoRepository jalraVoRepository() {
      return jalraVoRepositoryProvider.get();
    }

    ThreadStarter threadStarter() {
      return threadStarterProvider.get();
    }

    TokenFactory tokenFactory() {
      return tokenFactoryProvider.get();
    }

    /**
     * The policy repository is whatever StorageModule derives from the PolicyStorage singleton.
     * create48 derives PolicyControlRepository from that same PolicyStorage.
     */
    private PolicyRepository create0() {
      return Preconditions.checkNotNullFromProvides(storageModule.providePolicyRepository(policyStorageProvider.get()));
    }

    /**
     * PolicyStorage combines DefaultPolicies (create2) with the dispatcher from
     * provideDefaultHelper.
     */
    private PolicyStorage create1() {
      return new PolicyStorage(defaultPolicyRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper()));
    }

    private DefaultPolicyRepository create2() {
      return new DefaultPolicies();
    }

    /**
     * DeviceInfo is the module's wrapper over the DeviceInfoImpl singleton from create4.
     */
    private DeviceInfo create3() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideConfig(deviceInfoImplProvider.get()));
    }

    private DeviceInfoImpl create4() {
      return new DeviceInfoImpl();
    }

    /**
     * The store and the DAO are requested in that order; the DAO request creates the database
     * chain traced in initialize.
     */
    private SolrodorDataManager create5() {
      return new SolrodorDataManager(storeProvider.get(), notebookDaoProvider.get());
    }

    private Store create6() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideCache(new InMemoryStore()));
    }

    /**
     * Returns the database singleton, building it if needed, so the DAO binding adds no object of
     * its own.
     */
    private NotebookDao create7() {
      return notebookDatabaseProvider.get();
    }

    /**
     * NotebookDatabase gets two separate AttachmentFileProvider objects, one inside the
     * FileCleaner and one passed directly, plus new query builder factories. Arguments are
     * evaluated left to right, so the DbFactory and the sync dispatcher chains are built before
     * the database constructor runs.
     */
    private NotebookDatabase create8() {
      return new NotebookDatabase(context, dbFactoryProvider.get(), itemSyncDispatcherProvider.get(), new FileCleaner(new AttachmentFileProvider(context, fileSystemRepositoryProvider.get())), new NoteQueryBuilderFactory(), new TaskQueryBuilderFactory(), new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()));
    }

    /**
     * The DbFactoryImpl gets its own AttachmentFileProvider, the PrefsStore singleton and a new
     * EncryptedSharedPreferences2.
     */
    private DbFactory create9() {
      return new DbFactoryImpl(new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()), preferenceStoreProvider.get(), new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper())));
    }

    /**
     * AWFileSystemStorage reads the PrefsStore singleton, so PrefsStore is created before it.
     */
    private FileSystemRepository create10() {
      return new AWFileSystemStorage(context, preferenceStoreProvider.get());
    }

    private PreferenceStore create11() {
      return new PrefsStore();
    }

    /**
     * The dispatcher holds a set of one app.sync2.SyncManager: the module's wrapper over
     * SyncManagerImpl.
     */
    private ItemSyncDispatcher create12() {
      return new ItemSyncDispatcher(SetBuilder.<app.sync2.SyncManager>newSetBuilder(1).add(provideSyncProviderProvider.get()).build());
    }

    /**
     * provideSyncProvider receives the SyncManagerImpl singleton, which is built from the context
     * alone.
     */
    private app.sync2.SyncManager create13() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideSyncProvider(syncManagerImplProvider.get()));
    }

    private SyncManagerImpl create14() {
      return new SyncManagerImpl(context);
    }

    /**
     * EmailStorage uses the policy repository and the authority from provideAuthority.
     */
    private EmailSendPort create15() {
      return new EmailStorage(context, policyRepositoryProvider.get(), Preconditions.checkNotNullFromProvides(di4AppModule.provideAuthority()));
    }

    /**
     * AnalyticsSink is the module's wrapper over SuperColliderAnalytics. Classes that receive
     * superColliderAnalytics() get the inner object; the rest get this wrapper.
     */
    private AnalyticsSink create16() {
      return Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalyticsService(superColliderAnalyticsProvider.get()));
    }

    /**
     * Calls provideDeviceStatusMonitor with its own EncryptedSharedPreferences2, and passes a
     * second, separate EncryptedSharedPreferences2 as the last argument.
     */
    private SuperColliderAnalytics create17() {
      return new SuperColliderAnalytics(context, Preconditions.checkNotNullFromProvides(appModule.provideDeviceStatusMonitor(context, new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper())), policyRepositoryProvider.get())), new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper())));
    }

    /**
     * NotebookFlowsListener comes from provideAnalytics over the FlowReporter singleton.
     */
    private NotebookFlowsListener create18() {
      return Preconditions.checkNotNullFromProvides(analyticsModule.provideAnalytics(flowReporterProvider.get()));
    }

    /**
     * FlowReporter needs the bitmap SyncManager, so requesting the flows listener first also
     * creates the object from create20.
     */
    private FlowReporter create19() {
      return new FlowReporter(Preconditions.checkNotNullFromProvides(appModule.provideDeviceStatusMonitor(context, new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper())), policyRepositoryProvider.get())), syncManagerProvider.get());
    }

    /**
     * Built from the dispatcher, the policy repository and the context. This single object serves
     * as crash logger, lifecycle listener and FlowReporter input.
     */
    private app.bitmap.SyncManager create20() {
      return new app.bitmap.SyncManager(Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper()), policyRepositoryProvider.get(), context);
    }

    /**
     * Creates app.di.core.SnackNotifier for the app.snack.SnackNotifier binding, once.
     */
    private app.snack.SnackNotifier create21() {
      return new app.di.core.SnackNotifier();
    }

    private LicenceGate create22() {
      return new LicenceManager();
    }

    /**
     * SyncOperations over the data manager and sync dispatcher singletons. It is what the
     * fragments receive as their sync repository and what getLastInjectedOrNull returns.
     */
    private PlaybackListener create23() {
      return new SyncOperations(solrodorDataManagerProvider.get(), itemSyncDispatcherProvider.get());
    }

    /**
     * The task repository gets a FolderController of its own, created once with it; the
     * controllers built for screens are different objects.
     */
    private data.tasks.TaskRepository create24() {
      return new app.data.TaskRepository(new FolderController(context, solrodorDataManagerProvider.get(), new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()), itemSyncDispatcherProvider.get(), analyticsSinkProvider.get(), notebookFlowsListenerProvider.get(), snackNotifierProvider.get()), itemSyncDispatcherProvider.get(), solrodorDataManagerProvider.get());
    }

    /**
     * FolderProvider is a TaskFolderRepository, and SmartFolderProvider (create26) is a
     * TaskFolderProvider; both read the data manager.
     */
    private FolderProvider create25() {
      return new TaskFolderRepository(solrodorDataManagerProvider.get());
    }

    private SmartFolderProvider create26() {
      return new TaskFolderProvider(solrodorDataManagerProvider.get());
    }

    /**
     * The note repository also owns a FolderController, created once along with it.
     */
    private solrodor.notes.repo.NoteRepository create27() {
      return new app.data.NoteRepository(context, solrodorDataManagerProvider.get(), new FolderController(context, solrodorDataManagerProvider.get(), new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()), itemSyncDispatcherProvider.get(), analyticsSinkProvider.get(), notebookFlowsListenerProvider.get(), snackNotifierProvider.get()), itemSyncDispatcherProvider.get());
    }

    /**
     * NavigationChannels come from provideJsBridge, which takes no arguments, once per graph.
     */
    private NavigationChannels create28() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideJsBridge());
    }

    /**
     * FolderRepository is a StickyNoteFolderRepository. create34 provides SmartFolderRepository as
     * a NoteFolderProvider.
     */
    private FolderRepository create29() {
      return new StickyNoteFolderRepository(solrodorDataManagerProvider.get());
    }

    private PackageValidator create30() {
      return new PackageSignatureValidator();
    }

    /**
     * OpenInStorage needs the settings store, so the PrefsSettings singleton is created on the way
     * if it does not exist yet.
     */
    private NoteAppLauncher create31() {
      return new OpenInStorage(context, policyRepositoryProvider.get(), solrodorDataManagerProvider.get(), fileSystemRepositoryProvider.get(), new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()), settingsStoreProvider.get());
    }

    /**
     * PrefsSettings wraps the same PrefsStore that the file storage and the DbFactory use.
     */
    private SettingsStore create32() {
      return new PrefsSettings(preferenceStoreProvider.get());
    }

    /**
     * OpenInBoxerRepo is the NoteOpener. It uses the same data manager, policy repository and
     * settings singletons as OpenInStorage.
     */
    private NoteOpener create33() {
      return new OpenInBoxerRepo(context, solrodorDataManagerProvider.get(), policyRepositoryProvider.get(), settingsStoreProvider.get());
    }

    private SmartFolderRepository create34() {
      return new NoteFolderProvider(solrodorDataManagerProvider.get());
    }

    private SuspendBooleanSource create35() {
      return new NoOpFlagSource();
    }

    /**
     * ExchangeAccountStorage uses the data manager and the sync dispatcher. Every
     * exchangeAccountStore() call and method reference reaches this one object.
     */
    private ExchangeAccountStore create36() {
      return new ExchangeAccountStorage(solrodorDataManagerProvider.get(), itemSyncDispatcherProvider.get());
    }

    private Toggleable create37() {
      return new EnabledPreference(preferenceStoreProvider.get());
    }

    private CredentialValidator create38() {
      return new StorageAuth();
    }

    /**
     * The reminder scheduler needs the task repository, so the task repository and its
     * FolderController exist once the scheduler is built.
     */
    private TickListener create39() {
      return new AlarmReminderScheduler(context, taskRepositoryProvider.get(), settingsStoreProvider.get());
    }

    /**
     * AppState comes from appModule.provideAppState. It is memoized, so getAppState() and every
     * injection share it.
     */
    private AppState create40() {
      return Preconditions.checkNotNullFromProvides(appModule.provideAppState());
    }

    /**
     * DefaultAttachmentRepository takes the dispatcher, a new AttachmentFileProvider and the data
     * manager.
     */
    private AttachmentRepository create41() {
      return new DefaultAttachmentRepository(context, Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper()), new AttachmentFileProvider(context, fileSystemRepositoryProvider.get()), solrodorDataManagerProvider.get());
    }

    /**
     * EnrollmentAdapter wraps the telemetry reporter from appModule. create43 builds
     * SdkEnrollmentActions from the dispatcher and the context.
     */
    private EnrollmentActions create42() {
      return new EnrollmentAdapter(Preconditions.checkNotNullFromProvides(appModule.provideTelemetryReporter()));
    }

    private SdkEnrollment create43() {
      return new SdkEnrollmentActions(Preconditions.checkNotNullFromProvides(di4AppModule.provideDefaultHelper()), context);
    }

    /**
     * The IntentQueue binding comes from appModule.provideSettingsStore over a new
     * EncryptedSharedPreferences2. It is created once and shared by the lock-safe services, the
     * app and getRootGraph.
     */
    private IntentQueue create44() {
      return Preconditions.checkNotNullFromProvides(appModule.provideSettingsStore(new EncryptedSharedPreferences2(context, Preconditions.checkNotNullFromProvides(appModule.provideCryptoWrapper()))));
    }

    /**
     * Uses the data manager and the DAO, which is the NotebookDatabase singleton.
     */
    private jalravo.JalraVoRepository create45() {
      return new app.data.JalraVoRepository(solrodorDataManagerProvider.get(), notebookDaoProvider.get());
    }

    /**
     * The thread starter is the module's wrapper over a DefaultThreadStarter.
     */
    private ThreadStarter create46() {
      return Preconditions.checkNotNullFromProvides(di4AppModule.provideThreadStarter(new DefaultThreadStarter()));
    }

    /**
     * PolicyRetriever builds its own PolicyChangeTracker and DisconnectUseCase. This
     * DisconnectUseCase is a different object from the ones made in create53 and in the OAuth
     * state view model.
     */
    private PolicyRetriever create47() {
      return new PolicyRetriever(policyControlRepositoryProvider.get(), context, preferenceStoreProvider.get(), new PolicyChangeTracker(preferenceStoreProvider.get(), new DisconnectUseCase(playbackListenerProvider.get(), new AuthStateRefresher(context), exchangeAccountStoreProvider.get())));
    }

    /**
     * Uses the same PolicyStorage singleton as create0.
     */
    private PolicyControlRepository create48() {
      return Preconditions.checkNotNullFromProvides(storageModule.provideSettingsRepository(policyStorageProvider.get()));
    }

    /**
     * Ids 49, 50 and 51 are three listeners from three modules: lifecycleModule's is given the
     * context, and the other two take no arguments.
     */
    private IApplicationLifecycleListener create49() {
      return Preconditions.checkNotNullFromProvides(lifecycleModule.provideLifecycleListener(context));
    }

    private IApplicationLifecycleListener create50() {
      return Preconditions.checkNotNullFromProvides(loggerModule.provideLifecycleListener());
    }

    private IApplicationLifecycleListener create51() {
      return Preconditions.checkNotNullFromProvides(applicationLifecycleModule.provideStartupListener());
    }

    /**
     * HttpStorage over the policy repository is the TokenFactory that the credential component
     * passes to SharingServiceImpl and provideExchangeService.
     */
    private TokenFactory create52() {
      return new HttpStorage(policyRepositoryProvider.get());
    }

    /**
     * Reached only through the provider without DoubleCheck in inject(ExchangeAuthHandler), so
     * each call makes a new use case.
     */
    private CheckOAuthPolicyUseCase create53() {
      return new CheckOAuthPolicyUseCase(policyRepositoryProvider.get(), exchangeAccountStoreProvider.get(), new DisconnectUseCase(playbackListenerProvider.get(), new AuthStateRefresher(context), exchangeAccountStoreProvider.get()));
    }

    /**
     * Single dispatcher for the app graph. The id fixed at construction selects createN, and the
     * unchecked cast relies on each field's type argument matching what that createN returns.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl component;
      private final int id;

      SwitchingProvider(AppComponentImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) component.create0();
          case 1:
            return (T) component.create1();
          case 2:
            return (T) component.create2();
          case 3:
            return (T) component.create3();
          case 4:
            return (T) component.create4();
          case 5:
            return (T) component.create5();
          case 6:
            return (T) component.create6();
          case 7:
            return (T) component.create7();
          case 8:
            return (T) component.create8();
          case 9:
            return (T) component.create9();
          case 10:
            return (T) component.create10();
          case 11:
            return (T) component.create11();
          case 12:
            return (T) component.create12();
          case 13:
            return (T) component.create13();
          case 14:
            return (T) component.create14();
          case 15:
            return (T) component.create15();
          case 16:
            return (T) component.create16();
          case 17:
            return (T) component.create17();
          case 18:
            return (T) component.create18();
          case 19:
            return (T) component.create19();
          case 20:
            return (T) component.create20();
          case 21:
            return (T) component.create21();
          case 22:
            return (T) component.create22();
          case 23:
            return (T) component.create23();
          case 24:
            return (T) component.create24();
          case 25:
            return (T) component.create25();
          case 26:
            return (T) component.create26();
          case 27:
            return (T) component.create27();
          case 28:
            return (T) component.create28();
          case 29:
            return (T) component.create29();
          case 30:
            return (T) component.create30();
          case 31:
            return (T) component.create31();
          case 32:
            return (T) component.create32();
          case 33:
            return (T) component.create33();
          case 34:
            return (T) component.create34();
          case 35:
            return (T) component.create35();
          case 36:
            return (T) component.create36();
          case 37:
            return (T) component.create37();
          case 38:
            return (T) component.create38();
          case 39:
            return (T) component.create39();
          case 40:
            return (T) component.create40();
          case 41:
            return (T) component.create41();
          case 42:
            return (T) component.create42();
          case 43:
            return (T) component.create43();
          case 44:
            return (T) component.create44();
          case 45:
            return (T) component.create45();
          case 46:
            return (T) component.create46();
          case 47:
            return (T) component.create47();
          case 48:
            return (T) component.create48();
          case 49:
            return (T) component.create49();
          case 50:
            return (T) component.create50();
          case 51:
            return (T) component.create51();
          case 52:
            return (T) component.create52();
          case 53:
            return (T) component.create53();
          // Reached only for an id that has no case; the AssertionError reports the id.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
