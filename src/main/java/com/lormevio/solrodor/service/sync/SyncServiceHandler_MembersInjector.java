/*
 * Dagger-generated injector that fills a SyncServiceHandler's dependencies. It sets the two fields
 * inherited from LockSafeService through LockSafeServiceInjector, then dataManager and
 * policyRepository. Its static inject methods are public so subclass injectors can set these
 * fields the same way.
 */
package com.lormevio.solrodor.service.sync;

import com.lanrilor.integration.app.AppState;

import app.data.SolrodorDataManager;

import app.injectors.IntentQueue;

import app.injectors.LockSafeServiceInjector;

import javax.inject.Provider;

import di.MembersInjector;

import policy.PolicyRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SyncServiceHandler_MembersInjector implements MembersInjector<SyncServiceHandler> {
    private final Provider<IntentQueue> intentQueueProvider;

    private final Provider<AppState> appStateProvider;

    private final Provider<SolrodorDataManager> dataManagerProvider;

    private final Provider<PolicyRepository> policyRepositoryProvider;

    /**
     * Only stores the providers; no dependency is resolved until injectMembers runs.
     */
    public SyncServiceHandler_MembersInjector(Provider<IntentQueue> intentQueueProvider,
            Provider<AppState> appStateProvider, Provider<SolrodorDataManager> dataManagerProvider,
            Provider<PolicyRepository> policyRepositoryProvider) {
        this.intentQueueProvider = intentQueueProvider;
        this.appStateProvider = appStateProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.policyRepositoryProvider = policyRepositoryProvider;
    }

    @Override
    public void injectMembers(SyncServiceHandler instance) {
        // Inherited fields are set before the class's own, and each provider's get() runs once per
        // injection.
        LockSafeServiceInjector.injectIntentQueue(instance, intentQueueProvider.get());
        LockSafeServiceInjector.injectAppState(instance, appStateProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectPolicyRepository(instance, policyRepositoryProvider.get());
    }

    /**
     * Static factory used by the dependency graph; it only wraps the four providers.
     */
    public static MembersInjector<SyncServiceHandler> create(
            Provider<IntentQueue> intentQueueProvider, Provider<AppState> appStateProvider,
            Provider<SolrodorDataManager> dataManagerProvider,
            Provider<PolicyRepository> policyRepositoryProvider) {
        return new SyncServiceHandler_MembersInjector(intentQueueProvider, appStateProvider, dataManagerProvider, policyRepositoryProvider);
    }

    /**
     * Static and public so SyncService_MembersInjector can set this inherited field directly on a
     * SyncService.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.sync.SyncServiceHandler.dataManager")
    public static void injectDataManager(SyncServiceHandler instance,
            SolrodorDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * Writes the field directly, so policyRepository must stay non-private in SyncServiceHandler.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.sync.SyncServiceHandler.policyRepository")
    public static void injectPolicyRepository(SyncServiceHandler instance,
            PolicyRepository policyRepository) {
        instance.policyRepository = policyRepository;
    }
}
