/*
 * Builds a NoteListInteractor from ten dependencies, each supplied by its own provider. The
 * constructor and create() only store the providers, and nothing is fetched until get(). Each
 * get() reads every provider once, in declaration order, and passes the values through the static
 * provideActivityPresenter to the NoteListInteractor constructor in that same order. Because get()
 * ends in a constructor call and keeps nothing, every call returns a new NoteListInteractor.
 */
package app.navigation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

import solrodor.notes.repo.NoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityFactory implements Factory<NoteListInteractor> {
  public final Provider<Context> contextProvider;

  public final Provider<AppCompatActivity> activityProvider;

  public final Provider<SolrodorDataManager> navigatorProvider;

  /**
   * Supplies the ItemSyncDispatcher, the fourth constructor argument, despite the resources name.
   */
  public final Provider<ItemSyncDispatcher> resourcesProvider;

  public final Provider<FolderController> preferencesProvider;

  /**
   * Supplies the SnackNotifier, passed sixth; the name does not describe the type.
   */
  public final Provider<SnackNotifier> storeProvider;

  public final Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Supplies the NoteRepository, the eighth argument, not a cache object.
   */
  public final Provider<NoteRepository> cacheProvider;

  /**
   * Field names again differ from their types: navigatorProvider supplies SolrodorDataManager and
   * preferencesProvider supplies FolderController.
   */
  public final Provider<AnalyticsSink> analyticsProvider;

  /**
   * Supplies the NotebookFlowsListener, the tenth and last argument.
   */
  public final Provider<NotebookFlowsListener> helperProvider;

  public ActivityFactory(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<SolrodorDataManager> navigatorProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<FolderController> preferencesProvider, Provider<SnackNotifier> storeProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<NoteRepository> cacheProvider, Provider<AnalyticsSink> analyticsProvider,
      Provider<NotebookFlowsListener> helperProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Each call asks every provider again, so whether interactors share dependencies depends on how
   * those providers were bound.
   */
  @Override
  public NoteListInteractor get() {
    // The argument list must follow the parameter order of provideActivityPresenter. All ten
    // declared types differ, so each slot accepts only its own type or a subtype.
    return provideActivityPresenter(contextProvider.get(), activityProvider.get(), navigatorProvider.get(), resourcesProvider.get(), preferencesProvider.get(), storeProvider.get(), fragmentManagerProvider.get(), cacheProvider.get(), analyticsProvider.get(), helperProvider.get());
  }

  public static ActivityFactory create(Provider<Context> contextProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<SolrodorDataManager> navigatorProvider,
      Provider<ItemSyncDispatcher> resourcesProvider,
      Provider<FolderController> preferencesProvider, Provider<SnackNotifier> storeProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<NoteRepository> cacheProvider, Provider<AnalyticsSink> analyticsProvider,
      Provider<NotebookFlowsListener> helperProvider) {
    return new ActivityFactory(contextProvider, activityProvider, navigatorProvider, resourcesProvider, preferencesProvider, storeProvider, fragmentManagerProvider, cacheProvider, analyticsProvider, helperProvider);
  }

  /**
   * Callable without a factory instance; it adds no checks, so a null argument reaches the
   * NoteListInteractor constructor unchanged.
   */
  public static NoteListInteractor provideActivityPresenter(Context context,
      AppCompatActivity activity, SolrodorDataManager navigator, ItemSyncDispatcher resources,
      FolderController preferences, SnackNotifier store, FragmentManager fragmentManager,
      NoteRepository cache, AnalyticsSink analytics, NotebookFlowsListener helper) {
    return new NoteListInteractor(context, activity, navigator, resources, preferences, store, fragmentManager, cache, analytics, helper);
  }
}
