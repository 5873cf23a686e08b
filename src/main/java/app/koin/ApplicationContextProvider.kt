package app.koin

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every Context request resolves to KoinSetup.application, whichever scope asks for it.
 */
object ApplicationContextProvider : Function2<Scope, ParametersHolder, Context> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Context {
        // lateinit property: throws if the application has not been set yet
        return KoinSetup.application
    }
}
