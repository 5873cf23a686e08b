/*
 * Exposes SyncManagerImpl as the SyncManager binding. On each get it asks inputProvider for the
 * implementation, hands it to AppModule.provideSyncProvider and rejects a null result with a
 * NullPointerException. The Singleton scope is only recorded in the metadata, so sharing one
 * manager depends on the component.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.sync2.SyncManager;
import app.sync2.SyncManagerImpl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MapperFactory implements Factory<SyncManager> {
  public final AppModule module;

  public final Provider<SyncManagerImpl> inputProvider;

  public MapperFactory(AppModule module, Provider<SyncManagerImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public SyncManager get() {
    return provideMapper(module, inputProvider.get());
  }

  public static MapperFactory create(AppModule module, Provider<SyncManagerImpl> inputProvider) {
    return new MapperFactory(module, inputProvider);
  }

  public static SyncManager provideMapper(AppModule module, SyncManagerImpl input) {
    return Preconditions.checkNotNullFromProvides(module.provideSyncProvider(input));
  }
}
