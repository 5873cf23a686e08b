/*
 * Builds a ProjectActionHandler from seven inputs, each supplied by its own provider; among them
 * are a LicenceGate, a Lazy<NavController> and a FolderProvider. Each get() reads each provider
 * once, in declaration order. It passes the values unchanged through the static
 * provideProjectActionHandler, yielding a new handler per call.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.data.SolrodorDataManager;
import app.licensing.LicenceGate;
import app.sync2.ItemSyncDispatcher;

import folder.FolderProvider;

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
public final class DialogFactory implements Factory<ProjectActionHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<LicenceGate> sessionProvider;

  public final Provider<Lazy<NavController>> dataProvider;

  /**
   * Supplies a FolderProvider; FragmentFactory puts a FolderRepository in this fourth position
   * instead, held in cacheProvider.
   */
  public final Provider<FolderProvider> settingsProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Supplies the ItemSyncDispatcher, passed sixth, after the fragment manager.
   */
  public final Provider<ItemSyncDispatcher> resourcesProvider;

  /**
   * Supplies SolrodorDataManager, the last argument, under the same name the other navigation
   * factories use.
   */
  public final Provider<SolrodorDataManager> navigatorProvider;

  /**
   * As in FragmentFactory, sessionProvider supplies LicenceGate and dataProvider supplies
   * Lazy<NavController>. All seven types differ.
   */
  public DialogFactory(Provider<Context> contextProvider, Provider<LicenceGate> sessionProvider,
      Provider<Lazy<NavController>> dataProvider, Provider<FolderProvider> settingsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<SolrodorDataManager> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProjectActionHandler get() {
    // Each call reads all seven providers again; whether handlers share dependencies depends on
    // how those providers were bound.
    return provideProjectActionHandler(contextProvider.get(), sessionProvider.get(), dataProvider.get(), settingsProvider.get(), fragmentManagerProvider.get(), resourcesProvider.get(), navigatorProvider.get());
  }

  public static DialogFactory create(Provider<Context> contextProvider,
      Provider<LicenceGate> sessionProvider, Provider<Lazy<NavController>> dataProvider,
      Provider<FolderProvider> settingsProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<SolrodorDataManager> navigatorProvider) {
    return new DialogFactory(contextProvider, sessionProvider, dataProvider, settingsProvider, fragmentManagerProvider, resourcesProvider, navigatorProvider);
  }

  /**
   * Does not force the Lazy, so this method resolves no NavController; the handler receives the
   * wrapper itself.
   */
  public static ProjectActionHandler provideProjectActionHandler(Context context,
      LicenceGate session, Lazy<NavController> data, FolderProvider settings,
      FragmentManager fragmentManager, ItemSyncDispatcher resources, SolrodorDataManager navigator) {
    return new ProjectActionHandler(context, session, data, settings, fragmentManager, resources, navigator);
  }
}
