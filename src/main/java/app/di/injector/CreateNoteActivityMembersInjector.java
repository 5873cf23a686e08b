/*
 * Fills the dependency fields of a CreateNoteActivity. Three providers are stored at construction.
 * On each injectMembers call, each provider is asked for a value, which is written into the
 * activity. The first two values go through static helpers on LockSafeActivityInjector, and the
 * view-model factory is assigned directly through injectViewModelFactory.
 */
package app.di.injector;

import com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.core2.ViewModelFactory;

import app.injectors.LockSafeActivityInjector;

import di.MembersInjector;

import app.factory2.PrivacyHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CreateNoteActivityMembersInjector implements MembersInjector<CreateNoteActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<PrivacyHelper> preferencesProvider;

  public final Provider<ViewModelFactory<CreateNoteViewModel>> viewModelFactoryProvider;

  public CreateNoteActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<PrivacyHelper> preferencesProvider,
      Provider<ViewModelFactory<CreateNoteViewModel>> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CreateNoteActivity instance) {
    // Each provider's get() runs once per injection, in this order, and before the activity's own
    // viewModelFactory field is set.
    LockSafeActivityInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    LockSafeActivityInjector.injectPrivacyHelper(instance, preferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<CreateNoteActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<PrivacyHelper> preferencesProvider,
      Provider<ViewModelFactory<CreateNoteViewModel>> viewModelFactoryProvider) {
    return new CreateNoteActivityMembersInjector(dispatchingInjectorProvider, preferencesProvider, viewModelFactoryProvider);
  }

  /**
   * The annotation records the target field by its fully qualified name. Being static, this setter
   * needs no MembersInjector instance.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.deeplink.createNote.CreateNoteActivity.viewModelFactory")
  public static void injectViewModelFactory(CreateNoteActivity instance,
      ViewModelFactory<CreateNoteViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
