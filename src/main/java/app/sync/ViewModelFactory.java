package app.sync;

import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import sv.e_2;
import sv.h_2;
import sv.r_2;
import sv.s_2;

@s_2
@r_2
@e_2
public final class ViewModelFactory implements h_2<SyncOperations> {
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
    return provideViewModel(dependencyProvider.get(), repositoryProvider.get());
  }

  public static ViewModelFactory create(Provider<SolrodorDataManager> dependencyProvider,
      Provider<ItemSyncDispatcher> repositoryProvider) {
    return new ViewModelFactory(dependencyProvider, repositoryProvider);
  }

  /**
   * Builds a new SyncOperations on each call, taking the data manager first and then the
   * dispatcher.
   */
  public static SyncOperations provideViewModel(SolrodorDataManager dependency,
      ItemSyncDispatcher repository) {
    return new SyncOperations(dependency, repository);
  }
}
