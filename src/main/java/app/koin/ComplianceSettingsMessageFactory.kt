/*
 * Builds a ComplianceSettingsMessage from two positional parameters, a String at index 0 and a
 * ByteArray at index 1, plus the Android context held by Koin, so startup must register that
 * context.
 */
package app.koin

import com.lanrilor.sdk.configuration.ComplianceSettingsMessage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplianceSettingsMessageFactory : Function2<Scope, ParametersHolder, ComplianceSettingsMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComplianceSettingsMessage = ComplianceSettingsMessage(
        p2.elementAt<String>(0, String::class),
        p2.elementAt<ByteArray>(1, ByteArray::class),
        p1.androidContext())
}
