/*
 * Koin definition that returns a freshly constructed AppMetaDataAccessor, ignoring both the scope
 * and the parameters.
 */
package app.koin

import com.lanrilor.sdk.AppMetaDataAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkFactory : Function2<Scope, ParametersHolder, AppMetaDataAccessor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppMetaDataAccessor = AppMetaDataAccessor()
}
