/*
 * Koin factory function that resolves the SDKContext from the scope and hands it to a new
 * SDKCertificateStore, ignoring parameters.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.storage.SDKCertificateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageFactory : (Scope, ParametersHolder) -> SDKCertificateStore {
    override fun invoke(scope: Scope, params: ParametersHolder): SDKCertificateStore {
        val ctx: SDKContext = scope.get()
        return SDKCertificateStore(ctx)
    }
}
