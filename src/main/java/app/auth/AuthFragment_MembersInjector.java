/*
 * Fills the injected fields of an AuthFragment from three providers. injectMembers calls get on
 * each provider and then assigns the results in a fixed order. The Android injector goes first,
 * set through the parent class's injector helper. The login flow factory and the view model
 * factory follow, written by static methods that assign the fields directly. The static methods
 * can also be called on their own to set a single field.
 */
package app.auth;

import com.lormevio.solrodor.ui.screen.auth.AuthFragment;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.actions.AuthIntentFactory;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

@QualifierMetadata
@DaggerGenerated
public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  /**
   * Provides the injector that the CoreFragment parent stores for its own child injection.
   */
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;

  public final Provider<AuthIntentFactory> loginFlowInteractorProvider;

  public final Provider<ViewModelFactory<AuthViewModel>> viewModelFactoryProvider;

  public AuthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<AuthIntentFactory> loginFlowInteractorProvider,
      Provider<ViewModelFactory<AuthViewModel>> viewModelFactoryProvider) {
    this.dispatchingInjector = dispatchingInjector;
    this.loginFlowInteractorProvider = loginFlowInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static equivalent of the constructor, returned through the MembersInjector interface.
   */
  public static MembersInjector<AuthFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<AuthIntentFactory> loginFlowInteractorProvider,
      Provider<ViewModelFactory<AuthViewModel>> viewModelFactoryProvider) {
    return new AuthFragment_MembersInjector(dispatchingInjector, loginFlowInteractorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // The parent class's field is set first and this class's own two fields after it.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, dispatchingInjector.get());
    injectLoginFlowInteractor(instance, loginFlowInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. Because the assignment comes from another
   * package, that field must be public on AuthFragment.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.auth.AuthFragment.loginFlowInteractor")
  public static void injectLoginFlowInteractor(AuthFragment instance,
      AuthIntentFactory loginFlowInteractor) {
    instance.loginFlowInteractor = loginFlowInteractor;
  }

  /**
   * Same direct assignment as above, for the factory the fragment uses to obtain its
   * AuthViewModel.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.auth.AuthFragment.viewModelFactory")
  public static void injectViewModelFactory(AuthFragment instance,
      ViewModelFactory<AuthViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
