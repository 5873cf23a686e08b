/*
 * Koin factory function that builds a FetchConfigurationMessage from three positional injection
 * parameters plus the Android context held by the scope.
 */
package app.koin

import com.lanrilor.ixraria.FetchConfigurationMessage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchConfigFactory : (Scope, ParametersHolder) -> FetchConfigurationMessage {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchConfigurationMessage {
        // Callers must pass parameters in the order String, String, ByteArray, because each is
        // fetched by index and type, so a missing or mistyped entry fails here.
        return FetchConfigurationMessage(
            params.elementAt<String>(0, String::class),
            params.elementAt<String>(1, String::class),
            params.elementAt<ByteArray>(2, ByteArray::class),
            scope.androidContext()
        )
    }
}
