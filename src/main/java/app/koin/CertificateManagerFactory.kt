/*
 * Koin factory function that resolves the SDKContext from the calling scope and wraps it in a new
 * CertificateManager; parameters are not read.
 */
package app.koin

import com.lanrilor.sdk.certificate.CertificateManager
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CertificateManagerFactory : (Scope, ParametersHolder) -> CertificateManager {
    override fun invoke(scope: Scope, params: ParametersHolder): CertificateManager {
        // Resolution fails if no SDKContext definition is registered in the graph.
        val ctx : SDKContext = scope.get()
        return CertificateManager(ctx)
    }
}
