package app.koin

import app.util.ApplicationLifecycleUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ApplicationLifecycleUtil has one shared INSTANCE, so every resolution returns that same instance.
 */
internal object NullObjectProvider : Function2<Scope, ParametersHolder, ApplicationLifecycleUtil> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApplicationLifecycleUtil = ApplicationLifecycleUtil.INSTANCE
}
