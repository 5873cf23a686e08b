/*
 * Supplies the singleton-scoped IntentQueue binding by resolving EncryptedSharedPreferences2 from
 * serviceProvider and passing it to AppModule.provideSettingsStore. The factory itself does not
 * cache, so single-instance behaviour depends on whatever wraps it.
 */
package app.di6;

import javax.inject.Provider;

import app.di3.EncryptedSharedPreferences2;
import app.injectors.IntentQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<IntentQueue> {
  public final AppModule module;

  public final Provider<EncryptedSharedPreferences2> serviceProvider;

  public ServiceFactory(
      AppModule module, Provider<EncryptedSharedPreferences2> serviceProvider
  ) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IntentQueue get() {
    // The dependency is resolved at each get() call, not when the factory is created.
    return provideService(module, serviceProvider.get());
  }

  public static ServiceFactory create(
      AppModule module, Provider<EncryptedSharedPreferences2> serviceProvider
  ) {
    return new ServiceFactory(module, serviceProvider);
  }

  public static IntentQueue provideService(AppModule instance, EncryptedSharedPreferences2 service) {
    // A null module result throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStore(service));
  }
}
