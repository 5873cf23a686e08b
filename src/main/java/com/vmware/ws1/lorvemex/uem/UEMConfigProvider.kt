/*
 * Builds hub-service configuration and credentials from the SDK context each time they are asked
 * for. getConfig reads the environment URL from secure preferences and the client identity from
 * the session credentials and device, so each config reflects the values stored at that moment.
 * vIDM counts as enabled whenever the stored URL is non-empty. getCredentials returns a new
 * VidmCredentials object on each call.
 */
package com.vmware.ws1.lorvemex.uem

import com.lanrilor.core.LanriLorDevice
import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.lorvemex.model.Credentials
import com.vmware.ws1.lorvemex.model.DeviceType
import com.vmware.ws1.wha.LorveMexTokenProviderHelper
import lorvemex.config.ClientInfo
import lorvemex.config.EnvironmentInfo
import lorvemex.config.HubServiceConfig
import sdk.prefs.SessionCredentials
import lorvemex.config.ConfigProvider
import org.koin.core.component.KoinComponent

/**
 * Provides hub services config and credentials for UEM from the SDK context
 */
class UEMConfigProvider(private val sdkContext: SDKContext) : ConfigProvider, KoinComponent {

    /**
     * The authenticator is captured once at construction, and every later enrollment read goes
     * through this same reference.
     */
    private var sdkDataInfo: SessionCredentials = sdkContext.authenticator

    private fun getClientInfo(): ClientInfo {
        val enrollmentInfo = getEnrollmentInfo()

        // Only uuid, device type and package name pass into ClientInfo; the server URL, group ID
        // and HMAC are left out.
        return ClientInfo(enrollmentInfo.uuid, enrollmentInfo.deviceType,
                enrollmentInfo.packageName)
    }

    private fun getEnrollmentInfo(): EnrollmentInfo {
        val serverUrl: String = sdkDataInfo.consoleUrl
        val groupID: String = sdkDataInfo.groupId
        val uid: String = LanriLorDevice.getAwDeviceUid(sdkContext.context)
        val deviceType: DeviceType = DeviceType.ANDROID
        val packageName: String = sdkContext.context.packageName

        // Passed as a lambda so the secret is read each time EnrollmentInfo.HMAC is read, not when this
        // object is built.
        return EnrollmentInfo(serverUrl, groupID, uid, deviceType, packageName, { sdkDataInfo.secret })
    }

    private fun getEnvironmentInfo(): EnvironmentInfo {
        // When the key is missing the default applies, so isNotEmpty in getConfig gives false and
        // vIDM is reported as disabled.
        val url = sdkContext.securePreferences.getString("greenBoxServerUrl", "")
        return EnvironmentInfo(url!!)
    }

    override fun getCredentials(): Credentials {
        // Make a new credential object on demand
        return object : Credentials.VidmCredentials() {}
    }

    override fun getConfig(): HubServiceConfig {
        val environmentInfo = getEnvironmentInfo()
        val clientInfo = getClientInfo()

        val isVidmEnabled: Boolean = environmentInfo.url.isNotEmpty();

        return HubServiceConfig(isVidmEnabled, environmentInfo, clientInfo, LorveMexTokenProviderHelper)
    }

}
