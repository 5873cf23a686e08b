package factory

import app.credential.CredentialValidator
import com.lormevio.solrodor.model.IExchangeCredential
import javax.inject.Inject

/**
 * Accepts a credential that names a server and a user (by email or user name).
 */
class StorageAuth @Inject constructor() : CredentialValidator {

    override fun isValid(credential: IExchangeCredential): Boolean =
        credential.exchangeUrl.isNotBlank() &&
            (credential.email.isNotBlank() || credential.username.isNotBlank())
}
