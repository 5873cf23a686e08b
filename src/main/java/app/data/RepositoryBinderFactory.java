/*
 * Dagger factory that builds a StickyNoteFolderRepository around the SolrodorDataManager from
 * repoProvider. Nothing is cached here, so each get() call builds a new repository.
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
public final class RepositoryBinderFactory implements Factory<StickyNoteFolderRepository> {
  public final Provider<SolrodorDataManager> repoProvider;

  public RepositoryBinderFactory(Provider<SolrodorDataManager> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public StickyNoteFolderRepository get() {
    // Reads the provider on every call; whether the manager is shared depends on how that provider
    // is scoped.
    return newInstance(repoProvider.get());
  }

  public static RepositoryBinderFactory create(Provider<SolrodorDataManager> repoProvider) {
    return new RepositoryBinderFactory(repoProvider);
  }

  public static StickyNoteFolderRepository newInstance(SolrodorDataManager repo) {
    return new StickyNoteFolderRepository(repo);
  }
}
