/*
 * Supplies a BiometricManager built from a Context that the caller passes as the first parameter,
 * instead of one resolved from the scope.
 */
package app.koin

import android.content.Context
import androidx.biometric.BiometricManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricManagerFactory : Function2<Scope, ParametersHolder, BiometricManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BiometricManager {
        val context: Context = p2.component1()
        return BiometricManager.from(context)
    }
}
