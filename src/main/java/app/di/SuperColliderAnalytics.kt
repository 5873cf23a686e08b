/*
 * Delivers notebook analytics events to the SuperCollider engine on an IO coroutine, gated by the
 * user's analytics consent. When consent is withheld, track calls stop. Otherwise trackImmediately
 * calls start, which sets up the log and backend once, assigns a persisted user id and enables the
 * engine, and it submits the event only if enabled is still true. The enabled flag and the
 * initialized state are shared across coroutines, and start and stop are synchronized on this
 * instance.
 */
package app.di

import android.content.Context
import analytics.AnalyticsEngine
import analytics2.SuperColliderEnvironment
import analytics2.initSuperCollider
import app.factory2.PrivacyHelper
import app.di3.EncryptedSharedPreferences2
import app.logging3.Log2
import logging.Logger2
import androidx.annotation.Keep
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class SuperColliderAnalytics @Inject constructor(
        private val context: Context,
        private val privacyHelper: PrivacyHelper,
        private val insecurePreferences: EncryptedSharedPreferences2
) : AnalyticsSink {

    /**
     * Mirrors whether AnalyticsEngine is enabled; only setEnabled writes it, after the engine
     * call.
     */
    @Keep
    val enabled = AtomicBoolean(false)
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set once the log and backend have been set up; guarded by the synchronized start().
     */
    private var initialized = false

    override fun track(notebookAnalyticsContext: NotebookAnalyticsContext) {

        // block tracking analytics if user policy does not allow Analytics
        if (!privacyHelper.isAnalyticsAllowedByUser()) {
            Logger2.tag(TAG).debug("Policy Analytics is not allowed by user. Shutting down SuperColliderAnalytics!")
            // After this, a later event with consent re-enables the engine through start without
            // repeating the setup.
            stop()
            return
        }
        // Setup and submission run off the caller's thread, so track returns before the event is
        // sent.
        scope.launch {
            trackImmediately(notebookAnalyticsContext)
        }
    }

    @Keep
    private fun getOrCreateUserId(): String {
        val existingUserId = insecurePreferences.getString(USER_ID_KEY, null)
        // A null and an empty stored value both lead to a new id, so the id is created on first
        // use and reused afterwards.
        return if (existingUserId.isNullOrEmpty()) {
            generateUserId()
        } else {
            existingUserId
        }
    }

    private fun generateUserId(): String {
        val generatedId = UUID.randomUUID().toString()
        Logger2.tag(TAG).info("Initialised user id for analytics: $generatedId")
        // Storing the id under USER_ID_KEY lets later calls reuse the same id.
        insecurePreferences.edit().putString(USER_ID_KEY, generatedId).apply()
        return generatedId
    }

    @Keep
    private fun buildConfig(): analytics2.AnalyticsSink = initSuperCollider(context, PROJECT_NAME, APP_NAME, selectEnvironment())

    private fun selectEnvironment(): SuperColliderEnvironment {
        return if (isStaging()) {
            Logger2.tag(TAG).debug("Analytics environment set: STAGING")
            SuperColliderEnvironment.staging
        } else {
            Logger2.tag(TAG).debug("Analytics environment set: PRODUCTION")
            SuperColliderEnvironment.production
        }
    }

    @Keep
    private fun isStaging() : Boolean {
        // Staging analytics are switched off, so production is always used.
        return false
    }

    /**
     * Synchronized with the enabled check, so concurrent coroutines cannot initialise the log or
     * add the backend twice. After stop(), the next call re-enables the engine without repeating
     * the log and backend setup.
     */
    @Keep
    @Synchronized
    private fun start() {
        if (!enabled.get()) {
            if (!initialized) {
                // The log path is the app's files directory plus "/analyticslog.txt", with a limit
                // of LOG_MAX_BYTES, 500 * 1024 = 512000 bytes.
                Log2.initialize(context.filesDir.toString() + "/" + LOG_FILE_NAME, LOG_MAX_BYTES)
                AnalyticsEngine.addBackend(buildConfig())
                initialized = true
            }
            // The user id is set on every re-enable, not only during the first setup.
            AnalyticsEngine.setUserId(getOrCreateUserId())
            setEnabled(true)
            Logger2.tag(TAG).info("Initialized SuperCollider analytics")
        }
    }

    @Keep
    @Synchronized
    private fun stop() {
        if (enabled.get()) {
            setEnabled(false)
        }
    }

    @Keep
    private fun setEnabled(enabled: Boolean) {
        // The engine is switched before the flag is updated, so enabled never reads true ahead of
        // AnalyticsEngine.enable.
        if (enabled) {
            AnalyticsEngine.enable()
        } else {
            AnalyticsEngine.disable()
        }
        this.enabled.set(enabled)
    }

    @Keep
    private fun trackImmediately(notebookAnalyticsContext: NotebookAnalyticsContext) {
        start()
        // This is checked again after start, because a concurrent track call may have run stop in
        // between.
        if (enabled.get()) {
            send(notebookAnalyticsContext)
        }
    }

    @Keep
    private fun send(notebookAnalyticsContext: NotebookAnalyticsContext) {
        Logger2.tag(TAG).debug("Post event [${notebookAnalyticsContext.name}] to {" + PROJECT_NAME + "}")
        notebookAnalyticsContext.submit()
    }

    companion object {
        private const val TAG = "SuperColliderAnalytics"

        private const val APP_NAME = "androidnotebook"
        private const val PROJECT_NAME = "ws1_notebook_android"

        private const val LOG_FILE_NAME = "analyticslog.txt"
        private const val LOG_MAX_BYTES = 500 * 1024

        private const val USER_ID_KEY = "key_analytics_user_id"
    }
}
