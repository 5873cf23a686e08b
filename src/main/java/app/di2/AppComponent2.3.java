package app.di2;

import android.content.Context;

import accounts.CredentialStore;

import analytics.AnalyticsReporterImpl;
import analytics.AnalyticsReporterImpl_Factory;

import app.attachment3.AttachmentFileProvider;

import backup.BackupManager;
import backup.BackupManagerImpl;
import backup.BackupManagerImpl_Factory;

import baseapp.InjectingApplication_MembersInjector;

import basedialog.InjectingDialogFragment_MembersInjector;

import com.lanrilor.integration.app.AppState;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.SolrodorApp;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.model.IExchangeCredential;

import concurrency.DefaultThreadStarter_Factory;
import app.concurrency.ThreadStarter;

import app.core.SolrodorApp_MembersInjector;
import core.SessionListener;

import crypto.CryptoProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.RenameTemplateDialog;

import app.email.EmailSendPort;

import app.tls.EventLogger;

import eventsimpl.EventLoggerImpl;
import eventsimpl.EventLoggerImpl_Factory;

import exchange.ExchangeAuthHandlerImpl;
import exchange.ExchangeAuthHandlerImpl_Factory;

import exchange.auth.ExchangeAuthHandler;

import export.AttachmentExporterImpl;
import export.AttachmentExporterImpl_Factory;
import export.NoteExporterImpl;
import export.NoteExporterImpl_Factory;

import exporting.AttachmentExporter;
import exporting.NoteExporter;

import flagged.FlaggedEmailRepository;

import flaggedsync.JalraVoSyncerImpl;
import flaggedsync.JalraVoSyncerImpl_Factory;

import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;

import injection.AttachmentProviderInjector;

import integration.IntegratedApplication_MembersInjector;
import integration.IntentQueueDispatcher;

import java.util.Collections;

import javax.inject.Provider;

import logging.AppLogger;

import app.navigation.LogEmailSender;
import mail.LogEmailSender_Factory;

import mailsync.JalraVoSyncer;

import modules.AppModule;
import modules.AppModule_ProvideCoroutineDispatchersFactory;
import modules.AppModule_ProvideThreadStarterFactory;
import modules.AppModule_ProvideWidgetConfigFactory;
import modules.ApplicationModule;
import app.di4.AttachmentProviderModule;
import modules.ConfigurationModule;
import modules.DataModule;
import app.di4.ExchangeModule;
import modules.PreferencesModule;
import modules.RenameTemplateDialogModule;
import modules.ServiceModule;
import modules.SessionModule;
import modules.SessionModule_ProvideSessionListenerFactory;
import modules.SessionModule_ProvideSessionSourceFactory;
import app.di4.StorageModule;

import network.NetworkClient;

import app.noteopen.NoteOpener;

import notes.NoteRepository;

import platform.PlatformModule;
import platform.PlatformModule_ProvideCryptoProviderFactory;
import platform.PlatformModule_ProvideNetworkConfigFactory;

import app.prefs.PreferenceStore;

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
import app.settings.SettingsStore;

import settingsimpl.SettingsSourceImpl_Factory;

import stickynotes.StickyNoteRepository;

import app.bitmap.SyncManager;

import syncengine.SyncHandler;
import syncengine.SyncHandler_Factory;

import app.data.TaskFolderRepository;
import tasks.TaskRepository;

import theme.ThemeManager;

import themes.ThemeManagerImpl;
import themes.ThemeManagerImpl_Factory;

import threading.CoroutineDispatchers;

import time.Clock;
import time.SystemClock_Factory;

import tracking.EventTracker;

import widget.NoteWidgetProvider;
import widget.NoteWidgetProvider_MembersInjector;

/**
 * Holds the application object graph and its two subcomponents. A binding wrapped in
 * DoubleCheck.provider creates its instance once per AppComponentImpl, on the first get(), and
 * returns that same instance afterwards from any thread. A binding left as a plain factory creates
 * a new instance on every get().
 */
@DaggerGenerated
public final class AppComponent2 {

    /**
     * Fills the fields of an AttachmentProvider from the parent graph. It holds nothing besides
     * the parent reference, so one instance can inject any number of providers.
     */
    public static final class AttachmentProviderSubcomponent2 implements AttachmentProviderModule.AttachmentProviderSubcomponent {
        public final AttachmentProviderSubcomponent2 self = this;
        public final AppComponentImpl appComponentImpl;

        /**
         * Returns the same object it was given, with its fields set; it never creates a new
         * AttachmentProvider.
         */
        public final AttachmentProvider injectAttachmentProvider(AttachmentProvider provider) {
            AttachmentProviderInjector.injectDatabaseManager(provider, appComponentImpl.databaseManagerProvider.get());
            AttachmentProviderInjector.injectFileSystemRepository(provider, appComponentImpl.fileSystemRepositoryProvider.get());
            // attachmentFileProvider() builds a new AttachmentFileProvider per call, so each
            // injected provider gets its own instance rather than a shared one.
            AttachmentProviderInjector.injectAttachmentFileProvider(provider, appComponentImpl.attachmentFileProvider());
            AttachmentProviderInjector.injectThreadStarter(provider, appComponentImpl.threadStarterProvider.get());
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

    public static final class ActivityMembersInjector implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
        public final ActivityMembersInjector self = this;
        public final AppComponentImpl appComponentImpl;

        public final RenameTemplateDialog injectFields(RenameTemplateDialog dialog) {
            InjectingDialogFragment_MembersInjector.injectAndroidInjector(dialog, appComponentImpl.dispatchingAndroidInjectorOfObject());
            BaseDialogFragment_MembersInjector.injectSyncManager(dialog, appComponentImpl.syncManagerProvider.get());
            BaseDialogFragment_MembersInjector.injectDataManager(dialog, appComponentImpl.databaseManagerProvider.get());
            // syncHandler() builds a fresh SyncHandler for each dialog; it is shared neither with
            // other dialogs nor with syncHandlerProvider.
            BaseDialogFragment_MembersInjector.injectFmController(dialog, appComponentImpl.syncHandler());
            return dialog;
        }

        public ActivityMembersInjector(AppComponentImpl appComponentImpl, RenameTemplateDialog dialog) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(RenameTemplateDialog dialog) {
            injectFields(dialog);
        }
    }

    /**
     * Collects the one required input, the credential, before building an
     * ExchangeCredentialComponentImpl. The builder is mutable, so it must not be shared between
     * callers; every path that hands one out creates a new one.
     */
    public static final class ExchangeCredentialComponentBuilder implements ExchangeCredentialComponent.Builder {
        public IExchangeCredential credential;
        public final AppComponentImpl appComponentImpl;

        @Override
        public ExchangeCredentialComponent build() {
            // Calling build() without a prior credential(...) call fails here with
            // IllegalStateException. This stops a component being built with a null credential.
            Preconditions.checkBuilderRequirement(credential, IExchangeCredential.class);
            // A new ExchangeModule is made per build, so components from separate builders share
            // no module state.
            return new ExchangeCredentialComponentImpl(appComponentImpl, new ExchangeModule(), credential);
        }

        public ExchangeCredentialComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ExchangeCredentialComponentBuilder credential(IExchangeCredential credential) {
            // A null credential is rejected at once with NullPointerException. The build-time
            // check then only has to catch the case where credential(...) was never called.
            this.credential = Preconditions.checkNotNull(credential);
            return this;
        }
    }

    /**
     * Many bindings have two fields. The xImplProvider field is the bare factory and creates a new
     * object per get(). The matching interface field wraps it in DoubleCheck and yields one shared
     * instance. Code that needs the shared object must go through the interface field.
     */
    public static final class AppComponentImpl implements AppComponent {
        public Provider<FlaggedEmailRepository> jalraVoRepositoryProvider;
        public Provider<JalraVoSyncerImpl> jalraVoSyncerImplProvider;
        public Provider<FileSystemRepository> fileSystemRepositoryProvider;
        public Provider<JalraVoSyncer> jalraVoSyncerProvider;
        public Provider<AttachmentFileProvider> attachmentFileProviderProvider;
        public Provider<LogEmailSender> logEmailSenderProvider;
        public Provider<CryptoProvider> cryptoProviderProvider;
        public Provider<EncryptionServiceImpl> encryptionServiceImplProvider;
        public Provider<EncryptionService> encryptionServiceProvider;
        public Provider<KeyStorageImpl> keyStorageImplProvider;
        public Provider<KeyStorage> keyStorageProvider;
        public Provider<SyncManager> syncManagerProvider;
        public Provider<ErrorReporter> errorReporterProvider;
        public Provider<NoteExporterImpl> noteExporterImplProvider;
        public Provider<StickyNoteStore> stickyNoteStoreProvider;
        public Provider<NoteExporter> noteExporterProvider;
        public Provider<DatabaseManager> databaseManagerProvider;
        public Provider<TaskFolderRepositoryImpl> taskFolderRepositoryImplProvider;
        public Provider<TaskFolderRepository> taskFolderRepositoryProvider;
        public Provider<EventLoggerImpl> eventLoggerImplProvider;
        public Provider<EventLogger> eventLoggerProvider;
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
        public Provider<Context> contextProvider;
        public Provider<Clock> clockProvider;
        public Provider<CoroutineDispatchers> coroutineDispatchersProvider;
        public Provider<NetworkClient> networkClientProvider;
        public Provider<AnalyticsReporterImpl> analyticsReporterImplProvider;
        public Provider<AnalyticsReporter> analyticsReporterProvider;
        public Provider<SettingsSource> settingsSourceProvider;
        public Provider<SyncHandler> syncHandlerProvider;
        public Provider<NoteRepositoryImpl> noteRepositoryImplProvider;
        public Provider<NoteRepository> noteRepositoryProvider;
        public Provider<FolderRepositoryImpl> folderRepositoryImplProvider;
        public Provider<AppLogger> appLoggerProvider;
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
        public final AppModule appModule;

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
            // The nested assignment also stores the implementation provider. Both
            // sessionSourceImplProvider and sessionSourceProvider are DoubleCheck-wrapped, so the
            // impl and the module's provide method each run at most once.
            sessionSourceProvider = DoubleCheck.provider(SessionModule_ProvideSessionSourceFactory.create(sessionModule,
                    sessionSourceImplProvider = DoubleCheck.provider(SessionSourceImpl_Factory.create(contextProvider,
                            credentialStoreProvider, networkClientProvider))));
            sessionListenerProvider = DoubleCheck.provider(SessionModule_ProvideSessionListenerFactory.create(sessionModule,
                    sessionListenerImplProvider = DoubleCheck.provider(SessionListenerImpl_Factory.create(
                            credentialStoreProvider, preferenceStoreProvider))));
            syncSchedulerProvider = DoubleCheck.provider(SyncSchedulerImpl_Factory.create());
            clockProvider = DoubleCheck.provider(SystemClock_Factory.create());
            coroutineDispatchersProvider = DoubleCheck.provider(AppModule_ProvideCoroutineDispatchersFactory.create(appModule));
            // Must be assigned before the exporters and jalraVoSyncerProvider, which capture
            // this field. Only the interface field is scoped; analyticsReporterImplProvider
            // creates a new reporter per get().
            analyticsReporterProvider = DoubleCheck.provider(
                    analyticsReporterImplProvider = AnalyticsReporterImpl_Factory.create(eventTrackerProvider));
            settingsSourceProvider = DoubleCheck.provider(SettingsSourceImpl_Factory.create());
            // Left unscoped, so each consumer that calls get() receives its own SyncHandler.
            syncHandlerProvider = SyncHandler_Factory.create(contextProvider, databaseManagerProvider,
                    attachmentFileProviderProvider, syncManagerProvider, sessionSourceProvider, sessionListenerProvider,
                    syncSchedulerProvider);
            noteRepositoryProvider = DoubleCheck.provider(noteRepositoryImplProvider = NoteRepositoryImpl_Factory.create(
                    contextProvider, databaseManagerProvider, syncHandlerProvider, syncManagerProvider));
            folderRepositoryProvider = DoubleCheck.provider(
                    folderRepositoryImplProvider = FolderRepositoryImpl_Factory.create(databaseManagerProvider));
            attachmentExporterProvider = DoubleCheck.provider(
                    attachmentExporterImplProvider = AttachmentExporterImpl_Factory.create(contextProvider,
                            settingsStoreProvider, databaseManagerProvider, fileSystemRepositoryProvider,
                            attachmentFileProviderProvider, analyticsReporterProvider));
            smartFolderRepositoryProvider = DoubleCheck.provider(
                    smartFolderRepositoryImplProvider = SmartFolderRepositoryImpl_Factory.create(databaseManagerProvider));
            backupManagerProvider = DoubleCheck.provider(backupManagerImplProvider = BackupManagerImpl_Factory.create(
                    contextProvider, appLoggerProvider, attachmentFileProviderProvider, databaseManagerProvider));
            taskRepositoryProvider = DoubleCheck.provider(
                    taskRepositoryImplProvider = TaskRepositoryImpl_Factory.create(databaseManagerProvider));
            // Must come before jalraVoSyncerProvider, which captures this field.
            jalraVoRepositoryProvider = DoubleCheck.provider(
                    jalraVoRepositoryImplProvider = FlaggedEmailRepositoryImpl_Factory.create(syncHandlerProvider,
                            syncManagerProvider, databaseManagerProvider));
            jalraVoSyncerProvider = DoubleCheck.provider(
                    jalraVoSyncerImplProvider = JalraVoSyncerImpl_Factory.create(contextProvider,
                            jalraVoRepositoryProvider, analyticsReporterProvider));
            // Unscoped: each get() builds a new LogEmailSender.
            logEmailSenderProvider = LogEmailSender_Factory.create(contextProvider, emailSendPortProvider);
            // cryptoProviderProvider stays an unscoped factory. Only the EncryptionService built
            // on it is single per component, so any other direct get() on cryptoProviderProvider
            // creates a new crypto provider.
            encryptionServiceProvider = DoubleCheck.provider(encryptionServiceImplProvider = EncryptionServiceImpl_Factory.create(
                    cryptoProviderProvider = PlatformModule_ProvideCryptoProviderFactory.create(platformModule)));
            keyStorageProvider = DoubleCheck.provider(
                    keyStorageImplProvider = KeyStorageImpl_Factory.create(appLoggerProvider, contextProvider));
            errorReporterProvider = DoubleCheck.provider(ErrorReporterImpl_Factory.create());
            noteExporterProvider = DoubleCheck.provider(noteExporterImplProvider = NoteExporterImpl_Factory.create(
                    contextProvider, databaseManagerProvider, settingsStoreProvider, analyticsReporterProvider));
            taskFolderRepositoryProvider = DoubleCheck.provider(
                    taskFolderRepositoryImplProvider = TaskFolderRepositoryImpl_Factory.create(databaseManagerProvider));
            eventLoggerProvider = DoubleCheck.provider(
                    eventLoggerImplProvider = EventLoggerImpl_Factory.create(eventTrackerProvider));
            // Each request for the builder yields a fresh subcomponent builder
            exchangeAuthHandlerProvider = DoubleCheck.provider(exchangeAuthHandlerImplProvider = ExchangeAuthHandlerImpl_Factory.create(
                    exchangeCredentialComponentBuilderProvider = new Provider<ExchangeCredentialComponent.Builder>() {
                        @Override
                        public ExchangeCredentialComponent.Builder get() {
                            // A builder holds the credential set on it. Sharing one would carry
                            // one caller's credential into another caller's component.
                            return new ExchangeCredentialComponentBuilder(appComponentImpl);
                        }
                    }));
            // Scoped, so the AttachmentProvider subcomponent and every other consumer share one
            // ThreadStarter. DefaultThreadStarter_Factory is handed to the module method, and that
            // method's result is cached.
            threadStarterProvider = DoubleCheck.provider(
                    AppModule_ProvideThreadStarterFactory.create(appModule, DefaultThreadStarter_Factory.create()));
            stickyNoteRepositoryProvider = DoubleCheck.provider(stickyNoteRepositoryImplProvider = StickyNoteRepositoryImpl_Factory.create(
                    databaseManagerProvider, (Provider) stickyNoteStoreProvider));
            themeManagerProvider = DoubleCheck.provider(
                    themeManagerImplProvider = ThemeManagerImpl_Factory.create(settingsStoreProvider));
        }

        public final NoteWidgetProvider injectNoteWidgetProvider(NoteWidgetProvider widgetProvider) {
            // Wrapped in DoubleCheck.lazy, so these three dependencies are not created during
            // injection. Each is resolved on its first get(), and the same value is returned after
            // that.
            NoteWidgetProvider_MembersInjector.injectLicenceGate(widgetProvider, DoubleCheck.lazy(licenceGateProvider));
            NoteWidgetProvider_MembersInjector.injectNoteOpener(widgetProvider, DoubleCheck.lazy(noteOpenerProvider));
            NoteWidgetProvider_MembersInjector.injectPolicyRepository(widgetProvider, DoubleCheck.lazy(policyRepositoryProvider));
            // Not lazy: the widget config is obtained from appModule on every injection.
            NoteWidgetProvider_MembersInjector.injectWidgetConfig(widgetProvider,
                    AppModule_ProvideWidgetConfigFactory.provideWidgetConfig(appModule));
            return widgetProvider;
        }

        /**
         * Each get() here resolves its binding immediately. Any failure while building a
         * dependency therefore surfaces during injection rather than on first use.
         */
        public final SolrodorApp injectSolrodorApp(SolrodorApp app) {
            IntegratedApplication_MembersInjector.injectAppState(app, appStateProvider.get());
            IntegratedApplication_MembersInjector.injectIntentQueue(app, intentQueueProvider.get());
            InjectingApplication_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
            InjectingApplication_MembersInjector.injectSetInjected(app);
            SolrodorApp_MembersInjector.injectPreferenceStore(app, preferenceStoreProvider.get());
            SolrodorApp_MembersInjector.injectLifecycleListeners(app, applicationLifecycleListeners());
            SolrodorApp_MembersInjector.injectSettingsStore(app, settingsStoreProvider.get());
            SolrodorApp_MembersInjector.injectNotificationHelper(app, notificationHelperProvider.get());
            return app;
        }

        public AppComponentImpl(AppModule appModule, DataModule dataModule, ServiceModule serviceModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ApplicationModule applicationModule,
                PlatformModule platformModule, ConfigurationModule configurationModule, SessionModule sessionModule,
                Context context) {
            // Modules and the context are kept in fields because methods such as networkClient()
            // and attachmentFileProvider() build objects from them after construction ends.
            this.applicationModule = applicationModule;
            this.appModule = appModule;
            this.platformModule = platformModule;
            this.context = context;
            this.configurationModule = configurationModule;
            // initialize must run before initialize2. The factories created in initialize2 capture
            // provider fields that initialize2 never assigns itself, such as contextProvider and
            // databaseManagerProvider.
            initialize(appModule, dataModule, serviceModule, storageModule, preferencesModule, applicationModule,
                    platformModule, configurationModule, sessionModule, context);
            initialize2(appModule, dataModule, serviceModule, storageModule, preferencesModule, applicationModule,
                    platformModule, configurationModule, sessionModule, context);
        }

        @Override
        public NoteOpener noteOpener() {
            return noteOpenerProvider.get();
        }

        @Override
        public void inject(NoteWidgetProvider widgetProvider) {
            injectNoteWidgetProvider(widgetProvider);
        }

        @Override
        public IntentQueueDispatcher intentQueueDispatcher() {
            // Returns a new dispatcher per call, but every dispatcher wraps the queue returned by
            // intentQueueProvider.
            return new IntentQueueDispatcher(intentQueueProvider.get());
        }

        @Override
        public ExchangeCredentialComponent.Builder exchangeCredentialComponentBuilder() {
            // Returns a new builder per call, as exchangeCredentialComponentBuilderProvider does,
            // so no credential carries over between callers.
            return new ExchangeCredentialComponentBuilder(appComponentImpl);
        }

        @Override
        public AppState appState() {
            return appStateProvider.get();
        }

        public final AttachmentFileProvider attachmentFileProvider() {
            // Unscoped: returns a new instance on each call, built from the current
            // fileSystemRepositoryProvider value.
            return new AttachmentFileProvider(context, fileSystemRepositoryProvider.get());
        }

        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // Built anew per call from androidInjectorFactories(); the second factory map is
            // always empty here.
            return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Builds the same kind of object as syncHandlerProvider, but directly from the current
         * providers. Each call returns a new SyncHandler with its own AttachmentFileProvider.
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

        public final NetworkClient networkClient() {
            // Returns a new NetworkClient per call, each with a config freshly obtained from
            // platformModule.
            return new NetworkClient(context, PlatformModule_ProvideNetworkConfigFactory.provideNetworkConfig(platformModule));
        }

        public final LogEmailSender logEmailSender() {
            // Returns a new LogEmailSender per call, like logEmailSenderProvider.
            return new LogEmailSender(context, emailSendPortProvider.get());
        }
    }
}
