/*
 * Injects the dispatching Android injector into an InjectedFragment. injectMembers draws one value
 * from the stored provider and passes it to the static setter. Other injectors, such as the
 * notebook list one, call that setter directly for the same field.
 */
package app.core2;

import dagger.android.DispatchingAndroidInjector;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class CoreFragment_MembersInjector implements MembersInjector<InjectedFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public CoreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<InjectedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new CoreFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(InjectedFragment instance) {
    // get() is asked again on every injection, so the provider alone decides whether fragments
    // share one injector.
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.lormevio.solrodor.ui.core.CoreFragment.androidInjector")
  public static void injectAndroidInjector(
      InjectedFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
    // The value is assigned exactly as given, null included.
    instance.androidInjector = androidInjector;
  }
}
