/*
 * Reconciles the current exchange account with the UseOAuth boolean policy and reports whether it
 * had to act.
 */
package app.actions

import exchange.ExchangeAccountStore
import policy.PolicyRepository
import com.lormevio.solrodor.model.CredentialSecret
import com.lormevio.solrodor.model.IBooleanPolicy
import com.lormevio.solrodor.model.Policy
import javax.inject.Inject

/**
 * Checks the OAuth policy against the current account's secret and returns whether the account had to be changed.
 */
class CheckOAuthPolicyUseCase @Inject constructor(
    private val policyRepository: PolicyRepository,
    private val exchangeAccountRepository: ExchangeAccountStore,
    private val disconnectUseCase: DisconnectUseCase
) {
    /**
     * Returns false when there is no account or the secret type already matches the policy;
     * returns true after either corrective branch runs.
     */
    suspend operator fun invoke(): Boolean {
        val oauthPolicy: IBooleanPolicy = policyRepository.getPolicy(Policy.UseOAuth::class.java)
        val enabled = oauthPolicy.isEnabled

        val currentAccount = exchangeAccountRepository.getAccount() ?: return false

        when {
            // Policy on but the secret is not an OAuth token: the current account is written back
            // through the store.
            enabled && currentAccount.secret !is CredentialSecret.OAuthToken -> {
                exchangeAccountRepository.saveAccount(currentAccount)
                return true
            }

            // Policy off while an OAuth token is held: the disconnect flow pauses, rewrites any
            // account and refreshes auth state.
            !enabled && currentAccount.secret is CredentialSecret.OAuthToken -> {
                disconnectUseCase.execute()
                return true
            }

        }

        return false
    }
}
