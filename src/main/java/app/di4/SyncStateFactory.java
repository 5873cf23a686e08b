package app.di4;

import app.sharing.SharingService;
import app.sharing.SharingServiceImpl;
import javax.inject.Provider;
import support.Factory;
import support.Generated;
import support.Preconditions;
import support.QualifierMetadata;
import support.ScopeMetadata;

@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@Generated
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
    return Preconditions.checkNotNull(instance.provideSyncService(mapping));
  }
}
