/*
 * Supplies an IServer by handing an ExchangeServer to ExchangeModule.provideServer. get() pulls
 * the ExchangeServer from its provider at call time and delegates to the static provideServer.
 * That method rejects a null result with a NullPointerException.
 */
package app.di4;

import app.ews.service.ExchangeServer;
import com.lormevio.solrodor.service.sync.i.IServer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The PerEwsSession scope is metadata here. get() builds nothing itself and keeps no instance, so
 * repeated calls repeat the provider and module calls.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServerFactory implements Factory<IServer> {
  public final ExchangeModule module;

  public final Provider<ExchangeServer> clientProvider;

  public ServerFactory(ExchangeModule module, Provider<ExchangeServer> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public IServer get() {
    return provideServer(module, clientProvider.get());
  }

  public static ServerFactory create(ExchangeModule module,
      Provider<ExchangeServer> clientProvider) {
    return new ServerFactory(module, clientProvider);
  }

  public static IServer provideServer(ExchangeModule instance, ExchangeServer client) {
    return Preconditions.checkNotNull(instance.provideServer(client));
  }
}
