/*
 * Koin factory function that takes the componentProfileDao of the scope's UnSecureDB and wraps it
 * in a ProfileDaoAdapter, so callers receive the adapter rather than the raw DAO.
 */
package app.koin

import com.lanrilor.sdkprofile.internals.ProfileDaoAdapter
import com.lanrilor.storage.databases.UnSecureDB
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnSecureDbStoreFactory : (Scope, ParametersHolder) -> ProfileDaoAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileDaoAdapter {
        val db = scope.get<UnSecureDB>()
        return ProfileDaoAdapter(db.componentProfileDao)
    }
}
