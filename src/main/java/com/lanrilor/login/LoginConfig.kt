package com.lanrilor.login

import android.content.Context
import android.content.Intent
import com.lanrilor.login.ui.activity.SDKSplashActivity

/**
 * What an SDK enrollment starts with: the splash screen to open, the screen to open once enrolled,
 * the server and group to enroll against and the screen the login flow begins on. Built with
 * [Builder] from the context that launches the enrollment; without a splash intent the SDK splash
 * screen is used.
 */
class LoginConfig private constructor(
    val context: Context,
    val splashIntent: Intent,
    val postSDKEnrollmentIntent: Intent?,
    val serverDetails: String?,
    val groupId: String?,
    val startActivity: LoginFlowStartActivity?
) {

    class Builder(private val context: Context) {
        private var splashIntent: Intent? = null
        private var postSDKEnrollmentIntent: Intent? = null
        private var serverDetails: String? = null
        private var groupId: String? = null
        private var startActivity: LoginFlowStartActivity? = null

        fun setSplashIntent(intent: Intent) = apply { splashIntent = intent }

        fun setPostSDKEnrollmentIntent(intent: Intent?) = apply { postSDKEnrollmentIntent = intent }

        fun setServerDetails(serverUrl: String?, groupId: String?) = apply {
            serverDetails = serverUrl
            this.groupId = groupId
        }

        fun setStartActivity(activity: LoginFlowStartActivity?) = apply { startActivity = activity }

        fun build() = LoginConfig(
            context,
            splashIntent ?: Intent(context, SDKSplashActivity::class.java),
            postSDKEnrollmentIntent,
            serverDetails,
            groupId,
            startActivity
        )
    }
}
