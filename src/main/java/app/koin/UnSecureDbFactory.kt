/*
 * Hands Koin the UnSecureDB returned by its getInstance method for the registered Android Context,
 * rather than constructing one here.
 */
package app.koin

import com.lanrilor.storage.databases.UnSecureDB
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnSecureDbFactory : Function2<Scope, ParametersHolder, UnSecureDB> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UnSecureDB {
        return UnSecureDB.getInstance(p1.androidContext())
    }
}
