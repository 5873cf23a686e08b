/*
 * Fills the injected fields of a DeleteFolderDialog through Dagger's MembersInjector contract,
 * with one Provider per dependency. injectMembers sets the android injector and the three fields
 * inherited from BaseDialogFragment through helpers on other injector classes. It then sets the
 * dialog's own snackRepository and superColliderAnalytics through the static methods below. The
 * constructor and create take the providers in the same order.
 */
package app.dialog;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DeleteFolderDialogMembersInjector implements dagger.MembersInjector<DeleteFolderDialog> {
  /**
   * There is one provider per field. Each get call happens only during injectMembers, so the
   * values are taken at injection time, not when the injector is built.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  public final Provider<SnackNotifier> snackRepositoryProvider;

  public final Provider<AnalyticsSink> superColliderAnalyticsProvider;

  public DeleteFolderDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SnackNotifier> snackRepositoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
    this.snackRepositoryProvider = snackRepositoryProvider;
    this.superColliderAnalyticsProvider = superColliderAnalyticsProvider;
  }

  @Override
  public void injectMembers(DeleteFolderDialog instance) {
    // The android injector is set first, then the inherited sync, data and folder-controller
    // fields, and then the two fields declared on DeleteFolderDialog.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, fmControllerProvider.get());
    injectSnackRepository(instance, snackRepositoryProvider.get());
    injectSuperColliderAnalytics(instance, superColliderAnalyticsProvider.get());
  }

  /**
   * Static factory that only forwards its six providers to the constructor.
   */
  public static dagger.MembersInjector<DeleteFolderDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SnackNotifier> snackRepositoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider) {
    return new DeleteFolderDialogMembersInjector(androidInjectorProvider, syncManagerProvider, dataManagerProvider, fmControllerProvider, snackRepositoryProvider, superColliderAnalyticsProvider);
  }

  /**
   * Writes snackRepository directly. Being static, it can be called with any DeleteFolderDialog
   * and value, outside injectMembers too.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteFolderDialog.snackRepository")
  public static void injectSnackRepository(DeleteFolderDialog instance,
      SnackNotifier snackRepository) {
    instance.snackRepository = snackRepository;
  }

  /**
   * Writes the superColliderAnalytics field that the signature string names.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteFolderDialog.superColliderAnalytics")
  public static void injectSuperColliderAnalytics(DeleteFolderDialog instance,
      AnalyticsSink superColliderAnalytics) {
    instance.superColliderAnalytics = superColliderAnalytics;
  }
}
