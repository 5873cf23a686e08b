/*
 * Decides, as soon as the ViewModel is created, whether to reopen sign-in, dismiss the auth flow
 * or notify the UI through result. The check runs once, in the init coroutine on the IO
 * dispatcher. It reads the stored exchange account first and only falls back to the UseOAuth
 * policy when no account exists. Navigator calls go back to the main dispatcher, while result is
 * posted from the background coroutine.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.AuthNavigator
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import com.lormevio.solrodor.model.AuthOpeningReason
import com.lormevio.solrodor.model.CredentialSecret
import com.lormevio.solrodor.model.IBooleanPolicy
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.ui.extension.createResultLiveData
import exchange.ExchangeAccountStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import policy.PolicyRepository

class AuthViewModel @Inject constructor(
    private val authOpeningReason: AuthOpeningReason,
    private val policyRepository: PolicyRepository,
    private val navigationInteractor: AuthNavigator,
    private val exchangeAccountRepository: ExchangeAccountStore,
    private val contextProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Gets a value only when no account is stored and the UseOAuth policy is enabled; every other
     * outcome navigates instead.
     */
    val result = createResultLiveData<Unit>()

    init {
        // Account and policy lookups are suspend calls, so they run on the IO dispatcher rather
        // than blocking the main thread.
        viewModelScope.launch(contextProvider.ioDispatcher) {
            checkOAuthAuthorizationInPolicies()
        }
    }

    // A stored OAuth credential reopens sign-in; without a credential the OAuth policy decides.
    private suspend fun checkOAuthAuthorizationInPolicies() {
        val account = exchangeAccountRepository.getAccount()
        if (account != null) {
            if (account.secret is CredentialSecret.OAuthToken) {
                // This coroutine runs on the IO dispatcher, so each navigator call is switched to
                // the main dispatcher first.
                withContext(contextProvider.mainDispatcher) {
                    navigationInteractor.openSignIn(authOpeningReason)
                }
            } else {
                // Any secret type other than OAuthToken dismisses the flow without opening
                // sign-in.
                withContext(contextProvider.mainDispatcher) {
                    navigationInteractor.dismiss()
                }
            }
        } else {
            val enableOAuthBySysAdminPolicy =
                policyRepository.getPolicy(Policy.UseOAuth::class.java) as IBooleanPolicy
            if (enableOAuthBySysAdminPolicy.isEnabled) {
                // postValue delivers the value to observers on the main thread, so no dispatcher
                // switch is needed here.
                result.postValue(ConsumableEvent(Unit))
            } else {
                withContext(contextProvider.mainDispatcher) {
                    navigationInteractor.dismiss()
                }
            }
        }
    }

    /**
     * Only closes through the navigator; it does not rerun the account and policy check.
     */
    fun onRetry() {
        navigationInteractor.close()
    }
}
