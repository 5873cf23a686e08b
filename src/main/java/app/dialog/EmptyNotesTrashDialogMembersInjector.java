/*
 * Implements dagger.MembersInjector for EmptyNotesTrashDialog and keeps one Provider per injected
 * field. In injectMembers it pulls a value from each provider and stores it into the instance. The
 * four base-fragment fields go through the shared base injectors first, and the dialog's own snack
 * notifier follows through injectSnackRepository.
 */
package app.dialog;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
    public final class EmptyNotesTrashDialogMembersInjector implements
        dagger.MembersInjector<EmptyNotesTrashDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ItemSyncDispatcher> appSettingsProvider;

  public final Provider<SolrodorDataManager> appResourcesProvider;

  public final Provider<FolderController> analyticsProvider;

  public final Provider<SnackNotifier> snackRepositoryProvider;

  public EmptyNotesTrashDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> appSettingsProvider,
      Provider<SolrodorDataManager> appResourcesProvider,
      Provider<FolderController> analyticsProvider,
      Provider<SnackNotifier> snackRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.snackRepositoryProvider = snackRepositoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same five providers.
   */
  public static dagger.MembersInjector<EmptyNotesTrashDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> appSettingsProvider,
      Provider<SolrodorDataManager> appResourcesProvider,
      Provider<FolderController> analyticsProvider,
      Provider<SnackNotifier> snackRepositoryProvider) {
    return new EmptyNotesTrashDialogMembersInjector(androidInjectorProvider, appSettingsProvider, appResourcesProvider, analyticsProvider, snackRepositoryProvider);
  }

  @Override
  public void injectMembers(EmptyNotesTrashDialog instance) {
    // The Android injector is set first, through the injector of the fragment base class.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // ItemSyncDispatcher, SolrodorDataManager and FolderController come from providers whose names
    // do not match their types.
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, appSettingsProvider.get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, appResourcesProvider.get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, analyticsProvider.get());
    // The value is fetched at injection time, and whether get() returns a new or a shared instance
    // depends on how the provider is scoped.
    injectSnackRepository(instance, snackRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.EmptyNotesTrashDialog.snackRepository")
  public static void injectSnackRepository(EmptyNotesTrashDialog instance,
      SnackNotifier snackRepository) {
    // Assigns the field directly, so snackRepository must stay non-private for this to compile.
    instance.snackRepository = snackRepository;
  }
}
