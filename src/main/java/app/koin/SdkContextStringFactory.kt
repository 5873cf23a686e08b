/*
 * Koin definition that builds a DerivedCredentialCertFetcher from injected parameters rather than
 * from scope lookups.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import app.login.task.DerivedCredentialCertFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkContextStringFactory : Function2<Scope, ParametersHolder, DerivedCredentialCertFetcher> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DerivedCredentialCertFetcher {
        // Index 0 must be the SDKContext and index 1 the String; a missing value or the wrong
        // order makes creation throw.
        return DerivedCredentialCertFetcher(parameters.elementAt(0, SDKContext::class), parameters.elementAt(1, String::class))
    }
}
