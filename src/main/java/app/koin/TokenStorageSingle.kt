/*
 * Koin definition that exposes the TokenStorage interface, so consumers request TokenStorage
 * rather than the concrete provider class.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.lorvemex.uem.DefaultTokenStorageProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lorvemex.api.TokenStorage

/**
 * Binds TokenStorage to DefaultTokenStorageProvider, built from the SDKContext in scope.
 */
object TokenStorageSingle : (Scope, ParametersHolder) -> TokenStorage {
    /**
     * A new provider is constructed on each call, and an SDKContext must be resolvable in the
     * scope.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TokenStorage = DefaultTokenStorageProvider(scope.get<SDKContext>())
}
