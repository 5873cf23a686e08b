/*
 * Builds the application's dependency graph and uses it to fill fields of Android activities,
 * fragments, dialogs, services and content providers. AppComponentImpl holds one Provider per
 * shared object and per screen injector factory, and lists those factories in a class-keyed map
 * for a dispatching Android injector. Control runs from that map to a factory's create, which
 * checks its argument and returns an injector. The injector's inject then calls the per-class
 * member injectors with values read from the app component's providers at that moment.
 * ExchangeComponentImpl is a second, smaller graph built for one Exchange credential on top of a
 * parent AppComponentImpl. Every factory and injector shares that single parent instance.
 */
package di;

import android.content.Context;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import com.lormevio.solrodor.activity.SourceWebViewActivity;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import com.lormevio.solrodor.model.IExchangeCredential;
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
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListFragment;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;
import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;
import com.lormevio.solrodor.ui.screen.splash.SplashFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The outer class keeps no state of its own. It only groups the component, subcomponent, factory
 * and injector classes, and these reach shared objects through an AppComponentImpl reference.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Creates AudioServiceInjector instances for the AudioService entry of the injector map. A new
     * injector is made on every create call, and all of them share the app component passed in
     * here.
     */
    public static final class AudioServiceInjectorFactory implements bindings.AudioServiceBinding.Injector.Factory {
        /**
         * Parent graph handed to each injector this factory creates, so all injectors read the
         * same providers.
         */
        public final AppComponentImpl appComponentImpl;

        @Override
        public bindings.AudioServiceBinding.Injector create(AudioService service) {
            // Preconditions.checkNotNull throws NullPointerException for a null service, so a null
            // never reaches the injector constructor.
            Preconditions.checkNotNull(service);
            return new AudioServiceInjector(appComponentImpl, service);
        }

        /**
         * Called with the parent component, whose provider field for this factory holds the
         * instance that dispatch uses.
         */
        public AudioServiceInjectorFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Creates AudioRecordingDialogInjector instances for the screens.AudioRecordingDialog entry of
     * the injector map. It follows the same one-new-injector-per-call pattern as the audio service
     * factory.
     */
    public static final class AudioRecordingDialogInjectorFactory implements bindings.AudioRecordingDialogBinding.Injector.Factory {
        public final AppComponentImpl appComponentImpl;

        @Override
        public bindings.AudioRecordingDialogBinding.Injector create(screens.AudioRecordingDialog dialog) {
            // A null dialog fails here with NullPointerException before any injector is built.
            Preconditions.checkNotNull(dialog);
            return new AudioRecordingDialogInjector(appComponentImpl, dialog);
        }

        /**
         * Keeps the parent component so every injector it creates reads the same shared providers.
         */
        public AudioRecordingDialogInjectorFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Root graph for the application. Its public Provider fields are non-final and read lazily:
     * the map method stores the Provider objects themselves, so a factory is only obtained when
     * dispatch calls get(). Those fields must therefore be assigned before
     * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf or setOfIApplicationLifecycleListener is
     * called, or those methods pick up null references.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Each field from here holds the Provider of one screen's or service's injector factory. A
         * field takes part in dispatch only if it also has a put entry in the injector map below.
         */
        public Provider<bindings.ShareAcceptRejectDialogBinding.Injector.Factory> shareAcceptRejectDialogInjectorFactoryProvider;
        public Provider<bindings.ShareFragmentBinding.Injector.Factory> shareFragmentInjectorFactoryProvider;
        public Provider<bindings.ShareListFragmentBinding.Injector.Factory> shareListFragmentInjectorFactoryProvider;
        public Provider<bindings.SharePermissionFragmentBinding.Injector.Factory> sharePermissionFragmentInjectorFactoryProvider;
        public Provider<bindings.ColorSelectionDialogBinding.Injector.Factory> colorSelectionDialogInjectorFactoryProvider;
        /**
         * Its factory is AudioRecordingDialogInjectorFactory, which checks the dialog for null and
         * builds a new injector on each create.
         */
        public Provider<bindings.AudioRecordingDialogBinding.Injector.Factory> audioRecordingDialogInjectorFactoryProvider;
        public Provider<bindings.TaskListFragmentBinding.Injector.Factory> taskListFragmentInjectorFactoryProvider;
        public Provider<bindings.TaskDetailsFragmentBinding.Injector.Factory> taskDetailsFragmentInjectorFactoryProvider;
        public Provider<bindings.TaskListOrderDialogFragmentBinding.Injector.Factory> taskListOrderDialogFragmentInjectorFactoryProvider;
        public Provider<bindings.DueDateDialogBinding.Injector.Factory> dueDateDialogInjectorFactoryProvider;
        public Provider<bindings.ReminderDialogBinding.Injector.Factory> reminderDialogInjectorFactoryProvider;
        public Provider<bindings.SortingDialogBinding.Injector.Factory> sortingDialogInjectorFactoryProvider;
        public Provider<bindings.NoteFragmentBinding.Injector.Factory> noteFragmentInjectorFactoryProvider;
        public Provider<bindings.AccountListFragmentBinding.Injector.Factory> accountListFragmentInjectorFactoryProvider;
        public Provider<bindings.ExchangeAccountFragmentBinding.Injector.Factory> exchangeAccountFragmentInjectorFactoryProvider;
        public Provider<bindings.SplashFragmentBinding.Injector.Factory> splashFragmentInjectorFactoryProvider;
        public Provider<bindings.SyncStatusFragmentBinding.Injector.Factory> syncStatusFragmentInjectorFactoryProvider;
        public Provider<bindings.SearchFragmentBinding.Injector.Factory> searchFragmentInjectorFactoryProvider;
        public Provider<bindings.TemplateListFragmentBinding.Injector.Factory> templateListFragmentInjectorFactoryProvider;
        public Provider<bindings.TemplateViewFragmentBinding.Injector.Factory> templateViewFragmentInjectorFactoryProvider;
        public Provider<bindings.TaskCreationDialogFragmentBinding.Injector.Factory> taskCreationDialogFragmentInjectorFactoryProvider;
        /**
         * Besides whatever uses it elsewhere, its get() result is one of the six lifecycle-set
         * contributions, so the session manager must be usable as an
         * IApplicationLifecycleListener.
         */
        public Provider<session.SessionManager> sessionManagerProvider;
        public Provider<bindings.PreferencesFragmentBinding.Injector.Factory> preferencesFragmentInjectorFactoryProvider;
        public Provider<bindings.GeneralSettingFragmentBinding.Injector.Factory> generalSettingFragmentInjectorFactoryProvider;
        public Provider<bindings.ProjectFragmentBinding.Injector.Factory> projectFragmentInjectorFactoryProvider;
        public Provider<bindings.ProjectSelectionFragmentBinding.Injector.Factory> projectSelectionFragmentInjectorFactoryProvider;
        public Provider<bindings.AttachmentsFragmentBinding.Injector.Factory> attachmentsFragmentInjectorFactoryProvider;
        public Provider<bindings.FilterDateSelectionDialogBinding.Injector.Factory> filterDateSelectionDialogInjectorFactoryProvider;
        public Provider<bindings.FilterProjectSelectionFragmentBinding.Injector.Factory> filterProjectSelectionFragmentInjectorFactoryProvider;
        public Provider<bindings.LoginActivityBinding.Injector.Factory> loginActivityInjectorFactoryProvider;
        public Provider<bindings.NotebookSplashActivityBinding.Injector.Factory> notebookSplashActivityInjectorFactoryProvider;
        public Provider<bindings.AuthFragmentBinding.Injector.Factory> authFragmentInjectorFactoryProvider;
        public Provider<bindings.OAuthStateFragmentBinding.Injector.Factory> oAuthStateFragmentInjectorFactoryProvider;
        public Provider<bindings.MainActivityBinding.Injector.Factory> mainActivityInjectorFactoryProvider;
        public Provider<bindings.ActionSheetFragmentBinding.Injector.Factory> actionSheetFragmentInjectorFactoryProvider;
        public Provider<bindings.OptionsSheetFragmentBinding.Injector.Factory> optionsSheetFragmentInjectorFactoryProvider;
        public Provider<bindings.SecureFileProviderBinding.Injector.Factory> secureFileProviderInjectorFactoryProvider;
        public Provider<bindings.AttachmentProviderBinding.Injector.Factory> attachmentProviderInjectorFactoryProvider;
        public Provider<bindings.PhoneNavigationActivityBinding.Injector.Factory> phoneNavigationActivityInjectorFactoryProvider;
        public Provider<bindings.EwsNotesServiceBinding.Injector.Factory> ewsNotesServiceInjectorFactoryProvider;
        public Provider<bindings.EditorActivityBinding.Injector.Factory> editorActivityInjectorFactoryProvider;
        public Provider<bindings.EwsTasksServiceBinding.Injector.Factory> ewsTasksServiceInjectorFactoryProvider;
        public Provider<bindings.CreateNoteActivityBinding.Injector.Factory> createNoteActivityInjectorFactoryProvider;
        public Provider<bindings.EwsFlaggedItemsServiceBinding.Injector.Factory> ewsFlaggedItemsServiceInjectorFactoryProvider;
        public Provider<bindings.CreateTaskActivityBinding.Injector.Factory> createTaskActivityInjectorFactoryProvider;
        public Provider<bindings.ReminderNotificationBroadcastReceiverBinding.Injector.Factory> reminderNotificationBroadcastReceiverInjectorFactoryProvider;
        public Provider<bindings.ExchangeAuthenticationActivityBinding.Injector.Factory> exchangeAuthenticationActivityInjectorFactoryProvider;
        /**
         * The factory behind this provider is AudioServiceInjectorFactory, keyed by
         * AudioService.class in the map.
         */
        public Provider<bindings.AudioServiceBinding.Injector.Factory> audioServiceInjectorFactoryProvider;
        public Provider<bindings.TaskEditFragmentBinding.Injector.Factory> taskEditFragmentInjectorFactoryProvider;
        public Provider<bindings.SettingListFragmentBinding.Injector.Factory> settingListFragmentInjectorFactoryProvider;
        public Provider<images.ImageLoader> imageLoaderProvider;
        public Provider<bindings.SettingsDetailsActivityBinding.Injector.Factory> settingsDetailsActivityInjectorFactoryProvider;
        public Provider<bindings.SourceWebViewActivityBinding.Injector.Factory> sourceWebViewActivityInjectorFactoryProvider;
        /**
         * Read at each secureStore() call, and also fetched through a static accessor by the
         * Exchange graph and by the EWS service injectors.
         */
        public Provider<policy.PolicyRepository> policyRepositoryProvider;
        public Provider<data.SearchIndex> searchIndexProvider;
        public Provider<bindings.AboutFragmentBinding.Injector.Factory> aboutFragmentInjectorFactoryProvider;
        /**
         * Its get() result is added to the lifecycle-listener set alongside the three listener
         * providers below.
         */
        public Provider<monitoring.AppLifecycleMonitor> appLifecycleMonitorProvider;
        public Provider<reminders.ReminderScheduler> reminderSchedulerProvider;
        public Provider<bindings.NotebookListFragmentBinding.Injector.Factory> notebookListFragmentInjectorFactoryProvider;
        /**
         * First of three listener providers that, together with the app module's listener, the
         * session manager and the lifecycle monitor, make up the six set contributions.
         */
        public Provider<IApplicationLifecycleListener> lifecycleListenerProvider;
        public Provider<widgets.WidgetUpdater> widgetUpdaterProvider;
        public Provider<bindings.NoteListFragmentBinding.Injector.Factory> noteListFragmentInjectorFactoryProvider;
        public Provider<IApplicationLifecycleListener> secondLifecycleListenerProvider;
        public Provider<bindings.NotebookSelectionDialogFragmentBinding.Injector.Factory> notebookSelectionDialogFragmentInjectorFactoryProvider;
        public Provider<IApplicationLifecycleListener> thirdLifecycleListenerProvider;
        public Provider<bindings.FendaTixDialogFragmentBinding.Injector.Factory> fendaTixDialogFragmentInjectorFactoryProvider;
        public Provider<bindings.ProjectListFragmentBinding.Injector.Factory> projectListFragmentInjectorFactoryProvider;
        /**
         * Module instances fixed at construction. appModule supplies one lifecycle listener, and
         * storageModule is passed to the secure-store factory method.
         */
        public final bindings.AppModule appModule;
        public final bindings.DataModule dataModule;
        public final storage.StorageModule storageModule;
        /**
         * Application context passed to the secure-store factory method on every call.
         */
        public final Context context;

        // Injector factories keyed by the class they inject, for the dispatching Android injector.
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Builds a new map on every call, with 57 puts matching the capacity hint of 57.
            // Adding a screen, service or provider class means adding both a factory provider
            // field and a put here; a class without an entry gets no factory from this map. Only
            // Provider references are stored, so no factory is created while the map is being
            // built.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
                    .put(PhoneNavigationActivity.class, phoneNavigationActivityInjectorFactoryProvider)
                    .put(EditorActivity.class, editorActivityInjectorFactoryProvider)
                    .put(CreateNoteActivity.class, createNoteActivityInjectorFactoryProvider)
                    .put(CreateTaskActivity.class, createTaskActivityInjectorFactoryProvider)
                    .put(ExchangeAuthenticationActivity.class, exchangeAuthenticationActivityInjectorFactoryProvider)
                    .put(TaskEditFragment.class, taskEditFragmentInjectorFactoryProvider)
                    .put(SettingListFragment.class, settingListFragmentInjectorFactoryProvider)
                    .put(SettingsDetailsActivity.class, settingsDetailsActivityInjectorFactoryProvider)
                    .put(SourceWebViewActivity.class, sourceWebViewActivityInjectorFactoryProvider)
                    .put(screens.AboutFragment.class, aboutFragmentInjectorFactoryProvider)
                    .put(NotebookListFragment.class, notebookListFragmentInjectorFactoryProvider)
                    .put(NoteListFragment.class, noteListFragmentInjectorFactoryProvider)
                    .put(NotebookSelectionDialogFragment.class, notebookSelectionDialogFragmentInjectorFactoryProvider)
                    .put(FendaTixDialogFragment.class, fendaTixDialogFragmentInjectorFactoryProvider)
                    .put(ProjectListFragment.class, projectListFragmentInjectorFactoryProvider)
                    .put(ShareAcceptRejectDialog.class, shareAcceptRejectDialogInjectorFactoryProvider)
                    .put(screens.ShareFragment.class, shareFragmentInjectorFactoryProvider)
                    .put(screens.ShareListFragment.class, shareListFragmentInjectorFactoryProvider)
                    .put(screens.SharePermissionFragment.class, sharePermissionFragmentInjectorFactoryProvider)
                    .put(screens.ColorSelectionDialog.class, colorSelectionDialogInjectorFactoryProvider)
                    .put(screens.AudioRecordingDialog.class, audioRecordingDialogInjectorFactoryProvider)
                    .put(TaskListFragment.class, taskListFragmentInjectorFactoryProvider)
                    .put(tasks.TaskDetailsFragment.class, taskDetailsFragmentInjectorFactoryProvider)
                    .put(TaskListOrderDialogFragment.class, taskListOrderDialogFragmentInjectorFactoryProvider)
                    .put(screens.DueDateDialog.class, dueDateDialogInjectorFactoryProvider)
                    .put(screens.ReminderDialog.class, reminderDialogInjectorFactoryProvider)
                    .put(screens.SortingDialog.class, sortingDialogInjectorFactoryProvider)
                    .put(notes.NoteFragment.class, noteFragmentInjectorFactoryProvider)
                    .put(screens.AccountListFragment.class, accountListFragmentInjectorFactoryProvider)
                    .put(ExchangeAccountFragment.class, exchangeAccountFragmentInjectorFactoryProvider)
                    .put(SplashFragment.class, splashFragmentInjectorFactoryProvider)
                    .put(screens.SyncStatusFragment.class, syncStatusFragmentInjectorFactoryProvider)
                    .put(screens.SearchFragment.class, searchFragmentInjectorFactoryProvider)
                    .put(TemplateListFragment.class, templateListFragmentInjectorFactoryProvider)
                    .put(TemplateViewFragment.class, templateViewFragmentInjectorFactoryProvider)
                    .put(TaskCreationDialogFragment.class, taskCreationDialogFragmentInjectorFactoryProvider)
                    .put(settings.PreferencesFragment.class, preferencesFragmentInjectorFactoryProvider)
                    .put(GeneralSettingFragment.class, generalSettingFragmentInjectorFactoryProvider)
                    .put(projects.ProjectFragment.class, projectFragmentInjectorFactoryProvider)
                    .put(ProjectSelectionFragment.class, projectSelectionFragmentInjectorFactoryProvider)
                    .put(screens.AttachmentsFragment.class, attachmentsFragmentInjectorFactoryProvider)
                    .put(FilterDateSelectionDialog.class, filterDateSelectionDialogInjectorFactoryProvider)
                    .put(FilterProjectSelectionFragment.class, filterProjectSelectionFragmentInjectorFactoryProvider)
                    .put(LoginActivity.class, loginActivityInjectorFactoryProvider)
                    .put(NotebookSplashActivity.class, notebookSplashActivityInjectorFactoryProvider)
                    .put(AuthFragment.class, authFragmentInjectorFactoryProvider)
                    .put(OAuthStateFragment.class, oAuthStateFragmentInjectorFactoryProvider)
                    .put(MainActivity.class, mainActivityInjectorFactoryProvider)
                    .put(sheets.ActionSheetFragment.class, actionSheetFragmentInjectorFactoryProvider)
                    .put(sheets.OptionsSheetFragment.class, optionsSheetFragmentInjectorFactoryProvider)
                    .put(SecureFileProvider.class, secureFileProviderInjectorFactoryProvider)
                    .put(AttachmentProvider.class, attachmentProviderInjectorFactoryProvider)
                    .put(EWSNotesService.class, ewsNotesServiceInjectorFactoryProvider)
                    .put(EWSTasksService.class, ewsTasksServiceInjectorFactoryProvider)
                    .put(EwsFlaggedItemsService.class, ewsFlaggedItemsServiceInjectorFactoryProvider)
                    .put(ReminderNotificationBroadcastReceiver.class, reminderNotificationBroadcastReceiverInjectorFactoryProvider)
                    .put(AudioService.class, audioServiceInjectorFactoryProvider).build();
        }

        /**
         * Returns a SecureStore produced by the storage module from the context, keyStore() and
         * the current policy repository. The policy repository is read from its provider on each
         * call rather than kept in a field.
         */
        public final securestore.SecureStore secureStore() {
            // Argument order follows the module method's signature. keyStore() is evaluated before
            // policyRepositoryProvider.get(), as Java evaluates arguments from left to right.
            return storage.StorageModule_ProvideSecureStoreFactory.provideSecureStore(storageModule, context, keyStore(),
                    policyRepositoryProvider.get());
        }

        /**
         * Collects the application lifecycle listeners into one set. Each call runs get() on all
         * five providers and calls the app module's listener method again. Because the result is a
         * Set, contributions that are equal collapse, so the set can hold fewer than six elements.
         */
        public final Set<IApplicationLifecycleListener> setOfIApplicationLifecycleListener() {
            // The capacity of 6 matches the six add calls chained below.
            return SetBuilder.<IApplicationLifecycleListener>newSetBuilder(6).add(lifecycleListenerProvider.get())
                    .add(secondLifecycleListenerProvider.get()).add(thirdLifecycleListenerProvider.get())
                    .add(bindings.AppModule_ProvideLifecycleListenerFactory.provideLifecycleListener(appModule))
                    .add(sessionManagerProvider.get()).add(appLifecycleMonitorProvider.get()).build();
        }
    }

    /**
     * Per-credential graph for Exchange access. It is constructed with a parent AppComponentImpl,
     * an ExchangeModule and one IExchangeCredential, and initialize fills every provider field
     * from these. Most providers are wrapped in DoubleCheck, so each yields one instance for the
     * life of this component object. Two components built from different credentials therefore
     * share app-level objects but not Exchange clients or servers.
     */
    public static final class ExchangeComponentImpl implements ExchangeComponent {
        /**
         * Wraps the credential given to the constructor. It is the root that the
         * credential-derived providers below are built from.
         */
        public Provider<IExchangeCredential> credentialProvider;
        public Provider<app.ews.EwsCredentials> ewsCredentialsProvider;
        /**
         * Derived from the credential alone and consumed by the networks provider.
         */
        public Provider<AuthMethod> authMethodProvider;
        /**
         * Built from app-level context, schedulers, policy repository and network settings plus
         * the auth method and EWS credentials of this component.
         */
        public Provider<app.ews.EwsNetworks> ewsNetworksProvider;
        /**
         * Shared by the EWS client chain and by the task source, so both reach the same memoized
         * ExchangeServer.
         */
        public Provider<app.ews.service.ExchangeServer> exchangeServerProvider;
        public Provider<app.ews.EwsClient> ewsClientProvider;
        public Provider<IServer> serverProvider;
        /**
         * The concrete sharing implementation, kept separately from the module-provided
         * SharingService that wraps it.
         */
        public Provider<app.sharing.SharingServiceImpl> sharingServiceImplProvider;
        public Provider<app.sharing.SharingService> sharingServiceProvider;
        /**
         * Not wrapped in DoubleCheck, so each get() builds a new EwsTaskSource. It is only read
         * through taskSourceProvider, which memoizes the result.
         */
        public Provider<app.ews.service.EwsTaskSource> ewsTaskSourceProvider;
        public Provider<app.ews.service.TaskSource> taskSourceProvider;
        public final ExchangeComponentImpl self = this;
        /**
         * Parent graph. The static getters called in initialize take it as their argument, so it
         * must be set before initialize runs.
         */
        public final AppComponentImpl appComponentImpl;

        /**
         * Wires the providers in dependency order: credential, EWS credentials, auth method,
         * networks, server chain, sharing, tasks. Each statement only refers to fields assigned by
         * earlier statements or by assignments nested inside its own arguments. Moving a statement
         * above one it depends on would pass a null Provider into a factory.
         */
        public final void initialize(app.di4.ExchangeModule exchangeModule, IExchangeCredential credential) {
            ewsCredentialsProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideEwsCredentialsFactory.create(exchangeModule,
                    credentialProvider = InstanceFactory.create(credential)));
            // Depends on credentialProvider being assigned by the nested expression on the
            // previous statement.
            authMethodProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideAuthMethodFactory.create(exchangeModule, credentialProvider));
            Provider provider = ewsNetworksProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideEwsNetworksFactory.create(exchangeModule,
                    AppComponentImpl.getContextProvider(appComponentImpl), authMethodProvider,
                    AppComponentImpl.getSchedulersProvider(appComponentImpl),
                    AppComponentImpl.getPolicyRepositoryProvider(appComponentImpl),
                    AppComponentImpl.getNetworkSettingsProvider(appComponentImpl), ewsCredentialsProvider));
            // Read inside-out: the ExchangeServer provider is built first from EWS credentials,
            // networks and the file system repository. The EwsClient provider is then built from
            // that server, the data manager and EWS settings, and the IServer provider is built
            // from the client. All three are memoized, and exchangeServerProvider and
            // ewsClientProvider are assigned as side effects of the nested arguments.
            serverProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideServerFactory.create(exchangeModule,
                    ewsClientProvider = DoubleCheck.provider(ews.EwsClient_Factory.create(
                            exchangeServerProvider = DoubleCheck.provider(exchange.ExchangeServer_Factory.create(ewsCredentialsProvider,
                                    provider, AppComponentImpl.getFileSystemRepositoryProvider(appComponentImpl))),
                            AppComponentImpl.getDataManagerProvider(appComponentImpl),
                            AppComponentImpl.getEwsSettingsProvider(appComponentImpl)))));
            // The SharingServiceImpl provider is built first from the data manager, the
            // already-assigned serverProvider and schedulers. The module's sharing-service factory
            // then wraps it, so both fields refer to memoized providers.
            sharingServiceProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideSharingServiceFactory.create(exchangeModule,
                    sharingServiceImplProvider = DoubleCheck.provider(sharing.SharingServiceImpl_Factory.create(
                            AppComponentImpl.getDataManagerProvider(appComponentImpl), serverProvider,
                            AppComponentImpl.getSchedulersProvider(appComponentImpl)))));
            taskSourceProvider = DoubleCheck.provider(bindings.ExchangeModule_ProvideTaskSourceFactory.create(exchangeModule,
                    ewsTaskSourceProvider = ews.EwsTaskSource_Factory.create(exchangeServerProvider)));
        }

        /**
         * Builds the complete graph eagerly in terms of providers; the objects themselves are
         * created on the first accessor call.
         */
        public ExchangeComponentImpl(AppComponentImpl appComponentImpl, app.di4.ExchangeModule exchangeModule,
                IExchangeCredential credential) {
            // Assigned before initialize, which reads it through the static AppComponentImpl
            // getters.
            this.appComponentImpl = appComponentImpl;
            initialize(exchangeModule, credential);
        }

        /**
         * The first call builds the EwsTaskSource and, through it, the ExchangeServer. Later calls
         * return the same task source.
         */
        @Override
        public app.ews.service.TaskSource taskSource() {
            return taskSourceProvider.get();
        }

        /**
         * The first call builds the ExchangeServer, EwsClient and IServer chain. Later calls
         * return the same server, which is also the one the sharing service was given.
         */
        @Override
        public IServer server() {
            return serverProvider.get();
        }

        /**
         * The first call builds SharingServiceImpl with this component's server, then the module's
         * SharingService over it, and later calls return that same object.
         */
        @Override
        public app.sharing.SharingService sharingService() {
            return sharingServiceProvider.get();
        }
    }

    /**
     * Fills an AudioService's fields from the parent graph. It is created by
     * AudioServiceInjectorFactory, with one instance per create call.
     */
    public static final class AudioServiceInjector implements bindings.AudioServiceBinding.Injector {
        public final AudioServiceInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * Sets three fields in turn. The intent queue and app state go through
         * LockSafeServiceInjector, and the attachment file provider goes through the audio
         * service's own member injector. Provider values are read at injection time, not when the
         * injector is built.
         */
        public final AudioService injectAudioService(AudioService service) {
            // The cast narrows the provider's result to IntentQueue, the type the member injector
            // expects.
            app.injectors.LockSafeServiceInjector.injectIntentQueue(service,
                    (app.injectors.IntentQueue) DaggerAppComponent.AppComponentImpl.getIntentQueueProvider(appComponentImpl).get());
            app.injectors.LockSafeServiceInjector.injectAppState(service,
                    (AppState) DaggerAppComponent.AppComponentImpl.getAppStateProvider(appComponentImpl).get());
            // The attachment file provider is passed as the object returned by the getter, with no
            // Provider.get() step.
            app.audio.AudioServiceMembersInjector.injectAttachmentFileProvider(service,
                    DaggerAppComponent.AppComponentImpl.getAttachmentFileProvider(appComponentImpl));
            // Returns the same instance it was given, now with its fields set.
            return service;
        }

        public AudioServiceInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, AudioService service) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Entry point used by the dispatching injector. It delegates to injectAudioService and
         * discards the returned reference.
         */
        @Override
        public void inject(AudioService service) {
            injectAudioService(service);
        }
    }

    public static final class ReminderNotificationBroadcastReceiverInjector
            implements bindings.ReminderNotificationBroadcastReceiverBinding.Injector {
        public final ReminderNotificationBroadcastReceiverInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        public ReminderNotificationBroadcastReceiverInjector(DaggerAppComponent.AppComponentImpl appComponentImpl,
                ReminderNotificationBroadcastReceiver receiver) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(ReminderNotificationBroadcastReceiver receiver) {}
    }

    /**
     * Fills an EwsFlaggedItemsService from the parent graph. The lock-safe base fields come first,
     * then the repositories, a builder for Exchange components and analytics.
     */
    public static final class EwsFlaggedItemsServiceInjector implements bindings.EwsFlaggedItemsServiceBinding.Injector {
        public final EwsFlaggedItemsServiceInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * Values are fetched from the parent component's providers at the moment this runs. A
         * service injected twice therefore gets whatever each provider returns on each call.
         */
        public final EwsFlaggedItemsService injectEwsFlaggedItemsService(EwsFlaggedItemsService service) {
            // Uses LockSafeIntentServiceInjector rather than LockSafeServiceInjector, which the
            // other services in this file use for the same two fields.
            app.injectors.LockSafeIntentServiceInjector.injectIntentQueue(service,
                    (app.injectors.IntentQueue) DaggerAppComponent.AppComponentImpl.getIntentQueueProvider(appComponentImpl).get());
            app.injectors.LockSafeIntentServiceInjector.injectAppState(service,
                    (AppState) DaggerAppComponent.AppComponentImpl.getAppStateProvider(appComponentImpl).get());
            // Supplies the Exchange account repository, flagged-email repository and policy
            // repository through the service's own member injector.
            ews.EwsFlaggedItemsServiceMembersInjector.injectExchangeAccountRepository(service,
                    (accounts.ExchangeAccountRepository) DaggerAppComponent.AppComponentImpl.getExchangeAccountRepositoryProvider(appComponentImpl).get());
            ews.EwsFlaggedItemsServiceMembersInjector.injectFlaggedEmailsRepository(service,
                    (flagged.FlaggedEmailsRepository) DaggerAppComponent.AppComponentImpl.getFlaggedEmailsRepositoryProvider(appComponentImpl).get());
            ews.EwsFlaggedItemsServiceMembersInjector.injectPoliciesRepository(service,
                    (policy.PolicyRepository) DaggerAppComponent.AppComponentImpl.getPolicyRepositoryProvider(appComponentImpl).get());
            // A new ExchangeComponentBuilder bound to this app component is made for each
            // injection.
            ews.EwsFlaggedItemsServiceMembersInjector.injectEwsComponentBuilder(service, new ExchangeComponentBuilder(appComponentImpl));
            ews.EwsFlaggedItemsServiceMembersInjector.injectAnalytics(service,
                    (analytics.AnalyticsRepository) DaggerAppComponent.AppComponentImpl.getAnalyticsProvider(appComponentImpl).get());
            return service;
        }

        public EwsFlaggedItemsServiceInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, EwsFlaggedItemsService service) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EwsFlaggedItemsService service) {
            injectEwsFlaggedItemsService(service);
        }
    }

    /**
     * Fills an EWSTasksService through the chain of member injectors for its base types. The order
     * is the lock-safe service fields, then the sync handler, sync service, base sync service and
     * EWS base service fields.
     */
    public static final class EwsTasksServiceInjector implements bindings.EwsTasksServiceBinding.Injector {
        public final EwsTasksServiceInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * The sequence is identical to injectEWSNotesService below, so a change to one usually has
         * to be made in both.
         */
        public final EWSTasksService injectEWSTasksService(EWSTasksService service) {
            app.injectors.LockSafeServiceInjector.injectIntentQueue(service,
                    (app.injectors.IntentQueue) DaggerAppComponent.AppComponentImpl.getIntentQueueProvider(appComponentImpl).get());
            app.injectors.LockSafeServiceInjector.injectAppState(service,
                    (AppState) DaggerAppComponent.AppComponentImpl.getAppStateProvider(appComponentImpl).get());
            // The data manager and policy repository are set through
            // SyncServiceHandler_MembersInjector.
            SyncServiceHandler_MembersInjector.injectDataManager(service,
                    (app.data.SolrodorDataManager) DaggerAppComponent.AppComponentImpl.getDataManagerProvider(appComponentImpl).get());
            SyncServiceHandler_MembersInjector.injectPolicyRepository(service,
                    (policy.PolicyRepository) DaggerAppComponent.AppComponentImpl.getPolicyRepositoryProvider(appComponentImpl).get());
            // The sync dispatcher, attachment file provider and an Exchange component builder are
            // set through SyncService_MembersInjector.
            SyncService_MembersInjector.injectSyncManager(service,
                    (app.sync2.ItemSyncDispatcher) DaggerAppComponent.AppComponentImpl.getSyncManagerProvider(appComponentImpl).get());
            SyncService_MembersInjector.injectAttachmentFileProvider(service,
                    DaggerAppComponent.AppComponentImpl.getAttachmentFileProvider(appComponentImpl));
            SyncService_MembersInjector.injectEwsComponentBuilder(service, new ExchangeComponentBuilder(appComponentImpl));
            // The licence gate and snack notifier are set through BaseSyncService_MembersInjector.
            BaseSyncService_MembersInjector.injectLicenceService(service,
                    (app.licensing.LicenceGate) DaggerAppComponent.AppComponentImpl.getLicenceServiceProvider(appComponentImpl).get());
            BaseSyncService_MembersInjector.injectSnackRepository(service,
                    (app.snack.SnackNotifier) DaggerAppComponent.AppComponentImpl.getSnackRepositoryProvider(appComponentImpl).get());
            // The EWS base member injector receives a second, separately constructed builder bound
            // to the same parent graph.
            ews.EwsBaseServiceMembersInjector.injectEwsComponentBuilder(service, new ExchangeComponentBuilder(appComponentImpl));
            return service;
        }

        /**
         * Stores only the parent component; the service is supplied again to inject.
         */
        public EwsTasksServiceInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, EWSTasksService service) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EWSTasksService service) {
            injectEWSTasksService(service);
        }
    }

    /**
     * Fills an EWSNotesService with the same fields, in the same order and from the same providers
     * as the tasks service.
     */
    public static final class EwsNotesServiceInjector implements bindings.EwsNotesServiceBinding.Injector {
        public final EwsNotesServiceInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        public final EWSNotesService injectEWSNotesService(EWSNotesService service) {
            app.injectors.LockSafeServiceInjector.injectIntentQueue(service,
                    (app.injectors.IntentQueue) DaggerAppComponent.AppComponentImpl.getIntentQueueProvider(appComponentImpl).get());
            app.injectors.LockSafeServiceInjector.injectAppState(service,
                    (AppState) DaggerAppComponent.AppComponentImpl.getAppStateProvider(appComponentImpl).get());
            SyncServiceHandler_MembersInjector.injectDataManager(service,
                    (app.data.SolrodorDataManager) DaggerAppComponent.AppComponentImpl.getDataManagerProvider(appComponentImpl).get());
            SyncServiceHandler_MembersInjector.injectPolicyRepository(service,
                    (policy.PolicyRepository) DaggerAppComponent.AppComponentImpl.getPolicyRepositoryProvider(appComponentImpl).get());
            SyncService_MembersInjector.injectSyncManager(service,
                    (app.sync2.ItemSyncDispatcher) DaggerAppComponent.AppComponentImpl.getSyncManagerProvider(appComponentImpl).get());
            SyncService_MembersInjector.injectAttachmentFileProvider(service,
                    DaggerAppComponent.AppComponentImpl.getAttachmentFileProvider(appComponentImpl));
            SyncService_MembersInjector.injectEwsComponentBuilder(service, new ExchangeComponentBuilder(appComponentImpl));
            BaseSyncService_MembersInjector.injectLicenceService(service,
                    (app.licensing.LicenceGate) DaggerAppComponent.AppComponentImpl.getLicenceServiceProvider(appComponentImpl).get());
            BaseSyncService_MembersInjector.injectSnackRepository(service,
                    (app.snack.SnackNotifier) DaggerAppComponent.AppComponentImpl.getSnackRepositoryProvider(appComponentImpl).get());
            ews.EwsBaseServiceMembersInjector.injectEwsComponentBuilder(service, new ExchangeComponentBuilder(appComponentImpl));
            return service;
        }

        public EwsNotesServiceInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, EWSNotesService service) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EWSNotesService service) {
            injectEWSNotesService(service);
        }
    }

    /**
     * Fills an AttachmentProvider content provider with the data manager, file system repository,
     * attachment file provider and thread starter from the parent graph.
     */
    public static final class AttachmentProviderInjector implements bindings.AttachmentProviderBinding.Injector {
        public final AttachmentProviderInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * The data manager, file repository and thread starter come from Provider.get(). The
         * attachment file provider is passed directly as the getter's result.
         */
        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider provider) {
            providers.AttachmentProviderMembersInjector.injectDataManager(provider,
                    (app.data.SolrodorDataManager) DaggerAppComponent.AppComponentImpl.getDataManagerProvider(appComponentImpl).get());
            providers.AttachmentProviderMembersInjector.injectFileRepo(provider,
                    (FileSystemRepository) DaggerAppComponent.AppComponentImpl.getFileSystemRepositoryProvider(appComponentImpl).get());
            providers.AttachmentProviderMembersInjector.injectAttachmentFileProvider(provider,
                    DaggerAppComponent.AppComponentImpl.getAttachmentFileProvider(appComponentImpl));
            providers.AttachmentProviderMembersInjector.injectThreadStarter(provider,
                    (app.concurrency.ThreadStarter) DaggerAppComponent.AppComponentImpl.getThreadStarterProvider(appComponentImpl).get());
            return provider;
        }

        public AttachmentProviderInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, AttachmentProvider provider) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AttachmentProvider provider) {
            injectAttachmentProvider(provider);
        }
    }

    /**
     * Fills a SecureFileProvider with only the file system repository and thread starter, a subset
     * of what the attachment provider receives.
     */
    public static final class SecureFileProviderInjector implements bindings.SecureFileProviderBinding.Injector {
        public final SecureFileProviderInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * Both values are read from the parent component's providers when inject runs, and the
         * same provider instance is returned.
         */
        public final SecureFileProvider injectSecureFileProvider(SecureFileProvider provider) {
            providers.SecureFileProviderMembersInjector.injectFileRepo(provider,
                    (FileSystemRepository) DaggerAppComponent.AppComponentImpl.getFileSystemRepositoryProvider(appComponentImpl).get());
            providers.SecureFileProviderMembersInjector.injectThreadStarter(provider,
                    (app.concurrency.ThreadStarter) DaggerAppComponent.AppComponentImpl.getThreadStarterProvider(appComponentImpl).get());
            return provider;
        }

        public SecureFileProviderInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, SecureFileProvider provider) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(SecureFileProvider provider) {
            injectSecureFileProvider(provider);
        }
    }

    /**
     * Injects an OptionsSheetFragment, whose only injected member is the dispatching Android
     * injector.
     */
    public static final class OptionsSheetFragmentInjector implements bindings.OptionsSheetFragmentBinding.Injector {
        public final OptionsSheetFragmentInjector self = this;
        public final DaggerAppComponent.AppComponentImpl appComponentImpl;

        public OptionsSheetFragmentInjector(DaggerAppComponent.AppComponentImpl appComponentImpl, sheets.OptionsSheetFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Delegates to injectOptionsSheetFragment and ignores its return value.
         */
        @Override
        public void inject(sheets.OptionsSheetFragment fragment) {
            injectOptionsSheetFragment(fragment);
        }

        /**
         * Hands the fragment the app-wide dispatching injector, so the fragment can use it to
         * inject objects whose classes have entries in the app component's factory map.
         */
        public final sheets.OptionsSheetFragment injectOptionsSheetFragment(sheets.OptionsSheetFragment fragment) {
            dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.AppComponentImpl.getDispatchingAndroidInjector(appComponentImpl));
            return fragment;
        }
    }
}
