package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.audio.AudioServiceMembersInjector;
import app.concurrency.ThreadStarter;
import app.core.DeviceInfo;
import app.core.NotebookFlowsListener;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.DeleteSmartFolderDialog;
import app.dialog.RenameTemplateDialog;
import app.dialog.RenameTemplateNoteDialog;
import app.di.AnalyticsSink;
import app.di.factories.FeedbackEventListener;
import app.di.factories.FeedbackHelper;
import app.di4.AttachmentProviderModule;
import app.di4.AudioServiceModule;
import app.di4.DeleteSmartFolderDialogModule;
import app.di4.EwsNotesServiceModule;
import app.di4.ExchangeAuthenticationActivityModule;
import app.di4.NoteListFragmentModule;
import app.di4.NotebookListFragmentModule;
import app.di4.OAuthStateFragmentModule;
import app.di4.RenameTemplateDialogModule;
import app.di4.RenameTemplateNoteDialogModule;
import app.di4.SettingListFragmentModule;
import app.di4.SettingsDetailsActivityModule;
import app.di4.SourceWebViewActivityModule;
import app.di4.StoreFactory;
import app.di4.TaskEditFragmentModule;
import app.di5.NoteListFragmentActivityFactory;
import app.di5.NoteListFragmentFragmentManagerFactory;
import app.di5.NoteListFragmentResultFactory;
import app.di5.NoteListNavDeps;
import app.di5.NoteListUniIdFactory;
import app.di5.NotebookFragmentManagerFactory;
import app.di5.NotebookListModule;
import app.di5.NotebookListResultFactory;
import app.di5.OAuthStateModule;
import app.di5.SettingListFragmentBuildTypeFactory;
import app.di5.SettingListFragmentFragmentManagerFactory;
import app.di5.SettingListModule;
import app.di5.SettingListServiceFactory;
import app.di5.TaskEditFragmentFactory;
import app.di5.TaskEditFragmentFragmentManagerFactory;
import app.di5.TaskEditFragmentModeFactory;
import app.di5.TaskEditFragmentResultFactory;
import app.di5.TaskEditModule;
import app.exchange.ui.ExchangeAuthMembersInjector;
import app.folders.FolderRepository;
import app.injection.activity.BaseActivityMembersInjector;
import app.injection.ui.FeedbackMembersInjector;
import app.injection.ui.WebViewMembersInjector;
import app.injectors.IntentQueue;
import app.injectors.LockSafeActivityInjector;
import app.injectors.LockSafeServiceInjector;
import app.listeners.PlaybackListener;
import app.licensing.LicenceGate;
import app.nav.SettingListAdapter;
import app.nav.SettingListFragmentInjector;
import app.nav.SettingListViewModel;
import app.nav.SettingListViewModelFactory;
import app.navigation.ActivityFactory;
import app.navigation.ControllerFactory;
import app.navigation.DescriptionDialogPresenter;
import app.navigation.NavigationCoordinator;
import app.navigation.NotebookInteractor;
import app.navigation.NoteListInteractor;
import app.navigation.RepositoryFactory;
import app.navigation.RestoreNotesNotifier;
import app.navigation.SessionFactory;
import app.navigation.TaskActionHandler;
import app.notification.NotificationPermissionHelper;
import app.policy.PolicyRepository;
import app.provider.AttachmentProvider_MembersInjector;
import app.settings.SettingsStore;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import app.swipe.SwipeController;
import app.taskedit.TaskEditFragment_MembersInjector;
import app.taskedit.TaskEditViewModel;
import app.taskedit.TaskEditViewModel_Factory;
import app.ui.notes.NoteListFragment_MembersInjector;
import app.ui.notes.NoteListViewModel_Factory;
import app.notebooklist.NotebookListFragment_MembersInjector;
import app.notebooklist.NotebookListViewModel_Factory;
import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;
import solrodor.folders.FolderNameResolver;
import solrodor.folders.FolderNameResolverFactory;
import solrodor.notes.repo.NoteRepository;
import notes.list.NoteListAdapter;
import navigation.NavigationChannels;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import com.lormevio.solrodor.activity.SourceWebViewActivity;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.model.BuildType;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListFragment;
import com.lormevio.solrodor.ui.screen.notebooklist.NotebookListViewModel;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import com.lormevio.solrodor.ui.screen.settinglist.SettingListFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditFragment;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger component wiring: subcomponent factories and members injectors for screens, services and dialogs.
@DaggerGenerated
public final class AppComponent2 {

  /**
   * Subcomponent factory for RenameTemplateDialog. It keeps the shared AppComponentImpl and builds
   * one RenameTemplateDialogSubcomponentImpl per create call. Nothing is cached between calls.
   */
  public static final class RenameTemplateDialogFactory implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent.Factory {
    public final AppComponentImpl component;

    public RenameTemplateDialogFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public RenameTemplateDialogModule.RenameTemplateDialogSubcomponent create(RenameTemplateDialog arg0) {
      // A null dialog fails here with a NullPointerException, before any subcomponent object is
      // built. The same check guards every create method in this class.
      Preconditions.checkNotNull(arg0);
      return new RenameTemplateDialogSubcomponentImpl(component, arg0);
    }
  }

  /**
   * Builder for the AudioService injector. Each create call returns a new AudioServiceInjector
   * bound to the same parent component.
   */
  public static final class AudioServiceFactory implements AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder {
    public final AppComponentImpl component;

    public AudioServiceFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AudioServiceModule.AudioServiceSubcomponent create(AudioService arg0) {
      Preconditions.checkNotNull(arg0);
      return new AudioServiceInjector(component, arg0);
    }
  }

  /**
   * Builder for the EWSNotesService injector. It follows the same pattern: a null check, then a
   * new EwsNotesServiceInjector on the shared component.
   */
  public static final class EwsNotesServiceSubcomponentBuilder implements EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder {
    public final AppComponentImpl component;

    public EwsNotesServiceSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public EwsNotesServiceModule.EwsNotesServiceSubcomponent create(EWSNotesService arg0) {
      Preconditions.checkNotNull(arg0);
      return new EwsNotesServiceInjector(component, arg0);
    }
  }

  /**
   * Factory for the AttachmentProvider injector. Each call builds a new
   * AttachmentProviderInjector.
   */
  public static final class AttachmentProviderFactory implements AttachmentProviderModule.AttachmentProviderSubcomponent.Factory {
    public final AppComponentImpl component;

    public AttachmentProviderFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider arg0) {
      Preconditions.checkNotNull(arg0);
      return new AttachmentProviderInjector(component, arg0);
    }
  }

  /**
   * Factory for the OAuthStateFragment subcomponent. Unlike the other factories here, it also
   * supplies a module instance.
   */
  public static final class OAuthStateFactory implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Factory {
    public final AppComponentImpl component;

    public OAuthStateFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      // A new OAuthStateModule is made on every create call, so no two fragments share module
      // state.
      return new OAuthStateSubcomponent(component, new OAuthStateModule(), arg0);
    }
  }

  /**
   * Factory for the DeleteSmartFolderDialog subcomponent. The object it returns is an
   * ExportInjector, built from the shared component and the dialog.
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
   * Injector for ExchangeAuthenticationActivity. Every dependency is pulled from componentImpl
   * when inject runs, not when this object is constructed.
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

    /**
     * The LockSafeActivityInjector members are set first, then the ExchangeAuthMembersInjector
     * members, so the base-class fields are filled before the subclass fields.
     */
    public final ExchangeAuthenticationActivity injectExchangeAuthenticationActivity(
        ExchangeAuthenticationActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.downloadServices(componentImpl));
      // The provider is used untyped, so this cast must match what dbFactoryImpl actually yields.
      // A mismatch throws ClassCastException at injection time, not at build time.
      ExchangeAuthMembersInjector.injectNavigationChannels(instance, (NavigationChannels) AppComponentImpl.dbFactoryImpl(componentImpl).get());
      // provideStore runs on every injection, and its result goes straight into the activity.
      ExchangeAuthMembersInjector.injectStore(instance, StoreFactory.provideStore(AppComponentImpl.awFileSystemStorage(componentImpl)));
      return instance;
    }
  }

  /**
   * Injector for AudioService. It fills the LockSafeServiceInjector members first, then the
   * service's own attachment member.
   */
  public static final class AudioServiceInjector implements AudioServiceModule.AudioServiceSubcomponent {
    public final AppComponentImpl component;

    public final AudioServiceInjector self = this;

    public AudioServiceInjector(AppComponentImpl component, AudioService arg1) {
      this.component = component;

    }

    @Override
    public void inject(AudioService arg0) {
      injectAudioService(arg0);
    }

    public final AudioService injectAudioService(AudioService instance) {
      // Both casts depend on the untyped providers returning exactly IntentQueue and AppState. Any
      // other type fails with ClassCastException as soon as the service is injected.
      LockSafeServiceInjector.injectIntentQueue(instance, (IntentQueue) AppComponentImpl.cryptoHandler(component).get());
      LockSafeServiceInjector.injectAppState(instance, (AppState) AppComponentImpl.tokenSource(component).get());
      // AttachmentProvider receives its attachment file member from this same clipboardGate call.
      AudioServiceMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(component));
      return instance;
    }
  }

  /**
   * Injector for the AttachmentProvider content provider. It sets four members, each from the
   * shared component.
   */
  public static final class AttachmentProviderInjector implements AttachmentProviderModule.AttachmentProviderSubcomponent {
    public final AppComponentImpl component;

    public final AttachmentProviderInjector self = this;

    public AttachmentProviderInjector(AppComponentImpl component, AttachmentProvider arg1) {
      this.component = component;

    }

    @Override
    public void inject(AttachmentProvider arg0) {
      injectAttachmentProvider(arg0);
    }

    /**
     * Members are set in a fixed order: data manager, file system repository, attachment file
     * provider, thread starter. Every cast must match the type its provider returns.
     */
    public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
      AttachmentProvider_MembersInjector.injectDatabaseManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(component).get());
      AttachmentProvider_MembersInjector.injectFileSystemRepository(instance, (FileSystemRepository) AppComponentImpl.ipRepository(component).get());
      AttachmentProvider_MembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(component));
      AttachmentProvider_MembersInjector.injectThreadStarter(instance, (ThreadStarter) AppComponentImpl.identityProvider(component).get());
      return instance;
    }
  }

  /**
   * Injector for RenameTemplateDialog. The RenameTemplateNoteDialog injector further down sets the
   * same four members from the same sources.
   */
  public static final class RenameTemplateDialogSubcomponentImpl implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
    public final AppComponentImpl component;

    public final RenameTemplateDialogSubcomponentImpl self = this;

    public RenameTemplateDialogSubcomponentImpl(AppComponentImpl component, RenameTemplateDialog arg1) {
      this.component = component;

    }

    @Override
    public void inject(RenameTemplateDialog arg0) {
      injectRenameTemplateDialog(arg0);
    }

    /**
     * The first call receives the same downloadService value that the activity and fragment
     * injectors pass first. The BaseDialogFragment members follow it.
     */
    public final RenameTemplateDialog injectRenameTemplateDialog(RenameTemplateDialog instance) {
      qv.e_2.b(instance, AppComponentImpl.downloadService(component));
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(component).get());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(component).get());
      BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.keyStoreFactory(component));
      return instance;
    }
  }

  /**
   * Subcomponent for NoteListFragment. The module and fragment are fixed at construction, and
   * every provider field is built once, in initialize.
   */
  public static final class NoteListSubcomponentImpl implements NoteListFragmentModule.NoteListFragmentSubcomponent {
    public final AppComponentImpl componentImpl;

    public final NoteListNavDeps noteListModule;

    public final NoteListFragment fragment;

    public final NoteListSubcomponentImpl self = this;

    /**
     * These provider fields stay null until initialize runs. Reading them earlier would pass null
     * into the factories below.
     */
    public Provider<FolderNameResolver> taskProvider;

    public Provider<NoteListFragment> arg1Provider;

    public Provider<AppCompatActivity> provideActivityProvider;

    public Provider<FragmentManager> provideFragmentManagerProvider;

    public Provider<NoteListInteractor> sortProvider;

    public Provider<RestoreNotesNotifier> filterProvider;

    public Provider<UniId> provideUniIdProvider;

    public Provider<NoteListViewModel> arg0Provider;

    public NoteListSubcomponentImpl(AppComponentImpl componentImpl, NoteListNavDeps arg0,
        NoteListFragment arg1) {
      this.componentImpl = componentImpl;
      this.noteListModule = arg0;
      this.fragment = arg1;

      // This call must stay inside the constructor. inject uses arg0Provider through
      // provideViewModelFactory, so an uninitialised instance would hand a null provider to the
      // ViewModelFactory.
      initialize(arg0, arg1);

    }

    /**
     * The unchecked suppression covers the raw (Provider) casts used when the typed providers are
     * passed to NoteListViewModel_Factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final NoteListNavDeps arg0, final NoteListFragment arg1) {
      // taskProvider depends only on component-level providers, so its position in this sequence
      // does not matter.
      this.taskProvider = FolderNameResolverFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl));
      // The fragment is wrapped as a provider whose get() always returns this same fragment. The
      // providers below that derive from the fragment read it through this wrapper.
      this.arg1Provider = InstanceFactory.create(arg1);
      // The activity and fragment-manager providers need arg1Provider to be set already. Each
      // get() resolves the value again from the module and fragment.
      this.provideActivityProvider = NoteListFragmentActivityFactory.create(arg0, arg1Provider);
      this.provideFragmentManagerProvider = NoteListFragmentFragmentManagerFactory.create(arg0, arg1Provider);
      // sortProvider needs provideActivityProvider and provideFragmentManagerProvider, so it has
      // to come after both.
      this.sortProvider = ActivityFactory.create(AppComponentImpl.crashReporter(componentImpl), provideActivityProvider, AppComponentImpl.fileSystemRepository(componentImpl), AppComponentImpl.downloadManager(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), AppComponentImpl.dbFactory(componentImpl), provideFragmentManagerProvider, AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.eventLogger(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl));
      this.filterProvider = RepositoryFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), AppComponentImpl.dbFactory(componentImpl), AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.keyRotator(componentImpl));
      this.provideUniIdProvider = NoteListUniIdFactory.create(arg0, arg1Provider);
      // This must run last, because it captures the current values of taskProvider, sortProvider,
      // filterProvider and provideUniIdProvider. The raw casts let sortProvider and filterProvider
      // be passed in without their declared element types.
      this.arg0Provider = NoteListViewModel_Factory.create(AppComponentImpl.downloadClient(componentImpl), AppComponentImpl.accessPolicy(componentImpl), AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.dbFactoryImpl(componentImpl), AppComponentImpl.filterDateSelectionDialogBuilder(componentImpl), AppComponentImpl.ewsNotesServiceBuilder(componentImpl), AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl), AppComponentImpl.generalSettingFragmentBuilder(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl), taskProvider, (Provider)sortProvider, (Provider)filterProvider, provideUniIdProvider, AppComponentImpl.exportRouter(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl));
    }

    @Override
    public void inject(NoteListFragment arg0) {
      injectNoteListFragment(arg0);
    }

    /**
     * All of these values are resolved at inject time. The interactors and the adapter are new
     * objects on each injection, never shared with the view model graph.
     */
    public final NoteListFragment injectNoteListFragment(NoteListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      // The notebook id comes from the same module and fragment pair that provideUniIdProvider
      // reads for the view model.
      NoteListFragment_MembersInjector.injectNotebookId(instance, provideUniId());
      NoteListFragment_MembersInjector.injectAdapter(instance, provideSearchHelper());
      NoteListFragment_MembersInjector.injectSyncRepository(instance, (PlaybackListener) AppComponentImpl.injectorBuilderForGsB2(componentImpl).get());
      // This NoteListInteractor is built with new, so it is always a different object from
      // anything sortProvider supplies to the view model.
      NoteListFragment_MembersInjector.injectNoteListInteractor(instance, provideNoteListController());
      NoteListFragment_MembersInjector.injectNotebookListInteractor(instance, provideNoteListPresenter());
      NoteListFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactory());
      return instance;
    }

    /**
     * This is the direct counterpart of provideActivityProvider. It resolves the activity
     * immediately instead of deferring until get().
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
     * Every call builds a new adapter with its own SwipeController, so adapters never share swipe
     * state.
     */
    public final NoteListAdapter provideSearchHelper() {
      return new NoteListAdapter(new SwipeController());
    }

    /**
     * The activity and fragment manager are looked up when this method runs, from the module and
     * fragment held by this subcomponent.
     */
    public final NoteListInteractor provideNoteListController(
        ) {
      return new NoteListInteractor(AppComponentImpl.storageService(componentImpl), provideActivity(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), AppComponentImpl.keyStoreFactory(componentImpl), (SnackNotifier) AppComponentImpl.dbFactory(componentImpl).get(), provideFragmentManager(), (NoteRepository) AppComponentImpl.generalSettingFragmentBuilder(componentImpl).get(), (AnalyticsSink) AppComponentImpl.eventLogger(componentImpl).get(), (NotebookFlowsListener) AppComponentImpl.projectSelectionFragmentBuilder(componentImpl).get());
    }

    /**
     * This is built the same way as NotebookListSubcomponentImpl.provideNotebookPresenter, except
     * that the callback and fragment manager come from the note-list module and fragment.
     */
    public final NotebookInteractor provideNoteListPresenter() {
      return new NotebookInteractor(AppComponentImpl.storageService(componentImpl), (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get(), provideCallback(), (FolderRepository) AppComponentImpl.keyRotator(componentImpl).get(), provideFragmentManager(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
    }

    public final UniId provideUniId() {
      return NoteListUniIdFactory.provide(noteListModule, fragment);
    }

    /**
     * The provider is handed over, not a built view model, so NoteListViewModel is only
     * constructed when the factory asks for it.
     */
    public final ViewModelFactory<NoteListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<NoteListViewModel>(arg0Provider);
    }
  }

  /**
   * Injector for SourceWebViewActivity. After the two LockSafeActivityInjector members it sets
   * only DeviceInfo.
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
   * Subcomponent for SettingListFragment. It holds the module and fragment, and its three
   * providers are built in initialize.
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
      // The order is required: fragmentProvider feeds fragmentManagerProvider, which feeds
      // presenterProvider. Any field used before it is assigned would still be null.
      this.fragmentProvider = InstanceFactory.create(fragment);
      this.fragmentManagerProvider = SettingListFragmentFragmentManagerFactory.create(arg0, fragmentProvider);
      this.presenterProvider = SettingListViewModelFactory.create(AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.mainActivityBuilder(componentImpl), AppComponentImpl.injectorBuilderForGsB2(componentImpl), AppComponentImpl.deviceInfo(componentImpl), fragmentManagerProvider, AppComponentImpl.deepLinkRouter(componentImpl), AppComponentImpl.notificationManager(componentImpl));
    }

    @Override
    public void inject(SettingListFragment arg0) {
      injectSettingListFragment(arg0);
    }

    /**
     * The build type and extra settings are resolved from the module at inject time. The adapter
     * is a new SettingListAdapter on each injection.
     */
    public final SettingListFragment injectSettingListFragment(SettingListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      SettingListFragmentInjector.injectCurrentBuildType(instance, provideBuildType());
      SettingListFragmentInjector.injectAdapter(instance, new SettingListAdapter());
      SettingListFragmentInjector.injectExtraSettingsProvider(instance, SettingListServiceFactory.provideService(settingListModule));
      SettingListFragmentInjector.injectViewModelFactory(instance, provideViewModelFactory());
      // The same deviceInfo provider also feeds presenterProvider. Whether both receive one shared
      // DeviceInfo depends on that provider.
      SettingListFragmentInjector.injectBuildConfigUtil(instance, (DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get());
      return instance;
    }

    public final BuildType provideBuildType() {
      return SettingListFragmentBuildTypeFactory.provideBuildType(settingListModule, fragment);
    }

    public final ViewModelFactory<SettingListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<SettingListViewModel>(presenterProvider);
    }
  }

  /**
   * Subcomponent for TaskEditFragment. It holds the module and fragment and builds its providers
   * in initialize.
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
      // The order matters. provideResultProvider must exist before both SessionFactory and
      // ControllerFactory use it. provideModeProvider and provideFragmentManagerProvider must
      // exist before the view model and controller providers that take them.
      this.arg1Provider = InstanceFactory.create(arg1);
      this.provideResultProvider = TaskEditFragmentResultFactory.create(arg0, arg1Provider);
      this.taskEditProvider = SessionFactory.create(AppComponentImpl.crashReporter(componentImpl), provideResultProvider, AppComponentImpl.dbFactoryImpl(componentImpl));
      this.provideModeProvider = TaskEditFragmentModeFactory.create(arg0, arg1Provider);
      this.provideFragmentManagerProvider = TaskEditFragmentFragmentManagerFactory.create(arg0, arg1Provider);
      this.taskEditViewModelProvider = ControllerFactory.create(AppComponentImpl.crashReporter(componentImpl), provideResultProvider, AppComponentImpl.fileSystemRepository(componentImpl), AppComponentImpl.downloadManager(componentImpl), AppComponentImpl.injectorBuilderForOsC2(componentImpl), provideFragmentManagerProvider, AppComponentImpl.dbFactory(componentImpl), AppComponentImpl.notebookSplashActivityBuilder(componentImpl), AppComponentImpl.projectSelectionFragmentBuilder(componentImpl), AppComponentImpl.eventLogger(componentImpl));
      // This is assigned last because it captures taskEditProvider, provideModeProvider and
      // taskEditViewModelProvider as they stand. The raw casts pass the first and the last without
      // their element types.
      this.arg0Provider = TaskEditViewModel_Factory.create((Provider)taskEditProvider, provideModeProvider, AppComponentImpl.authFragmentBuilder(componentImpl), (Provider)taskEditViewModelProvider, AppComponentImpl.oAuthStateFragmentBuilder(componentImpl), AppComponentImpl.notebookSplashActivityBuilder(componentImpl), AppComponentImpl.downloadClient(componentImpl));
    }

    @Override
    public void inject(TaskEditFragment arg0) {
      injectTaskEditFragment(arg0);
    }

    /**
     * The mode, the presenter and the permission helper are resolved at inject time. The presenter
     * and the helper are new objects on each injection.
     */
    public final TaskEditFragment injectTaskEditFragment(TaskEditFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      // The mode is read directly from the module and fragment. The view model gets its mode
      // through provideModeProvider, from the same source.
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

    /**
     * The helper wraps the SettingsStore that exportRouter returns. The cast fails at injection if
     * that provider yields another type.
     */
    public final NotificationPermissionHelper provideTaskEditHelper() {
      return new NotificationPermissionHelper((SettingsStore) AppComponentImpl.exportRouter(componentImpl).get());
    }

    /**
     * The presenter receives the Fragment that the module resolves, not necessarily this
     * TaskEditFragment instance.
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
   * Injector for SettingsDetailsActivity. It sets the LockSafeActivityInjector members, then the
   * BaseActivityMembersInjector members, then the FeedbackMembersInjector member.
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
      // provideSettingsPresenter builds its own FeedbackHelper internally.
      BaseActivityMembersInjector.injectSensorListener(instance, provideSettingsPresenter());
      BaseActivityMembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get());
      BaseActivityMembersInjector.injectFolderManager(instance, AppComponentImpl.keyStoreFactory(componentImpl));
      BaseActivityMembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
      BaseActivityMembersInjector.injectLicenceService(instance, (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, (FileSystemRepository) AppComponentImpl.ipRepository(componentImpl).get());
      // This is a second FeedbackHelper, so the activity and its FeedbackEventListener always hold
      // two separate helper objects.
      FeedbackMembersInjector.injectFeedbackHelper(instance, provideSettingsHelper());
      return instance;
    }

    /**
     * A new store, listener and helper are created on each call, so every activity instance gets
     * its own set.
     */
    public final FeedbackEventListener provideSettingsPresenter() {
      return new FeedbackEventListener(StoreFactory.provideStore(AppComponentImpl.awFileSystemStorage(componentImpl)), (DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get(), provideSettingsHelper(), AppComponentImpl.tokenStore(componentImpl));
    }

    public final FeedbackHelper provideSettingsHelper() {
      return new FeedbackHelper((DeviceInfo) AppComponentImpl.deviceInfo(componentImpl).get(), AppComponentImpl.storageService(componentImpl));
    }
  }

  /**
   * Subcomponent for NotebookListFragment. Its only deferred dependency is the view model
   * provider.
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
      // This depends only on component-level providers, so the order of these calls does not
      // affect it.
      this.presenterProvider = NotebookListViewModel_Factory.create(AppComponentImpl.downloadClient(componentImpl), AppComponentImpl.crashReporter(componentImpl), AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl), AppComponentImpl.accountStore(componentImpl), AppComponentImpl.keyRotator(componentImpl), AppComponentImpl.templateViewFragmentBuilder(componentImpl));
    }

    @Override
    public void inject(NotebookListFragment arg0) {
      injectNotebookListFragment(arg0);
    }

    /**
     * Four adapters are injected, and each comes from a call that builds a new object with its own
     * SwipeController.
     */
    public final NotebookListFragment injectNotebookListFragment(NotebookListFragment instance) {
      CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(componentImpl));
      NotebookListFragment_MembersInjector.injectSyncRepository(instance, (PlaybackListener) AppComponentImpl.injectorBuilderForGsB2(componentImpl).get());
      // This call and the trash-adapter call below both use provideSortHelper, but each builds a
      // separate FilterFolderAdapter, so the two lists never share one adapter.
      NotebookListFragment_MembersInjector.injectPredefinedNotebooksAdapter(instance, provideSortHelper());
      NotebookListFragment_MembersInjector.injectUserNotebooksAdapter(instance, provideSearchHelper());
      NotebookListFragment_MembersInjector.injectSmartNotebooksAdapter(instance, provideFilterHelper());
      NotebookListFragment_MembersInjector.injectTrashNotebookAdapter(instance, provideSortHelper());
      NotebookListFragment_MembersInjector.injectInteractor(instance, provideNotebookPresenter());
      // The cast requires filterProjectSelectionFragmentBuilder to yield a PolicyRepository.
      // Otherwise the injection fails with ClassCastException.
      NotebookListFragment_MembersInjector.injectPolicyRepository(instance, (PolicyRepository) AppComponentImpl.filterProjectSelectionFragmentBuilder(componentImpl).get());
      NotebookListFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactory());
      return instance;
    }

    public final zw.x_2<j7.t_2> provideCallback() {
      return NotebookListResultFactory.provideListResult(notebookListModule, fragment);
    }

    /**
     * The callback and fragment manager are resolved from the notebook-list module and fragment
     * each time this method is called.
     */
    public final NotebookInteractor provideNotebookPresenter(
        ) {
      return new NotebookInteractor(AppComponentImpl.storageService(componentImpl), (LicenceGate) AppComponentImpl.ipBuilder(componentImpl).get(), provideCallback(), (FolderRepository) AppComponentImpl.keyRotator(componentImpl).get(), provideFragmentManager(), (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get(), (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
    }

    public final FragmentManager provideFragmentManager() {
      return NotebookFragmentManagerFactory.provideFragmentManager(notebookListModule, fragment);
    }

    public final FilterFolderAdapter provideSortHelper(
        ) {
      return new FilterFolderAdapter(new SwipeController());
    }

    public final UserFolderAdapter provideSearchHelper(
        ) {
      return new UserFolderAdapter(new SwipeController());
    }

    public final SmartFolderAdapter provideFilterHelper(
        ) {
      return new SmartFolderAdapter(new SwipeController());
    }

    public final ViewModelFactory<NotebookListViewModel> provideViewModelFactory(
        ) {
      return new ViewModelFactory<NotebookListViewModel>(presenterProvider);
    }
  }

  /**
   * Injector for RenameTemplateNoteDialog. It sets the same four members, from the same component
   * sources, as RenameTemplateDialogSubcomponentImpl.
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
      // The downloadService value goes in first, then the three BaseDialogFragment members, in the
      // same order as for RenameTemplateDialog.
      qv.e_2.b(instance, AppComponentImpl.downloadService(componentImpl));
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(componentImpl).get());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(componentImpl).get());
      BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.keyStoreFactory(componentImpl));
      return instance;
    }
  }
}
