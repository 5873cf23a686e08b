/*
 * Fills the injected fields of a DorteRelDialogFragment from one Provider per dependency. The
 * constructor or create only stores the providers; injectMembers resolves each with get and
 * assigns the result, first through the superclass's android injector and then through the static
 * per-field methods. The injection has to finish before the fragment's onCreateView, which reads
 * viewModelFactory.
 */
package app.dorterel;

import app.actions.AuthNavigator;
import app.core.NotebookFlowsListener;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.settings.SettingsStore;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DorteRelDialogFragment_MembersInjector implements MembersInjector<DorteRelDialogFragment> {
  /**
   * Supplies the android injector field owned by the fragment's superclass rather than by
   * DorteRelDialogFragment itself.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<SettingsStore> userPreferencesRepositoryProvider;

  public final Provider<AuthNavigator> navigationInteractorProvider;

  public final Provider<ViewModelFactory<FilterTaskViewModel>> viewModelFactoryProvider;

  public final Provider<AnalyticsSink> superColliderAnalyticsProvider;

  public final Provider<NotebookFlowsListener> flowReporterProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers calls get.
   */
  public DorteRelDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<SettingsStore> userPreferencesRepositoryProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<ViewModelFactory<FilterTaskViewModel>> viewModelFactoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.navigationInteractorProvider = navigationInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.superColliderAnalyticsProvider = superColliderAnalyticsProvider;
    this.flowReporterProvider = flowReporterProvider;
  }

  @Override
  public void injectMembers(DorteRelDialogFragment instance) {
    // The superclass's field is set first, then the fragment's six own fields, each from a get
    // call made at injection time.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectNavigationInteractor(instance, navigationInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSuperColliderAnalytics(instance, superColliderAnalyticsProvider.get());
    injectFlowReporter(instance, flowReporterProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static MembersInjector<DorteRelDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<SettingsStore> userPreferencesRepositoryProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<ViewModelFactory<FilterTaskViewModel>> viewModelFactoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    return new DorteRelDialogFragment_MembersInjector(androidInjectorProvider, dataManagerProvider, userPreferencesRepositoryProvider, navigationInteractorProvider, viewModelFactoryProvider, superColliderAnalyticsProvider, flowReporterProvider);
  }

  /**
   * Each static helper assigns one field directly, which works because the fragment declares these
   * fields public; injectMembers uses them for the six fragment fields.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.dataManager")
  public static void injectDataManager(DorteRelDialogFragment instance,
      SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.flowReporter")
  public static void injectFlowReporter(DorteRelDialogFragment instance,
      NotebookFlowsListener flowReporter) {
    instance.flowReporter = flowReporter;
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.navigationInteractor")
  public static void injectNavigationInteractor(DorteRelDialogFragment instance,
      AuthNavigator navigationInteractor) {
    instance.navigationInteractor = navigationInteractor;
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.superColliderAnalytics")
  public static void injectSuperColliderAnalytics(DorteRelDialogFragment instance,
      AnalyticsSink superColliderAnalytics) {
    instance.superColliderAnalytics = superColliderAnalytics;
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.userPreferencesRepository")
  public static void injectUserPreferencesRepository(DorteRelDialogFragment instance,
      SettingsStore userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.dorterel.DorteRelDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(DorteRelDialogFragment instance,
      ViewModelFactory<FilterTaskViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
