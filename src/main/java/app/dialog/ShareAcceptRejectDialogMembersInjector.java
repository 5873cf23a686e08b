/*
 * Fills the injected fields of a ShareAcceptRejectDialog through Dagger's MembersInjector
 * contract, with one Provider per dependency. Apart from the android injector, every value is set
 * through this class's own static methods, not BaseDialogFragment's helpers. Each method writes
 * the dialog field its body names; for example, the sync dispatcher goes into shareStore and the
 * folder controller into shareRouter.
 */
package app.dialog;

import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;

import dagger.android.DispatchingAndroidInjector;

import app.data.SolrodorDataManager;
import app.di2.CredentialComponent;
import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class ShareAcceptRejectDialogMembersInjector implements dagger.MembersInjector<ShareAcceptRejectDialog> {
  /**
   * There is one provider per dependency. Their values are read only when injectMembers runs.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  public final Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider;

  public ShareAcceptRejectDialogMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
    this.ewsComponentBuilderProvider = ewsComponentBuilderProvider;
  }

  @Override
  public void injectMembers(ShareAcceptRejectDialog instance) {
    // The android injector comes first, then the sync, data, folder-controller and
    // EwsComponentBuilder values, each fetched with a single get.
    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectFmController(instance, fmControllerProvider.get());
    injectEwsComponentBuilder(instance, ewsComponentBuilderProvider.get());
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static dagger.MembersInjector<ShareAcceptRejectDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider) {
    return new ShareAcceptRejectDialogMembersInjector(androidInjectorProvider, syncManagerProvider, dataManagerProvider, fmControllerProvider, ewsComponentBuilderProvider);
  }

  /**
   * The ItemSyncDispatcher value is stored in the dialog's shareStore field.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog.syncManager")
  public static void injectSyncManager(ShareAcceptRejectDialog instance,
      ItemSyncDispatcher syncManager) {
    instance.shareStore = syncManager;
  }

  /**
   * The SolrodorDataManager value is stored in folderRepository.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog.dataManager")
  public static void injectDataManager(ShareAcceptRejectDialog instance,
      SolrodorDataManager dataManager) {
    instance.folderRepository = dataManager;
  }

  /**
   * The FolderController value is stored in shareRouter.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog.fmController")
  public static void injectFmController(ShareAcceptRejectDialog instance,
      FolderController fmController) {
    instance.shareRouter = fmController;
  }

  /**
   * The CredentialComponent.EwsComponentBuilder value is stored in clientFactory.
   */
  @dagger.internal.InjectedFieldSignature("com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog.ewsComponentBuilder")
  public static void injectEwsComponentBuilder(ShareAcceptRejectDialog instance,
      CredentialComponent.EwsComponentBuilder ewsComponentBuilder) {
    instance.clientFactory = ewsComponentBuilder;
  }
}
