/*
 * Fills the injectable fields of a TaskListFragment from eight providers: the Android injector of
 * its CoreFragment base, the project's UniId, a PlaybackListener, two TaskAdapter instances, a
 * TaskActions, a ProjectMenuActions and a view-model factory for TaskListViewModel. injectMembers
 * reads each provider once per call and passes the value to a static setter that writes the
 * matching field. The setters can also be used on their own. Providers are read only during
 * injection, so constructing the injector builds none of the dependencies.
 */
package navigation3;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import tasklist.TaskAdapter;

import app.actions.ProjectMenuActions;
import app.actions.TaskActions;

import app.listeners.PlaybackListener;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskListFragmentMembersInjector implements MembersInjector<TaskListFragment> {

  // Supplies the dispatching injector, which is stored on the CoreFragment base rather than on
  // TaskListFragment itself.
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  // Delivers the UniId written into the fragment's projectId field on each injection.
  public final Provider<UniId> projectIdProvider;

  public final Provider<PlaybackListener> syncRepositoryProvider;

  // The two adapter providers have the same type and are told apart only by their position in the
  // constructor. Swapping them would exchange the completed and uncompleted adapters without any
  // compile error.
  public final Provider<TaskAdapter> uncompletedTasksAdapterProvider;

  public final Provider<TaskAdapter> completedTasksAdapterProvider;

  public final Provider<TaskActions> taskListInteractorProvider;

  public final Provider<ProjectMenuActions> projectListInteractorProvider;

  public final Provider<ViewModelFactory<TaskListViewModel>> viewModelFactoryProvider;

  // Parameters are positional and two share the TaskAdapter type, so argument order must match the
  // field order here and in create.
  public TaskListFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UniId> projectIdProvider, Provider<PlaybackListener> syncRepositoryProvider,
      Provider<TaskAdapter> uncompletedTasksAdapterProvider,
      Provider<TaskAdapter> completedTasksAdapterProvider,
      Provider<TaskActions> taskListInteractorProvider,
      Provider<ProjectMenuActions> projectListInteractorProvider,
      Provider<ViewModelFactory<TaskListViewModel>> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.projectIdProvider = projectIdProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.uncompletedTasksAdapterProvider = uncompletedTasksAdapterProvider;
    this.completedTasksAdapterProvider = completedTasksAdapterProvider;
    this.taskListInteractorProvider = taskListInteractorProvider;
    this.projectListInteractorProvider = projectListInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<UniId> projectIdProvider, Provider<PlaybackListener> syncRepositoryProvider,
      Provider<TaskAdapter> uncompletedTasksAdapterProvider,
      Provider<TaskAdapter> completedTasksAdapterProvider,
      Provider<TaskActions> taskListInteractorProvider,
      Provider<ProjectMenuActions> projectListInteractorProvider,
      Provider<ViewModelFactory<TaskListViewModel>> viewModelFactoryProvider) {
    // Returns a new injector on each call; it holds only providers, so several injectors share
    // whatever their providers share.
    return new TaskListFragmentMembersInjector(dispatchingInjectorProvider, projectIdProvider, syncRepositoryProvider, uncompletedTasksAdapterProvider, completedTasksAdapterProvider, taskListInteractorProvider, projectListInteractorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    // The base fragment's injector is set first, through CoreFragment's own member injector,
    // before any field declared by TaskListFragment.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    injectProjectId(instance, projectIdProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    // Each adapter gets its own get() call, so the two fields hold distinct objects whenever the
    // providers create a new adapter per call.
    injectUncompletedTasksAdapter(instance, uncompletedTasksAdapterProvider.get());
    injectCompletedTasksAdapter(instance, completedTasksAdapterProvider.get());
    injectTaskListInteractor(instance, taskListInteractorProvider.get());
    injectProjectListInteractor(instance, projectListInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Each setter carries the full name of the field it writes and does nothing but that assignment,
  // so calling one skips all the others.
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.projectId")
  public static void injectProjectId(TaskListFragment instance, UniId projectId) {
    // The field is assigned directly, so it must stay accessible from this package.
    instance.projectId = projectId;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.syncRepository")
  public static void injectSyncRepository(TaskListFragment instance,
      PlaybackListener syncRepository) {
    instance.syncRepository = syncRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.uncompletedTasksAdapter")
  public static void injectUncompletedTasksAdapter(TaskListFragment instance,
      TaskAdapter uncompletedTasksAdapter) {
    instance.uncompletedTasksAdapter = uncompletedTasksAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.completedTasksAdapter")
  public static void injectCompletedTasksAdapter(TaskListFragment instance,
      TaskAdapter completedTasksAdapter) {
    instance.completedTasksAdapter = completedTasksAdapter;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.taskListInteractor")
  public static void injectTaskListInteractor(TaskListFragment instance,
      TaskActions taskListInteractor) {
    instance.taskListInteractor = taskListInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.projectListInteractor")
  public static void injectProjectListInteractor(TaskListFragment instance,
      ProjectMenuActions projectListInteractor) {
    instance.projectListInteractor = projectListInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment.viewModelFactory")
  public static void injectViewModelFactory(TaskListFragment instance,
      ViewModelFactory<TaskListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
