package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.audio.AudioServiceMembersInjector;
import app.core2.ViewModelFactory;
import app.di.factories.FeedbackEventListener;
import app.di.factories.FeedbackHelper;
import app.di.injector.CreateNoteActivityMembersInjector;
import app.di.injector.CreateNoteViewModel;
import app.di.injector.NoteViewModelFactory;
import app.di4.AttachmentProviderModule;
import app.di4.AudioServiceModule;
import app.di4.AuthFragmentModule;
import app.di4.CreateNoteActivityModule;
import app.di4.CreateTaskActivityModule;
import app.di4.EditorActivityModule;
import app.di4.LoginActivityModule;
import app.di4.OsComponentModule;
import app.di4.RenameTemplateDialogModule;
import app.di4.ScreenBModule;
import app.di4.StoreFactory;
import app.di5.AuthModule;
import app.di5.EditorAreaFragmentSubcomponentModule;
import app.di5.EditorActivityFactory;
import app.di5.EditorFragmentManagerFactory;
import app.di5.EditorModule;
import app.dialog.AudioDescriptionDialog;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.CreateFolderDialog;
import app.dialog.DeleteFolderDialog;
import app.dialog.DeleteSmartFolderDialog;
import app.dialog.EmptyNotesTrashDialog;
import app.dialog.RenameFolderDialog;
import app.dialog.RenameNoteDialog;
import app.dialog.RenameSmartFolderDialog;
import app.dialog.RenameTemplateDialog;
import app.dialog.RenameTemplateNoteDialog;
import app.dialog.RestoreNoteDialog;
import app.dialog.ResolveNoteConflictDialog;
import app.dialog.SmartNotebookDialogFragment;
import app.fragment.DialogFragmentMembersInjector;
import app.fragment.FragmentMembersInjector;
import app.inject.DaggerGenerated;
import app.inject.InstanceFactory;
import app.inject.MapBuilder;
import app.inject.Preconditions;
import app.injection.activity.BaseActivityMembersInjector;
import app.injection2.CreateTaskActivity_MembersInjector;
import app.injection2.CreateTaskViewModel;
import app.injection2.CreateTaskViewModel_Factory;
import app.injectors.LockSafeActivityInjector;
import app.injectors.LockSafeServiceInjector;
import app.navigation.ActivityFactory;
import app.navigation.NoteListInteractor;
import app.navigation.RepositoryFactory;
import app.navigation.RestoreNotesNotifier;
import app.notification.GoToSettingsDialog;
import app.notification.NotificationPermissionDialog;
import app.dorterel.DorteRelDialogFragment;
import app.storage.AttachmentProviderMembersInjector;
import ui.taskedit.DescriptionEditDialog;
import editor.EditorActivityMembersInjector;
import editor.EditorAreaFragmentMembersInjector;
import handwriting.HandwritingAttachmentFactory;
import handwriting.HandwritingDialogFragment;
import solrodor.folders.FolderNameResolver;
import solrodor.folders.FolderNameResolverFactory;
import noteedit.NoteEditViewModelFactory;
import ui.dialog.notelistorder.SortOrderDialogFragment;

import com.lanrilor.notebook.MainActivity;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity;
import com.lormevio.solrodor.activity.SettingsDetailsActivity;
import com.lormevio.solrodor.activity.SourceWebViewActivity;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.data.storage.provider.SecureFileProvider;
import com.lormevio.solrodor.fragment.GeneralSettingFragment;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.service.ews.EWSTasksService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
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
import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;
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
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

// Dagger component: injectors and injector factories for the app's activities,
// fragments, dialogs, services and content providers.
@DaggerGenerated
public final class AppComponent2 {

  /**
   * Injector for one CreateNoteActivity. Its view-model provider is built once, in the
   * constructor, and every factory it hands out reuses that provider.
   */
  public static final class CreateNoteActivityInjectorImpl
          implements CreateNoteActivityModule.CreateNoteActivitySubcomponent {

    public Provider<CreateNoteViewModel> notePresenterProvider;
    public final AppComponentImpl componentImpl;
    public final CreateNoteActivityInjectorImpl self = this;

    /**
     * initialize runs from the constructor so that notePresenterProvider is set before inject can
     * be called. Without it, noteFactory would wrap a null provider.
     */
    public CreateNoteActivityInjectorImpl(AppComponentImpl component, CreateNoteActivity instance) {
      this.componentImpl = component;
      initialize(instance);
    }

    /**
     * Each call returns a new ViewModelFactory, but all of them wrap the same
     * notePresenterProvider.
     */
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

    /**
     * The lock-safe base-class fields (android injector, privacy helper) are set first, then the
     * activity's own view-model factory.
     */
    public final CreateNoteActivity injectCreateNoteActivity(CreateNoteActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      CreateNoteActivityMembersInjector.injectViewModelFactory(instance, noteFactory());
      return instance;
    }
  }

  /**
   * Injector for one CreateTaskActivity. It has the same shape as the create-note injector, but
   * its view model only takes the repository and database-manager providers.
   */
  public static final class CreateTaskActivityInjectorImpl implements CreateTaskActivityModule.CreateTaskActivitySubcomponent {

    public Provider<CreateTaskViewModel> taskPresenterProvider;
    public final AppComponentImpl componentImpl;
    public final CreateTaskActivityInjectorImpl self = this;

    /**
     * initialize must run here so that taskPresenterProvider is non-null before taskFactory is
     * first used.
     */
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
     * Base-class fields are set first, as in the create-note injector. The navigation model and
     * coroutine context are set only for this activity.
     */
    public final CreateTaskActivity injectCreateTaskActivity(CreateTaskActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(componentImpl));
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      CreateTaskActivity_MembersInjector.injectViewModelFactory(instance, taskFactory());
      // get() resolves the navigation model at injection time, so the activity holds the instance
      // and not its provider.
      CreateTaskActivity_MembersInjector.injectNavigationModel(instance, AppComponentImpl.navigationModel(componentImpl).get());
      // provideStore is called once per injection, and its result fills the coroutine-context
      // slot.
      CreateTaskActivity_MembersInjector.injectCoroutineContextProvider(instance, StoreFactory.provideStore(AppComponentImpl.appModule(componentImpl)));
      return instance;
    }
  }

  /**
   * Injector for one EditorActivity. Unlike the other activity injectors, it builds its own
   * dispatching injector so that EditorAreaFragment is resolved through this instance.
   */
  public static final class EditorActivityInjectorImpl implements EditorActivityModule.EditorActivitySubcomponent {

    public Provider<NoteEditViewModel> noteEditViewModelProvider;
    /**
     * This is the builder provider that the dispatcher map below binds to EditorAreaFragment.
     */
    public Provider<EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder> editorAreaInjectorBuilderProvider;
    public Provider<RestoreNotesNotifier> editorRepositoryProvider;
    public Provider<FolderNameResolver> attachmentPresenterProvider;
    public final AppComponentImpl componentImpl;
    public Provider<EditorActivity> editorActivityProvider;
    public Provider<AppCompatActivity> appCompatActivityProvider;
    public Provider<FragmentManager> fragmentManagerProvider;
    public Provider<NoteListInteractor> editorViewModelFactoryProvider;
    public final EditorActivityInjectorImpl self = this;

    /**
     * editorModule supplies the AppCompatActivity and FragmentManager bindings that initialize
     * derives from the activity instance.
     */
    public EditorActivityInjectorImpl(AppComponentImpl component, EditorModule editorModule, EditorActivity instance) {
      this.componentImpl = component;
      initialize(editorModule, instance);
    }

    public final ViewModelFactory<NoteEditViewModel> noteEditViewModelFactory() {
      return new ViewModelFactory<>(noteEditViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final EditorModule editorModule, final EditorActivity instance) {
      // Every get() returns a new builder tied to this activity injector through self. Each
      // EditorAreaFragment therefore shares this injector's providers and factories.
      this.editorAreaInjectorBuilderProvider = new javax.inject.Provider<app.di5.EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder>() {
        @Override

        public app.di5.EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent.EditorAreaFragmentSubcomponentBuilder get() {
          return new EditorAreaFragmentSubcomponentBuilder(componentImpl, self);
        }
      };
      this.editorRepositoryProvider = RepositoryFactory.create(AppComponentImpl.contextProvider(this.componentImpl), AppComponentImpl.apiProvider(componentImpl), AppComponentImpl.storeProvider(componentImpl), AppComponentImpl.cacheProvider(componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl));
      // editorActivityProvider is assigned inside this call, so it is already non-null when the
      // next line reads it. If this line is split up, that order must be kept.
      this.appCompatActivityProvider = EditorActivityFactory.create(editorModule, editorActivityProvider = InstanceFactory.create(instance));
      // This must stay after the line above. It reads editorActivityProvider when called, so
      // moving it up would pass null.
      this.fragmentManagerProvider = EditorFragmentManagerFactory.create(editorModule, editorActivityProvider);
      // This needs appCompatActivityProvider and fragmentManagerProvider from the two lines above.
      // Reordering would hand nulls to the factory.
      this.editorViewModelFactoryProvider = ActivityFactory.create(AppComponentImpl.contextProvider(this.componentImpl), appCompatActivityProvider, AppComponentImpl.databaseManagerProvider(componentImpl), AppComponentImpl.itemSyncDispatcherProvider(componentImpl), AppComponentImpl.apiProvider(componentImpl), AppComponentImpl.storeProvider(componentImpl), fragmentManagerProvider, AppComponentImpl.cacheProvider(componentImpl), AppComponentImpl.navigatorProvider(componentImpl), AppComponentImpl.noteEventsProvider(componentImpl));
      this.attachmentPresenterProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(this.componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl), AppComponentImpl.smartFolderRepositoryProvider(componentImpl));
      // This must come last, because it takes four providers assigned above. The raw Provider
      // casts skip generic type checking, so changing the type of either cast provider is not
      // caught at compile time.
      this.noteEditViewModelProvider = NoteEditViewModelFactory.create(AppComponentImpl.repositoryProvider(componentImpl), AppComponentImpl.dataManagerProvider(componentImpl), AppComponentImpl.cacheProvider(componentImpl), (Provider) editorRepositoryProvider, (Provider) editorViewModelFactoryProvider, AppComponentImpl.filterHelperProvider(componentImpl), AppComponentImpl.sortHelperProvider(componentImpl), attachmentPresenterProvider);
    }

    @Override
    public void inject(EditorActivity instance) {
      injectEditorActivity(instance);
    }

    /**
     * This uses this injector's own dispatchingAndroidInjector rather than the app-wide one. The
     * activity then carries the map whose EditorAreaFragment entry points back here.
     */
    public final EditorActivity injectEditorActivity(EditorActivity instance) {
      LockSafeActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      LockSafeActivityInjector.injectPrivacyHelper(instance, AppComponentImpl.privacyHelper(componentImpl));
      // editorPresenter() builds a fresh FeedbackEventListener, with its own FeedbackHelper, on
      // every injection.
      BaseActivityMembersInjector.injectSensorListener(instance, editorPresenter());
      BaseActivityMembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(componentImpl).get());
      BaseActivityMembersInjector.injectFolderManager(instance, AppComponentImpl.folderController(componentImpl));
      BaseActivityMembersInjector.injectDataManager(instance, AppComponentImpl.databaseManagerProvider(componentImpl).get());
      BaseActivityMembersInjector.injectLicenceService(instance, AppComponentImpl.licenceGateProvider(componentImpl).get());
      BaseActivityMembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(componentImpl).get());
      EditorActivityMembersInjector.injectViewModelFactory(instance, noteEditViewModelFactory());
      // attachmentFileProvider comes straight from the app component, not through a Provider.
      EditorActivityMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(componentImpl));
      EditorActivityMembersInjector.injectUserPreferenceRepository(instance, AppComponentImpl.settingsStoreProvider(componentImpl).get());
      // fileCreator() returns a new HandwritingAttachmentFactory on each call. The activity and
      // each EditorAreaFragment get separate instances built on the same app-level dependencies.
      EditorActivityMembersInjector.injectHandwritingFactory(instance, fileCreator());
      // This FolderNameResolver is created with new, so it is always a separate object from
      // whatever the view model gets through attachmentPresenterProvider.
      EditorActivityMembersInjector.injectTitleForFolder(instance, attachmentPresenter());
      return instance;
    }

    /**
     * Builds a new dispatcher and map on every call. The second map is empty, so only class-keyed
     * injector factories are registered.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
    }

    public final Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // 58 equals the number of put calls below, so keep it in step when entries are added or
      // removed. Every entry comes from the app component except the last one. That entry is bound
      // to this activity injector and inserted through an unchecked raw cast that the compiler
      // does not verify.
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
     * Returns a new resolver on every call, built from the app context and the current folder and
     * smart-folder repositories.
     */
    public final FolderNameResolver attachmentPresenter() {
      return new FolderNameResolver(AppComponentImpl.context(componentImpl), AppComponentImpl.folderRepositoryProvider(componentImpl).get(), AppComponentImpl.smartFolderRepositoryProvider(componentImpl).get());
    }

    /**
     * A new listener is made per call. It combines the store, device info, database manager, a
     * fresh FeedbackHelper and the log email sender.
     */
    public final FeedbackEventListener editorPresenter() {
      return new FeedbackEventListener(StoreFactory.provideStore(AppComponentImpl.appModule(componentImpl)), AppComponentImpl.deviceInfoProvider(componentImpl).get(), AppComponentImpl.databaseManagerProvider(componentImpl).get(), editorPresenterDelegate(), AppComponentImpl.logEmailSender(componentImpl));
    }

    /**
     * A new helper is made per call from device info and the app context.
     */
    public final FeedbackHelper editorPresenterDelegate() {
      return new FeedbackHelper(AppComponentImpl.deviceInfoProvider(componentImpl).get(), AppComponentImpl.context(componentImpl));
    }

    public final HandwritingAttachmentFactory fileCreator() {
      return new HandwritingAttachmentFactory(AppComponentImpl.databaseManagerProvider(componentImpl).get(), AppComponentImpl.attachmentFileProvider(componentImpl), AppComponentImpl.fileSystemRepositoryProvider(componentImpl).get());
    }
  }

  /**
   * Injector for one EditorAreaFragment. It is created through the editor activity injector's
   * builder, so it reuses that injector's view-model provider and handwriting factory.
   */
  public static final class EditorAreaFragmentInjectorImpl implements EditorAreaFragmentSubcomponentModule.EditorAreaFragmentSubcomponent {

    public final AppComponentImpl componentImpl;
    public final EditorAreaFragmentInjectorImpl self = this;
    public final EditorActivityInjectorImpl editorInjector;

    /**
     * The instance is not stored here. The fragment to fill is passed in later through inject.
     */
    public EditorAreaFragmentInjectorImpl(AppComponentImpl componentImpl, EditorActivityInjectorImpl editorInjector, EditorAreaFragment instance) {
      this.componentImpl = componentImpl;
      this.editorInjector = editorInjector;
    }

    @Override
    public void inject(EditorAreaFragment instance) {
      injectEditorAreaFragment(instance);
    }

    public final EditorAreaFragment injectEditorAreaFragment(EditorAreaFragment instance) {
      // Every fragment injection rebuilds the activity's 58-entry dispatcher map.
      FragmentMembersInjector.injectAndroidInjector(instance, editorInjector.dispatchingAndroidInjector());
      EditorAreaFragmentMembersInjector.injectDataManager(instance, AppComponentImpl.databaseManagerProvider(componentImpl).get());
      EditorAreaFragmentMembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(componentImpl).get());
      EditorAreaFragmentMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(componentImpl));
      EditorAreaFragmentMembersInjector.injectHandwritingFactory(instance, editorInjector.fileCreator());
      // This is a new factory object, but it wraps the same noteEditViewModelProvider as the
      // activity's factory.
      EditorAreaFragmentMembersInjector.injectViewModelFactory(instance, editorInjector.noteEditViewModelFactory());
      return instance;
    }
  }

  /**
   * Injector for AudioService. The instance passed to the constructor is not kept.
   */
  public static final class AudioServiceInjector implements AudioServiceModule.AudioServiceSubcomponent {
    public final AppComponentImpl component;
    public final AudioServiceInjector self = this;

    public AudioServiceInjector(AppComponentImpl component, AudioService instance) {
      this.component = component;
    }

    @Override
    public void inject(AudioService instance) {
      injectAudioService(instance);
    }

    public final AudioService injectAudioService(AudioService instance) {
      // The lock-safe service base fields are set first, then the service's own attachment file
      // provider.
      LockSafeServiceInjector.injectIntentQueue(instance, AppComponentImpl.intentQueueProvider(component).get());
      LockSafeServiceInjector.injectAppState(instance, AppComponentImpl.appStateProvider(component).get());
      AudioServiceMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(component));
      return instance;
    }
  }

  /**
   * Injector for AttachmentProvider. The instance passed to the constructor is ignored, and the
   * target arrives through inject.
   */
  public static final class AttachmentInjectorImpl implements AttachmentProviderModule.AttachmentProviderSubcomponent {
    public final AttachmentInjectorImpl self = this;
    public final AppComponentImpl component;

    public final AttachmentProvider injectAttachmentProvider(AttachmentProvider instance) {
      AttachmentProviderMembersInjector.injectDatabaseManager(instance, AppComponentImpl.databaseManagerProvider(component).get());
      AttachmentProviderMembersInjector.injectFileSystemRepository(instance, AppComponentImpl.fileSystemRepositoryProvider(component).get());
      AttachmentProviderMembersInjector.injectAttachmentFileProvider(instance, AppComponentImpl.attachmentFileProvider(component));
      // get() resolves the thread starter at injection time, so the provider instance holds the
      // object and not its provider.
      AttachmentProviderMembersInjector.injectThreadStarter(instance, AppComponentImpl.threadStarterProvider(component).get());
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
   * Creates one AttachmentInjectorImpl for each AttachmentProvider instance passed to create.
   */
  public static final class AttachmentProviderSubcomponentBuilder implements AttachmentProviderModule.AttachmentProviderSubcomponent.Builder {

    public final AppComponentImpl component;

    public AttachmentProviderSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AttachmentProviderModule.AttachmentProviderSubcomponent create(AttachmentProvider instance) {
      // A null provider instance is checked here, before any injector is built.
      Preconditions.checkNotNull(instance);
      return new AttachmentInjectorImpl(component, instance);
    }
  }

  /**
   * Injects RenameTemplateDialog. It sets the app-wide android injector plus the base dialog's
   * sync, data and folder managers.
   */
  public static final class ActivityMembersInjector implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
    public final AppComponentImpl component;
    public final ActivityMembersInjector self = this;

    public ActivityMembersInjector(AppComponentImpl component, RenameTemplateDialog instance) {
      this.component = component;
    }

    @Override
    public void inject(RenameTemplateDialog instance) {
      injectFields(instance);
    }

    /**
     * The android injector is set first, then the base dialog fields, in the same base-first order
     * as the activity injectors.
     */
    public final RenameTemplateDialog injectFields(RenameTemplateDialog instance) {
      DialogFragmentMembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingInjector(component));
      BaseDialogFragment_MembersInjector.injectSyncManager(instance, AppComponentImpl.itemSyncDispatcherProvider(component).get());
      BaseDialogFragment_MembersInjector.injectDataManager(instance, AppComponentImpl.databaseManagerProvider(component).get());
      BaseDialogFragment_MembersInjector.injectFmController(instance, AppComponentImpl.folderController(component));
      return instance;
    }
  }

  /**
   * Builder for AuthFragment injectors.
   */
  public static final class AuthFragmentFactory implements AuthFragmentModule.AuthFragmentSubcomponent.Builder {
    public final AppComponentImpl component;

    public AuthFragmentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AuthFragmentModule.AuthFragmentSubcomponent create(AuthFragment instance) {
      Preconditions.checkNotNull(instance);
      // Each AuthFragment gets its own AuthModule instance, created here.
      return new AuthSubcomponent(component, new AuthModule(), instance);
    }
  }

  /**
   * Builds the ScreenB subcomponent, which is created for an AudioDescriptionDialog.
   */
  public static final class ItemSubcomponentBuilder implements ScreenBModule.ScreenBSubcomponent.Builder {
    public final AppComponentImpl component;

    public ItemSubcomponentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  @Override
  public ScreenBModule.ScreenBSubcomponent create(AudioDescriptionDialog dialog) {
    // A null dialog is checked here, before the subcomponent is built.
    Preconditions.checkNotNull(dialog);
    return new BaseInjectorSubcomponent(component, dialog);
  }
}

  /**
   * HandwritingDialogFragment receives only the app-wide android injector. This injector sets no
   * other fields.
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
   * Builder for LoginActivity injectors. The instance is null-checked before the injector is
   * constructed.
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
}
