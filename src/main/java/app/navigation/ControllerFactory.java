/*
 * Builds a TaskActionHandler from ten dependencies, each supplied by its own provider. The
 * providers are stored at construction. Each get() reads every provider once and passes the
 * values, in constructor order, through the static provideTaskActionHandler to the
 * TaskActionHandler constructor. The NavController arrives wrapped in kotlin.Lazy, so this factory
 * never obtains the controller itself; it only hands the wrapper on.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import app.timer.TickListener;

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
public final class ControllerFactory implements Factory<TaskActionHandler> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies a Lazy<NavController>, not a session; the wrapper is passed on without being forced.
   */
  public final Provider<Lazy<NavController>> sessionProvider;

  public final Provider<SolrodorDataManager> navigatorProvider;

  /**
   * Supplies the ItemSyncDispatcher under the resources name, as in ActivityFactory.
   */
  public final Provider<ItemSyncDispatcher> resourcesProvider;

  public final Provider<FolderController> preferencesProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<SnackNotifier> storeProvider;

  /**
   * Supplies a TickListener; in ActivityFactory a field of the same name supplies a
   * NoteRepository.
   */
  public final Provider<TickListener> cacheProvider;

  /**
   * Supplies the NotebookFlowsListener, passed ninth, just before the analytics sink.
   */
  public final Provider<NotebookFlowsListener> helperProvider;

  public final Provider<AnalyticsSink> analyticsProvider;

  public ControllerFactory(Provider<Context> contextProvider,
      Provider<Lazy<NavController>> sessionProvider,
      Provider<SolrodorDataManager> navigatorProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<FolderController> preferencesProvider,
      Provider<FragmentManager> fragmentManagerProvider, Provider<SnackNotifier> storeProvider,
      Provider<TickListener> cacheProvider, Provider<NotebookFlowsListener> helperProvider,
      Provider<AnalyticsSink> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskActionHandler get() {
    // Argument order follows provideTaskActionHandler and differs from ActivityFactory: the
    // fragment manager comes before the snack notifier, and the helper comes before analytics.
    // Code copied between the two factories must be reordered.
    return provideTaskActionHandler(contextProvider.get(), sessionProvider.get(), navigatorProvider.get(), resourcesProvider.get(), preferencesProvider.get(), fragmentManagerProvider.get(), storeProvider.get(), cacheProvider.get(), helperProvider.get(), analyticsProvider.get());
  }

  public static ControllerFactory create(Provider<Context> contextProvider,
      Provider<Lazy<NavController>> sessionProvider,
      Provider<SolrodorDataManager> navigatorProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<FolderController> preferencesProvider,
      Provider<FragmentManager> fragmentManagerProvider, Provider<SnackNotifier> storeProvider,
      Provider<TickListener> cacheProvider, Provider<NotebookFlowsListener> helperProvider,
      Provider<AnalyticsSink> analyticsProvider) {
    return new ControllerFactory(contextProvider, sessionProvider, navigatorProvider, resourcesProvider, preferencesProvider, fragmentManagerProvider, storeProvider, cacheProvider, helperProvider, analyticsProvider);
  }

  /**
   * Forwards all ten values unchanged and unchecked; the NavController inside the Lazy is not
   * resolved here.
   */
  public static TaskActionHandler provideTaskActionHandler(Context context, Lazy<NavController> session,
      SolrodorDataManager navigator, ItemSyncDispatcher resources, FolderController preferences,
      FragmentManager fragmentManager, SnackNotifier store, TickListener cache,
      NotebookFlowsListener helper, AnalyticsSink analytics) {
    return new TaskActionHandler(context, session, navigator, resources, preferences, fragmentManager, store, cache, helper, analytics);
  }
}
