/*
 * Koin factory function that assembles a GetProfileMessage from three positional parameters and
 * two values read from the scope's SDKContext: the authenticator's console URL and the app's
 * package name.
 */
package app.koin

import com.lanrilor.net.HMACHeader
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdkprofile.Profile
import com.lanrilor.sdkprofile.internals.GetProfileMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProfileFactory : (Scope, ParametersHolder) -> GetProfileMessage {
    override fun invoke(scope: Scope, params: ParametersHolder): GetProfileMessage {
        // Parameter order is fixed: builder at 0, profile type at 1, component at 2; a different
        // order fails on the typed lookup.
        val builder = params.elementAt<HMACHeader.Builder>(0, HMACHeader.Builder::class)

        val profileType = params.elementAt<Profile.Type>(1, Profile.Type::class)
        val component = params.elementAt<Profile.Component>(2, Profile.Component::class)
        val ctx: SDKContext = scope.get()
        // The URL is read when the message is built, so each message carries whatever console URL
        // the authenticator holds at that moment.
        val serverUrl = ctx.authenticator.consoleUrl
        val packageName = ctx.context.packageName
        return GetProfileMessage(
            serverUrl,
            builder,
            packageName,
            profileType,
            component
        )
    }
}
