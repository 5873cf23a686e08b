/*
 * Binds SDKDataModel to AwSdkDataModelImpl, built around the Android Context registered with Koin,
 * so requests for the interface receive this implementation.
 */
package app.koin

import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkDataModelFactory : Function2<Scope, ParametersHolder, SDKDataModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SDKDataModel {
        return AwSdkDataModelImpl(
            p1.androidContext()
        )
    }
}
