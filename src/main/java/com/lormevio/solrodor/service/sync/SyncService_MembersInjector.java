/*
 * Dagger-generated injector for SyncService, a SyncServiceHandler subtype. injectMembers fills
 * fields from the most general class down. It first sets LockSafeService's intent queue and app
 * state, then SyncServiceHandler's dataManager and policyRepository through that class's injector,
 * then SyncService's own three fields. Each Provider is asked for a value once per injectMembers
 * call.
 */
package com.lormevio.solrodor.service.sync;

import com.lanrilor.integration.app.AppState;

import app.data.SolrodorDataManager;

import app.injectors.IntentQueue;

import app.injectors.LockSafeServiceInjector;

import javax.inject.Provider;

import app.di2.CredentialComponent;

import di.MembersInjector;

import policy.PolicyRepository;

import app.sync2.ItemSyncDispatcher;

import app.attachment3.AttachmentFileProvider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
    private final Provider<IntentQueue> intentQueueProvider;

    private final Provider<AppState> appStateProvider;

    private final Provider<SolrodorDataManager> dataManagerProvider;

    private final Provider<PolicyRepository> policyRepositoryProvider;

    private final Provider<ItemSyncDispatcher> syncManagerProvider;

    private final Provider<AttachmentFileProvider> attachmentFileProvider;

    private final Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider;

    /**
     * Only stores the seven providers; nothing is resolved until injectMembers.
     */
    public SyncService_MembersInjector(Provider<IntentQueue> intentQueueProvider,
            Provider<AppState> appStateProvider, Provider<SolrodorDataManager> dataManagerProvider,
            Provider<PolicyRepository> policyRepositoryProvider,
            Provider<ItemSyncDispatcher> syncManagerProvider,
            Provider<AttachmentFileProvider> attachmentFileProvider,
            Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider) {
        this.intentQueueProvider = intentQueueProvider;
        this.appStateProvider = appStateProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.policyRepositoryProvider = policyRepositoryProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.attachmentFileProvider = attachmentFileProvider;
        this.ewsComponentBuilderProvider = ewsComponentBuilderProvider;
    }

    /**
     * Inherited fields are set through the static methods of the superclass injectors rather than
     * directly, so changes to SyncServiceHandler's injected fields carry over here.
     */
    @Override
    public void injectMembers(SyncService instance) {
        LockSafeServiceInjector.injectIntentQueue(instance, intentQueueProvider.get());
        LockSafeServiceInjector.injectAppState(instance, appStateProvider.get());
        SyncServiceHandler_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        SyncServiceHandler_MembersInjector.injectPolicyRepository(instance, policyRepositoryProvider.get());
        injectSyncManager(instance, syncManagerProvider.get());
        injectAttachmentFileProvider(instance, attachmentFileProvider.get());
        injectEwsComponentBuilder(instance, ewsComponentBuilderProvider.get());
    }

    /**
     * Static factory taking the providers in constructor order; each Provider has a distinct type
     * argument, so passing them in the wrong order fails to compile.
     */
    public static MembersInjector<SyncService> create(Provider<IntentQueue> intentQueueProvider,
            Provider<AppState> appStateProvider, Provider<SolrodorDataManager> dataManagerProvider,
            Provider<PolicyRepository> policyRepositoryProvider,
            Provider<ItemSyncDispatcher> syncManagerProvider,
            Provider<AttachmentFileProvider> attachmentFileProvider,
            Provider<CredentialComponent.EwsComponentBuilder> ewsComponentBuilderProvider) {
        return new SyncService_MembersInjector(intentQueueProvider, appStateProvider, dataManagerProvider, policyRepositoryProvider, syncManagerProvider, attachmentFileProvider, ewsComponentBuilderProvider);
    }

    /**
     * Writes the field directly, so attachmentFileProvider must stay non-private in SyncService.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.sync.SyncService.attachmentFileProvider")
    public static void injectAttachmentFileProvider(SyncService instance,
            AttachmentFileProvider attachmentFileProvider) {
        instance.attachmentFileProvider = attachmentFileProvider;
    }

    /**
     * Writes the field directly, so ewsComponentBuilder must stay non-private in SyncService.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.sync.SyncService.ewsComponentBuilder")
    public static void injectEwsComponentBuilder(SyncService instance,
            CredentialComponent.EwsComponentBuilder ewsComponentBuilder) {
        instance.ewsComponentBuilder = ewsComponentBuilder;
    }

    /**
     * Writes the field directly, so syncManager must stay non-private in SyncService.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.sync.SyncService.syncManager")
    public static void injectSyncManager(SyncService instance, ItemSyncDispatcher syncManager) {
        instance.syncManager = syncManager;
    }
}
