package app.koin

import quavalix.QuavaLixRepository
import quavalix.DefaultQuavaLixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyServiceSingleton : (Scope, ParametersHolder) -> QuavaLixRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuavaLixRepository {
        // Builds a new DefaultQuavaLixRepository on each call; scope and parameters are ignored.
        return DefaultQuavaLixRepository()
    }
}
