/*
 * Koin definition that resolves the Android Context from the scope and passes it to
 * AndroidKeystoreManager.getInstance, so a Context must be registered first.
 */
package app.koin

import android.content.Context
import app.crypto.AndroidKeystoreManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object KeystoreManagerFactory : (Scope, ParametersHolder) -> AndroidKeystoreManager {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): AndroidKeystoreManager = AndroidKeystoreManager.getInstance(scope.get<Context>())
}
