/*
 * Declares one check that reports whether an exchange credential is valid.
 */
package app.credential

import com.lormevio.solrodor.model.IExchangeCredential

interface CredentialValidator {
    fun isValid(credential : IExchangeCredential) : Boolean
}
