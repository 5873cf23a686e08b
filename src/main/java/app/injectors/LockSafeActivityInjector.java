/*
 * Fills the androidInjector and privacyHelper fields of an existing LockSafeActivity for a Dagger
 * component. The two providers are held from construction; injectMembers reads one value from each
 * and writes it through the static setters. Each setter can also be called on its own to set a
 * single field.
 */
package app.injectors;

import com.lanrilor.integration.app.LockSafeActivity;

import dagger.android.DispatchingAndroidInjector;

import app.factory2.PrivacyHelper;

import di.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LockSafeActivityInjector implements MembersInjector<LockSafeActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<PrivacyHelper> privacyHelperProvider;

  public LockSafeActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> privacyHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.privacyHelperProvider = privacyHelperProvider;
  }

  @Override
  public void injectMembers(LockSafeActivity instance) {
    // The DispatchingAndroidInjector is set before the privacy helper; until injectMembers has
    // run, both fields keep whatever value the activity held before.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPrivacyHelper(instance, privacyHelperProvider.get());
  }

  public static MembersInjector<LockSafeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrivacyHelper> privacyHelperProvider) {
    return new LockSafeActivityInjector(androidInjectorProvider, privacyHelperProvider);
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeActivity.androidInjector")
  public static void injectAndroidInjector(LockSafeActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  @InjectedFieldSignature("com.lanrilor.integration.app.LockSafeActivity.privacyHelper")
  public static void injectPrivacyHelper(LockSafeActivity instance, PrivacyHelper privacyHelper) {
    instance.privacyHelper = privacyHelper;
  }
}
