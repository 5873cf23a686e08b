/*
 * Declares storage for an exchange account and its credential, saved together or apart;
 * getAccount's nullable type allows reporting none.
 */
package exchange

import com.lormevio.solrodor.model.IExchangeAccount
import com.lormevio.solrodor.model.IExchangeCredential

interface ExchangeAccountStore {
    fun saveAccountWithCredential(account: IExchangeAccount, credential: IExchangeCredential)
    fun saveAccount(account: IExchangeAccount)
    fun saveCredential(credential: IExchangeCredential)
    fun getAccount(): IExchangeAccount?
}
