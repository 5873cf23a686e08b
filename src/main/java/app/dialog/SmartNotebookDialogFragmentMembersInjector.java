/*
 * Fills the injected fields of a SmartNotebookDialogFragment through Dagger's MembersInjector
 * contract, with one Provider per dependency. Each field of the fragment has its own static setter
 * here, and injectMembers calls them after setting the android injector. Two of the providers have
 * the same type; save uses the value from one (dataManager), and onViewCreated uses the value from
 * the other (solrodorDataManager). The constructor and create take the providers in the same
 * order.
 */
package app.dialog;

import dagger.android.DispatchingAndroidInjector;

import app.actions.AuthNavigator;
import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.settings.SettingsStore;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class SmartNotebookDialogFragmentMembersInjector implements dagger.MembersInjector<SmartNotebookDialogFragment> {
  /**
   * There is one provider per injected field. The two SolrodorDataManager providers are held and
   * called separately.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<SolrodorDataManager> solrodorDataManagerProvider;

  public final Provider<SettingsStore> userPreferencesRepositoryProvider;

  public final Provider<AuthNavigator> navigationInteractorProvider;

  public final Provider<AnalyticsSink> superColliderAnalyticsProvider;

  public final Provider<NotebookFlowsListener> flowReporterProvider;

  public SmartNotebookDialogFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<SolrodorDataManager> solrodorDataManagerProvider,
      Provider<SettingsStore> userPreferencesRepositoryProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.solrodorDataManagerProvider = solrodorDataManagerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.navigationInteractorProvider = navigationInteractorProvider;
    this.superColliderAnalyticsProvider = superColliderAnalyticsProvider;
    this.flowReporterProvider = flowReporterProvider;
  }

  @Override
  public void injectMembers(SmartNotebookDialogFragment instance) {
    // The android injector is set first. dataManager and solrodorDataManager come from separate
    // providers of the same type, so the binding's scope decides whether both fields hold the same
    // object.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each get is called once per injectMembers call, in the order the fields are declared on the
    // fragment.
    injectDataManager(instance, dataManagerProvider.get());
    injectSolrodorDataManager(instance, solrodorDataManagerProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectNavigationInteractor(instance, navigationInteractorProvider.get());
    injectSuperColliderAnalytics(instance, superColliderAnalyticsProvider.get());
    injectFlowReporter(instance, flowReporterProvider.get());
  }

  /**
   * Static factory that forwards the seven providers to the constructor unchanged. Both
   * SolrodorDataManager parameters share a type, so swapping them would still compile.
   */
  public static dagger.MembersInjector<SmartNotebookDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<SolrodorDataManager> solrodorDataManagerProvider,
      Provider<SettingsStore> userPreferencesRepositoryProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    return new SmartNotebookDialogFragmentMembersInjector(androidInjectorProvider, dataManagerProvider, solrodorDataManagerProvider, userPreferencesRepositoryProvider, navigationInteractorProvider, superColliderAnalyticsProvider, flowReporterProvider);
  }

  /**
   * Sets the data manager that save uses for updateSmartFolder and insertSmartFolder.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.dataManager")
  public static void injectDataManager(SmartNotebookDialogFragment instance,
      SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Sets the data manager that onViewCreated uses for getSmartFolderById in edit mode.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.solrodorDataManager")
  public static void injectSolrodorDataManager(SmartNotebookDialogFragment instance,
      SolrodorDataManager solrodorDataManager) {
    instance.solrodorDataManager = solrodorDataManager;
  }

  /**
   * Sets the settings store whose smart-folder count save raises after each insert.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.userPreferencesRepository")
  public static void injectUserPreferencesRepository(SmartNotebookDialogFragment instance,
      SettingsStore userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  /**
   * Sets the navigator that opens a newly inserted folder by its smart id.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.navigationInteractor")
  public static void injectNavigationInteractor(SmartNotebookDialogFragment instance,
      AuthNavigator navigationInteractor) {
    instance.navigationInteractor = navigationInteractor;
  }

  /**
   * Sets the sink that trackSave sends its analytics context to.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.superColliderAnalytics")
  public static void injectSuperColliderAnalytics(SmartNotebookDialogFragment instance,
      AnalyticsSink superColliderAnalytics) {
    instance.superColliderAnalytics = superColliderAnalytics;
  }

  /**
   * Sets the listener that createAnalyticsEvent notifies in create mode.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.SmartNotebookDialogFragment.flowReporter")
  public static void injectFlowReporter(SmartNotebookDialogFragment instance,
      NotebookFlowsListener flowReporter) {
    instance.flowReporter = flowReporter;
  }
}
