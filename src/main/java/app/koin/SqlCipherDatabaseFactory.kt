/*
 * Satisfies the SqlCipherDatabase type with a SecureDatabase built from the Context resolved in
 * the current Koin scope. That Context binding must be available when this runs.
 */
package app.koin

import android.content.Context
import app.database2.SecureDatabase
import app.database2.SqlCipherDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SqlCipherDatabaseFactory : Function2<Scope, ParametersHolder, SqlCipherDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SqlCipherDatabase {
        return SecureDatabase(
            p1.get<Context>(Context::class, null, null)
        )
    }
}
