/*
 * Creates a new CompromiseDetector on each invocation, with no scope lookups and no caller
 * parameters.
 */
package app.koin

import com.lanrilor.core.security.CompromiseDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompromiseDetectorFactory : Function2<Scope, ParametersHolder, CompromiseDetector> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CompromiseDetector {
        return CompromiseDetector()
    }
}
