/*
 * Shows a passcode-expiry notice and offers to change the passcode now or later. When the screen
 * is created, it records in secure preferences when the notice was shown. It then pushes local
 * data over the passcode P2P channel if one is registered, and writes the time left before expiry
 * as days or hours. Every exit path (change passcode, not now, back) finishes with RESULT_OK.
 * Change passcode first starts a session through the LegacySessionManager resolved from Koin.
 * updatePasscodeExpiryMessage must run after setContentView, because it looks up the message view.
 */
package com.lanrilor.login.informative

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import app.sdk.auth.LegacySessionManager
import com.lanrilor.login.ui.activity.SDKLoginBaseActivity
import com.lanrilor.pelmetra.ui.components.Button
import app.koin.KoinSetup
import app.util.Logger as LanriLorLogger
import app.p2p.ChannelRegistry
import app.p2p.P2pPasscodeChannel
import resources.R
import sdk.prefs.SdkContextHolder

class SDKInformativeActivity : SDKLoginBaseActivity() {
    private val logTag = SDKInformativeActivity::class.java.simpleName
    private val oneHourMillis = 60*60*1000L
    /**
     * Milliseconds per day (86,400,000). It converts MaximumPasscodeAge days to milliseconds and
     * splits the remaining time into whole days.
     */
    private val oneDayMillis = 24* 60*60*1000L
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Remaining milliseconds until expiry from the last updatePasscodeExpiryMessage call. It is
     * kept in a field only so getTimeDifference can expose it.
     */
    private var timeDifference = 0L

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.awsdk_informative_ui)

        val changePasscodeButton = findViewById<Button>(R.id.change_passcode)
        val notNowButton = findViewById<Button>(R.id.not_now)

        logoView = findViewById(R.id.awsdk_splash_img)

        updatePasscodeExpiryMessage()
        changePasscodeButton.setOnClickListener(this::onChangePasscodeClicked)
        notNowButton.setOnClickListener(this::onNotNowClicked)
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    private fun onChangePasscodeClicked(v: View) {
        // The session is started before finishing, so the passcode flow runs from this activity's
        // context.
        KoinSetup.get(LegacySessionManager::class.java).startSession(this)
        setResult(RESULT_OK)
        finish()
    }

    private fun onNotNowClicked(v: View) {
        LanriLorLogger.debug(logTag, "cancel is pressed")
        setResult(RESULT_OK)
        finish()
    }

    @VisibleForTesting
    fun updatePasscodeExpiryMessage() {
        // Hard cast: the application context must implement ChannelRegistry, or this throws
        // ClassCastException.
        val p2pRegistry = applicationContext as ChannelRegistry
        val currentTimeMillis = System.currentTimeMillis()

        mSharedPreferences = SdkContextHolder.getContext().securePreferences
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background. The new time is therefore readable before the channel push below.
        mSharedPreferences.edit().putLong("passcode_expiry_intimated_time", currentTimeMillis).apply()

        val passcodeChannel = p2pRegistry.getChannel(P2pPasscodeChannel.channelId())
        passcodeChannel?.let {
            LanriLorLogger.debug(logTag, "Passcode Expiry Intimated time is pushing to P2P channel")
            it.pushLocalData()
        }

        // Expiry is the stored passcode_set_time plus MaximumPasscodeAge days. For example, a set
        // time T with an age of 30 gives T + 2,592,000,000 ms. A missing set time counts as 0.
        val passcodeExpiryTime = mSharedPreferences.getLong("passcode_set_time", 0L) + SdkContextHolder.getContext().getSdkConfiguration().getLong("PasscodePoliciesV2", "MaximumPasscodeAge")*oneDayMillis
        val currentDate = System.currentTimeMillis()
        LanriLorLogger.debug(logTag, "currentTimeMillis is $currentDate")
        timeDifference = passcodeExpiryTime - currentDate
        LanriLorLogger.debug(logTag, "timeDifference is $timeDifference")
        // Integer division truncates toward zero. With 36 hours left, this gives 1 and the days
        // message. With 20 hours left, it gives 0, so the hours message shows 20. After expiry,
        // the hours value is zero or negative.
        val daysDifference = timeDifference/oneDayMillis
        LanriLorLogger.debug(logTag, "daysDifference is $daysDifference")

        findViewById<AppCompatTextView>(R.id.passcode_expiry_message).text = if (daysDifference > 0)
            this.getString(R.string.awsdk_passcode_expiry_warning_in_days, daysDifference)
        else
            this.getString(R.string.awsdk_passcode_expiry_warning_in_hours, timeDifference/oneHourMillis)
    }

    /**
     * Because the field is lateinit, this throws UninitializedPropertyAccessException until
     * updatePasscodeExpiryMessage has run.
     */
    @VisibleForTesting
    fun getSecurePreferences(): SharedPreferences {
        return mSharedPreferences
    }

    @VisibleForTesting
    fun getTimeDifference() : Long {
        return timeDifference
    }
}
