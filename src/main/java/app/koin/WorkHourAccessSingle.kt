/*
 * Koin definition that constructs WorkHourAccess with the Application resolved from the scope, so
 * the Application must be registered in Koin.
 */
package app.koin

import android.app.Application
import com.vmware.ws1.wha.WorkHourAccess
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WorkHourAccessSingle : (Scope, ParametersHolder) -> WorkHourAccess {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): WorkHourAccess = WorkHourAccess(scope.get<Application>())
}
