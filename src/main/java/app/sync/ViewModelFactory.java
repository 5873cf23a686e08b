/*
 * Builds SyncOperations from a SolrodorDataManager and an ItemSyncDispatcher. Each get() fetches
 * both providers and passes the values, in that order, through the static provideViewModel. Every
 * call therefore creates a new SyncOperations.
 */
package app.sync;

import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelFactory implements Factory<SyncOperations> {
  /**
   * Neither name describes its type: this one supplies SolrodorDataManager, and repositoryProvider
   * supplies ItemSyncDispatcher.
   */
  public final Provider<SolrodorDataManager> dependencyProvider;

  public final Provider<ItemSyncDispatcher> repositoryProvider;

  public ViewModelFactory(Provider<SolrodorDataManager> dependencyProvider,
      Provider<ItemSyncDispatcher> repositoryProvider) {
    this.dependencyProvider = dependencyProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncOperations get() {
    // Both providers are read on every call, and nothing is kept between calls.
    return provideViewModel(dependencyProvider.get(), repositoryProvider.get());
  }

  public static ViewModelFactory create(Provider<SolrodorDataManager> dependencyProvider,
      Provider<ItemSyncDispatcher> repositoryProvider) {
    return new ViewModelFactory(dependencyProvider, repositoryProvider);
  }

  /**
   * Static, so SyncOperations can be built from existing objects; both arguments reach the
   * constructor unchanged and unchecked.
   */
  public static SyncOperations provideViewModel(SolrodorDataManager dependency,
      ItemSyncDispatcher repository) {
    return new SyncOperations(dependency, repository);
  }
}
