/*
 * Implements compliance preferences on top of the injected SDK context. It counts as enabled
 * whenever the SDK state is not IDLE, and it encrypts and decrypts values through the SDK crypto
 * store. hasKey builds a ComplianceReportMessage through Koin from the configured endpoint, the
 * data model key and the payload, then sends it and stamps the send time in secure preferences. On
 * status 400, 412 or 500 it asks the compliance helper to fetch settings again, at most three
 * times. retryCount is shared across calls and is reset only by a 201.
 */
package com.lanrilor.core.compliance

import android.content.Context
import android.content.SharedPreferences
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import compliance.ComplianceHelper
import compliance.CompliancePreferences
import app.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AWReportingConfig : CompliancePreferences, KoinComponent {
    private val appContext: Context by inject()

    private val sdkContext: SDKContext by inject()

    /**
     * Reading appContext here resolves the lazy injection during construction, so Koin must
     * already provide a Context when this class is created.
     */
    private val complianceResultsPrefs: SharedPreferences =
        appContext.getSharedPreferences(
            "AWSDKComplianceResults",
            Context.MODE_PRIVATE
        )
    private val reportScheduler: ComplianceHelper by inject()
    private val dataModel: SDKDataModel by inject()
    /**
     * Counts consecutive rejected reports in memory only; it is lost when the object goes away.
     */
    private var retryCount = 0

    override fun isEnabled(): Boolean {
        return sdkContext.state != SDKContext.State.IDLE
    }

    override fun hasKey(payload: String): Boolean {
        // Returns false without sending anything when either the endpoint setting or the data
        // model key is missing.
        val endpoint = sdkContext.sdkConfiguration.getGroup("OnDeviceCompliancePolicies")
            .getString("SdkComplianceReportingEndpoint", null) ?: return false
        val postData = dataModel.getKey() ?: return false
        val message: ComplianceReportMessage = get {
            parametersOf(endpoint, postData, payload)
        }
        message.send()
        Logger.debugWithThrowable("AWReportingConfig", "Compliance reporting response: ${message.responseStatusCode}")
        // The timestamp is written after every send, whatever status comes back.
        sdkContext.securePreferences.edit()
            .putLong("compliance_report_time", System.currentTimeMillis())
            .apply()

        when (message.responseStatusCode) {
            201 -> retryCount = 0
            400,
            412,
            500 -> {
                // Retry a limited number of times when the console rejects the report
                retryCount++
                if (retryCount <= 3) {
                    reportScheduler.fetchComplianceSettingsAndExecute()
                } else {
                    Logger.warnWithThrowable(
                        "AWReportingConfig",
                        "Outdated policy status received from " + "console but max retry attempts has been reached. Kill and relaunch the app"
                    )
                }
            }

            else -> Unit
        }
        // A status that triggered a retry still returns false here.
        return message.responseStatusCode == 201
    }

    override fun getPolicyValue(encryptedPayload: String): String? {
        // When the SDK is IDLE or the payload is blank, this returns null without touching the
        // crypto store.
        return if (isEnabled() && encryptedPayload.isNotBlank()) {
            val rawData = sdkContext.getCryptoStore()?.decryptBytes(encryptedPayload)
            return if (rawData != null) {
                // Decodes as UTF-8, matching the toByteArray encoding used in getRawValue.
                String(rawData)
            } else {
                // Null when decryption fails
                null
            }
        } else {
            null
        }
    }

    override fun getRawValue(payload: String): String? {
        return if (isEnabled() && payload.isNotBlank()) {
            // The reverse of getPolicyValue: encryptBytes gives the encrypted bytes as text. Gives
            // null when the configuration is missing.
            sdkContext.getCryptoStore()?.encryptBytes(payload.toByteArray())
        } else {
            null
        }
    }

    override fun getPreferences(): SharedPreferences {
        return complianceResultsPrefs
    }
}
