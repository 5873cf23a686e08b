/*
 * Implements dagger.MembersInjector for DeleteSmartFolderDialog and holds one Provider per
 * injected field. injectMembers fetches one value from every provider and writes it into the
 * dialog. The Android injector goes first, then the three base-fragment fields, then the dialog's
 * own snack notifier, its two smart folder repositories and its analytics sink. Each of the
 * dialog's own fields is set by a static inject method that assigns the public field directly.
 * create is a static factory taking the same arguments as the constructor.
 */
package app.dialog;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.folders.SmartFolderRepository;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import folder.SmartFolderProvider;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
    public final class DeleteSmartFolderDialogMembersInjector implements
        dagger.MembersInjector<DeleteSmartFolderDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the ItemSyncDispatcher that injectSyncManager stores.
   */
  public final Provider<ItemSyncDispatcher> appSettingsProvider;

  /**
   * Supplies the SolrodorDataManager that injectDataManager stores.
   */
  public final Provider<SolrodorDataManager> appResourcesProvider;

  /**
   * Supplies the FolderController that injectFmController stores, which deleteItem later uses to
   * delete the folder.
   */
  public final Provider<FolderController> analyticsProvider;

  public final Provider<SnackNotifier> snackRepositoryProvider;

  /**
   * Source of the repository used for StickyNote lookups.
   */
  public final Provider<SmartFolderRepository> smartNotebookRepositoryProvider;

  /**
   * Source of the provider used for Task lookups.
   */
  public final Provider<SmartFolderProvider> smartProjectsRepositoryProvider;

  /**
   * Source of the sink that tracks deletion events.
   */
  public final Provider<AnalyticsSink> superColliderAnalyticsProvider;

  public DeleteSmartFolderDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> appSettingsProvider,
      Provider<SolrodorDataManager> appResourcesProvider,
      Provider<FolderController> analyticsProvider,
      Provider<SnackNotifier> snackRepositoryProvider,
      Provider<SmartFolderRepository> smartNotebookRepositoryProvider,
      Provider<SmartFolderProvider> smartProjectsRepositoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.snackRepositoryProvider = snackRepositoryProvider;
    this.smartNotebookRepositoryProvider = smartNotebookRepositoryProvider;
    this.smartProjectsRepositoryProvider = smartProjectsRepositoryProvider;
    this.superColliderAnalyticsProvider = superColliderAnalyticsProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static dagger.MembersInjector<DeleteSmartFolderDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> appSettingsProvider,
      Provider<SolrodorDataManager> appResourcesProvider,
      Provider<FolderController> analyticsProvider,
      Provider<SnackNotifier> snackRepositoryProvider,
      Provider<SmartFolderRepository> smartNotebookRepositoryProvider,
      Provider<SmartFolderProvider> smartProjectsRepositoryProvider,
      Provider<AnalyticsSink> superColliderAnalyticsProvider) {
    return new DeleteSmartFolderDialogMembersInjector(androidInjectorProvider, appSettingsProvider, appResourcesProvider, analyticsProvider, snackRepositoryProvider, smartNotebookRepositoryProvider, smartProjectsRepositoryProvider, superColliderAnalyticsProvider);
  }

  @Override
  public void injectMembers(DeleteSmartFolderDialog instance) {
    // Base-class members are injected before the dialog's own fields.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, appSettingsProvider.get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, appResourcesProvider.get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, analyticsProvider.get());
    // findSmartFolder and deleteFolder use these four fields, so injection has to finish before
    // the positive button can be clicked.
    injectSnackRepository(instance, snackRepositoryProvider.get());
    injectSmartNotebookRepository(instance, smartNotebookRepositoryProvider.get());
    injectSmartProjectsRepository(instance, smartProjectsRepositoryProvider.get());
    injectSuperColliderAnalytics(instance, superColliderAnalyticsProvider.get());
  }

  /**
   * The annotation records the target field. The method assigns it directly, so the field must
   * stay reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteSmartFolderDialog.snackRepository")
  public static void injectSnackRepository(DeleteSmartFolderDialog instance,
      SnackNotifier snackRepository) {
    instance.snackRepository = snackRepository;
  }

  /**
   * Sets the repository that findSmartFolder uses for StickyNote folders.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteSmartFolderDialog.smartNotebookRepository")
  public static void injectSmartNotebookRepository(DeleteSmartFolderDialog instance,
      SmartFolderRepository smartNotebookRepository) {
    instance.smartNotebookRepository = smartNotebookRepository;
  }

  /**
   * Sets the provider that findSmartFolder uses for Task folders.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteSmartFolderDialog.smartProjectsRepository")
  public static void injectSmartProjectsRepository(DeleteSmartFolderDialog instance,
      SmartFolderProvider smartProjectsRepository) {
    instance.smartProjectsRepository = smartProjectsRepository;
  }

  /**
   * Sets the sink that deleteFolder tracks events with.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.DeleteSmartFolderDialog.superColliderAnalytics")
  public static void injectSuperColliderAnalytics(DeleteSmartFolderDialog instance,
      AnalyticsSink superColliderAnalytics) {
    instance.superColliderAnalytics = superColliderAnalytics;
  }
}
