/*
 * Produces the PolicyRepository binding from StorageModule.providePolicyRepository, using a
 * PolicyStorage fetched from inputProvider on every get. The Singleton scope is only recorded in
 * the metadata; the factory itself caches nothing, so the component must wrap it for a single
 * shared repository.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.policy.PolicyStorage;
import policy.PolicyRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecondRepositoryFactory implements Factory<PolicyRepository> {
  public final StorageModule module;

  public final Provider<PolicyStorage> inputProvider;

  public SecondRepositoryFactory(StorageModule module, Provider<PolicyStorage> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public PolicyRepository get() {
    return provideSecondRepository(module, inputProvider.get());
  }

  public static SecondRepositoryFactory create(StorageModule module,
      Provider<PolicyStorage> inputProvider) {
    return new SecondRepositoryFactory(module, inputProvider);
  }

  /**
   * Static form taking the PolicyStorage directly; it also turns a null from the module into a
   * NullPointerException.
   */
  public static PolicyRepository provideSecondRepository(StorageModule module, PolicyStorage input) {
    return Preconditions.checkNotNullFromProvides(module.providePolicyRepository(input));
  }
}
