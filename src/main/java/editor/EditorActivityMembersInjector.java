/*
 * Fills the injected fields of an EditorActivity from thirteen Dagger providers held by this
 * injector. Each injectMembers call invokes get once on every provider and passes each result to
 * one static setter. It calls two setters of LockSafeActivityInjector, then six of
 * BaseActivityMembersInjector, then five declared in this class, in that fixed order. create
 * passes its arguments to the constructor in the same positional order.
 */
package editor;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import app.injection.activity.BaseActivityMembersInjector;
import app.attachment3.AttachmentFileProvider;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import app.di.factories.FeedbackEventListener;
import app.factory2.PrivacyHelper;
import app.notebook.folder.FolderController;
import handwriting.HandwritingAttachmentFactory;
import app.injectors.LockSafeActivityInjector;
import app.licensing.LicenceGate;
import solrodor.folders.FolderNameResolver;
import app.settings.SettingsStore;
import app.sync2.ItemSyncDispatcher;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EditorActivityMembersInjector implements MembersInjector<EditorActivity> {
  /**
   * Goes to LockSafeActivityInjector.injectAndroidInjector, the first setter called.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public final Provider<PrivacyHelper> appSettings;

  /**
   * Its FeedbackEventListener is stored through BaseActivityMembersInjector.injectSensorListener.
   */
  public final Provider<FeedbackEventListener> noteRepository;

  public final Provider<ItemSyncDispatcher> syncManager;

  /**
   * Its FolderController is stored through BaseActivityMembersInjector.injectFolderManager.
   */
  public final Provider<FolderController> preferenceManager;

  public final Provider<SolrodorDataManager> dataManager;

  /**
   * Its LicenceGate is stored through BaseActivityMembersInjector.injectLicenceService.
   */
  public final Provider<LicenceGate> cache;

  public final Provider<FileSystemRepository> fileSystemRepository;

  public final Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory;

  public final Provider<AttachmentFileProvider> attachmentFileProvider;

  public final Provider<SettingsStore> userPreferenceRepository;

  public final Provider<HandwritingAttachmentFactory> handwritingFactory;

  /**
   * Its FolderNameResolver ends up in the activity field getTitleForFolder.
   */
  public final Provider<FolderNameResolver> titleForFolderProvider;

  /**
   * Only keeps the providers; no dependency is obtained until injectMembers runs.
   */
  public EditorActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<PrivacyHelper> appSettings,
      Provider<FeedbackEventListener> noteRepository,
      Provider<ItemSyncDispatcher> syncManager,
      Provider<FolderController> preferenceManager,
      Provider<SolrodorDataManager> dataManager,
      Provider<LicenceGate> cache,
      Provider<FileSystemRepository> fileSystemRepository,
      Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<SettingsStore> userPreferenceRepository,
      Provider<HandwritingAttachmentFactory> handwritingFactory,
      Provider<FolderNameResolver> titleForFolderProvider) {
    this.androidInjector = androidInjector;
    this.appSettings = appSettings;
    this.noteRepository = noteRepository;
    this.syncManager = syncManager;
    this.preferenceManager = preferenceManager;
    this.dataManager = dataManager;
    this.cache = cache;
    this.fileSystemRepository = fileSystemRepository;
    this.viewModelFactory = viewModelFactory;
    this.attachmentFileProvider = attachmentFileProvider;
    this.userPreferenceRepository = userPreferenceRepository;
    this.handwritingFactory = handwritingFactory;
    this.titleForFolderProvider = titleForFolderProvider;
  }

  @Override
  public void injectMembers(EditorActivity instance) {
    // Every get call happens here, each time an activity is injected, so whether activities share
    // an instance depends on each provider's own scoping.
    LockSafeActivityInjector.injectAndroidInjector(instance, androidInjector.get());
    LockSafeActivityInjector.injectPrivacyHelper(instance, appSettings.get());
    BaseActivityMembersInjector.injectSensorListener(instance, noteRepository.get());
    BaseActivityMembersInjector.injectSyncManager(instance, syncManager.get());
    BaseActivityMembersInjector.injectFolderManager(instance, preferenceManager.get());
    BaseActivityMembersInjector.injectDataManager(instance, dataManager.get());
    BaseActivityMembersInjector.injectLicenceService(instance, cache.get());
    BaseActivityMembersInjector.injectFileSystemRepository(instance, fileSystemRepository.get());
    injectViewModelFactory(instance, viewModelFactory.get());

    injectAttachmentFileProvider(instance, attachmentFileProvider.get());
    injectUserPreferenceRepository(instance, userPreferenceRepository.get());
    injectHandwritingFactory(instance, handwritingFactory.get());
    injectTitleForFolder(instance, titleForFolderProvider.get());
  }

  /**
   * Returns a new injector on each call, holding the given providers.
   */
  public static MembersInjector<EditorActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<PrivacyHelper> appSettings,
      Provider<FeedbackEventListener> noteRepository,
      Provider<ItemSyncDispatcher> syncManager,
      Provider<FolderController> preferenceManager,
      Provider<SolrodorDataManager> dataManager,
      Provider<LicenceGate> cache,
      Provider<FileSystemRepository> fileSystemRepository,
      Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<SettingsStore> userPreferenceRepository,
      Provider<HandwritingAttachmentFactory> handwritingFactory,
      Provider<FolderNameResolver> titleForFolderProvider) {
    return new EditorActivityMembersInjector(androidInjector, appSettings, noteRepository, syncManager, preferenceManager, dataManager, cache, fileSystemRepository, viewModelFactory, attachmentFileProvider, userPreferenceRepository, handwritingFactory, titleForFolderProvider);
  }

  /**
   * Assigns the activity field directly, so that field must stay visible to this package. The
   * annotation string names the field the setter fills.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.attachmentFileProvider")
  public static void injectAttachmentFileProvider(EditorActivity instance,
      AttachmentFileProvider attachmentFileProvider) {
    instance.attachmentFileProvider = attachmentFileProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.getTitleForFolder")
  public static void injectTitleForFolder(EditorActivity instance,
      FolderNameResolver titleForFolderProvider) {
    // The setter and field names differ: the resolver is written to getTitleForFolder.
    instance.getTitleForFolder = titleForFolderProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.handwritingFactory")
  public static void injectHandwritingFactory(EditorActivity instance,
      HandwritingAttachmentFactory handwritingFactory) {
    instance.handwritingFactory = handwritingFactory;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.userPreferenceRepository")
  public static void injectUserPreferenceRepository(EditorActivity instance,
      SettingsStore userPreferenceRepository) {
    instance.userPreferenceRepository = userPreferenceRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.viewModelFactory")
  public static void injectViewModelFactory(EditorActivity instance,
      ViewModelFactory<NoteEditViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
