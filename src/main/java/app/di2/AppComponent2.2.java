package app.di2;

import android.content.Context;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.integration.crypto.CryptoWrapper;
import com.solmetro.gd.factories.DbFactoryImpl;
import com.solmetro.gd.factories.DbFactoryImpl_Factory;
import com.cyneren.gd.factories.DbFactory;
import com.cyneren.gd.file.AWFileSystemStorage;
import com.cyneren.gd.file.AWFileSystemStorage_Factory;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;
import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;

import javax.inject.Provider;

/**
 * Holds the application-wide object graph as one provider per binding. Objects are built only when
 * a provider's get() is called, not when the provider is assigned.
 */
@DaggerGenerated
public final class AppComponent2 {

  /**
   * Each field is a Provider rather than an instance, so a binding costs nothing until it is first
   * requested. Every field stays null until initialize runs. Providers wrapped in DoubleCheck
   * return one shared instance for the life of this component. Unwrapped ones may build a new
   * object on every get().
   */
  public static final class AppComponentImpl implements AppComponent {
    public Provider<AppState> appStateProvider;

    public Provider<Context> context2Provider;

    public Provider<CryptoWrapper> cryptoWrapperFactoryProvider;

    public Provider<app.di3.EncryptedSharedPreferences2> contextCryptoFactoryProvider;

    public Provider<app.injectors.IntentQueue> serviceFactoryProvider;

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

    public Provider<app.policies.PolicyReader> realtimeProvider;

    public Provider<store.Store> clientFactoryProvider;

    public Provider<AWFileSystemStorage> awFileSystemStorageProvider;

    public Provider<FileSystemRepository> fileSystemRepositoryProvider3;

    public Provider<app.attachment3.AttachmentFileProvider> secureStoreProvider;

    public Provider<DbFactoryImpl> dbFactoryImpl2Provider;

    public Provider<DbFactory> dbFactoryImplProvider;

    public Provider<app.sync2.SyncManagerImpl> syncManagerFactory2Provider;

    public Provider<app.sync2.SyncManager> syncManagerProvider;

    public Provider<Set<app.sync2.SyncManager>> androidProvider2;

    public Provider<app.sync2.ItemSyncDispatcher> downloadManagerProvider;

    public Provider<app.data.FileCleaner> fileCleanerFactoryProvider;

    public Provider<app.data.NotebookDatabase> localDatabaseProvider;

    public Provider<app.data.SolrodorDataManager> provideDatabaseRepositoryProvider;

    public Provider<app.sync.SyncOperations> viewModelProvider;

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
      // Assignment order matters. Each factory holds the Provider references it is given at create
      // time, so every provider must be assigned before any line that passes it on. Moving a line
      // above its inputs would hand the factory a null reference, and the failure would show up
      // only on the first get(). The AppState provider is scoped, so every consumer shares one
      // AppState built from the second AppModule.
      this.appStateProvider = DoubleCheck.provider(app.di6.AppStateFactory.create(appModuleParam2));
      // The supplied Context is wrapped as a fixed-value provider. Every get() returns that same
      // object, and InstanceFactory rejects a null value.
      this.context2Provider = InstanceFactory.create(context2ParamParam);
      // Unscoped, so each get() asks the module for a CryptoWrapper again. Consumers built at
      // different times may therefore receive different wrapper objects.
      this.cryptoWrapperFactoryProvider = app.di6.CryptoWrapperFactory.create(appModuleParam2);
      // Also unscoped, so every consumer that builds one of these gets its own
      // EncryptedSharedPreferences2 instance over the same Context and crypto provider. These
      // consumers are the IntentQueue, DbFactoryImpl and PrivacyHelper bindings below.
      this.contextCryptoFactoryProvider = app.di3.EncryptedSharedPreferences2Factory.create(context2Provider, cryptoWrapperFactoryProvider);
      // Scoped, so the IntentQueue is created once and keeps the preferences instance it received
      // on that first call.
      this.serviceFactoryProvider = DoubleCheck.provider(app.di6.IntentQueueFactory.create(appModuleParam2, contextCryptoFactoryProvider));
      // Each subcomponent binding below is an anonymous Provider. Its get() creates a new builder
      // every time and does not cache it, so each screen, service, receiver or worker gets a fresh
      // builder. The builder is tied to this component through AppComponentImpl.this.
      this.projectListFragment3 = new Provider<app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder>() {
        @Override
        public app.di4.PhoneNavigationModule.PhoneNavigationSubcomponent.PhoneNavigationSubcomponentBuilder get() {
          // The outer instance is passed in explicitly, so the builder resolves parent bindings
          // against this component's providers. That requires initialize to have finished before
          // any builder is requested.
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
      this.drawingActivityProvider = new Provider<app.di4.DrawingActivityModule.DrawingActivitySubcomponent.Builder>() {
        @Override
        public app.di4.DrawingActivityModule.DrawingActivitySubcomponent.Builder get() {
          return new DrawingActivitySubcomponentFactory(AppComponentImpl.componentOf(AppComponentImpl.this), null);
        }
      };
      // Unscoped, so the module is asked for a DispatcherProvider each time. The scoped consumers
      // below still capture only the value they get on their own first build.
      this.providePlatformContextHolderProvider = app.di4.DispatcherProviderFactory.create(appModuleParam);
      // The policy cache is created once. PolicyStorage below receives this scoped provider, so
      // all policy reads and writes share one cache.
      this.repositoryFactoryProvider = DoubleCheck.provider(app.policy.PolicyCacheFactory.create());
      // This must follow the two providers it consumes. PolicyRepository and PolicyReader both
      // depend on it, so both see the same storage instance.
      this.storageModuleProvider = DoubleCheck.provider(app.policy.PolicyStorageFactory.create(repositoryFactoryProvider, providePlatformContextHolderProvider));
      // PolicyRepository comes from the StorageModule instance passed in, backed by the shared
      // PolicyStorage. It is scoped, so EmailSender, PrivacyHelper, SyncManager and
      // CheckOAuthPolicyUseCase all read the same repository.
      this.exchangeConfigManagerProvider = DoubleCheck.provider(app.di4.PolicyRepositoryFactory.create(storageModuleParam, storageModuleProvider));
      // Scoped, so it holds the repository and dispatcher values from its first build for the life
      // of the component.
      this.syncManagerFactoryProvider = DoubleCheck.provider(app.bitmap.SyncManagerFactory.create(providePlatformContextHolderProvider, exchangeConfigManagerProvider, context2Provider));
      this.appLifecycleListenerProvider = DoubleCheck.provider(app.di4.LifecycleListenerFactory.create(lifecycleModuleParam, context2Provider));
      this.applicationLifecycleListenerProvider = DoubleCheck.provider(app.di4.LoggerListenerFactory.create(loggerModuleParam));
      this.lifecycleListenerModuleFactoryProvider = DoubleCheck.provider(app.di4.ApplicationLifecycleListenerFactory.create(applicationLifecycleModuleParam));
      // This reader wraps the same PolicyStorage as the repository above. Policy changes written
      // through one are therefore visible through the other.
      this.realtimeProvider = DoubleCheck.provider(app.di4.PolicyReaderFactory.create(storageModuleParam, storageModuleProvider));
      this.modelProvider = DoubleCheck.provider(app.settings.PreferenceStoreFactory.create());
      // StoreImplFactory.create() is inlined because nothing else binds it. The Store result is
      // scoped, so the module method runs at most once per component.
      this.clientFactoryProvider = DoubleCheck.provider(app.di4.StoreFactory.create(appModuleParam, store.StoreImplFactory.create()));
      // This binding is unscoped, so requesting AWFileSystemStorage directly builds a new object
      // on each get().
      this.awFileSystemStorageProvider = AWFileSystemStorage_Factory.create(context2Provider, modelProvider);
      // The raw cast serves the concrete storage provider under the FileSystemRepository type and
      // adds a scope on top. Injecting FileSystemRepository always yields one shared instance,
      // while AWFileSystemStorage itself stays per-request. The cast means the compiler does not
      // check that AWFileSystemStorage is a FileSystemRepository.
      this.fileSystemRepositoryProvider3 = DoubleCheck.provider((Provider) awFileSystemStorageProvider);
      // Unscoped, so each consumer gets a new AttachmentFileProvider. Every one of them reads
      // files through the single shared FileSystemRepository.
      this.secureStoreProvider = app.attachment3.AttachmentFileProviderFactory.create(context2Provider, fileSystemRepositoryProvider3);
      // This gathers the file provider, preference store and encrypted preferences the database
      // factory needs. Because it is unscoped, each direct request for DbFactoryImpl builds a new
      // one.
      this.dbFactoryImpl2Provider = DbFactoryImpl_Factory.create(secureStoreProvider, modelProvider, contextCryptoFactoryProvider);
      // The DbFactory interface binding is the scoped view over the implementation.
      // NotebookDatabase receives this one, so the database is opened with a single factory
      // instance.
      this.dbFactoryImplProvider = DoubleCheck.provider((Provider) dbFactoryImpl2Provider);
      // The concrete SyncManagerImpl is scoped on its own. The module binding below also holds
      // this provider, so both resolve to the same object.
      this.syncManagerFactory2Provider = DoubleCheck.provider(app.sync2.SyncManagerImplFactory.create(context2Provider));
      this.syncManagerProvider = DoubleCheck.provider(app.di4.SyncManagerFactory.create(appModuleParam, syncManagerFactory2Provider));
      // The builder counts are one single-element provider and zero collection providers. Adding
      // another SyncManager contribution to this set means adding another addProvider call and
      // raising the first count to match. Each get() on the set provider assembles the set afresh
      // from its element providers.
      this.androidProvider2 = SetFactory.<app.sync2.SyncManager>builder(1, 0).addProvider(syncManagerProvider).build();
      // Scoped, so the set is collected only once, when the dispatcher is first built. SyncManager
      // contributions are read at that moment, and the dispatcher holds whatever set it received.
      this.downloadManagerProvider = DoubleCheck.provider(app.sync2.ItemSyncDispatcherFactory.create(androidProvider2));
      this.fileCleanerFactoryProvider = app.data.FileCleanerFactory.create(secureStoreProvider);
      // The schema callback and migration set are created inline. They are passed once into a
      // scoped database, so the database receives them only once. The database also gets the
      // unscoped FileCleaner and AttachmentFileProvider, and it keeps the instances handed to it
      // on its first build.
      this.localDatabaseProvider = DoubleCheck.provider(app.data.NotebookDatabaseFactory.create(context2Provider, dbFactoryImplProvider, downloadManagerProvider, fileCleanerFactoryProvider, app.dbsetup.SchemaCallbackFactory.create(), app.dbsetup.MigrationSetFactory.create(), secureStoreProvider));
      // SolrodorDataManager joins the remote Store and the local database. It is scoped, so every
      // consumer works against one data manager and one database.
      this.provideDatabaseRepositoryProvider = DoubleCheck.provider(app.data.SolrodorDataManagerFactory.create(clientFactoryProvider, localDatabaseProvider));
      // SyncOperations is unscoped, so each direct injection builds a new instance over the shared
      // data manager and dispatcher.
      this.viewModelProvider = app.sync.SyncOperationsFactory.create(provideDatabaseRepositoryProvider, downloadManagerProvider);
      // Through this raw cast, the SyncOperations binding also fills the scoped PlaybackListener
      // slot. Code injecting PlaybackListener gets one shared SyncOperations object, while code
      // injecting SyncOperations gets new ones. The compiler does not verify that SyncOperations
      // is a PlaybackListener here.
      this.provideLoggerProvider = DoubleCheck.provider((Provider) viewModelProvider);
      // This provider is unscoped and depends only on the Context.
      this.authStateRefresherProvider = app.integration.AuthStateRefresherFactory.create(context2Provider);
      // This is also unscoped, so direct requests for ExchangeAccountStorage build new objects.
      this.exchangeNoteFactoryProvider = app.data.ExchangeAccountStorageFactory.create(provideDatabaseRepositoryProvider, downloadManagerProvider);
      // NoteCacheStore is served by the ExchangeAccountStorage binding through a raw cast and
      // scoped. All NoteCacheStore consumers therefore share one object, including
      // DisconnectUseCase and CheckOAuthPolicyUseCase.
      this.exchangeSignupFragment2 = DoubleCheck.provider((Provider) exchangeNoteFactoryProvider);
      // DisconnectUseCase is unscoped, and a new one is built per request. Its logger input is the
      // scoped SyncOperations and its cache is the shared NoteCacheStore. The auth refresher goes
      // in through an unchecked raw cast.
      this.exchangeNoteFactory2Provider = app.actions.DisconnectUseCaseFactory.create(provideLoggerProvider, (Provider) authStateRefresherProvider, exchangeSignupFragment2);
      // PolicyChangeTracker is unscoped. Each new tracker gets a DisconnectUseCase from the
      // unscoped provider above, which builds a new one.
      this.exchangeUserFactoryProvider = app.policy.PolicyChangeTrackerFactory.create(modelProvider, exchangeNoteFactory2Provider);
      // Scoped, so the PolicyRetriever builds its change tracker input once, on its first get(). A
      // later change to how PolicyChangeTracker is provided reaches this object only after a new
      // component is created.
      this.readEwsExchangeConfigRequestProvider = DoubleCheck.provider(app.policy.PolicyRetrieverFactory.create(realtimeProvider, context2Provider, modelProvider, exchangeUserFactoryProvider));
      // CheckOAuthPolicyUseCase shares the policy repository and note cache with the disconnect
      // path above. Only the use case objects themselves are new per request.
      this.ewsBaseServiceProvider = app.actions.CheckOAuthPolicyUseCaseFactory.create(exchangeConfigManagerProvider, exchangeSignupFragment2, exchangeNoteFactory2Provider);
      this.applicationModuleProvider = DoubleCheck.provider(app.core.DeviceInfoImplFactory.create());
      // Both the implementation and the DeviceInfo interface binding are scoped, and the module
      // wraps the scoped implementation. The interface therefore resolves to a single DeviceInfo
      // for the component.
      this.deviceInfoProvider = DoubleCheck.provider(app.di4.DeviceInfoFactory.create(appModuleParam, applicationModuleProvider));
      // Unscoped, so the module method is called again for every get() of this String.
      this.namedStringProvider = app.di4.NamedStringFactory.create(appModuleParam);
      this.serviceProvider2 = app.email.EmailSenderFactory.create(context2Provider, exchangeConfigManagerProvider, namedStringProvider);
      // EmailSendPort is served by the EmailSender binding through a raw cast and scoped. Senders
      // injected as EmailSendPort are shared, while direct EmailSender injections are built fresh
      // each time.
      this.emailProvider = DoubleCheck.provider((Provider) serviceProvider2);
      // PrivacyHelper is unscoped, and each request builds one with a new
      // EncryptedSharedPreferences2 instance from the unscoped provider above. This is the last
      // binding, and every provider it uses has already been assigned above.
      this.secureStoreProvider2 = app.di6.PrivacyHelperFactory.create(appModuleParam2, context2Provider, contextCryptoFactoryProvider, exchangeConfigManagerProvider);
    }
  }
}
