/*
 * Fetches profiles from the server for a given type and optional component, but only when the
 * console version stored in secure preferences is at least ProfileModule.VERSION. When the version
 * is too low, it returns a ServiceUnavailableResult holding an empty list, and when sending throws
 * it returns null, so callers can tell the two cases apart. Each request message is resolved from
 * Koin with a newly configured HMAC builder and then executed through NetworkRequest2.
 */
package com.lanrilor.sdkprofile.internals

import com.lanrilor.net.HMACHeader
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdkprofile.Profile
import com.lanrilor.sdkprofile.ProfileFetcher
import compliance.ComplianceVersion
import app.network.ApiResponse
import app.network.NetworkRequest2
import app.network.ServiceUnavailableResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.util.Logger as SdkLogger

private const val TAG = "UEMProfileDS"
/**
 * This is the secure preferences key under which the console version string is read.
 */
private const val CONSOLE_VERSION = "console_version"

internal class UEMProfileDataSource(private val sdkContext: SDKContext) : ProfileFetcher, KoinComponent {

    override suspend fun getProfiles(type: Profile.Type, component: Profile.Component?): ApiResponse<List<Profile>>? {
        SdkLogger.debug(TAG, "Fetch TA-P triggered")
        if (!isConsoleVersionSupported()) {
            SdkLogger.debug(TAG, "Console version not supported")
            return ServiceUnavailableResult(emptyList())
        }
        return try {
            SdkLogger.debug(TAG, "Sending Profile request")
            // Any exception thrown while building or executing the request is logged and turned
            // into a null result.
            NetworkRequest2<List<Profile>>(getMessage(type, component)).execute()
        } catch (exception: Exception) {
            SdkLogger.warnWithThrowable(TAG, "Fail to send profile request", exception)
            null
        }
    }

    /**
     * Only the HMAC builder, type and component are passed as parameters, so serverURL and
     * applicationID must come from the Koin definition of GetProfileMessage.
     */
    internal fun getMessage(type: Profile.Type, component: Profile.Component?): GetProfileMessage = get(
        parameters = {
            val udid: String by inject(named("udid"))
            val hmacBuilder = HMACHeader.Builder().apply {
                // The signature is keyed by the authenticator's key and scoped to this app's
                // package name and the injected device udid.
                setKey(sdkContext.getAuthenticator().getKey() ?: byteArrayOf())
                setGroup(sdkContext.getContext().packageName)
                setDeviceUID(udid)
            }
            parametersOf(hmacBuilder, type, component)
        },
        qualifier = null,
    )

    // Supported when the stored console version is at least the minimum console version
    private fun isConsoleVersionSupported(): Boolean {
        // The preference is read on every fetch, so a newly stored console version applies to the
        // next call.
        val consoleVersion = sdkContext.getSecurePreferences().getString(CONSOLE_VERSION, "") ?: ""
        return ProfileModule.VERSION <= ComplianceVersion(consoleVersion)
    }
}
