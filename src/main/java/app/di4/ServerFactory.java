package app.di4;

import app.ews.service.ExchangeServer;
import com.lormevio.solrodor.service.sync.i.IServer;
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
