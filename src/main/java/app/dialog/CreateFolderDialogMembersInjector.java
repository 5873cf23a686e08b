/*
 * Fills the injected fields of a CreateFolderDialog through Dagger's MembersInjector contract. The
 * injector holds one Provider per dependency, and injectMembers asks each provider for a value and
 * stores it in the dialog. The android injector and the three fields inherited from
 * BaseDialogFragment are set through helpers on other injector classes. The three fields declared
 * on the dialog itself are set by the static methods here. The constructor and the static create
 * method take the same providers in the same order.
 */
package app.dialog;

import dagger.android.DispatchingAndroidInjector;

import app.actions.AuthNavigator;
import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class CreateFolderDialogMembersInjector implements dagger.MembersInjector<CreateFolderDialog> {
  /**
   * There is one provider per injected field. Whether get returns a new object or a shared one
   * depends on how the binding behind the provider is scoped.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  public final Provider<AuthNavigator> navigationInteractorProvider;

  public final Provider<AnalyticsSink> superColliderAnalyticsProvider;

  public final Provider<NotebookFlowsListener> flowReporterProvider;

  public CreateFolderDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
    this.navigationInteractorProvider = navigationInteractorProvider;
    this.superColliderAnalyticsProvider = superColliderAnalyticsProvider;
    this.flowReporterProvider = flowReporterProvider;
  }

  @Override
  public void injectMembers(CreateFolderDialog instance) {
    // Each provider's get is called once per injectMembers call. The android injector goes in
    // first, then the three inherited fields, then the dialog's own navigator, analyticsLogger and
    // flowTracker.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, fmControllerProvider.get());
    injectNavigationInteractor(instance, navigationInteractorProvider.get());
    injectSuperColliderAnalytics(instance, superColliderAnalyticsProvider.get());
    injectFlowReporter(instance, flowReporterProvider.get());
  }

  /**
   * Static factory that passes its arguments straight to the constructor in the same order and
   * returns the new injector.
   */
  public static dagger.MembersInjector<CreateFolderDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider,
      Provider<NotebookFlowsListener> flowReporterProvider) {
    return new CreateFolderDialogMembersInjector(androidInjectorProvider, syncManagerProvider, dataManagerProvider, fmControllerProvider, navigationInteractorProvider, superColliderAnalyticsProvider, flowReporterProvider);
  }

  /**
   * The signature string names the navigator field, and that is the field the body writes; the
   * method and parameter names differ from it.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.CreateFolderDialog.navigator")
  public static void injectNavigationInteractor(CreateFolderDialog instance,
      AuthNavigator navigationInteractor) {
    instance.navigator = navigationInteractor;
  }

  /**
   * Stores the AnalyticsSink value in the dialog's analyticsLogger field.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.CreateFolderDialog.analyticsLogger")
  public static void injectSuperColliderAnalytics(CreateFolderDialog instance,
      AnalyticsSink superColliderAnalytics) {
    instance.analyticsLogger = superColliderAnalytics;
  }

  /**
   * Stores the NotebookFlowsListener value in flowTracker. The method is static, so it can set
   * this one field on any CreateFolderDialog without an injector instance.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.CreateFolderDialog.flowTracker")
  public static void injectFlowReporter(CreateFolderDialog instance,
      NotebookFlowsListener flowReporter) {
    instance.flowTracker = flowReporter;
  }
}
