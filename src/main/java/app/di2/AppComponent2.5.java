package app.di2;

import androidx.fragment.app.FragmentManager;

import app.audio.AudioServiceMembersInjector;
import app.channel.ResultChannel;
import app.concurrency.ThreadStarter;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.di4.AttachmentProviderModule;
import app.di4.AudioServiceModule;
import app.di4.DeleteFolderDialogModule;
import app.di4.EwsNotesServiceModule;
import app.di4.NotebookSelectionDialogModule;
import app.di4.NotebookSplashActivityModule;
import app.di4.OAuthStateFragmentModule;
import app.di4.ProjectListFragmentModule;
import app.di4.RenameFolderDialogModule;
import app.di4.RenameNoteDialogModule;
import app.di4.RenameSmartFolderDialogModule;
import app.di4.RenameTemplateDialogModule;
import app.di4.ShareAcceptRejectDialogModule;
import app.di4.SimpleDialogModule;
import app.di4.TaskListFragmentModule;
import app.di4.FendaTixDialogModule;
import app.di5.OAuthStateModule;
import app.di5.ProjectListFragmentFragmentManagerFactory;
import app.di5.ProjectListFragmentResultFactory;
import app.di5.ProjectListModule;
import app.di5.TaskListFragmentFragmentManagerFactory;
import app.di5.TaskListFragmentResultFactory;
import app.di5.TaskListFragmentUniIdFactory;
import app.di5.TaskListModule;
import app.di5.FendaTixModule;
import app.di5.FendaTixModuleTaskMovedListenerFactory;
import app.dialog.BaseDialogFragment_MembersInjector;
import app.dialog.DeleteFolderDialog;
import app.dialog.DeleteFolderDialogMembersInjector;
import app.dialog.RenameFolderDialog;
import app.dialog.RenameNoteDialog;
import app.dialog.RenameSmartFolderDialog;
import app.dialog.RenameTemplateDialog;
import app.dialog.ShareAcceptRejectDialogMembersInjector;
import app.dialog.SimpleDialog;
import app.folders.FolderRepository;
import app.injection.AttachmentProviderMembersInjector;
import app.injectors.IntentQueue;
import app.injectors.LockSafeServiceInjector;
import app.licensing.LicenceGate;
import app.listeners.PlaybackListener;
import app.logging.EventLogger;
import app.navigation.PresenterFactory;
import app.navigation.ProjectActionHandler;
import app.navigation.TaskActionHandler;
import app.navigation.TaskActionHandler_Factory;
import navigation3.TaskListFragmentMembersInjector;
import navigation3.TaskListViewModelFactory;
import app.projects.ProjectRepository;
import app.reset.NotebookSplashActivityMembersInjector;
import app.result.ScreenResult;
import app.selection.ProjectSelectionHandler;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import app.viewmodel.note.NotebookSelectionDialogFragmentMembersInjector;
import app.viewmodel.note.NotebookSelectionViewModel;
import app.viewmodel.note.NotebookSelectionViewModel_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import solrodor.folders.FolderNameResolver;
import solrodor.folders.FolderNameResolverFactory;
import fendatix.TaskMovedListener;
import fendatix.FendaTixDialogFragmentMembersInjector;
import fendatix.FendaTixViewModel;
import fendatix.FendaTixViewModel_Factory;
import tasklist.TaskAdapter;
import ui.folders.FilterFolderAdapter;
import ui.folders.SmartFolderAdapter;
import ui.folders.UserFolderAdapter;
import ui.screen.projectlist.ProjectListFragment_MembersInjector;
import ui.screen.projectlist.ProjectListViewModel_Factory;
import ui.swipe.SwipeController;

import com.lanrilor.integration.app.AppState;
import com.lanrilor.notebook.NotebookSplashActivity;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ews.EWSNotesService;
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment;
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment;
import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListFragment;
import com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;

import javax.inject.Provider;

/**
 * Dagger component together with the subcomponent implementations built from it.
 */
@DaggerGenerated
public final class AppComponent2 {

	/**
	 * Subcomponent that fills an existing AudioService: lock-safe service fields first, then the
	 * attachment file provider.
	 */
	public static final class AudioServiceInjector implements AudioServiceModule.AudioServiceSubcomponent {
		public final AudioServiceInjector self = this;
		public final AppComponentImpl component;

		public final AudioService injectAudioService(AudioService audioService) {
			// Each get() runs when inject is called, not when the subcomponent is built, so the
			// service receives whatever the parent binding yields at that moment. The casts are
			// checked at run time: a binding of another type throws ClassCastException here.
			LockSafeServiceInjector.injectIntentQueue(audioService, (IntentQueue) AppComponentImpl.intentQueueProvider(component).get());
			LockSafeServiceInjector.injectAppState(audioService, (AppState) AppComponentImpl.appStateProvider(component).get());
			AudioServiceMembersInjector.injectAttachmentFileProvider(audioService, AppComponentImpl.attachmentFileProvider(component));
			return audioService;
		}

		/**
		 * Only the parent component is kept. The service passed here is not stored; the instance
		 * to fill arrives through inject.
		 */
		public AudioServiceInjector(AppComponentImpl component, AudioService service) {
			this.component = component;
		}

		@Override
		public void inject(AudioService audioService) {
			injectAudioService(audioService);
		}
	}

	/**
	 * Subcomponent that fills an existing AttachmentProvider with data manager, file system
	 * repository, attachment file provider and thread starter, each resolved at injection time.
	 */
	public static final class AttachmentProviderInjector implements AttachmentProviderModule.AttachmentProviderSubcomponent {
		public final AttachmentProviderInjector self = this;
		public final AppComponentImpl component;

		public final AttachmentProvider injectAttachmentProvider(AttachmentProvider attachmentProvider) {
			AttachmentProviderMembersInjector.injectDataManager(attachmentProvider, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			AttachmentProviderMembersInjector.injectFileSystemRepository(attachmentProvider, (FileSystemRepository) AppComponentImpl.fileSystemRepositoryProvider(component).get());
			AttachmentProviderMembersInjector.injectAttachmentFileProvider(attachmentProvider, AppComponentImpl.attachmentFileProvider(component));
			AttachmentProviderMembersInjector.injectThreadStarter(attachmentProvider, (ThreadStarter) AppComponentImpl.threadStarterProvider(component).get());
			return attachmentProvider;
		}

		public AttachmentProviderInjector(AppComponentImpl component, AttachmentProvider attachmentProvider) {
			this.component = component;
		}

		@Override
		public void inject(AttachmentProvider attachmentProvider) {
			injectAttachmentProvider(attachmentProvider);
		}
	}

	/**
	 * Subcomponent for NotebookSplashActivity. Only the parent component is retained, not the
	 * activity.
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
	 * Rename-template dialog. It receives the qv.e_2.b call plus the three base-dialog fields and
	 * nothing else.
	 */
	public static final class RenameTemplateDialogSubcomponentImpl implements RenameTemplateDialogModule.RenameTemplateDialogSubcomponent {
		public final RenameTemplateDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameTemplateDialog injectRenameTemplateDialog(RenameTemplateDialog renameTemplateDialog) {
			qv.e_2.b(renameTemplateDialog, AppComponentImpl.androidInjector(component));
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
	 * Builder for the EWSNotesService subcomponent. It rejects null before constructing the
	 * injector.
	 */
	public static final class EwsNotesServiceSubcomponentBuilder implements EwsNotesServiceModule.EwsNotesServiceSubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public EwsNotesServiceModule.EwsNotesServiceSubcomponent create(EWSNotesService service) {
			// checkNotNull throws NullPointerException on a null service, so a missing instance
			// fails when the subcomponent is requested rather than later during injection.
			Preconditions.checkNotNull(service);
			return new EwsNotesServiceInjector(component, service);
		}

		public EwsNotesServiceSubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

	/**
	 * Builder for the AttachmentProvider subcomponent. A null provider fails here, not in inject.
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
	 * Builder for the OAuthStateFragment subcomponent.
	 */
	public static final class OAuthStateFragmentSubcomponentBuilder implements OAuthStateFragmentModule.OAuthStateFragmentSubcomponent.Builder {
		public final AppComponentImpl component;

		@Override
		public OAuthStateFragmentModule.OAuthStateFragmentSubcomponent create(OAuthStateFragment fragment) {
			Preconditions.checkNotNull(fragment);
			// A new OAuthStateModule is created for every subcomponent, so no module state carries
			// between fragments.
			return new OAuthStateFragmentSubcomponentImpl(component, new OAuthStateModule(), fragment);
		}

		public OAuthStateFragmentSubcomponentBuilder(AppComponentImpl component) {
			this.component = component;
		}
	}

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
	 * Subcomponent bound at construction to one TaskListFragment and one TaskListModule. Every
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
		public final TaskListModule taskListFragmentModule;
		public final TaskListFragment taskListFragment;

		/**
		 * Assignment order follows the data flow. fragmentProvider feeds the uniId, result and
		 * fragment-manager providers. observableProvider and fragmentManagerProvider feed
		 * taskActionHandlerProvider. uniIdProvider, repositoryProvider and
		 * taskActionHandlerProvider feed viewModelProvider. Moving a line above one it reads from
		 * passes a null provider into that factory.
		 */
		public final void initialize(TaskListModule taskListFragmentModuleParam, TaskListFragment taskListFragmentParam) {
			this.fragmentProvider = InstanceFactory.create(taskListFragmentParam);
			this.uniIdProvider = TaskListFragmentUniIdFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			this.repositoryProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), AppComponentImpl.templateProvider(component));
			this.observableProvider = TaskListFragmentResultFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			this.fragmentManagerProvider = TaskListFragmentFragmentManagerFactory.create(taskListFragmentModuleParam, this.fragmentProvider);
			this.taskActionHandlerProvider = TaskActionHandler_Factory.create(AppComponentImpl.contextProvider(component), this.observableProvider, AppComponentImpl.dataManagerProvider(component), AppComponentImpl.syncDispatcherProvider(component), AppComponentImpl.folderControllerProvider(component), this.fragmentManagerProvider, AppComponentImpl.folderRepositoryProvider(component), AppComponentImpl.eventLoggerProvider(component),
					AppComponentImpl.projectSelectionHandlerProvider(component), AppComponentImpl.analyticsProvider(component));
			// The raw Provider casts bypass generic type checks at compile time. The types the
			// factory expects must match what PresenterFactory and taskActionHandlerProvider
			// supply, or the mismatch appears only when a view model is built.
			this.viewModelProvider = TaskListViewModelFactory.create(this.uniIdProvider, (Provider) PresenterFactory.create(), AppComponentImpl.dbFactoryProvider(component), AppComponentImpl.authManagerProvider(component), AppComponentImpl.projectRepositoryProvider(component), AppComponentImpl.ewsTasksServiceProvider(component), this.repositoryProvider,
					(Provider) this.taskActionHandlerProvider);
		}

		public final TaskListFragment injectTaskListFragment(TaskListFragment taskListFragmentParam) {
			CoreFragment_MembersInjector.injectAndroidInjector(taskListFragmentParam, AppComponentImpl.androidInjector(component));
			// projectId, observable and fragmentManager come from the fragment and module captured
			// in the constructor, not from taskListFragmentParam. inject must therefore receive
			// the fragment this subcomponent was created for, or these values belong to another
			// fragment.
			TaskListFragmentMembersInjector.injectProjectId(taskListFragmentParam, this.projectId());
			TaskListFragmentMembersInjector.injectPlaybackListener(taskListFragmentParam, (PlaybackListener) AppComponentImpl.playbackListenerProvider(component).get());
			// Each taskAdapter() call returns a new adapter with its own SwipeController, so the
			// completed and uncompleted lists get two distinct adapters. Merging these into one
			// call would bind both lists to a single adapter.
			TaskListFragmentMembersInjector.injectCompletedTasksAdapter(taskListFragmentParam, this.taskAdapter());
			TaskListFragmentMembersInjector.injectUncompletedTasksAdapter(taskListFragmentParam, this.taskAdapter());
			// taskActionHandler() constructs a new handler on every call. The fragment's handler
			// is therefore a different object from any the view model obtains through
			// taskActionHandlerProvider, and state held in one is not seen by the other.
			TaskListFragmentMembersInjector.injectTaskActionHandler(taskListFragmentParam, this.taskActionHandler());
			TaskListFragmentMembersInjector.injectProjectActionHandler(taskListFragmentParam, this.projectActionHandler());
			TaskListFragmentMembersInjector.injectViewModelFactory(taskListFragmentParam, this.viewModelInjector());
			return taskListFragmentParam;
		}

		public TaskListFragmentSubcomponentImpl(AppComponentImpl component, TaskListModule taskListFragmentModuleParam, TaskListFragment taskListFragmentParam) {
			this.component = component;
			this.taskListFragmentModule = taskListFragmentModuleParam;
			this.taskListFragment = taskListFragmentParam;
			// Must stay after the field assignments. initialize passes component to every
			// AppComponentImpl accessor, and before line 291 those accessors would receive null.
			this.initialize(taskListFragmentModuleParam, taskListFragmentParam);
		}

		/**
		 * Calls the module on each invocation with no caching. The fragment's action handlers each
		 * trigger a separate call.
		 */
		public final FragmentManager fragmentManager() {
			return TaskListFragmentFragmentManagerFactory.provideFragmentManager(this.taskListFragmentModule, this.taskListFragment);
		}

		@Override
		public void inject(TaskListFragment taskListFragmentParam) {
			this.injectTaskListFragment(taskListFragmentParam);
		}

		public final ResultChannel<ScreenResult> observable() {
			return TaskListFragmentResultFactory.provideResult(this.taskListFragmentModule, this.taskListFragment);
		}

		public final ProjectActionHandler projectActionHandler() {
			return new ProjectActionHandler(AppComponentImpl.context(component), (LicenceGate) AppComponentImpl.licenceGateProvider(component).get(), this.observable(), (ProjectRepository) AppComponentImpl.projectRepositoryProvider(component).get(), this.fragmentManager(),
					(ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
		}

		public final TaskAdapter taskAdapter() {
			// Every adapter gets its own SwipeController; controllers are never shared between
			// lists.
			return new TaskAdapter(new SwipeController());
		}

		public final TaskActionHandler taskActionHandler() {
			return new TaskActionHandler(AppComponentImpl.context(component), this.observable(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get(), (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(),
					AppComponentImpl.folderController(component), this.fragmentManager(), (FolderRepository) AppComponentImpl.folderRepositoryProvider(component).get(), (EventLogger) AppComponentImpl.eventLoggerProvider(component).get(),
					(ProjectSelectionHandler) AppComponentImpl.projectSelectionHandlerProvider(component).get(), (AnalyticsSink) AppComponentImpl.analyticsProvider(component).get());
		}

		public final UniId projectId() {
			return TaskListFragmentUniIdFactory.provideUniId(this.taskListFragmentModule, this.taskListFragment);
		}

		/**
		 * A new ViewModelFactory each call, all wrapping the single viewModelProvider set in
		 * initialize. Every factory therefore draws from one provider, which the constructor
		 * guarantees exists before inject.
		 */
		public final ViewModelFactory<TaskListViewModel> viewModelInjector() {
			return new ViewModelFactory<>(this.viewModelProvider);
		}
	}

	/**
	 * SimpleDialog receives only the qv.e_2.b call. The sync dispatcher, data manager and folder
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
			qv.e_2.b(dialog, AppComponentImpl.androidInjector(component));
			return dialog;
		}
	}

	/**
	 * Delete-folder dialog: the three base-dialog fields, plus folder repository and analytics.
	 */
	public static final class DeleteFolderDialogSubcomponentImpl implements DeleteFolderDialogModule.DeleteFolderDialogSubcomponent {
		public final DeleteFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final DeleteFolderDialog injectDeleteFolderDialog(DeleteFolderDialog dialog) {
			qv.e_2.b(dialog, AppComponentImpl.androidInjector(component));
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

	public static final class RenameSmartFolderDialogSubcomponentImpl implements RenameSmartFolderDialogModule.RenameSmartFolderDialogSubcomponent {
		public final RenameSmartFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameSmartFolderDialog injectRenameSmartFolderDialog(RenameSmartFolderDialog dialog) {
			qv.e_2.b(dialog, AppComponentImpl.androidInjector(component));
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

	public static final class RenameNoteDialogSubcomponentImpl implements RenameNoteDialogModule.RenameNoteDialogSubcomponent {
		public final RenameNoteDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameNoteDialog injectRenameNoteDialog(RenameNoteDialog dialog) {
			qv.e_2.b(dialog, AppComponentImpl.androidInjector(component));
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

	public static final class RenameFolderDialogSubcomponentImpl implements RenameFolderDialogModule.RenameFolderDialogSubcomponent {
		public final RenameFolderDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final RenameFolderDialog injectRenameFolderDialog(RenameFolderDialog renameFolderDialog) {
			qv.e_2.b(renameFolderDialog, AppComponentImpl.androidInjector(component));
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

	public static final class ShareAcceptRejectDialogSubcomponentImpl implements ShareAcceptRejectDialogModule.ShareAcceptRejectDialogSubcomponent {
		public final ShareAcceptRejectDialogSubcomponentImpl self = this;
		public final AppComponentImpl component;

		public final ShareAcceptRejectDialog injectShareAcceptRejectDialog(ShareAcceptRejectDialog shareAcceptRejectDialog) {
			qv.e_2.b(shareAcceptRejectDialog, AppComponentImpl.androidInjector(component));
			// This dialog sets sync dispatcher, data manager and folder controller through its own
			// members injector, not BaseDialogFragment_MembersInjector. A field added only to the
			// BaseDialogFragment_MembersInjector calls in the other dialogs is not set here.
			ShareAcceptRejectDialogMembersInjector.injectSyncDispatcher(shareAcceptRejectDialog, (ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get());
			ShareAcceptRejectDialogMembersInjector.injectDataManager(shareAcceptRejectDialog, (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
			ShareAcceptRejectDialogMembersInjector.injectFolderController(shareAcceptRejectDialog, AppComponentImpl.folderController(component));
			// Every injected dialog gets its own ExchangeCredentialBuilder holding the parent
			// component; dialogs never share one.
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
	 * Subcomponent bound to one ProjectListFragment and ProjectListModule. observable and
	 * fragmentManager always read that construction-time pair.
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
			// Three adapter calls, three distinct adapters, each with its own SwipeController.
			ProjectListFragment_MembersInjector.injectSmartFolderAdapter(fragment, smartFolderAdapter());
			ProjectListFragment_MembersInjector.injectUserFolderAdapter(fragment, userFolderAdapter());
			ProjectListFragment_MembersInjector.injectFilterFolderAdapter(fragment, filterFolderAdapter());
			ProjectListFragment_MembersInjector.injectViewModelFactory(fragment, viewModelInjector());
			ProjectListFragment_MembersInjector.injectProjectActionHandler(fragment, projectActionHandler());
			ProjectListFragment_MembersInjector.injectSnackNotifier(fragment, (SnackNotifier) AppComponentImpl.snackNotifierProvider(component).get());
			return fragment;
		}

		public ProjectListFragmentSubcomponentImpl(AppComponentImpl component, ProjectListModule projectListModule, ProjectListFragment projectListFragment) {
			this.component = component;
			this.projectListModule = projectListModule;
			this.projectListFragment = projectListFragment;
			// Runs after component is assigned because initialize reads it for every parent
			// provider. The parameters shadow the fields of the same name.
			initialize(projectListModule, projectListFragment);
		}

		public final FragmentManager fragmentManager() {
			return ProjectListFragmentFragmentManagerFactory.provideFragmentManager(projectListModule, projectListFragment);
		}

		public final void initialize(ProjectListModule projectListModule, ProjectListFragment projectListFragment) {
			// Only the view model is held as a provider. Adapters, the action handler and the
			// fragment manager are rebuilt on each call to the methods below.
			this.viewModelProvider = ProjectListViewModel_Factory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.authManagerProvider(component), AppComponentImpl.projectRepositoryProvider(component), AppComponentImpl.snackNotifierProvider(component), AppComponentImpl.ewsTasksServiceProvider(component));
		}

		@Override
		public void inject(ProjectListFragment fragment) {
			injectProjectListFragment(fragment);
		}

		/**
		 * Resolved from the module on every call with nothing cached, so each ProjectActionHandler
		 * gets its own lookup.
		 */
		public final ResultChannel<ScreenResult> observable() {
			return ProjectListFragmentResultFactory.provideResult(projectListModule, projectListFragment);
		}

		public final SmartFolderAdapter smartFolderAdapter() {
			return new SmartFolderAdapter(new SwipeController());
		}

		/**
		 * A new handler per call. The fragment receives the one created during
		 * injectProjectListFragment.
		 */
		public final ProjectActionHandler projectActionHandler() {
			return new ProjectActionHandler(AppComponentImpl.context(component), (LicenceGate) AppComponentImpl.licenceGateProvider(component).get(), observable(), (ProjectRepository) AppComponentImpl.projectRepositoryProvider(component).get(), fragmentManager(),
					(ItemSyncDispatcher) AppComponentImpl.syncDispatcherProvider(component).get(), (SolrodorDataManager) AppComponentImpl.dataManagerProvider(component).get());
		}

		public final FilterFolderAdapter filterFolderAdapter() {
			return new FilterFolderAdapter(new SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new SwipeController());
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

		public final FendaTixDialogFragment injectFendaTixDialogFragment(FendaTixDialogFragment fendaTixDialogFragmentParam) {
			qv.e_2.b(fendaTixDialogFragmentParam, AppComponentImpl.androidInjector(component));
			// Smart and user folder lists receive separate adapter instances.
			FendaTixDialogFragmentMembersInjector.injectSmartFolderAdapter(fendaTixDialogFragmentParam, this.smartFolderAdapter());
			FendaTixDialogFragmentMembersInjector.injectUserFolderAdapter(fendaTixDialogFragmentParam, this.userFolderAdapter());
			FendaTixDialogFragmentMembersInjector.injectViewModelFactory(fendaTixDialogFragmentParam, this.viewModelInjector());
			FendaTixDialogFragmentMembersInjector.injectTaskMovedListener(fendaTixDialogFragmentParam, this.taskMovedListener());
			return fendaTixDialogFragmentParam;
		}

		/**
		 * The fragment is not stored. Only the module is kept, because taskMovedListener reads it
		 * after construction.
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
			// Analytics is fetched from the parent each time a listener is requested, which is
			// once per injection.
			return FendaTixModuleTaskMovedListenerFactory.provideTaskMovedListener(this.fendaTixModule, (AnalyticsSink) AppComponentImpl.analyticsProvider(component).get());
		}

		public final SmartFolderAdapter smartFolderAdapter() {
			return new SmartFolderAdapter(new SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new SwipeController());
		}

		public final ViewModelFactory<FendaTixViewModel> viewModelInjector() {
			return new ViewModelFactory<>(this.fendaTixViewModelProvider);
		}
	}

	/**
	 * Subcomponent for NotebookSelectionDialogFragment. The view model provider is built once;
	 * adapters and the factory wrapper are rebuilt per injection.
	 */
	public static final class NotebookSelectionDialogFragmentSubcomponent implements NotebookSelectionDialogModule.NotebookSelectionDialogSubcomponent {
		public Provider<FolderNameResolver> repositoryProvider;
		public Provider<NotebookSelectionViewModel> presenterProvider;
		public final NotebookSelectionDialogFragmentSubcomponent self = this;
		public final AppComponentImpl component;

		public final void initialize(NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			// Each subcomponent creates its own FolderNameResolver provider from the same parent
			// providers. No provider object is shared with the task list or task moving
			// subcomponents.
			this.repositoryProvider = FolderNameResolverFactory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), AppComponentImpl.templateProvider(component));
			// Depends on repositoryProvider, so the previous line must run first.
			this.presenterProvider = NotebookSelectionViewModel_Factory.create(AppComponentImpl.contextProvider(component), AppComponentImpl.keyRotatorProvider(component), this.repositoryProvider, AppComponentImpl.folderRepositoryProvider(component));
		}

		public final NotebookSelectionDialogFragment injectNotebookSelectionDialogFragment(NotebookSelectionDialogFragment notebookSelectionDialogFragment) {
			qv.e_2.b(notebookSelectionDialogFragment, AppComponentImpl.androidInjector(component));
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
			return new SmartFolderAdapter(new SwipeController());
		}

		public final UserFolderAdapter userFolderAdapter() {
			return new UserFolderAdapter(new SwipeController());
		}

		public final ViewModelFactory<NotebookSelectionViewModel> viewModelInjector() {
			return new ViewModelFactory<>(presenterProvider);
		}
	}
}
