/*
 * Koin factory function providing the ProfileDao binding as a SecuredDbProfileStorage backed by a
 * SecureDbProvider holding the current scope.
 */
package app.koin

import com.lanrilor.sdkprofile.ProfileDao
import com.lanrilor.sdkprofile.internals.SecuredDbProfileStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureDbFactory : (Scope, ParametersHolder) -> ProfileDao {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileDao {
        // No database is opened here; it is obtained when the provider is invoked.
        return SecuredDbProfileStorage(SecureDbProvider(scope))
    }
}
