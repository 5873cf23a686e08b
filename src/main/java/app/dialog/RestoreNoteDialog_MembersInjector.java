/*
 * Dagger member injector for RestoreNoteDialog. It sets the four base-fragment fields through
 * BaseDialogFragment_MembersInjector's static setters, then the dialog's own data manager field.
 * The inherited data manager and the dialog's own data manager field come from separate providers.
 * Each provider is called once per injection, so whether the two fields hold the same object
 * depends on those providers.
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
public final class RestoreNoteDialog_MembersInjector
    implements MembersInjector<RestoreNoteDialog> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  public final Provider<SolrodorDataManager> solrodorDataManagerProvider;

  /**
   * Stores the five providers; none is called until injectMembers.
   */
  public RestoreNoteDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SolrodorDataManager> solrodorDataManagerProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
    this.solrodorDataManagerProvider = solrodorDataManagerProvider;
  }

  @Override
  public void injectMembers(RestoreNoteDialog instance) {
    // Base-class fields are set first, in the same order as the base injector, then the subclass
    // field.
    InjectingDialogFragmentInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseDialogFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    BaseDialogFragment_MembersInjector.injectFmController(instance, fmControllerProvider.get());
    injectSolrodorDataManager(instance, solrodorDataManagerProvider.get());
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<RestoreNoteDialog> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SolrodorDataManager> solrodorDataManagerProvider) {
    return new RestoreNoteDialog_MembersInjector(
        dispatchingInjectorProvider,
        syncManagerProvider,
        dataManagerProvider,
        fmControllerProvider,
        solrodorDataManagerProvider);
  }

  /**
   * Public static setter for the dialog's own data manager field; the annotation records its
   * qualified name.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.app.dialog.RestoreNoteDialog.solrodorDataManager")
  public static void injectSolrodorDataManager(
      RestoreNoteDialog instance, SolrodorDataManager solrodorDataManager) {
    instance.solrodorDataManager = solrodorDataManager;
  }
}
