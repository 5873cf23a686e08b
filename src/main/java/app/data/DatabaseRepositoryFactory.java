package app.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import store.Store;

/**
 * Dagger factory for SolrodorDataManager. get() never caches: each call reads both providers and
 * builds a new manager, so the Singleton scope has to be applied by whatever holds this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DatabaseRepositoryFactory implements Factory<SolrodorDataManager> {
  public final Provider<Store> wrapperProvider;

  public final Provider<NotebookDao> dbProvider;

  public DatabaseRepositoryFactory(Provider<Store> wrapperProvider,
      Provider<NotebookDao> dbProvider) {
    this.wrapperProvider = wrapperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SolrodorDataManager get() {
    return newInstance(wrapperProvider.get(), dbProvider.get());
  }

  public static DatabaseRepositoryFactory create(Provider<Store> wrapperProvider,
      Provider<NotebookDao> dbProvider) {
    return new DatabaseRepositoryFactory(wrapperProvider, dbProvider);
  }

  public static SolrodorDataManager newInstance(Store wrapper, NotebookDao db) {
    return new SolrodorDataManager(wrapper, db);
  }
}
