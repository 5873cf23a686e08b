/*
 * Koin definition that exposes ProfileSource as a DefaultProfileRepository, wired from the
 * ProfileFetcher, ProfileDaoAdapter and SDKContext found in the scope.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdkprofile.DefaultProfileRepository
import com.lanrilor.sdkprofile.ProfileFetcher
import com.lanrilor.sdkprofile.ProfileSource
import com.lanrilor.sdkprofile.internals.ProfileDaoAdapter
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SdkProfileFactory : (Scope, ParametersHolder) -> ProfileSource {
    /**
     * The dispatcher is looked up under the bg_dispatcher qualifier from KoinSetup, so an
     * unqualified CoroutineDispatcher does not satisfy it, and the qualifier must match the one
     * used where the dispatcher is registered.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ProfileSource =
        DefaultProfileRepository(
            scope.get<ProfileFetcher>(),
            scope.get<ProfileDaoAdapter>(),
            scope.get<SDKContext>(),
            scope.get<CoroutineDispatcher>(named(KoinSetup.BG_DISPATCHER_QUALIFIER)),
        )
}
