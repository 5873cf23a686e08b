/*
 * Lets a worker thread show a credentials dialog, block until the user answers, and then validate
 * and store what the user entered for the SDK. promptAndUpdateCredentials installs a fresh latch,
 * posts showAuthDialog to the main Handler and waits. The dialog's AuthDialogListener either
 * counts the latch down on cancel, or runs updateCredentials on the task queue and sets
 * updateResult before counting down. updateCredentials checks the entered user against
 * AuthDataModel. verifyAndStoreCredentials then checks the SDK state and the stored username, runs
 * ValidateCredentialsTask, and on success writes the token, user id, username and encrypted
 * password before calling SdkServiceClient.hasAppPermission.
 */
package com.lanrilor.gateway.clients.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.sdk.auth.Credentials2
import com.lanrilor.login.AuthenticationResponse
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SdkServiceClient
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import app.concurrent.TaskCallback
import app.concurrent.TaskQueueManager
import androidx.annotation.WorkerThread
import app.landerel.AuthDataModel
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.login.task.ValidateCredentialsTask
import app.util.Logger as LanriLorLogger
import app.util.ByteConverter

internal class DefaultIACredentialsManager : IACredentialsManager, KoinComponent {

    /**
     * The latch has a count of one and is replaced at the start of each prompt, so every prompt
     * waits for its own answer.
     */
    @Volatile
    private var credentialsLatch = CountDownLatch(1)
    /**
     * Written by the task callback before the latch is counted down, and read by the waiting
     * thread after await returns; it is reset to null at the start of each prompt.
     */
    private var updateResult: UpdateCredentialsResult? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Compares the stored username with the credential's username, ignoring case and any domain prefix.
     */
    private fun isSameUsername(credential: Credentials2): Boolean {
        val context = get<SDKContext>()
        val prefs = context.securePreferences
        val groupUserId = stripDomain(prefs.getString("username", ""))
        val credentialUsername = stripDomain(credential.username)
        return groupUserId.equals(credentialUsername, ignoreCase = true)
    }

    /**
     * Null or empty input comes back unchanged; otherwise the part after the last backslash is
     * returned, so "A\\B\\c" gives "c" and "a\\" gives an empty string.
     */
    private fun stripDomain(userName: String?): String? {
        var username = userName
        if (!TextUtils.isEmpty(username)) {
            if (username?.indexOf('\\') != -1) {
                val segments = username?.split('\\')?.toTypedArray()
                username = segments?.get(segments.size - 1)
            }
        }
        return username
    }

    private fun showAuthDialog(context: Context, host: String) {
        LanriLorLogger.debugWithThrowable(LOG_TAG, "Displaying authentication dialog.")
        // A new dialog is built with the current context and host unless one is already visible.
        if (authDialog?.isShowing != true) {
            authDialog = get<IAAuthDialog> { parametersOf(context, host, AuthDialogListener()) }
            authDialog?.show()
        }
    }

    /**
     * Keeps the last dialog built so that a prompt arriving while it still shows reuses it;
     * because the listener reads credentialsLatch when it fires, a reused dialog still releases
     * the newest waiter.
     */
    private var authDialog: IAAuthDialog? = null

    private fun verifyAndStoreCredentials(credential: Credentials2): UpdateCredentialsResult {
        val context = get<SDKContext>()
        val dataModel = get<SDKDataModel>()
        // The task is built before the state and username checks, but it only executes once both
        // have passed.
        val task =
            get<ValidateCredentialsTask> {
                parametersOf(
                        context.context,
                        credential,
                        2,
                        dataModel,
                        true
                )
            }
        val state = context.state
        if (state == SDKContext.State.IDLE) {
            // Credentials can't be applied while the SDK is in the IDLE state.
            return UpdateCredentialsResult.FAILED_SDK_NOT_INITIALIZED
        }
        if (!isSameUsername(credential)) {
            return UpdateCredentialsResult.FAILED_USERNAME_DIFFERENT
        }
        // Both a successful execution and status 52 are needed; anything else counts as a network
        // error, and a response whose own isSuccess is false counts as an incorrect password.
        val pair = task.execute()
        return if (pair.isSuccess && pair.status == 52) {
            val authResponse = pair.payload as AuthenticationResponse
            if (authResponse.isSuccess) {
                LanriLorLogger.debugWithThrowable(
                        LOG_TAG,
                        "vids defaut ia credentails sessionToken received"
                )
                val editor = context.securePreferences.edit()
                // The token becomes the data model's key; the password bytes are encrypted by the
                // crypto store into groupuserid and then zero-filled so the plain bytes don't
                // linger.
                dataModel.key = authResponse.authToken.toByteArray()
                editor.putLong("userId", authResponse.userId)
                editor.putString("username", credential.username)
                val newUserKey = ByteConverter.charsToBytes(credential.password)
                editor.putString("groupuserid",
                        context.cryptoStore.encryptBytes(newUserKey)
                )
                if (newUserKey != null) {
                    Arrays.fill(newUserKey, 0.toByte())
                }
                // Changes are committed before the permission call, so a failure there still
                // leaves the new credentials stored.
                editor.commit()

                return try {
                    // The return value is unused; reaching the next line without a
                    // LanriLorSDKException is what counts as success.
                    get<SdkServiceClient>()
                            .hasAppPermission(
                                    credential.username,
                                    credential.password.concatToString()
                            )
                    // If we got this far, we were able to store credentials for both the SDK
                    // as well as the anchor app.
                    UpdateCredentialsResult.SUCCESS
                } catch (ex: LanriLorSDKException) {
                    LanriLorLogger.errorWithThrowable(
                            LOG_TAG,
                            "LanriLorSDKException while updating the Anchor app credentials",
                            ex
                    )
                    UpdateCredentialsResult.PARTIAL_SUCCESS_APP_LEVEL_SUCCESS_ANCHOR_APP_FAILED
                }
            } else {
                UpdateCredentialsResult.FAILED_INCORRECT_PASSWORD
            }
        } else UpdateCredentialsResult.FAILED_NETWORK_ERROR_DURING_VERIFICATION
    }

    @WorkerThread
    override fun promptAndUpdateCredentials(context: Context, host: String, timeout: Int): UpdateCredentialsResult? {
        // Because we need to interact with the UI to show the auth dialog and the thread we're
        // called from may not be the main thread, we need to execute the actual
        // UI showing logic using the main thread's Handler.
        val latch = CountDownLatch(1)
        // Clearing the old result means a cancel on this prompt yields null rather than an earlier
        // answer.
        updateResult = null
        // The field is swapped before the dialog is posted, so this prompt's listener callbacks
        // count down this latch, which is the one awaited below.
        credentialsLatch = latch
        mainHandler.post { showAuthDialog(context, host) }
        // FAILED_TIMEOUT_ELAPSED comes back when the wait is interrupted or the timeout elapses.
        return try {
            // Wait for a timely response to the auth dialog.
            if (latch.await(timeout.toLong(), TimeUnit.SECONDS)) {
                // With the 60-second default, a save at 10 s whose check finishes at 15 s returns
                // that check's result; no answer by 60 s returns FAILED_TIMEOUT_ELAPSED.
                updateResult
            } else {
                UpdateCredentialsResult.FAILED_TIMEOUT_ELAPSED
            }
        } catch (exception: InterruptedException) {
            LanriLorLogger.verboseWithThrowable(
                LOG_TAG,
                "Timeout elapsed during user input and/or network validation."
            )
            UpdateCredentialsResult.FAILED_TIMEOUT_ELAPSED
        }
    }

    @WorkerThread
    override fun updateCredentials(
            user: String,
            pass: CharArray
    ): UpdateCredentialsResult {
        val dataModel = get<AuthDataModel>()

        // An empty fullUsername accepts any user; otherwise user must match fullUsername or
        // userName ignoring case, so userName "u" accepts "U" while "x" fails here before any
        // validation runs.
        return if (TextUtils.isEmpty(dataModel.fullUsername) || user.equals(
                        dataModel.fullUsername,
                        ignoreCase = true
                ) || user.equals(dataModel.userName, ignoreCase = true)
        ) {
            verifyAndStoreCredentials(Credentials2(user, pass))
        } else {
            UpdateCredentialsResult.FAILED_USERNAME_DIFFERENT
        }
    }

    @WorkerThread
    override fun promptAndUpdateCredentials(context: Context, host: String): UpdateCredentialsResult? {
        // 60 is passed on as the latch wait in seconds.
        return promptAndUpdateCredentials(context, host, 60)
    }

    /**
     * Inner, so it uses the manager's current credentialsLatch and updateResult; each of its paths
     * counts the latch down once, which releases the waiter.
     */
    private inner class AuthDialogListener : IAAuthDialog.IADialogActionListener {

        override fun onCancel() {
            LanriLorLogger.debugWithThrowable(LOG_TAG, "Auth dialog cancelled.")
            // Releases the waiter without setting a result, so the caller gets null.
            credentialsLatch.countDown()
        }

        override fun onSave(username: String, password: CharArray) {
            val taskQueueManager = TaskQueueManager.getInstance()
            // The validation and storage work is handed to the task queue named "IA", so this
            // dialog callback returns right away.
            val updateFuture = taskQueueManager.submitCallable(
                    "IA"
            ) { updateCredentials(username, password) }
            updateFuture.whenComplete(object : TaskCallback<UpdateCredentialsResult> {
                override fun onFailure(t: Exception) {
                    LanriLorLogger.warnWithThrowable(
                            LOG_TAG,
                            "Updated credentials task failed to execute",
                            t
                    )
                    // updateResult stays null, so the waiting caller gets null just as it does
                    // after a cancel.
                    credentialsLatch.countDown()
                }

                override fun onSuccess(result: UpdateCredentialsResult) {
                    LanriLorLogger.debugWithThrowable(
                            LOG_TAG,
                            "Updated credentials successfully with result: $result"
                    )
                    // Set before countDown; the latch makes this write visible to the thread
                    // returning from await.
                    updateResult = result
                    credentialsLatch.countDown()
                }
            })
        }

    }

    companion object {
        private const val LOG_TAG = "IACredentialsManager"
    }
}
