/*
 * Fills the injectable fields of a BaseSyncService from nine Dagger providers. Each call to
 * injectMembers takes one fresh get() from every provider. Seven values go through static inject
 * methods of LockSafeServiceInjector, SyncServiceHandler_MembersInjector and
 * SyncService_MembersInjector. The last two, licenceService and snackRepository, are written by
 * this class's own static methods. Apart from the final providers, the injector keeps no state, so
 * one instance can inject any number of services.
 */
package com.lormevio.solrodor.service.sync;

import com.lanrilor.integration.app.AppState;

import app.data.SolrodorDataManager;

import app.injectors.IntentQueue;

import app.injectors.LockSafeServiceInjector;

import javax.inject.Provider;

import di.MembersInjector;

import app.di2.CredentialComponent.EwsComponentBuilder;

import app.sync2.ItemSyncDispatcher;

import app.licensing.LicenceGate;

import policy.PolicyRepository;

import dagger.internal.InjectedFieldSignature;

import app.snack.SnackNotifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.attachment3.AttachmentFileProvider;

@DaggerGenerated
@QualifierMetadata
public final class BaseSyncService_MembersInjector implements MembersInjector<BaseSyncService> {
  /**
   * One provider per injected field. The injector only stores the provider and calls get() each
   * time it injects, so whether services share an instance depends on how each binding is scoped.
   */
  private final Provider<IntentQueue> intentQueueProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SolrodorDataManager> dataManagerProvider;

  private final Provider<PolicyRepository> policyRepositoryProvider;

  private final Provider<ItemSyncDispatcher> syncManagerProvider;

  private final Provider<AttachmentFileProvider> attachmentFileProvider;

  private final Provider<EwsComponentBuilder> ewsComponentBuilderProvider;

  private final Provider<LicenceGate> licenceServiceProvider;

  private final Provider<SnackNotifier> snackRepositoryProvider;

  /**
   * The parameter order must match the order used by create, because both take the nine providers
   * positionally. Swapping two providers of the same type would go unnoticed by the compiler.
   */
  public BaseSyncService_MembersInjector(Provider<IntentQueue> intentQueueProvider,
      Provider<AppState> appStateProvider, Provider<SolrodorDataManager> dataManagerProvider,
      Provider<PolicyRepository> policyRepositoryProvider, Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<EwsComponentBuilder> ewsComponentBuilderProvider,
      Provider<LicenceGate> licenceServiceProvider, Provider<SnackNotifier> snackRepositoryProvider) {
    this.intentQueueProvider = intentQueueProvider;
    this.appStateProvider = appStateProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.policyRepositoryProvider = policyRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.attachmentFileProvider = attachmentFileProvider;
    this.ewsComponentBuilderProvider = ewsComponentBuilderProvider;
    this.licenceServiceProvider = licenceServiceProvider;
    this.snackRepositoryProvider = snackRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseSyncService instance) {
    LockSafeServiceInjector.injectIntentQueue(instance, intentQueueProvider.get());
    LockSafeServiceInjector.injectAppState(instance, appStateProvider.get());
    SyncServiceHandler_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SyncServiceHandler_MembersInjector.injectPolicyRepository(instance, policyRepositoryProvider.get());
    SyncService_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    SyncService_MembersInjector.injectAttachmentFileProvider(instance, attachmentFileProvider.get());
    SyncService_MembersInjector.injectEwsComponentBuilder(instance, ewsComponentBuilderProvider.get());
    // These two fields are set by this class itself rather than by another injector.
    injectLicenceService(instance, licenceServiceProvider.get());
    injectSnackRepository(instance, snackRepositoryProvider.get());
  }

  /**
   * Static factory that builds the same injector as the constructor and returns it as the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseSyncService> create(
      Provider<IntentQueue> intentQueueProvider, Provider<AppState> appStateProvider,
      Provider<SolrodorDataManager> dataManagerProvider,
      Provider<PolicyRepository> policyRepositoryProvider,
      Provider<ItemSyncDispatcher> syncManagerProvider,
      Provider<AttachmentFileProvider> attachmentFileProvider,
      Provider<EwsComponentBuilder> ewsComponentBuilderProvider,
      Provider<LicenceGate> licenceServiceProvider,
      Provider<SnackNotifier> snackRepositoryProvider) {
    return new BaseSyncService_MembersInjector(intentQueueProvider, appStateProvider, dataManagerProvider, policyRepositoryProvider, syncManagerProvider, attachmentFileProvider, ewsComponentBuilderProvider, licenceServiceProvider, snackRepositoryProvider);
  }

  /**
   * The annotation names the exact field being filled. Because the write is a plain field
   * assignment, licenceService cannot be private in BaseSyncService.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.service.sync.BaseSyncService.licenceService")
  public static void injectLicenceService(BaseSyncService instance, LicenceGate licenceService) {
    instance.licenceService = licenceService;
  }

  /**
   * Works like injectLicenceService, but for snackRepository. It can also be called directly, for
   * example to hand a test double to a service.
   */
  @InjectedFieldSignature("com.lormevio.solrodor.service.sync.BaseSyncService.snackRepository")
  public static void injectSnackRepository(BaseSyncService instance,
      SnackNotifier snackRepository) {
    instance.snackRepository = snackRepository;
  }
}
