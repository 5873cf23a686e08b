package app.auth.oauthstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actions.AuthNavigator
import app.actions.DisconnectUseCase
import com.lormevio.solrodor.model.AuthOpeningReason
import exchange.ExchangeAccountStore
import javax.inject.Inject

/**
 * State of the OAuth sign-in screen: the connected account and why the screen was opened. Opened
 * by the user, its action disconnects the account; opened by an auth failure, it signs in again.
 */
class OAuthStateViewModel @Inject constructor(
    private val authOpeningReason: AuthOpeningReason,
    private val disconnectUseCase: DisconnectUseCase,
    exchangeAccountRepository: ExchangeAccountStore,
    private val navigationInteractor: AuthNavigator
) : ViewModel() {

    val openingReason: LiveData<AuthOpeningReason> = MutableLiveData(authOpeningReason)

    /**
     * The e-mail address of the connected account, empty when there is none.
     */
    val message: LiveData<String> = MutableLiveData(exchangeAccountRepository.getAccount()?.email.orEmpty())

    fun disconnect() {
        disconnectUseCase.execute()
        navigationInteractor.close()
    }

    fun reauthenticate() {
        if (authOpeningReason == AuthOpeningReason.UserDecision) {
            disconnect()
        } else {
            navigationInteractor.openAuth(authOpeningReason)
        }
    }
}
