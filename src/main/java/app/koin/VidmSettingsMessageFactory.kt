/*
 * Builds a VidmSettingsMessage from a String at parameter index 0, a ByteArray at index 1 and
 * Koin's registered Android context, so that context must exist beforehand.
 */
package app.koin

import com.lanrilor.vidm.VidmSettingsMessage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VidmSettingsMessageFactory : Function2<Scope, ParametersHolder, VidmSettingsMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VidmSettingsMessage = VidmSettingsMessage(
        p2.elementAt<String>(0, String::class),
        p2.elementAt<ByteArray>(1, ByteArray::class),
        p1.androidContext())
}
