/*
 * Injects two fields of the OAuth state fragment: the Android injector that the Dagger fragment
 * base needs, and the view-model factory. Each injectMembers call takes a fresh value from both
 * providers, so the providers' scope decides whether instances are shared between fragments.
 */
package app.auth.oauthstate;

import com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment;

import di.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.core2.ViewModelFactory;

@QualifierMetadata
@DaggerGenerated
public final class OAuthStateFragment_MembersInjector implements MembersInjector<OAuthStateFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<ViewModelFactory<OAuthStateViewModel>> viewModelFactoryProvider;

  public OAuthStateFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<OAuthStateViewModel>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OAuthStateFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<OAuthStateViewModel>> viewModelFactoryProvider) {
    return new OAuthStateFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OAuthStateFragment instance) {
    // The superclass field is set before the fragment's own field, which is the order Dagger uses
    // to inject members of a class hierarchy.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay public because the fragment lives in
   * another package than this injector.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.oauthstate.OAuthStateFragment.viewModelFactory")
  public static void injectViewModelFactory(OAuthStateFragment instance,
      ViewModelFactory<OAuthStateViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
