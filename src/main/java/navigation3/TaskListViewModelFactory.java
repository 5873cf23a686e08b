/*
 * Builds TaskListViewModel instances for Dagger from eight providers: a UniId,
 * SortOrderRepository, NavigationChannels, TaskRepository, FolderProvider, SmartFolderProvider,
 * FolderNameResolver and TaskActions. get() reads every provider at call time and passes the
 * values to newInstance. newInstance forwards them by position to the view model's constructor.
 */
package navigation3;

import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;

import javax.inject.Provider;

import navigation.NavigationChannels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.tasks.TaskRepository;

import app.actions.SortOrderRepository;
import app.actions.TaskActions;

import folder.FolderProvider;
import folder.SmartFolderProvider;

import solrodor.folders.FolderNameResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskListViewModelFactory implements Factory<TaskListViewModel> {

  /**
   * Each provider fills the constructor slot given by its type and its position in the argument
   * list.
   */
  public final Provider<UniId> projectIdProvider;

  public final Provider<SortOrderRepository> listInteractorProvider;

  public final Provider<NavigationChannels> taskInteractorProvider;

  public final Provider<TaskRepository> resourcesProvider;

  public final Provider<FolderProvider> repositoryProvider;

  public final Provider<SmartFolderProvider> syncProvider;

  public final Provider<FolderNameResolver> analyticsProvider;

  public final Provider<TaskActions> viewModelFactoryProvider;

  public TaskListViewModelFactory(Provider<UniId> projectIdProvider,
      Provider<SortOrderRepository> listInteractorProvider,
      Provider<NavigationChannels> taskInteractorProvider,
      Provider<TaskRepository> resourcesProvider, Provider<FolderProvider> repositoryProvider,
      Provider<SmartFolderProvider> syncProvider, Provider<FolderNameResolver> analyticsProvider,
      Provider<TaskActions> viewModelFactoryProvider) {
    this.projectIdProvider = projectIdProvider;
    this.listInteractorProvider = listInteractorProvider;
    this.taskInteractorProvider = taskInteractorProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public TaskListViewModel get() {
    // Every call creates a new view model; whether it shares collaborators with earlier ones
    // depends on each provider's scope.
    return newInstance(projectIdProvider.get(), listInteractorProvider.get(), taskInteractorProvider.get(), resourcesProvider.get(), repositoryProvider.get(), syncProvider.get(), analyticsProvider.get(), viewModelFactoryProvider.get());
  }

  public static TaskListViewModelFactory create(Provider<UniId> projectIdProvider,
      Provider<SortOrderRepository> listInteractorProvider,
      Provider<NavigationChannels> taskInteractorProvider,
      Provider<TaskRepository> resourcesProvider, Provider<FolderProvider> repositoryProvider,
      Provider<SmartFolderProvider> syncProvider, Provider<FolderNameResolver> analyticsProvider,
      Provider<TaskActions> viewModelFactoryProvider) {
    // Argument order must match the constructor's. Since Provider is invariant and all eight type
    // arguments differ, swapping two providers fails to compile instead of mixing values.
    return new TaskListViewModelFactory(projectIdProvider, listInteractorProvider, taskInteractorProvider, resourcesProvider, repositoryProvider, syncProvider, analyticsProvider, viewModelFactoryProvider);
  }

  /**
   * Usable without the injection framework, for example in tests, once all eight values are at
   * hand.
   */
  public static TaskListViewModel newInstance(UniId projectId, SortOrderRepository listInteractor,
      NavigationChannels taskInteractor, TaskRepository resources, FolderProvider repository,
      SmartFolderProvider sync, FolderNameResolver analytics, TaskActions viewModelFactory) {
    // The order is UniId, sort-order repository, navigation channels, task repository, folder
    // provider, smart-folder provider, folder-name resolver, task actions, matching
    // TaskListViewModel's constructor.
    return new TaskListViewModel(projectId, listInteractor, taskInteractor, resources, repository, sync, analytics, viewModelFactory);
  }
}
