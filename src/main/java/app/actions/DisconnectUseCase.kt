package app.actions

import exchange.ExchangeAccountStore
import app.listeners.PlaybackListener
import app.oauth.OAuthRepository
import javax.inject.Inject

class DisconnectUseCase @Inject constructor(
    private val synchronizationRepository: PlaybackListener,
    private val oauthRepository: OAuthRepository,
    private val exchangeAccountRepository: ExchangeAccountStore
) {
    /**
     * Pauses first and then saves the account if one exists. OAuth data is cleared even when there
     * is no account.
     */
    fun execute() {
        synchronizationRepository.onPause()
        val account = exchangeAccountRepository.getAccount()
        if (account != null) {
            exchangeAccountRepository.saveAccount(account)
        }
        oauthRepository.clear()
    }
}
