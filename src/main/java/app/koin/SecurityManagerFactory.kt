/*
 * Despite the object's name, this definition produces a CompromiseChecker, constructed fresh with
 * no dependencies or parameters.
 */
package app.koin

import com.lanrilor.core.security.CompromiseChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurityManagerFactory : Function2<Scope, ParametersHolder, CompromiseChecker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CompromiseChecker {
        return CompromiseChecker()
    }
}
