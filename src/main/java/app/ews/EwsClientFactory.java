package app.ews;

import com.cyneren.gd.file.FileSystemRepository;

import javax.inject.Provider;

import injection.Factory;
import injection.Generated;
import injection.QualifierMetadata;
import injection.ScopeMetadata;

@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@Generated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EwsClientFactory implements Factory<EwsClient> {
  public final Provider<EwsCredentials> configProvider;

  public final Provider<EwsNetworks> sessionProvider;

  public final Provider<FileSystemRepository> repositoryProvider;

  public EwsClientFactory(Provider<EwsCredentials> configProvider,
      Provider<EwsNetworks> sessionProvider, Provider<FileSystemRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EwsClient get() {
    return newInstance(configProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }

  public static EwsClientFactory create(Provider<EwsCredentials> configProvider,
      Provider<EwsNetworks> sessionProvider, Provider<FileSystemRepository> repositoryProvider) {
    return new EwsClientFactory(configProvider, sessionProvider, repositoryProvider);
  }

  public static EwsClient newInstance(EwsCredentials config, EwsNetworks network,
      FileSystemRepository repository) {
    return new EwsClient(config, network, repository);
  }
}
