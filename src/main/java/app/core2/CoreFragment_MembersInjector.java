package app.core2;

import dagger.android.DispatchingAndroidInjector;

import di.MembersInjector;

import javax.inject.Provider;

import injection.Generated;
import injection.InjectedField;
import injection.QualifierMetadata;

@QualifierMetadata
@Generated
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
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedField("com.lormevio.solrodor.ui.core.CoreFragment.androidInjector")
  public static void injectAndroidInjector(
      InjectedFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
