/*
 * Creates TaskViewModel instances for dependency injection from a DispatcherProvider and a
 * SolrodorDataManager. get() draws one value from each provider and passes both to newInstance,
 * which calls the TaskViewModel constructor.
 */
package app.injection2;

import app.core2.DispatcherProvider;
import app.data.SolrodorDataManager;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Builds a new TaskViewModel on every get(); nothing is cached here.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateTaskViewModel_Factory implements Factory<TaskViewModel> {
  // Supplies the first TaskViewModel constructor argument, a DispatcherProvider.
  public final Provider<DispatcherProvider> repositoryProvider;

  // Supplies the second constructor argument, the SolrodorDataManager.
  public final Provider<SolrodorDataManager> mapperProvider;

  public CreateTaskViewModel_Factory(Provider<DispatcherProvider> repositoryProvider,
      Provider<SolrodorDataManager> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TaskViewModel get() {
    return newInstance(repositoryProvider.get(), mapperProvider.get());
  }

  public static CreateTaskViewModel_Factory create(
      Provider<DispatcherProvider> repositoryProvider,
      Provider<SolrodorDataManager> mapperProvider) {
    return new CreateTaskViewModel_Factory(repositoryProvider, mapperProvider);
  }

  // Takes already-resolved values, so code that holds both dependencies can build a view model
  // without any provider.
  public static TaskViewModel newInstance(DispatcherProvider repository,
      SolrodorDataManager mapper) {
    return new TaskViewModel(repository, mapper);
  }
}
