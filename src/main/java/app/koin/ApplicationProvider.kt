package app.koin

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationProvider : (Scope, ParametersHolder) -> Application {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Application {
        // Returns the Application held by KoinSetup; nothing is looked up in scope.
        return KoinSetup.application
    }
}
