/*
 * Supplies SessionCredentials by asking KoinSetup.get for the SDKDataModel class, so the value
 * registered there must be usable as SessionCredentials.
 */
package app.koin

import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sdk.prefs.SessionCredentials

internal object SdkDataModelProvider : Function2<Scope, ParametersHolder, SessionCredentials> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionCredentials = KoinSetup.get(SDKDataModel::class.java)
}
