/*
 * Fills the injected fields of a BaseEditorFragment from six Dagger providers. Each injectMembers
 * call resolves every provider once. It first sets the android injector through
 * BaseFragmentInjector, then sets the five remaining fields through this class's static setters.
 * create and the constructor take the providers in the same positional order.
 */
package editor;

import com.lormevio.solrodor.ui.screen.noteedit.NoteEditViewModel;

import app.attachment3.AttachmentFileProvider;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;
import fragment.BaseFragmentInjector;
import handwriting.HandwritingAttachmentFactory;
import app.sync2.ItemSyncDispatcher;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EditorAreaFragmentMembersInjector implements MembersInjector<BaseEditorFragment> {
  /**
   * The only provider whose value goes to the shared BaseFragmentInjector; the other five go to
   * setters in this class.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public final Provider<SolrodorDataManager> dataManager;

  public final Provider<ItemSyncDispatcher> syncManager;

  public final Provider<AttachmentFileProvider> attachmentFileProvider;

  public final Provider<HandwritingAttachmentFactory> handwritingFactory;

  public final Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory;

  /**
   * Stores providers only; nothing is resolved before injectMembers.
   */
  public EditorAreaFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<SolrodorDataManager> dataManager,
      Provider<ItemSyncDispatcher> syncManager,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<HandwritingAttachmentFactory> handwritingFactory,
      Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory) {
    this.androidInjector = androidInjector;
    this.dataManager = dataManager;
    this.syncManager = syncManager;
    this.attachmentFileProvider = attachmentFileProvider;
    this.handwritingFactory = handwritingFactory;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BaseEditorFragment instance) {
    // Each get call runs on every injection, so whether fragments share an object depends on how
    // the provider is scoped.
    BaseFragmentInjector.injectAndroidInjector(instance, androidInjector.get());
    injectDataManager(instance, dataManager.get());
    injectSyncManager(instance, syncManager.get());
    injectAttachmentFileProvider(instance, attachmentFileProvider.get());
    injectHandwritingFactory(instance, handwritingFactory.get());
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  /**
   * Returns a new injector on each call, holding the given providers.
   */
  public static MembersInjector<BaseEditorFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<SolrodorDataManager> dataManager,
      Provider<ItemSyncDispatcher> syncManager,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<HandwritingAttachmentFactory> handwritingFactory,
      Provider<ViewModelFactory<NoteEditViewModel>> viewModelFactory) {
    return new EditorAreaFragmentMembersInjector(androidInjector, dataManager, syncManager, attachmentFileProvider, handwritingFactory, viewModelFactory);
  }

  /**
   * Each setter assigns one fragment field directly, so those fields must stay visible to this
   * package; the annotation string records which field it fills.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragmentKt.attachmentFileProvider")
  public static void injectAttachmentFileProvider(BaseEditorFragment instance,
      AttachmentFileProvider attachmentFileProvider) {
    instance.attachmentFileProvider = attachmentFileProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragmentKt.dataManager")
  public static void injectDataManager(BaseEditorFragment instance, SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragmentKt.handwritingFactory")
  public static void injectHandwritingFactory(BaseEditorFragment instance,
      HandwritingAttachmentFactory handwritingFactory) {
    instance.handwritingFactory = handwritingFactory;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragmentKt.syncManager")
  public static void injectSyncManager(BaseEditorFragment instance, ItemSyncDispatcher syncManager) {
    instance.syncManager = syncManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragmentKt.viewModelFactory")
  public static void injectViewModelFactory(BaseEditorFragment instance,
      ViewModelFactory<NoteEditViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
