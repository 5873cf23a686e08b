/*
 * Builds the Store binding in two steps: get pulls an InMemoryStore from inputProvider, then
 * passes it to AppModule.provideCache and null-checks the result. The Singleton scope is only
 * recorded in the metadata; get itself calls the provider and module afresh, so one shared Store
 * depends on the component caching this factory.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import store.InMemoryStore;
import store.Store;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientFactory implements Factory<Store> {
  public final AppModule module;

  public final Provider<InMemoryStore> inputProvider;

  public ClientFactory(AppModule module, Provider<InMemoryStore> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public Store get() {
    return provideClient(module, inputProvider.get());
  }

  public static ClientFactory create(AppModule module, Provider<InMemoryStore> inputProvider) {
    return new ClientFactory(module, inputProvider);
  }

  public static Store provideClient(AppModule module, InMemoryStore input) {
    return Preconditions.checkNotNullFromProvides(module.provideCache(input));
  }
}
