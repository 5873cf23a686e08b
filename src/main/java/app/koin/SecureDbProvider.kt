/*
 * Deferred database supplier: each call resolves the Context from the held scope and fetches the
 * database through DatabaseFactory's shared instance.
 */
package app.koin

import android.content.Context
import app.database2.Database
import app.database2.DatabaseFactory
import org.koin.core.scope.Scope

class SecureDbProvider(private val scope: Scope) : () -> Database {
    override fun invoke(): Database {
        // 1 selects the secure database
        return DatabaseFactory.getInstance().getDatabase(scope.get<Context>(), 1)
    }
}
