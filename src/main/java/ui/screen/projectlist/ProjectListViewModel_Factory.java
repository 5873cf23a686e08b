/*
 * Creates ProjectListViewModel objects from five providers: a Context, a TaskRepository, a
 * FolderProvider, a PolicyRepository and a SmartFolderProvider. create stores the providers. get
 * reads each of them and passes the values to newInstance, which calls the view model constructor
 * with them in a fixed order. No instance is kept, so each get returns a new view model and asks
 * every provider again.
 */
package ui.screen.projectlist;

import android.content.Context;

import com.lormevio.solrodor.ui.screen.projectlist.ProjectListViewModel;

import javax.inject.Provider;

import data.tasks.TaskRepository;

import folder.FolderProvider;
import folder.SmartFolderProvider;

import policy.PolicyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProjectListViewModel_Factory implements Factory<ProjectListViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<TaskRepository> dataSourceProvider;

  public final Provider<FolderProvider> repositoryProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public final Provider<SmartFolderProvider> settingsStoreProvider;

  public ProjectListViewModel_Factory(Provider<Context> contextProvider,
      Provider<TaskRepository> dataSourceProvider,
      Provider<FolderProvider> repositoryProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<SmartFolderProvider> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ProjectListViewModel get() {
    return newInstance(contextProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), policyRepositoryProvider.get(), settingsStoreProvider.get());
  }

  public static ProjectListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TaskRepository> dataSourceProvider,
      Provider<FolderProvider> repositoryProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<SmartFolderProvider> settingsStoreProvider) {
    return new ProjectListViewModel_Factory(contextProvider, dataSourceProvider, repositoryProvider, policyRepositoryProvider, settingsStoreProvider);
  }

  /**
   * newInstance skips the providers entirely, so a caller can build the view model from values it
   * already holds. The parameter order must match the constructor.
   */
  public static ProjectListViewModel newInstance(Context context, TaskRepository dataSource,
      FolderProvider repository, PolicyRepository policyRepository,
      SmartFolderProvider settingsStore) {
    return new ProjectListViewModel(context, dataSource, repository, policyRepository, settingsStore);
  }
}
