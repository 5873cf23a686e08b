/*
 * Koin definition that binds ProfileFetcher to a UEMProfileDataSource built from the scope's
 * SDKContext; this is the fetcher type SdkProfileFactory asks the scope for.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdkprofile.ProfileFetcher
import com.lanrilor.sdkprofile.internals.UEMProfileDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UEMProfileDataSourceFactory : (Scope, ParametersHolder) -> ProfileFetcher {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ProfileFetcher = UEMProfileDataSource(scope.get<SDKContext>())
}
