/*
 * Fills the injectable fields of a TemplateViewFragment. The constructor or create stores four
 * providers, and injectMembers takes one value from each and writes it into the fragment. It
 * starts with the android injector field that CoreFragment's own injector sets, then sets the data
 * manager, attachment file provider and view model factory through the static inject methods.
 * Those static methods can also be used alone.
 */
package app.di.screens;

import app.attachment3.AttachmentFileProvider;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import app.data.SolrodorDataManager;

import com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TemplateViewFragmentInjector implements MembersInjector<TemplateViewFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  public final Provider<SolrodorDataManager> dataManagerProvider;

  public final Provider<AttachmentFileProvider> attachmentFileProvider;

  public final Provider<ViewModelFactory<TemplateViewModel>> viewModelFactoryProvider;

  public TemplateViewFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<ViewModelFactory<TemplateViewModel>> viewModelFactoryProvider) {
    this.androidInjector = androidInjector;
    this.dataManagerProvider = dataManagerProvider;
    this.attachmentFileProvider = attachmentFileProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TemplateViewFragment instance) {
    // Delegates the base-class field to CoreFragment_MembersInjector, which owns that assignment,
    // and runs it before the fragment's own fields.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // Each provider is asked again on every injection, so a second call on the same fragment
    // overwrites these fields with whatever the bindings return at that time.
    injectDataManager(instance, dataManagerProvider.get());
    injectAttachmentFileProvider(instance, attachmentFileProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TemplateViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<ViewModelFactory<TemplateViewModel>> viewModelFactoryProvider) {
    return new TemplateViewFragmentInjector(androidInjector, dataManagerProvider, attachmentFileProvider, viewModelFactoryProvider);
  }

  /**
   * Assigns the fragment field named in the annotation directly. Since the fragment is in another
   * package the field must be public, and a rename has to update both this method and the
   * annotation string.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment.attachmentFileProvider")
  public static void injectAttachmentFileProvider(TemplateViewFragment instance,
      AttachmentFileProvider attachmentFileProvider) {
    instance.attachmentFileProvider = attachmentFileProvider;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment.dataManager")
  public static void injectDataManager(TemplateViewFragment instance,
      SolrodorDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.noteview.TemplateViewFragment.viewModelFactory")
  public static void injectViewModelFactory(TemplateViewFragment instance,
      ViewModelFactory<TemplateViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
