/*
 * Fills the injectable fields of an EWSBaseService from ten providers. injectMembers fetches each
 * dependency by calling its provider's get() at injection time and writes it through static
 * helpers. It calls those of LockSafeServiceInjector first, then the SyncServiceHandler,
 * SyncService and BaseSyncService injectors, and this class's own helper last. The constructor and
 * create only store the providers; nothing is resolved until injectMembers runs.
 */
package app.ews.service;

import com.lanrilor.integration.app.AppState;
import com.lormevio.solrodor.service.ews.EWSBaseService;
import com.lormevio.solrodor.service.sync.BaseSyncService_MembersInjector;
import com.lormevio.solrodor.service.sync.SyncServiceHandler_MembersInjector;
import com.lormevio.solrodor.service.sync.SyncService_MembersInjector;

import javax.inject.Provider;

import app.injectors.IntentQueue;
import app.injectors.LockSafeServiceInjector;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;
import app.attachment3.AttachmentFileProvider;
import app.di2.CredentialComponent.EwsComponentBuilder;
import app.licensing.LicenceGate;
import app.snack.SnackNotifier;
import policy.PolicyRepository;
import di.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EwsBaseServiceInjector implements MembersInjector<EWSBaseService> {
    /**
     * Field names follow the service fields they feed rather than the provided types; for example,
     * context supplies an IntentQueue.
     */
    public final Provider<IntentQueue> context;
    public final Provider<AppState> appState;
    public final Provider<SolrodorDataManager> dataManager;
    public final Provider<PolicyRepository> policyRepository;
    public final Provider<ItemSyncDispatcher> syncManager;
    public final Provider<AttachmentFileProvider> attachmentFileProvider;
    public final Provider<EwsComponentBuilder> ewsComponentBuilder;
    public final Provider<LicenceGate> licenceService;
    public final Provider<SnackNotifier> snackRepository;
    /**
     * A second EwsComponentBuilder provider, separate from ewsComponentBuilder. That one feeds the
     * field set by SyncService_MembersInjector, while this one feeds the EWSBaseService field
     * written by injectEwsComponentBuilder below.
     */
    public final Provider<EwsComponentBuilder> componentBuilder;

    public EwsBaseServiceInjector(Provider<IntentQueue> provider, Provider<AppState> provider2, Provider<SolrodorDataManager> provider3, Provider<PolicyRepository> provider4, Provider<ItemSyncDispatcher> provider5, Provider<AttachmentFileProvider> provider6, Provider<EwsComponentBuilder> provider7, Provider<LicenceGate> provider8, Provider<SnackNotifier> provider9, Provider<EwsComponentBuilder> provider10) {
        this.context = provider;
        this.appState = provider2;
        this.dataManager = provider3;
        this.policyRepository = provider4;
        this.syncManager = provider5;
        this.attachmentFileProvider = provider6;
        this.ewsComponentBuilder = provider7;
        this.licenceService = provider8;
        this.snackRepository = provider9;
        this.componentBuilder = provider10;
    }

    @Override // di.MembersInjector
    public void injectMembers(EWSBaseService service) {
        // Each line calls get() once, so injecting the same service twice fetches every dependency
        // again and overwrites the earlier values.
        LockSafeServiceInjector.injectIntentQueue(service, this.context.get());
        LockSafeServiceInjector.injectAppState(service, this.appState.get());
        SyncServiceHandler_MembersInjector.injectDataManager(service, this.dataManager.get());
        SyncServiceHandler_MembersInjector.injectPolicyRepository(service,
                this.policyRepository.get());
        SyncService_MembersInjector.injectSyncManager(service, this.syncManager.get());
        SyncService_MembersInjector.injectAttachmentFileProvider(service,
                this.attachmentFileProvider.get());
        SyncService_MembersInjector.injectEwsComponentBuilder(service,
                this.ewsComponentBuilder.get());
        BaseSyncService_MembersInjector.injectLicenceService(service,
                this.licenceService.get());
        BaseSyncService_MembersInjector.injectSnackRepository(service,
                this.snackRepository.get());
        // Writes the field declared on EWSBaseService itself, after every helper class has filled
        // its fields.
        injectEwsComponentBuilder(service, this.componentBuilder.get());
    }

    /**
     * Same result as the constructor but typed as MembersInjector, so callers depend only on the
     * interface.
     */
    public static MembersInjector<EWSBaseService> create(Provider<IntentQueue> provider,
            Provider<AppState> provider2,
            Provider<SolrodorDataManager> provider3,
            Provider<PolicyRepository> provider4,
            Provider<ItemSyncDispatcher> provider5,
            Provider<AttachmentFileProvider> provider6,
            Provider<EwsComponentBuilder> provider7,
            Provider<LicenceGate> provider8,
            Provider<SnackNotifier> provider9,
            Provider<EwsComponentBuilder> provider10) {
        return new EwsBaseServiceInjector(provider, provider2, provider3, provider4, provider5,
                provider6, provider7, provider8, provider9, provider10);
    }

    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EWSBaseService.ewsComponentBuilder")
    public static void injectEwsComponentBuilder(EWSBaseService service, EwsComponentBuilder ewsComponentBuilder) {
        // Assigning directly from another package requires the target field to be public; a null
        // from the provider is stored as is.
        service.ewsComponentBuilder = ewsComponentBuilder;
    }
}
