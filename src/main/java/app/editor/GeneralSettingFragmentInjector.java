/*
 * Dagger members injector for GeneralSettingFragment. injectMembers gets a fresh value from each
 * Provider on every call, sets the dispatching Android injector through the shared CoreFragment
 * helper, then assigns the view-model factory field directly.
 */
package app.editor;

import com.lormevio.solrodor.fragment.GeneralSettingFragment;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;
import notes.editor.GeneralSettingViewModel;

@QualifierMetadata
@DaggerGenerated
public final class GeneralSettingFragmentInjector implements MembersInjector<GeneralSettingFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  public final Provider<ViewModelFactory<GeneralSettingViewModel>> viewModelFactoryProvider;

  public GeneralSettingFragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ViewModelFactory<GeneralSettingViewModel>> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(GeneralSettingFragment instance) {
    // The base-class injector is applied first, followed by the subclass's own field.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<GeneralSettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<ViewModelFactory<GeneralSettingViewModel>> viewModelFactoryProvider) {
    return new GeneralSettingFragmentInjector(dispatchingInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * The annotation records which field this static setter fills. The field must be reachable from
   * this package, since it is assigned directly.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.fragment.GeneralSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(GeneralSettingFragment instance,
      ViewModelFactory<GeneralSettingViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
