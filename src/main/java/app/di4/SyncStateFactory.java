/*
 * Supplies a SharingService by passing a SharingServiceImpl to ExchangeModule.provideSyncService.
 * get() takes the SharingServiceImpl from its provider and calls the static provideSyncState. That
 * method returns the module's result, or throws a NullPointerException if it is null.
 */
package app.di4;

import app.sharing.SharingService;
import app.sharing.SharingServiceImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The PerEwsSession scope name is metadata; this class holds no SharingService between calls.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncStateFactory implements Factory<SharingService> {
  public final ExchangeModule module;

  public final Provider<SharingServiceImpl> mappingProvider;

  public SyncStateFactory(ExchangeModule module, Provider<SharingServiceImpl> mappingProvider) {
    this.module = module;
    this.mappingProvider = mappingProvider;
  }

  @Override
  public SharingService get() {
    return provideSyncState(module, mappingProvider.get());
  }

  public static SyncStateFactory create(ExchangeModule module,
      Provider<SharingServiceImpl> mappingProvider) {
    return new SyncStateFactory(module, mappingProvider);
  }

  public static SharingService provideSyncState(ExchangeModule instance,
      SharingServiceImpl mapping) {
    // Only the null check is added here; the module decides what SharingService object callers
    // see.
    return Preconditions.checkNotNull(instance.provideSyncService(mapping));
  }
}
