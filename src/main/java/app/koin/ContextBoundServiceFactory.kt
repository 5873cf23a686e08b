/*
 * Builds a SettingsFetchHelper around the Android context registered with Koin, ignoring the
 * parameters. Resolution fails if no context was registered.
 */
package app.koin

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sdk.config.SettingsFetchHelper

internal object ContextBoundServiceFactory : Function2<Scope, ParametersHolder, SettingsFetchHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsFetchHelper = SettingsFetchHelper(p1.androidContext())
}
