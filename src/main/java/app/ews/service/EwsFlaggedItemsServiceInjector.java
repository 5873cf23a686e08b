/*
 * Fills the injectable fields of an EwsFlaggedItemsService from seven providers. injectMembers
 * resolves each provider once per call. It first writes the intent queue and app state through
 * LockSafeIntentServiceInjector, then the five fields the service declares through this class's
 * own static helpers, from the account store through to the analytics sink. The constructor and
 * create only keep the providers, so dependencies are resolved at injection time rather than when
 * the injector is built.
 */
package app.ews.service;

import com.lanrilor.integration.app.AppState;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;

import javax.inject.Provider;

import app.injectors.IntentQueue;
import app.injectors.LockSafeIntentServiceInjector;
import exchange.ExchangeAccountStore;
import jalravo.JalraVoRepository;
import policy.PolicyRepository;
import app.di.AnalyticsSink;
import app.di2.CredentialComponent.EwsComponentBuilder;
import di.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EwsFlaggedItemsServiceInjector implements MembersInjector<EwsFlaggedItemsService> {
    /**
     * Named after the target field rather than the type: context provides an IntentQueue,
     * flaggedEmailsRepository a JalraVoRepository and superColliderAnalytics an AnalyticsSink.
     */
    public final Provider<IntentQueue> context;
    public final Provider<AppState> appState;
    public final Provider<ExchangeAccountStore> exchangeAccountRepository;
    public final Provider<JalraVoRepository> flaggedEmailsRepository;
    public final Provider<PolicyRepository> policiesRepository;
    public final Provider<EwsComponentBuilder> ewsComponentBuilder;
    public final Provider<AnalyticsSink> superColliderAnalytics;

    public EwsFlaggedItemsServiceInjector(Provider<IntentQueue> provider, Provider<AppState> provider2, Provider<ExchangeAccountStore> provider3, Provider<JalraVoRepository> provider4, Provider<PolicyRepository> provider5, Provider<EwsComponentBuilder> provider6, Provider<AnalyticsSink> provider7) {
        this.context = provider;
        this.appState = provider2;
        this.exchangeAccountRepository = provider3;
        this.flaggedEmailsRepository = provider4;
        this.policiesRepository = provider5;
        this.ewsComponentBuilder = provider6;
        this.superColliderAnalytics = provider7;
    }

    @Override // di.MembersInjector
    public void injectMembers(EwsFlaggedItemsService ewsFlaggedItemsService) {
        // The two LockSafeIntentServiceInjector helpers run before this class's own helpers. A
        // repeat call resolves all seven providers again and overwrites every field.
        LockSafeIntentServiceInjector.injectIntentQueue(ewsFlaggedItemsService, this.context.get());
        LockSafeIntentServiceInjector.injectAppState(ewsFlaggedItemsService, this.appState.get());
        injectExchangeAccountRepository(ewsFlaggedItemsService, this.exchangeAccountRepository.get());
        injectFlaggedEmailsRepository(ewsFlaggedItemsService, this.flaggedEmailsRepository.get());
        injectPoliciesRepository(ewsFlaggedItemsService, this.policiesRepository.get());
        injectEwsComponentBuilder(ewsFlaggedItemsService, this.ewsComponentBuilder.get());
        injectSuperColliderAnalytics(ewsFlaggedItemsService, this.superColliderAnalytics.get());
    }

    /**
     * Returns the injector through the MembersInjector interface so callers need not name this
     * class.
     */
    public static MembersInjector<EwsFlaggedItemsService> create(Provider<IntentQueue> provider, Provider<AppState> provider2, Provider<ExchangeAccountStore> provider3, Provider<JalraVoRepository> provider4, Provider<PolicyRepository> provider5, Provider<EwsComponentBuilder> provider6, Provider<AnalyticsSink> provider7) {
        return new EwsFlaggedItemsServiceInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Each static helper is a plain field assignment that can be called without an injector
     * instance, the way EwsBaseServiceInjector calls other injectors' helpers. The annotation
     * names the fully qualified field the helper writes.
     */
    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EwsFlaggedItemsService.ewsComponentBuilder")
    public static void injectEwsComponentBuilder(EwsFlaggedItemsService ewsFlaggedItemsService, EwsComponentBuilder ewsComponentBuilder) {
        ewsFlaggedItemsService.ewsComponentBuilder = ewsComponentBuilder;
    }

    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EwsFlaggedItemsService.exchangeAccountRepository")
    public static void injectExchangeAccountRepository(EwsFlaggedItemsService ewsFlaggedItemsService, ExchangeAccountStore exchangeAccountRepository) {
        // The target field lives in another package, so it must be public for this assignment to
        // compile; a null argument is stored unchanged.
        ewsFlaggedItemsService.exchangeAccountRepository = exchangeAccountRepository;
    }

    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EwsFlaggedItemsService.flaggedEmailsRepository")
    public static void injectFlaggedEmailsRepository(EwsFlaggedItemsService ewsFlaggedItemsService, JalraVoRepository flaggedEmailsRepository) {
        ewsFlaggedItemsService.flaggedEmailsRepository = flaggedEmailsRepository;
    }

    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EwsFlaggedItemsService.policiesRepository")
    public static void injectPoliciesRepository(EwsFlaggedItemsService ewsFlaggedItemsService, PolicyRepository policiesRepository) {
        ewsFlaggedItemsService.policiesRepository = policiesRepository;
    }

    @InjectedFieldSignature("com.lormevio.solrodor.service.ews.EwsFlaggedItemsService.superColliderAnalytics")
    public static void injectSuperColliderAnalytics(EwsFlaggedItemsService ewsFlaggedItemsService, AnalyticsSink superColliderAnalytics) {
        // Last field written, so by the time it is set every other injected field already holds
        // its value.
        ewsFlaggedItemsService.superColliderAnalytics = superColliderAnalytics;
    }
}
