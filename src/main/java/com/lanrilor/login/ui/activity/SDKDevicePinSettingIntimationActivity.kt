/*
 * Asks the user to set a device PIN for PIN-based authentication. Each onResume checks whether the
 * device is secure and switches the button and message text to match. When the device is secure,
 * the button records consent in secure preferences, pushes it over the passcode P2P channel, shows
 * a toast and finishes. Otherwise it opens the system set-password screen and stays open, so the
 * next onResume refreshes the texts. Not now and back both finish with RESULT_OK.
 */
package com.lanrilor.login.ui.activity

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.lanrilor.util.DeviceUtil
import com.lanrilor.pelmetra.ui.components.Button
import app.util.Logger as LanriLorLogger
import app.p2p.ChannelRegistry
import app.p2p.P2pPasscodeChannel
import resources.R
import sdk.prefs.SdkContextHolder
import app.workprofile.WorkProfileUtil

class SDKDevicePinSettingIntimationActivity : AppCompatActivity() {
    private val logTag = SDKDevicePinSettingIntimationActivity::class.java.simpleName
    private lateinit var mDevicePinConfirmationButton: Button
    private lateinit var mDevicePinIntimationMessage: AppCompatTextView
    private lateinit var mSharedPreference: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the window and views are
        // created.
        setTheme(R.style.SDKSplashTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.awsdk_device_pin_intimation)

        // This must be set before any click, because handleDevicePinResult writes to it.
        mSharedPreference = SdkContextHolder.getContext().securePreferences

        mDevicePinIntimationMessage = findViewById(R.id.awsdk_device_pin_auth_intimation_message)
        mDevicePinConfirmationButton = findViewById(R.id.device_pin_intimation_set_device_pin)
        mDevicePinConfirmationButton.setOnClickListener(this::onSetDevicePinClicked)

        findViewById<Button>(R.id.device_pin_intimation_not_now).apply {
            setOnClickListener(this@SDKDevicePinSettingIntimationActivity::onDevicePinNotNowClicked)
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so returning from the system password screen updates the
        // texts.
        updateDevicePinViews(DeviceUtil.isDeviceSecure(applicationContext))
    }

    private fun onSetDevicePinClicked(v: View) {
        val isDeviceSecure = DeviceUtil.isDeviceSecure(applicationContext)
        handleDevicePinResult(isDeviceSecure)
    }

    private fun onDevicePinNotNowClicked(v: View) {
        setResult(RESULT_OK)
        finish()
    }

    @VisibleForTesting
    fun updateDevicePinViews(isDeviceSecure: Boolean) {
        if (!isDeviceSecure) {
            mDevicePinConfirmationButton.text = getString(R.string.awsdk_device_pin_goto_settings_text)
            mDevicePinIntimationMessage.text = getString(R.string.awsdk_device_pin_configure_message)
        } else {
            mDevicePinConfirmationButton.text = getString(R.string.awsdk_device_pin_auth_confirm_button_text)
            mDevicePinIntimationMessage.text = getString(R.string.awsdk_device_pin_auth_intimation_message)
        }
    }

    @VisibleForTesting
    fun handleDevicePinResult(isDeviceSecure: Boolean) {
        if (isDeviceSecure) {
            // Consent is written before pushing, so the local state exists before peers are told
            // about it.
            mSharedPreference.edit()
                .putBoolean("device_pin_based_authentication_confirmation", true)
                .apply()

            pushDevicePinConsentToPeers()

            Toast.makeText(
                this, getString(R.string.awsdk_device_pin_auth_set_confirmation_message), Toast.LENGTH_SHORT
            ).show()

            setResult(RESULT_OK)
            finish()
        } else {
            // With a profile-owner admin, the parent-profile action sets the device's own lock
            // rather than the work profile's challenge.
            Intent(
                if (WorkProfileUtil.INSTANCE.hasProfileOwnerAdmin()) DevicePolicyManager.ACTION_SET_NEW_PARENT_PROFILE_PASSWORD
                else DevicePolicyManager.ACTION_SET_NEW_PASSWORD
            ).apply {
                // The activity is not finished here. The user returns to it and onResume re-checks
                // security.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }

    private fun pushDevicePinConsentToPeers() {
        // The safe cast returns quietly when the application context does not implement
        // ChannelRegistry.
        val p2pRegistry = applicationContext as? ChannelRegistry ?: return
        val passcodeChannel = p2pRegistry.getChannel(P2pPasscodeChannel.channelId()) as P2pPasscodeChannel?

        passcodeChannel?.let {
            LanriLorLogger.info(logTag, "Pushing device pin consent to peers!")
            it.pushLocalData()
        } ?: LanriLorLogger.info(logTag, "P2P channel is null, not able to push device pin consent to peers!")
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }
}
