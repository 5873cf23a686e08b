/*
 * Dagger factory producing a TaskFolderProvider backed by the SolrodorDataManager from
 * repoProvider. This factory holds no scope, so each get() returns a new instance.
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
public final class RepositoryExporterFactory implements Factory<TaskFolderProvider> {
  public final Provider<SolrodorDataManager> repoProvider;

  public RepositoryExporterFactory(Provider<SolrodorDataManager> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TaskFolderProvider get() {
    return newInstance(repoProvider.get());
  }

  public static RepositoryExporterFactory create(Provider<SolrodorDataManager> repoProvider) {
    return new RepositoryExporterFactory(repoProvider);
  }

  public static TaskFolderProvider newInstance(SolrodorDataManager repo) {
    return new TaskFolderProvider(repo);
  }
}
