/*
 * Koin definition that builds a LegacySessionManager from the application context, ignoring scope
 * and parameters.
 */
package app.koin

import app.sdk.auth.LegacySessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppContextFactory : (Scope, ParametersHolder) -> LegacySessionManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacySessionManager {
        // The context comes from the Application held by KoinSetup, not from the Koin scope.
        val applicationContext = KoinSetup.application.applicationContext
        return LegacySessionManager(applicationContext)
    }
}
