/*
 * Dagger factory that wraps the SolrodorDataManager from repoProvider in a NoteFolderProvider. No
 * caching is done here: each get() call constructs a new NoteFolderProvider.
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
public final class RepositoryCleanerFactory implements Factory<NoteFolderProvider> {
  public final Provider<SolrodorDataManager> repoProvider;

  public RepositoryCleanerFactory(Provider<SolrodorDataManager> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NoteFolderProvider get() {
    return newInstance(repoProvider.get());
  }

  public static RepositoryCleanerFactory create(Provider<SolrodorDataManager> repoProvider) {
    return new RepositoryCleanerFactory(repoProvider);
  }

  public static NoteFolderProvider newInstance(SolrodorDataManager repo) {
    return new NoteFolderProvider(repo);
  }
}
