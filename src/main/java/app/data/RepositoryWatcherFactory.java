/*
 * Dagger factory that builds a TaskFolderRepository on top of the SolrodorDataManager supplied by
 * repoProvider. get() resolves the provider and constructs a new repository on each call.
 */
package app.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryWatcherFactory implements Factory<TaskFolderRepository> {
  public final Provider<SolrodorDataManager> repoProvider;

  public RepositoryWatcherFactory(Provider<SolrodorDataManager> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TaskFolderRepository get() {
    return newInstance(repoProvider.get());
  }

  public static RepositoryWatcherFactory create(Provider<SolrodorDataManager> repoProvider) {
    return new RepositoryWatcherFactory(repoProvider);
  }

  public static TaskFolderRepository newInstance(SolrodorDataManager repo) {
    return new TaskFolderRepository(repo);
  }
}
