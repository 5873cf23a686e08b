/*
 * Dagger factory that builds a new PrivacyHelper on each get(). It calls get() on its three
 * providers in constructor order and passes the results to newInstance, which invokes the
 * PrivacyHelper constructor. The static create method and the constructor are equivalent ways to
 * build the factory.
 */
package app.factory2;

import android.content.Context;

import javax.inject.Provider;

import app.di3.EncryptedSharedPreferences2;

import policy.PolicyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthSessionFactory implements Factory<PrivacyHelper>
{

	@Override
	public PrivacyHelper get()
	{
		return newInstance(contextProvider.get(), configProvider.get(), callbacksProvider.get());
	}

	public AuthSessionFactory(Provider<Context> provider, Provider<EncryptedSharedPreferences2> provider2, Provider<PolicyRepository> provider3)
	{
		contextProvider = provider;
		this.configProvider = provider2;
		callbacksProvider = provider3;
	}

	public static AuthSessionFactory create(Provider<Context> provider, Provider<EncryptedSharedPreferences2> provider2, Provider<PolicyRepository> provider3)
	{
		return new AuthSessionFactory(provider, provider2, provider3);
	}

	public static PrivacyHelper newInstance(Context context, EncryptedSharedPreferences2 encryptedSharedPreferences, PolicyRepository policyRepository)
	{
		return new PrivacyHelper(context, encryptedSharedPreferences, policyRepository);
	}

	public final Provider<Context> contextProvider;
	/**
	 * Despite its name, this field supplies the EncryptedSharedPreferences2 passed as the
	 * constructor's second argument. In the same way, callbacksProvider supplies the
	 * PolicyRepository.
	 */
	public final Provider<EncryptedSharedPreferences2> configProvider;
	public final Provider<PolicyRepository> callbacksProvider;
}
