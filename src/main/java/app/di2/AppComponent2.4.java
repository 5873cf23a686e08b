package app.di2;

import androidx.fragment.app.FragmentManager;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import com.lormevio.solrodor.model.AuthOpeningReason;
import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.ui.dialog.filterdateselection.FilterDateSelectionDialog;
import com.lormevio.solrodor.ui.dialog.filterprojectselection.FilterProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.projectselection.ProjectSelectionFragment;
import com.lormevio.solrodor.ui.dialog.taskcreation.TaskCreationDialogFragment;
import com.lormevio.solrodor.ui.screen.auth.AuthFragment;
import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;
import com.lormevio.solrodor.ui.screen.oauth.LoginActivity;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.auth.AuthViewModel;
import app.auth.AuthViewModel_Factory;
import app.auth.AuthFragment_MembersInjector;
import app.auth.oauthstate.OAuthStateFragment_MembersInjector;
import app.auth.oauthstate.OAuthStateViewModel;
import app.auth.oauthstate.OAuthStateViewModel_Factory;
import app.core.DeviceInfo;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.dialog.AudioDescriptionDialog;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.RenameTemplateDialog;
import app.di.dialogs.FilterDateAdapter;
import app.di.dialogs.FilterDateRangeProvider;
import app.di.dialogs.FilterDateSelectionDialogInjector;
import app.di.dialogs.FilterDateSelectionViewModel;
import app.di.screens.NoteEditorFactory;
import app.di.screens.TemplateViewFragmentInjector;
import app.di.screens.TemplateViewModel;
import app.di4.AttachmentProviderModule;
import app.di4.AudioDescriptionDialogModule;
import app.di4.AudioServiceModule;
import app.di4.AuthFragmentModule;
import app.di4.DescriptionEditDialogModule;
import app.di4.FilterDateSelectionDialogModule;
import app.di4.FilterProjectSelectionFragmentModule;
import app.di4.GeneralSettingFragmentModule;
import app.di4.HandwritingDialogModule;
import app.di4.LoginActivityModule;
import app.di4.MainActivityModule;
import app.di4.NotebookSplashActivityModule;
import app.di4.NotificationPermissionDialogModule;
import app.di4.OAuthConfigurationFactory;
import app.di4.OAuthStateFragmentModule;
import app.di4.ProjectSelectionFragmentModule;
import app.di4.RenameTemplateDialogModule;
import app.di4.TaskCreationDialogModule;
import app.di4.TemplateViewFragmentModule;
import app.di5.AuthFlowFactory;
import app.di5.AuthModule;
import app.di5.AuthOpeningReasonFactory;
import app.di5.FilterDateModule;
import app.di5.FilterDateSelectionDialogDateRangeFactory;
import app.di5.FilterDateSelectionDialogFilterDateFactory;
import app.di5.FilterProjectSelectionFragmentUniIdFactory;
import app.di5.FilterProjectSelectionModule;
import app.di5.OAuthReasonFactory;
import app.di5.OAuthResultFactory;
import app.di5.OAuthStateModule;
import app.di5.ProjectSelectionFragmentUniIdFactory;
import app.di5.ProjectSelectionModule;
import app.di5.TaskCreationModule;
import app.di5.TaskDialogFragmentManagerFactory;
import app.di5.TaskDialogResultFactory;
import app.di5.TaskDialogUniIdFactory;
import app.di5.TemplateViewEventsFactory;
import app.di5.TemplateViewIdFactory;
import app.di5.TemplateViewNavDeps;
import app.di5.TemplateViewUniIdFactory;
import app.editor.GeneralSettingFragmentInjector;
import app.export.ExportRouter;
import app.policy.PolicyRepository;
import app.inject.ui.ProjectSelectionAdapter;
import app.inject.ui.ProjectSelectionFragmentInjector;
import app.inject.ui.ProjectSelectionViewModel;
import app.inject.ui.RepositoryFactory;
import app.injection.AttachmentProviderInjector;
import app.listeners.PlaybackListener;
import app.navigation.ControllerFactory;
import app.navigation.LoginIntentFactory;
import app.navigation.NavigationCoordinator;
import app.navigation.SessionFactory;
import app.navigation.TaskActionHandler;
import app.notification.NotificationPermissionDialog;
import app.notification.NotificationPermissionHelper;
import app.reset.MainActivityResetInjector;
import app.reset.NotebookSplashResetInjector;
import app.sync2.ItemSyncDispatcher;
import app.taskcreation.TaskCreationDialogFragmentMembersInjector;
import app.taskcreation.TaskCreationFactory;
import app.taskcreation.TaskCreationViewModel;
import app.ui.filter.FilterProjectSelectionFragmentInjector;
import app.ui.filter.FilterProjectSelectionViewModel;
import app.ui.filter.FilterProjectSelectionViewModelFactory;
import app.concurrency.ThreadStarter;
import notes.editor.EditorPresenterFactory;
import notes.editor.GeneralSettingViewModel;
import auth4.AuthActivityInjector;
import exchange.ExchangeAccountStore;
import handwriting.HandwritingDialogFragment;
import ui.taskedit.DescriptionEditDialog;

// Generated dependency-injection component: the injectors and subcomponent factories for
// activities, fragments, dialogs, services and content providers.
@DaggerGenerated
public final class AppComponent2 {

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
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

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
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Injector for RenameTemplateDialog; besides the step shared by all dialogs, it fills the sync,
 * data and fragment-manager fields that BaseDialogFragment_MembersInjector sets.
 */
public static final class ActivityMembersInjector implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
  public final ActivityMembersInjector activityMembersInjector = this;

  public final AppComponentImpl appComponentImpl;

  public ActivityMembersInjector(AppComponentImpl appComponentImpl, RenameTemplateDialog arg0) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public void inject(RenameTemplateDialog instance) {
    injectFields(instance);
  }

  public final RenameTemplateDialog injectFields(RenameTemplateDialog instance) {
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // The get() calls run at injection time, so each field receives whatever these providers
    // return at that moment. The casts are checked at runtime, and a provider that yields another
    // type throws ClassCastException here.
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, (ItemSyncDispatcher) AppComponentImpl.downloadManager(appComponentImpl).get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(appComponentImpl).get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.keyStoreFactory(appComponentImpl));
    return instance;
  }
}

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
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Builder that creates one AudioDescriptionDialog subcomponent per dialog instance.
 */
public static final class ItemSubcomponentBuilder implements AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent.AudioDescriptionDialogSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AudioDescriptionDialogModule.AudioDescriptionDialogSubcomponent create(AudioDescriptionDialog dialog) {
    // A null dialog is rejected here with NullPointerException, before a subcomponent is built for
    // it.
    Preconditions.checkNotNull(dialog);
    return new BaseInjectorSubcomponent(appComponentImpl, dialog);
  }

  public ItemSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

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
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Injector for TemplateViewFragment. The note id, UniId and event values all come from the
 * fragment instance through TemplateViewNavDeps, so one subcomponent serves exactly one fragment.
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

  /**
   * Order matters: each factory receives the current value of the fields it is given, so
   * fragmentProvider must be set before the three providers derived from it, and those before
   * viewModelProvider and presenterProvider. Moving a line up passes null into a factory.
   */
  public final void initialize(TemplateViewNavDeps module, TemplateViewFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.noteIdProvider = TemplateViewIdFactory.create(module, fragmentProvider);
    this.uniIdProvider = TemplateViewUniIdFactory.create(module, fragmentProvider);
    this.repositoryProvider = TemplateViewEventsFactory.create(module, fragmentProvider);
    // This NavigationCoordinator provider is built from this subcomponent's own
    // repositoryProvider, so it is tied to this fragment instance and is not shared with other
    // screens.
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    // The raw (Provider) cast skips the generic check, so a mismatch between the
    // NavigationCoordinator provider and the parameter NoteEditorFactory declares shows up only
    // when the value is used.
    this.presenterProvider = NoteEditorFactory.create(noteIdProvider, uniIdProvider, AppComponentImpl.fileSystemRepository(appComponentImpl), AppComponentImpl.dbFactory(appComponentImpl), AppComponentImpl.generalSettingFragmentBuilder(appComponentImpl), (Provider) viewModelProvider, AppComponentImpl.eventLogger(appComponentImpl), AppComponentImpl.downloadClient(appComponentImpl));
  }

  @Override
  public void inject(TemplateViewFragment instance) {
    injectFragment(instance);
  }

  public final TemplateViewFragment injectFragment(TemplateViewFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    TemplateViewFragmentInjector.injectDataManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(appComponentImpl).get());
    TemplateViewFragmentInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(appComponentImpl));
    // The factory is built lazily from presenterProvider; the TemplateViewModel is created only
    // when the fragment asks the factory for it, not here.
    TemplateViewFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  /**
   * Each call wraps the shared presenterProvider in a new ViewModelFactory; the fragment gets a
   * fresh factory on every injection, while the view model still comes from that one provider.
   */
  public final ViewModelFactory<TemplateViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Injector for GeneralSettingFragment. Unlike the other fragment subcomponents, its view model
 * takes nothing from the fragment, only component-wide providers.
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
 * Injector for ProjectSelectionFragment. Its UniId comes from the fragment itself, so the
 * subcomponent is bound to that single fragment instance.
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
   * before RepositoryFactory; reversing these passes null into a factory.
   */
  public final void initialize(ProjectSelectionModule module, ProjectSelectionFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = ProjectSelectionFragmentUniIdFactory.create(module, fragmentProvider);
    this.presenterProvider = RepositoryFactory.create(AppComponentImpl.crashReporter(appComponentImpl), AppComponentImpl.authFragmentBuilder(appComponentImpl), uniIdProvider);
  }

  @Override
  public void inject(ProjectSelectionFragment instance) {
    injectFragment(instance);
  }

  public final ProjectSelectionFragment injectFragment(ProjectSelectionFragment instance) {
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // A new ProjectSelectionAdapter is created for every injection, so two fragment instances
    // never hold the same adapter.
    ProjectSelectionFragmentInjector.injectAdapter(instance, new ProjectSelectionAdapter());
    ProjectSelectionFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<ProjectSelectionViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Injector for FilterProjectSelectionFragment; the UniId is read from the fragment through the
 * module, binding the subcomponent to one instance.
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

  /**
   * fragmentProvider must be set before the UniId provider that reads from it, and uniIdProvider
   * before the view-model factory; reversing these passes null into a factory.
   */
  public final void initialize(FilterProjectSelectionModule module, FilterProjectSelectionFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = FilterProjectSelectionFragmentUniIdFactory.create(module, fragmentProvider);
    this.presenterProvider = FilterProjectSelectionViewModelFactory.create(AppComponentImpl.crashReporter(appComponentImpl), AppComponentImpl.authFragmentBuilder(appComponentImpl), uniIdProvider);
  }

  @Override
  public void inject(FilterProjectSelectionFragment instance) {
    injectFragment(instance);
  }

  public final FilterProjectSelectionFragment injectFragment(FilterProjectSelectionFragment instance) {
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // A new adapter is created per injection, so fragment instances never share one.
    FilterProjectSelectionFragmentInjector.injectAdapter(instance, new ProjectSelectionAdapter());
    FilterProjectSelectionFragmentInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<FilterProjectSelectionViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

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
    // The value is fetched through get() during injection and cast at runtime to PolicyRepository;
    // a provider yielding another type fails here with ClassCastException.
    NotebookSplashResetInjector.injectPolicyRepository(instance, (PolicyRepository) AppComponentImpl.filterProjectSelectionFragmentBuilder(appComponentImpl).get());
    NotebookSplashResetInjector.injectSecurityPolicy(instance, AppComponentImpl.downloadServices(appComponentImpl));
    NotebookSplashResetInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    return instance;
  }
}

/**
 * Injector for AuthFragment. The opening reason and flow values come from the fragment, so each
 * fragment needs its own subcomponent.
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

  /**
   * Same order rule as the other subcomponents: fragmentProvider first, then the opening reason
   * and repositoryProvider derived from it, then viewModelProvider, which needs
   * repositoryProvider, then presenterProvider, which needs both.
   */
  public final void initialize(AuthModule module, AuthFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.openingReasonProvider = AuthOpeningReasonFactory.create(module, fragmentProvider);
    this.repositoryProvider = AuthFlowFactory.create(module, fragmentProvider);
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    // The raw (Provider) cast skips the generic check on viewModelProvider; a type mismatch
    // appears only when AuthViewModel_Factory uses the value.
    this.presenterProvider = AuthViewModel_Factory.create(openingReasonProvider, AppComponentImpl.filterProjectSelectionFragmentBuilder(appComponentImpl), (Provider) viewModelProvider, AppComponentImpl.calendarSync(appComponentImpl), AppComponentImpl.downloadClient(appComponentImpl));
  }

  @Override
  public void inject(AuthFragment instance) {
    injectFragment(instance);
  }

  public final AuthFragment injectFragment(AuthFragment instance) {
    CoreFragment_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.downloadService(appComponentImpl));
    // A new LoginIntentFactory is created for every AuthFragment injection.
    AuthFragment_MembersInjector.injectLoginFlowInteractor(instance, new LoginIntentFactory());
    // The view model is not built during injection; AuthViewModel comes from presenterProvider
    // only when the fragment uses this factory.
    AuthFragment_MembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<AuthViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Injector for OAuthStateFragment; its opening reason and result values are taken from the
 * fragment through OAuthStateModule.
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

  /**
   * fragmentProvider must be set first, since OAuthReasonFactory and OAuthResultFactory receive it
   * at create time; viewModelProvider needs repositoryProvider, and presenterProvider needs both.
   */
  public final void initialize(OAuthStateModule module, OAuthStateFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.openingReasonProvider = OAuthReasonFactory.create(module, fragmentProvider);
    this.repositoryProvider = OAuthResultFactory.create(module, fragmentProvider);
    this.viewModelProvider = SessionFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.dbFactoryImpl(appComponentImpl));
    // The raw (Provider) cast skips the generic check on viewModelProvider; a mismatch shows up
    // only when the value is used.
    this.presenterProvider = OAuthStateViewModel_Factory.create(openingReasonProvider, AppComponentImpl.clockSource(appComponentImpl), AppComponentImpl.calendarSync(appComponentImpl), (Provider) viewModelProvider);
  }

  @Override
  public void inject(OAuthStateFragment instance) {
    injectFragment(instance);
  }

  public final OAuthStateFragment injectFragment(OAuthStateFragment instance) {
    qv.i_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    OAuthStateFragment_MembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<OAuthStateViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Injector for TaskCreationDialogFragment. The UniId, result value and FragmentManager all come
 * from the dialog, so the TaskActionHandler and view model are specific to it.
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

  /**
   * Build order follows the dependencies: fragmentProvider feeds the three module-derived
   * providers; repositoryProvider and fragmentManagerProvider must exist before ControllerFactory,
   * and taskRepositoryProvider before TaskCreationFactory.
   */
  public final void initialize(TaskCreationModule module, TaskCreationDialogFragment fragment) {
    this.fragmentProvider = InstanceFactory.create(fragment);
    this.uniIdProvider = TaskDialogUniIdFactory.create(module, fragmentProvider);
    this.repositoryProvider = TaskDialogResultFactory.create(module, fragmentProvider);
    this.fragmentManagerProvider = TaskDialogFragmentManagerFactory.create(module, fragmentProvider);
    // fragmentManagerProvider comes from the dialog through the module, so the TaskActionHandler
    // built here belongs to this dialog instance and is not shared.
    this.taskRepositoryProvider = ControllerFactory.create(AppComponentImpl.crashReporter(appComponentImpl), repositoryProvider, AppComponentImpl.fileSystemRepository(appComponentImpl), AppComponentImpl.downloadManager(appComponentImpl), AppComponentImpl.taskCreationSource(appComponentImpl), fragmentManagerProvider, AppComponentImpl.dbFactory(appComponentImpl), AppComponentImpl.notebookSplashActivityBuilder(appComponentImpl), AppComponentImpl.projectSelectionFragmentBuilder(appComponentImpl), AppComponentImpl.eventLogger(appComponentImpl));
    this.presenterProvider = TaskCreationFactory.create(AppComponentImpl.crashReporter(appComponentImpl), uniIdProvider, AppComponentImpl.authFragmentBuilder(appComponentImpl), taskRepositoryProvider, AppComponentImpl.eventLogger(appComponentImpl), AppComponentImpl.projectSelectionFragmentBuilder(appComponentImpl));
  }

  @Override
  public void inject(TaskCreationDialogFragment instance) {
    injectFragment(instance);
  }

  public final TaskCreationDialogFragment injectFragment(TaskCreationDialogFragment instance) {
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    TaskCreationDialogFragmentMembersInjector.injectViewModelFactory(instance, lazyProvider());
    return instance;
  }

  public final ViewModelFactory<TaskCreationViewModel> lazyProvider() {
    return new ViewModelFactory<>(presenterProvider);
  }
}

/**
 * Injector for AttachmentProvider, which is filled through members injection rather than
 * constructor injection.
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
    // All four values are resolved during injection, three of them by get() with runtime casts, so
    // the provider receives instances fixed at that moment.
    AttachmentProviderInjector.injectDatabaseManager(instance, (SolrodorDataManager) AppComponentImpl.fileSystemRepository(appComponentImpl).get());
    AttachmentProviderInjector.injectFileSystemRepository(instance, (FileSystemRepository) AppComponentImpl.fileRepository(appComponentImpl).get());
    AttachmentProviderInjector.injectAttachmentFileProvider(instance, AppComponentImpl.clipboardGate(appComponentImpl));
    AttachmentProviderInjector.injectThreadStarter(instance, (ThreadStarter) AppComponentImpl.identityProvider(appComponentImpl).get());
    return instance;
  }
}

/**
 * Injector for FilterDateSelectionDialog; the FilterDate and DateRange come from the dialog
 * instance through FilterDateModule.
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

  /**
   * dialogProvider must be set first, because both the FilterDate and DateRange providers are
   * created from it; presenterProvider comes last because it takes both.
   */
  public final void initialize(FilterDateModule module, FilterDateSelectionDialog dialog) {
    this.dialogProvider = InstanceFactory.create(dialog);
    this.filterDateProvider = FilterDateSelectionDialogFilterDateFactory.create(module, dialogProvider);
    this.dateRangeProvider = FilterDateSelectionDialogDateRangeFactory.create(module, dialogProvider);
    // The cast holds only while FilterDateSelectionDialogDateRangeFactory.create returns that
    // class itself; any other Provider here throws ClassCastException while the subcomponent is
    // built, before any injection.
    this.presenterProvider = FilterDateRangeProvider.create(filterDateProvider, (FilterDateSelectionDialogDateRangeFactory) dateRangeProvider);
  }

  @Override
  public void inject(FilterDateSelectionDialog instance) {
    injectDialog(instance);
  }

  public final FilterDateSelectionDialog injectDialog(FilterDateSelectionDialog instance) {
    qv.e_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // Each of the three date lists gets its own FilterDateAdapter instance; none is shared between
    // them or with another dialog.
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
    qv.c_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // Both fields are fetched through get() during injection and cast at runtime; a provider of
    // another type throws ClassCastException here.
    AuthActivityInjector.injectExchangeAccountStore(instance, (ExchangeAccountStore) AppComponentImpl.calendarSync(appComponentImpl).get());
    AuthActivityInjector.injectPlaybackListener(instance, (PlaybackListener) AppComponentImpl.playbackListener(appComponentImpl).get());
    // The OAuth configuration is derived from the security policy again on every injection, so
    // each LoginActivity instance gets a configuration built from the policy value current at that
    // time.
    AuthActivityInjector.injectOAuthConfiguration(instance, OAuthConfigurationFactory.provideOAuthConfiguration(AppComponentImpl.securityPolicy(appComponentImpl)));
    return instance;
  }
}

public static final class AudioServiceFactory implements AudioServiceModule.AudioServiceSubcomponent.AudioServiceSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AudioServiceModule.AudioServiceSubcomponent create(AudioService service) {
    // A null service is rejected here with NullPointerException, so AudioServiceInjector is never
    // built for null.
    Preconditions.checkNotNull(service);
    return new AudioServiceInjector(appComponentImpl, service);
  }

  public AudioServiceFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

public static final class AttachmentProviderFactory implements AttachmentProviderModule.AttachmentProviderSubcomponent.AttachmentProviderSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider arg0) {
    // A null provider instance is rejected here with NullPointerException before the subcomponent
    // is built.
    Preconditions.checkNotNull(arg0);
    return new AttachmentProviderSubcomponentImpl(appComponentImpl, arg0);
  }

  public AttachmentProviderFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

public static final class AuthFragmentFactory implements AuthFragmentModule.AuthFragmentSubcomponent.AuthFragmentSubcomponentBuilder {
  public final AppComponentImpl appComponentImpl;

  @Override
  public AuthFragmentModule.AuthFragmentSubcomponent create(AuthFragment fragment) {
    // A null fragment is rejected with NullPointerException. A new AuthModule is built on each
    // call, so no module state is shared between AuthFragment instances.
    Preconditions.checkNotNull(fragment);
    return new AuthSubcomponent(appComponentImpl, new AuthModule(), fragment);
  }

  public AuthFragmentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}

/**
 * Injector for MainActivity; the notification helper is assembled here, while the other fields
 * come from the component.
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
    qv.c_2.b(instance, AppComponentImpl.downloadService(appComponentImpl));
    // The AppState is fetched through get() at injection time; the cast is checked at runtime.
    MainActivityResetInjector.injectAppState(instance, (AppState) AppComponentImpl.tokenSource(appComponentImpl).get());
    // The notification helper is built per injection rather than taken from the component.
    MainActivityResetInjector.injectNotificationHelper(instance, createHelper());
    MainActivityResetInjector.injectDeviceInfo(instance, (DeviceInfo) AppComponentImpl.deviceInfo(appComponentImpl).get());
    return instance;
  }

  /**
   * Builds a new helper on each call, reading the ExportRouter through get() at that moment; each
   * MainActivity injection gets its own helper.
   */
  public final NotificationPermissionHelper createHelper() {
    return new NotificationPermissionHelper((ExportRouter) AppComponentImpl.exportRouter(appComponentImpl).get());
  }
}
}
