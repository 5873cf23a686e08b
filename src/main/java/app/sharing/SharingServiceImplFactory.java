/*
 * Dagger factory that builds SharingServiceImpl from a SolrodorDataManager, an IServer and a
 * TokenFactory. get resolves the three providers on each call, in that order, and passes them to
 * newInstance, while create only stores the providers. The scope metadata names the PerEwsSession
 * annotation, which Dagger uses to decide sharing; this class itself keeps no instance.
 */
package app.sharing;

import com.lormevio.solrodor.service.sync.i.IServer;

import app.data.SolrodorDataManager;

import auth2.TokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.lormevio.solrodor.di.PerEwsSession")
@QualifierMetadata
@DaggerGenerated
public final class SharingServiceImplFactory implements Factory<SharingServiceImpl> {
  public final Provider<SolrodorDataManager> folderStoreProvider;

  public final Provider<IServer> serverProvider;

  public final Provider<TokenFactory> apiProvider;

  public SharingServiceImplFactory(Provider<SolrodorDataManager> folderStoreProvider, Provider<IServer> serverProvider, Provider<TokenFactory> apiProvider) {
    this.folderStoreProvider = folderStoreProvider;
    this.serverProvider = serverProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SharingServiceImpl get() {
    return newInstance(folderStoreProvider.get(), serverProvider.get(), apiProvider.get());
  }

  public static SharingServiceImplFactory create(Provider<SolrodorDataManager> folderStoreProvider,
      Provider<IServer> serverProvider, Provider<TokenFactory> apiProvider) {
    return new SharingServiceImplFactory(folderStoreProvider, serverProvider, apiProvider);
  }

  /**
   * Field names differ from the types: folderStore is the SolrodorDataManager and api is the
   * TokenFactory, matching the constructor's argument order.
   */
  public static SharingServiceImpl newInstance(SolrodorDataManager folderStore, IServer server,
      TokenFactory api) {
    return new SharingServiceImpl(folderStore, server, api);
  }
}
