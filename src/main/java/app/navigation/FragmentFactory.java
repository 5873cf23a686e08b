/*
 * Builds a NotebookInteractor from seven inputs, each supplied by its own provider. Each get()
 * reads every provider once, in constructor order, and passes the values through the static
 * provideNotebookInteractor into the NotebookInteractor constructor. Each call therefore yields a
 * new interactor. The inputs match DialogFactory's in order except the fourth, which is a
 * FolderRepository instead of a FolderProvider.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.data.SolrodorDataManager;
import app.folders.FolderRepository;
import app.licensing.LicenceGate;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Lazy;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentFactory implements Factory<NotebookInteractor> {
  public final Provider<Context> contextProvider;

  /**
   * Here sessionProvider supplies LicenceGate and dataProvider supplies the Lazy<NavController> value. In
   * SessionFactory, by contrast, sessionProvider is the Lazy<NavController> source.
   */
  public final Provider<LicenceGate> sessionProvider;

  /**
   * Supplies the Lazy<NavController>, which this factory passes on without forcing.
   */
  public final Provider<Lazy<NavController>> dataProvider;

  /**
   * Supplies FolderRepository; RepositoryFactory obtains the same type through a field named
   * clockProvider.
   */
  public final Provider<FolderRepository> cacheProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Supplies the ItemSyncDispatcher, passed sixth, after the fragment manager.
   */
  public final Provider<ItemSyncDispatcher> resourcesProvider;

  public final Provider<SolrodorDataManager> navigatorProvider;

  public FragmentFactory(Provider<Context> contextProvider,
      Provider<LicenceGate> sessionProvider, Provider<Lazy<NavController>> dataProvider,
      Provider<FolderRepository> cacheProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<SolrodorDataManager> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.cacheProvider = cacheProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NotebookInteractor get() {
    // Values are read in constructor order and passed by position; with seven distinct declared
    // types, each slot takes only its own type or a subtype.
    return provideNotebookInteractor(contextProvider.get(), sessionProvider.get(), dataProvider.get(), cacheProvider.get(), fragmentManagerProvider.get(), resourcesProvider.get(), navigatorProvider.get());
  }

  public static FragmentFactory create(Provider<Context> contextProvider,
      Provider<LicenceGate> sessionProvider, Provider<Lazy<NavController>> dataProvider,
      Provider<FolderRepository> cacheProvider, Provider<FragmentManager> fragmentManagerProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<SolrodorDataManager> navigatorProvider) {
    return new FragmentFactory(contextProvider, sessionProvider, dataProvider, cacheProvider, fragmentManagerProvider, resourcesProvider, navigatorProvider);
  }

  /**
   * Static, so a NotebookInteractor can be assembled from values already at hand; nothing is
   * checked before the constructor call.
   */
  public static NotebookInteractor provideNotebookInteractor(Context context,
      LicenceGate session, Lazy<NavController> data, FolderRepository cache,
      FragmentManager fragmentManager, ItemSyncDispatcher resources, SolrodorDataManager navigator) {
    return new NotebookInteractor(context, session, data, cache, fragmentManager, resources, navigator);
  }
}
