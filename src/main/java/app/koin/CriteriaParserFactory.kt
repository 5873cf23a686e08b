/*
 * Creates a new WS1SDKCriteriaParser on each Koin invocation, without reading the scope or any
 * caller parameters.
 */
package app.koin

import app.criteria.WS1SDKCriteriaParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CriteriaParserFactory : Function2<Scope, ParametersHolder, WS1SDKCriteriaParser> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WS1SDKCriteriaParser {
        return WS1SDKCriteriaParser()
    }
}
