/*
 * Fills the fields of an existing SolrodorApp from seven providers. The constructor and create()
 * only store the providers, and nothing is fetched until injectMembers runs. Each injectMembers
 * call reads each provider once and writes the results in a fixed order. The first three values go
 * through helper injectors in other classes. ApplicationMembersInjector.initializeApp then runs on
 * the instance, and only after that are the remaining four fields set by the static methods here,
 * each of which assigns one SolrodorApp field directly.
 */
package app.core;

import app.bitmap.SyncManager;
import app.injection3.ApplicationMembersInjector;
import app.injectors.LanrilorIntegratedAppInjector;
import app.injectors.IntentQueue;
import app.policy.PolicyRetriever;

import com.lanrilor.integration.app.AppState;
import com.lormevio.solrodor.SolrodorApp;
import com.lormevio.solrodor.model.IApplicationLifecycleListener;

import dagger.android.DispatchingAndroidInjector;

import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;

import policy.PolicyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SolrodorApp_MembersInjector implements MembersInjector<SolrodorApp> {
  public final Provider<AppState> appStateProvider;

  /**
   * Despite its name this supplies an IntentQueue, which is handed to injectIntentQueue.
   */
  public final Provider<IntentQueue> solrodorServiceProvider;

  public final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  /**
   * Supplies a SyncManager, which ends up in the crashLogger field of SolrodorApp.
   */
  public final Provider<SyncManager> crashLoggerProvider;

  public final Provider<Set<IApplicationLifecycleListener>> lifecycleListenersProvider;

  public final Provider<PolicyRepository> policyRepositoryProvider;

  public final Provider<PolicyRetriever> policyRetrieverProvider;

  public SolrodorApp_MembersInjector(Provider<AppState> appStateProvider,
      Provider<IntentQueue> solrodorServiceProvider,
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<SyncManager> crashLoggerProvider,
      Provider<Set<IApplicationLifecycleListener>> lifecycleListenersProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<PolicyRetriever> policyRetrieverProvider) {
    this.appStateProvider = appStateProvider;
    this.solrodorServiceProvider = solrodorServiceProvider;
    this.injectorProvider = injectorProvider;
    this.crashLoggerProvider = crashLoggerProvider;
    this.lifecycleListenersProvider = lifecycleListenersProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.policyRetrieverProvider = policyRetrieverProvider;
  }

  public static MembersInjector<SolrodorApp> create(Provider<AppState> appStateProvider,
      Provider<IntentQueue> solrodorServiceProvider,
      Provider<DispatchingAndroidInjector<Object>> injectorProvider,
      Provider<SyncManager> crashLoggerProvider,
      Provider<Set<IApplicationLifecycleListener>> lifecycleListenersProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<PolicyRetriever> policyRetrieverProvider) {
    return new SolrodorApp_MembersInjector(appStateProvider, solrodorServiceProvider, injectorProvider, crashLoggerProvider, lifecycleListenersProvider, policyRepositoryProvider, policyRetrieverProvider);}

  /**
   * Each call asks every provider again, so injecting the same app twice may store different
   * objects, depending on how the providers were bound.
   */
  @Override
  public void injectMembers(SolrodorApp instance) {
    LanrilorIntegratedAppInjector.injectAppState(instance, appStateProvider.get());
    LanrilorIntegratedAppInjector.injectIntentQueue(instance, solrodorServiceProvider.get());
    ApplicationMembersInjector.injectAndroidInjector(instance, injectorProvider.get());
    // initializeApp runs after the app state, intent queue and Android injector are set, but
    // before crashLogger, the lifecycle listeners and both policy fields. Any code it reaches
    // therefore sees those four fields as they stood before this call, so moving it later changes
    // what it can use.
    ApplicationMembersInjector.initializeApp(instance);
    injectCrashLogger(instance, crashLoggerProvider.get());
    injectApplicationLifecycleListeners(instance, lifecycleListenersProvider.get());
    injectPolicyRepository(instance, policyRepositoryProvider.get());
    injectPolicyRetriever(instance, policyRetrieverProvider.get());
  }

  /**
   * Static, so one field can be set without building an injector; the annotation names the
   * SolrodorApp field this method writes.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.SolrodorApp.applicationLifecycleListener")
  public static void injectApplicationLifecycleListeners(SolrodorApp instance,
      Set<IApplicationLifecycleListener> applicationLifecycleListener) {
    // The set reference is stored as given, so the field and the provider's set are the same
    // object.
    instance.applicationLifecycleListener = applicationLifecycleListener;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.SolrodorApp.crashLogger")
  public static void injectCrashLogger(SolrodorApp instance, SyncManager crashLogger) {
    instance.crashLogger = crashLogger;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.SolrodorApp.policyRepository")
  public static void injectPolicyRepository(SolrodorApp instance, PolicyRepository policyRepository) {
    instance.policyRepository = policyRepository;
  }

  @InjectedFieldSignature("com.lormevio.solrodor.SolrodorApp.policyRetriever")
  public static void injectPolicyRetriever(SolrodorApp instance, PolicyRetriever policyRetriever) {
    instance.policyRetriever = policyRetriever;
  }
}
