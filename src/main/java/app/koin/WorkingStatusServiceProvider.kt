package app.koin

import com.vmware.ws1.wha.workingstatus.StatusCache
import com.vmware.ws1.wha.workingstatus.WorkingStatusService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines a valid Working Status service object for use with Koin.
 */
object WorkingStatusServiceProvider : (Scope, ParametersHolder) -> WorkingStatusService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkingStatusService {
        // Resolves the StatusCache type, so the service receives whichever implementation is
        // registered for it.
        return WorkingStatusService(scope.get<StatusCache>(StatusCache::class, null, null))
    }
}
