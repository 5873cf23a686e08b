/*
 * Koin factory function that builds a WorkerProviderImpl as the WorkHoursAccessProvider binding
 * from the scope's ProfileSource and a qualified background dispatcher.
 */
package app.koin

import com.lanrilor.sdkprofile.ProfileSource
import com.vmware.ws1.wha.WorkerProviderImpl
import com.vmware.ws1.wha.worker.WorkHoursAccessProvider
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object WorkHoursProviderFactory : (Scope, ParametersHolder) -> WorkHoursAccessProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): WorkHoursAccessProvider {
        val profile = scope.get<ProfileSource>()
        // The dispatcher is looked up under the bg_dispatcher qualifier; an unqualified
        // CoroutineDispatcher definition does not satisfy this lookup.
        val workerDispatcher = scope.get<CoroutineDispatcher>(named("bg_dispatcher"), null)
        return WorkerProviderImpl(profile, workerDispatcher)
    }
}
