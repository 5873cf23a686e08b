/*
 * Dagger member injector that fills a BaseDialogFragment's injected fields from four providers.
 * The constructor or create only stores the providers, and injectMembers resolves them. It calls
 * get on each provider once, in a fixed order: first the Android dispatching injector through
 * InjectingDialogFragmentInjector, then the sync dispatcher, data manager and folder controller.
 * The public static inject methods each assign one field, and RestoreNoteDialog's injector reuses
 * them for the same fields.
 */
package app.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;

import di.MembersInjector;

import app.notebook.folder.FolderController;

import injection.InjectingDialogFragmentInjector;

import javax.inject.Provider;

import app.sync2.ItemSyncDispatcher;

@DaggerGenerated
@QualifierMetadata
public final class BaseDialogFragment_MembersInjector
    implements MembersInjector<BaseDialogFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs.
   */
  public BaseDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Every call here asks its provider afresh, so whether fragments share instances depends on
    // each provider's scoping.
    InjectingDialogFragmentInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectFmController(instance, fmControllerProvider.get());
  }

  /**
   * Static factory that returns a new injector over the same four providers, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider) {
    return new BaseDialogFragment_MembersInjector(
        dispatchingInjectorProvider, syncManagerProvider, dataManagerProvider, fmControllerProvider);
  }

  /**
   * Public and static so that a subclass injector can set this field without holding this class's
   * providers. The annotation records the field's qualified name.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.BaseDialogFragment.dataManager")
  public static void injectDataManager(
      BaseDialogFragment instance, SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.BaseDialogFragment.fmController")
  public static void injectFmController(
      BaseDialogFragment instance, FolderController fmController) {
    instance.fmController = fmController;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.BaseDialogFragment.syncManager")
  public static void injectSyncManager(
      BaseDialogFragment instance, ItemSyncDispatcher syncManager) {
    instance.syncManager = syncManager;
  }
}
