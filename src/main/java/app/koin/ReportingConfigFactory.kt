/*
 * Koin definition that satisfies a CompliancePreferences request with a new AWReportingConfig;
 * scope and parameters are unused.
 */
package app.koin

import com.lanrilor.core.compliance.AWReportingConfig
import compliance.CompliancePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportingConfigFactory : (Scope, ParametersHolder) -> CompliancePreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompliancePreferences {
        return AWReportingConfig()
    }
}
