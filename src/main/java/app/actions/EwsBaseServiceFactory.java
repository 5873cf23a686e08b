/*
 * Builds CheckOAuthPolicyUseCase objects for the dependency graph from three providers: a policy
 * repository, an Exchange account store and a DisconnectUseCase. get() pulls one value from each
 * provider and passes them to newInstance, which hands them to the use case constructor in that
 * fixed order.
 */
package app.actions;

import javax.inject.Provider;

import policy.PolicyRepository;
import exchange.ExchangeAccountStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EwsBaseServiceFactory implements Factory<CheckOAuthPolicyUseCase> {
    /**
     * Providers are asked on every get() call, so no value from an earlier call is reused by this
     * factory.
     */
    public final Provider<PolicyRepository> firstProvider;
    public final Provider<ExchangeAccountStore> secondProvider;
    public final Provider<DisconnectUseCase> thirdProvider;

    public EwsBaseServiceFactory(Provider<PolicyRepository> provider, Provider<ExchangeAccountStore> provider2, Provider<DisconnectUseCase> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static EwsBaseServiceFactory create(Provider<PolicyRepository> provider, Provider<ExchangeAccountStore> provider2, Provider<DisconnectUseCase> provider3) {
        return new EwsBaseServiceFactory(provider, provider2, provider3);
    }

    /**
     * Static so generated code that already holds the three values can build the use case without
     * going through the providers.
     */
    public static CheckOAuthPolicyUseCase newInstance(PolicyRepository policyRepository, ExchangeAccountStore exchangeAccountStore, DisconnectUseCase disconnectUseCase) {
        return new CheckOAuthPolicyUseCase(policyRepository, exchangeAccountStore, disconnectUseCase);
    }

    @Override // javax.inject.Provider
    public CheckOAuthPolicyUseCase get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
