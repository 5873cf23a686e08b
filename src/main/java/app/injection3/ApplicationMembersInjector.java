/*
 * Fills the dependencies of a CoreApplication instance. A caller builds the injector through
 * create with three providers, then calls injectMembers once the application object exists.
 * injectMembers pulls a value from each provider, hands the app state and intent queue to
 * LanrilorIntegratedAppInjector, and assigns the Android injector field directly. It then calls
 * markInjected on the instance. The providers are kept for the injector's lifetime and are read
 * again on each injectMembers call.
 */
package app.injection3;

import com.lanrilor.integration.app.AppState;
import com.lormevio.solrodor.core.CoreApplication;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import app.injectors.LanrilorIntegratedAppInjector;
import app.injectors.IntentQueue;

import di.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ApplicationMembersInjector implements MembersInjector<CoreApplication> {
  public final Provider<AppState> appStateProvider;

  public final Provider<IntentQueue> intentQueueProvider;

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ApplicationMembersInjector(Provider<AppState> appStateProvider,
      Provider<IntentQueue> intentQueueProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.appStateProvider = appStateProvider;
    this.intentQueueProvider = intentQueueProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<CoreApplication> create(Provider<AppState> appStateProvider,
      Provider<IntentQueue> intentQueueProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ApplicationMembersInjector(appStateProvider, intentQueueProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(CoreApplication instance) {
    LanrilorIntegratedAppInjector.injectAppState(instance, appStateProvider.get());
    LanrilorIntegratedAppInjector.injectIntentQueue(instance, intentQueueProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // initializeApp runs only after all three assignments, so markInjected is called on an
    // instance whose fields are already set; moving it earlier would call it on a partly filled
    // application.
    initializeApp(instance);
  }

  @InjectedFieldSignature("com.lormevio.solrodor.core.CoreApplication.androidInjector")
  public static void injectAndroidInjector(CoreApplication instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void initializeApp(CoreApplication instance) {
    instance.markInjected();
  }
}
