/*
 * Koin definition returning a new VidmSettingsMessage.Helper each time, with no use of the scope
 * or the parameters.
 */
package app.koin

import com.lanrilor.vidm.VidmSettingsMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VidmSettingsBuilderFactory : Function2<Scope, ParametersHolder, VidmSettingsMessage.Helper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VidmSettingsMessage.Helper = VidmSettingsMessage.Helper()
}
