/*
 * Implements the Exchange account store on top of the notebook records in SolrodorDataManager,
 * with the first notebook serving as the stored account. Credentials are turned into an auth
 * method and password before a notebook is created or updated. Removing a notebook also notifies
 * the sync dispatcher after a delay.
 */
package app.data

import com.lormevio.solrodor.model.AuthMethod
import com.lormevio.solrodor.model.CredentialSecret
import com.lormevio.solrodor.model.IExchangeAccount
import com.lormevio.solrodor.model.IExchangeCredential
import com.lormevio.solrodor.model.Password
import logging.Logger2 as Logger
import exchange.ExchangeAccountStore
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sync2.ItemSyncDispatcher

class ExchangeAccountStorage @Inject constructor(
    private val dataManager: SolrodorDataManager,
    private val syncManager: ItemSyncDispatcher
) : ExchangeAccountStore {

    companion object {
        private val TAG = ExchangeAccountStorage::class.java.simpleName

        const val SERVER_NAME_KEY = "server_name"
        const val OAUTH_KEY = "oauth"
    }

    /**
     * Looks up the notebook whose id equals the account id, and does nothing when there is none.
     */
    override fun saveAccount(account: IExchangeAccount) {
        Logger.forTag(TAG).debug("removeAccount($account)")
        val notebook = dataManager.getNotebookById(account.id)
        if (notebook != null) {
            dataManager.removeNotebook(notebook)

            // Notify removed item after 1 sec.
            GlobalScope.launch {
                delay(1000L)
                syncManager.deleteNotebook(notebook.id)
            }
        }
    }

    override fun saveCredential(credential: IExchangeCredential) {
        Logger.forTag(TAG).info("createAccount($credential)")
        // Only a Password secret supplies a password; OAuth, Kerberos and CBA secrets get an empty
        // Password() instead.
        val password =
            (credential.secret as? CredentialSecret.Password)?.password ?: Password()
        // The when covers every secret type, so a new CredentialSecret subtype must be added here;
        // only OAuthToken maps to OAuth.
        val authMethod = when (credential.secret) {
            is CredentialSecret.OAuthToken -> AuthMethod.OAuth
            is CredentialSecret.Kerberos,
            is CredentialSecret.CBA,
            is CredentialSecret.Password -> AuthMethod.Credentials
        }
        dataManager.createAccount(
            authMethod,
            credential.exchangeUrl,
            credential.username,
            password,
            credential.email
        )
    }

    override fun saveAccountWithCredential(
        account: IExchangeAccount,
        newCredential: IExchangeCredential
    ) {
        Logger.forTag(TAG)
            .info("updateAccountCredential($account, $newCredential)")

        // The password comes from newCredential, while the auth method, URL, user and email below
        // are read from account.
        val password = (newCredential.secret as? CredentialSecret.Password)?.password ?: Password()
        // Only the first notebook is updated, and nothing happens when there is none; the change
        // is persisted through updateNotebookSyncStatus.
        dataManager.getFirstNotebook()?.run {
            authMethod = when (account.secret) {
                is CredentialSecret.OAuthToken -> AuthMethod.OAuth
                is CredentialSecret.Kerberos,
                is CredentialSecret.CBA,
                is CredentialSecret.Password -> AuthMethod.Credentials
            }
            externalUrl = account.exchangeUrl
            externalUser = account.username
            externalPassword = password
            externalEmail = account.email
            dataManager.updateNotebookSyncStatus(this)
        }
    }

    /**
     * Returns the first notebook as the account, or null when no notebook exists.
     */
    override fun getAccount(): IExchangeAccount? {
        return dataManager.getFirstNotebook()
    }
}
