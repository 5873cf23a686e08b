/*
 * Returns the KeyguardManager system service, looked up on a Context that the caller passes as the
 * first Koin parameter rather than one taken from the scope.
 */
package app.koin

import android.app.KeyguardManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeyguardManagerFactory : Function2<Scope, ParametersHolder, KeyguardManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): KeyguardManager {
        val context: Context = p2.component1()
        return context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }
}
