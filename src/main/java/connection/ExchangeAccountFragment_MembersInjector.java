/*
 * Dagger-generated injector that fills the fields of an ExchangeAccountFragment from four
 * providers. The constructor, or create, stores the providers. injectMembers then takes one value
 * from each provider in turn and assigns it: first the Android injector, then the navigator, the
 * policy repository and the view model factory. Each provider's get() runs once for every
 * injectMembers call, so scoping is left to the providers.
 */
package connection;

import app.actions.AuthNavigator;
import app.core2.CoreFragment_MembersInjector;
import app.core2.ViewModelFactory;

import com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import di.MembersInjector;

import policy.PolicyRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ExchangeAccountFragment_MembersInjector implements MembersInjector<ExchangeAccountFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<AuthNavigator> navigationInteractorProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public final Provider<ViewModelFactory<ExchangeAccountBloc>> viewModelFactoryProvider;

  public ExchangeAccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<ViewModelFactory<ExchangeAccountBloc>> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationInteractorProvider = navigationInteractorProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExchangeAccountFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AuthNavigator> navigationInteractorProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<ViewModelFactory<ExchangeAccountBloc>> viewModelFactoryProvider) {
    return new ExchangeAccountFragment_MembersInjector(androidInjectorProvider, navigationInteractorProvider, policyRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExchangeAccountFragment instance) {
    // The Android injector is set through CoreFragment_MembersInjector's static helper rather than
    // a helper in this class.
    CoreFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigationInteractor(instance, navigationInteractorProvider.get());
    injectPolicyRepository(instance, policyRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records which fragment field this helper writes; the static helpers can also be
   * called directly with ready values, without providers.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment.navigationInteractor")
  public static void injectNavigationInteractor(ExchangeAccountFragment instance,
      AuthNavigator navigationInteractor) {
    // Assigns the field directly, so the fragment field must not be private.
    instance.navigationInteractor = navigationInteractor;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment.policyRepository")
  public static void injectPolicyRepository(ExchangeAccountFragment instance, PolicyRepository policyRepository) {
    instance.policyRepository = policyRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.screen.exchangeaccount.ExchangeAccountFragment.viewModelFactory")
  public static void injectViewModelFactory(ExchangeAccountFragment instance,
      ViewModelFactory<ExchangeAccountBloc> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
