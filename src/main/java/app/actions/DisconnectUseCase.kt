package app.actions

import exchange.ExchangeAccountStore
import app.listeners.PlaybackListener
import auth.AuthRefresher
import javax.inject.Inject

class DisconnectUseCase @Inject constructor(
    private val synchronizationRepository: PlaybackListener,
    private val oauthRepository: AuthRefresher,
    private val exchangeAccountRepository: ExchangeAccountStore
) {
    /**
     * Pauses first and then saves the account if one exists. The OAuth state is reset even when there
     * is no account.
     */
    fun execute() {
        synchronizationRepository.onPause()
        val account = exchangeAccountRepository.getAccount()
        if (account != null) {
            exchangeAccountRepository.saveAccount(account)
        }
        oauthRepository.refreshAuthState()
    }
}
