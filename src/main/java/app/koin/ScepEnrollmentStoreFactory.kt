/*
 * Koin definition that builds a ScepEnrollmentStore around the SDKContext resolved from the scope,
 * so resolution fails unless an SDKContext definition exists.
 */
package app.koin

import app.database.ScepEnrollmentStore
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScepEnrollmentStoreFactory : (Scope, ParametersHolder) -> ScepEnrollmentStore {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ScepEnrollmentStore = ScepEnrollmentStore(scope.get<SDKContext>())
}
