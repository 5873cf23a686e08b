/*
 * Builds an AppStatusMessage from two positional String parameters supplied by the caller, while
 * the Context comes from the Koin scope rather than from the caller.
 */
package app.koin

import android.content.Context
import com.lanrilor.net.AppStatusMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppStatusMessageFactory : Function2<Scope, ParametersHolder, AppStatusMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppStatusMessage {
        // Order matters: the first String passed goes before the second in the constructor, so
        // swapping them swaps them in the message.
        val firstString: String = p2.component1()
        val secondString: String = p2.component2()
        return AppStatusMessage(
            p1.get<Context>(Context::class, null, null),
            firstString,
            secondString
        )
    }
}
