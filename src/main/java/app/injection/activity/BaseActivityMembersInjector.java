/*
 * Fills the injected fields of a BaseActivity from eight providers, one per dependency. The
 * constructor or the static create stores the providers, and injectMembers then calls get on each
 * in a fixed order and hands each value to a setter. The first two values go through
 * LockSafeActivityInjector and the other six through this class's static setters, each marked with
 * the field it writes. Because the setters are static, code that holds only a BaseActivity and a
 * value can write a single field without building this injector.
 */
package app.injection.activity;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.activity.template.BaseActivity;

import app.data.SolrodorDataManager;
import app.di.factories.FeedbackEventListener;
import app.factory2.PrivacyHelper;
import app.injectors.LockSafeActivityInjector;
import app.licensing.LicenceGate;
import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each provider is read only inside injectMembers, so whether an activity gets a shared or a
   * fresh object depends on what the provider returns from get.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PrivacyHelper> settingsProvider;

  public final Provider<FeedbackEventListener> sensorListenerProvider;

  public final Provider<ItemSyncDispatcher> syncManagerProvider;

  public final Provider<FolderController> fmControllerProvider;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<LicenceGate> licenceServiceProvider;

  public final Provider<FileSystemRepository> fileSystemRepoProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public BaseActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> settingsProvider,
      Provider<FeedbackEventListener> sensorListenerProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<LicenceGate> licenceServiceProvider,
      Provider<FileSystemRepository> fileSystemRepoProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.settingsProvider = settingsProvider;
    this.sensorListenerProvider = sensorListenerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.fmControllerProvider = fmControllerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.licenceServiceProvider = licenceServiceProvider;
    this.fileSystemRepoProvider = fileSystemRepoProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface and does the same as calling the
   * constructor with the same eight providers in the same order.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> settingsProvider,
      Provider<FeedbackEventListener> sensorListenerProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<FolderController> fmControllerProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<LicenceGate> licenceServiceProvider,
      Provider<FileSystemRepository> fileSystemRepoProvider) {
    return new BaseActivityMembersInjector(
        androidInjectorProvider,
        settingsProvider,
        sensorListenerProvider,
        syncManagerProvider,
        fmControllerProvider,
        dataManagerProvider,
        licenceServiceProvider,
        fileSystemRepoProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are written in this order, with one provider call each; if a get throws, the fields
    // after it stay unset on this instance.
    LockSafeActivityInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LockSafeActivityInjector.injectPrivacyHelper(instance, settingsProvider.get());
    // Field names differ from the setter and provider names: the sync dispatcher lands in
    // eventBus, the data manager in preferences and the licence gate in authManager.
    injectSensorListener(instance, sensorListenerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectFolderManager(instance, fmControllerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectLicenceService(instance, licenceServiceProvider.get());
    injectFileSystemRepository(instance, fileSystemRepoProvider.get());
  }

  /**
   * The signature string names the field this setter writes and must stay in step with the field
   * in BaseActivity; here it is sensorListener.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.sensorListener")
  public static void injectSensorListener(
      BaseActivity instance, FeedbackEventListener mSensorListener) {
    instance.sensorListener = mSensorListener;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.eventBus")
  public static void injectSyncManager(BaseActivity instance, ItemSyncDispatcher syncManager) {
    instance.eventBus = syncManager;
  }

  /**
   * Despite the method name, this writes the featureFlags field.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.featureFlags")
  public static void injectFolderManager(
      BaseActivity instance, FolderController fmController) {
    instance.featureFlags = fmController;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.preferences")
  public static void injectDataManager(BaseActivity instance, SolrodorDataManager dataManager) {
    // This is a direct assignment with no null check, so a null from the provider leaves
    // preferences null.
    instance.preferences = dataManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.authManager")
  public static void injectLicenceService(
      BaseActivity instance, LicenceGate licenceService) {
    instance.authManager = licenceService;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.activity.template.BaseActivity.fileRepository")
  public static void injectFileSystemRepository(
      BaseActivity instance, FileSystemRepository fileSystemRepo) {
    // This is the last field injectMembers writes, so it is set only after every earlier setter
    // has run.
    instance.fileRepository = fileSystemRepo;
  }
}
