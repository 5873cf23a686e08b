/*
 * Builds EwsClient instances for Dagger by taking credentials, the network object and the file
 * repository from their providers and passing them to the EwsClient constructor.
 */
package app.ews;

import com.cyneren.gd.file.FileSystemRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded only as metadata. The factory does no caching, so each get() builds a new
 * EwsClient, and any reuse within one session must come from the component that wraps it.
 */
@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EwsClientFactory implements Factory<EwsClient> {
  public final Provider<EWSCredentials> configProvider;

  public final Provider<EWSNetworks> sessionProvider;

  public final Provider<FileSystemRepository> repositoryProvider;

  public EwsClientFactory(Provider<EWSCredentials> configProvider,
      Provider<EWSNetworks> sessionProvider, Provider<FileSystemRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EwsClient get() {
    return newInstance(configProvider.get(), sessionProvider.get(), repositoryProvider.get());
  }

  public static EwsClientFactory create(Provider<EWSCredentials> configProvider,
      Provider<EWSNetworks> sessionProvider, Provider<FileSystemRepository> repositoryProvider) {
    return new EwsClientFactory(configProvider, sessionProvider, repositoryProvider);
  }

  // Static entry point that skips the providers, for a caller that already holds all three
  // dependencies.
  public static EwsClient newInstance(EWSCredentials config, EWSNetworks network,
      FileSystemRepository repository) {
    return new EwsClient(config, network, repository);
  }
}
