/*
 * Builds the PolicyControlRepository binding from a PolicyStorage: get fetches the storage from
 * inputProvider and passes it to StorageModule.provideSettingsRepository. SecondRepositoryFactory
 * draws on a PolicyStorage provider in the same way, so whether the two repositories share one
 * storage depends on how the component scopes PolicyStorage.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.policy.PolicyStorage;
import repository.PolicyControlRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<PolicyControlRepository> {
  public final StorageModule module;

  public final Provider<PolicyStorage> inputProvider;

  public RepositoryFactory(StorageModule module, Provider<PolicyStorage> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public PolicyControlRepository get() {
    return provideRepository(module, inputProvider.get());
  }

  public static RepositoryFactory create(StorageModule module,
      Provider<PolicyStorage> inputProvider) {
    return new RepositoryFactory(module, inputProvider);
  }

  /**
   * A null repository from the module is rejected with a NullPointerException here, before it can
   * be injected.
   */
  public static PolicyControlRepository provideRepository(StorageModule module, PolicyStorage input) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsRepository(input));
  }
}
