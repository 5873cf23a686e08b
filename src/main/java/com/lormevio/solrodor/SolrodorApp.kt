/*
 * Finishes application setup after injection. Initialize enables crash logging, subscribes to
 * policy changes, installs an error-level log filter and tells every injected lifecycle listener
 * that the app was created. Secure-preference errors become handled exceptions sent to
 * Crittercism, while warnings are only logged. The lazily built injector also serves as the
 * service holder. On each policy change, a coroutine reads the background-sync policy and either
 * registers a session-lock destroy listener or disposes the SDK.
 */
package com.lormevio.solrodor

import android.content.Intent
import appender.LogAppenderInternalLogcat
import app.util.Logger as AppLogger
import com.lanrilor.notebook.MainActivity
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy
import com.lanrilor.storage.PreferenceErrorListener
import com.crittercism.app.Crittercism
import com.lormevio.solrodor.core.CoreApplication
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import com.lormevio.solrodor.model.Policy
import app.bitmap.SyncManager
import dagger.android.AndroidInjector
import solrodor.di.ObjectGraphController
import app.notification2.WS1AnchorEventListener
import app.logging.LogFilter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.policy.PolicyRetriever
import policy.PolicyRepository
import app.reset.ClearDataHandler
import app.core.ServiceHolder

open class SolrodorApp : CoreApplication() {

        companion object {
            val TAG: String = SolrodorApp::class.java.name
        }

        override fun notifyError(code: PreferenceErrorListener.PreferenceErrorCode, vararg errorMessage: String) {
            for (message in errorMessage) {
                // For example, code X with message "bad key" is reported as "X: bad key"; an empty
                // vararg reports nothing.
                val error = String.format("%s: %s", code, message)
                Crittercism.logHandledException(Exception(error))
            }
        }

        override fun initialize() {
            // The lateinit fields below are read right after this call and throw
            // UninitializedPropertyAccessException if injection has not filled them by then.
            super.initialize()
            crashLogger.setEnabled(true)
            policyRepository.addListener(listener)
            installLogFilter()
            notifyLifecycleListenersCreated()
        }


        override fun notifyWarning(code: PreferenceErrorListener.PreferenceErrorCode, vararg errorMessage: String) {
            Logger2.create(TAG).debug("reporting error from secure preferences code = ${code.name}")
            for (error in errorMessage) {
                Logger2.create(TAG).debug(error)
            }
        }


        open fun notifyLifecycleListenersCreated() {
            // An empty injected set notifies nobody; call order follows the set's iteration order.
            for (listener in applicationLifecycleListener)
                listener.onCreate(this)
        }

        override fun isSdkEnabled(): Boolean = true


        /**
         * Application injector, created on first use.
         */
        open val injector: AndroidInjector<out CoreApplication> by lazy {
            // Built on first access, after which getServiceHolder and applicationInjector2 both
            // return this same instance.
            ObjectGraphController.getInstance().androidInjector(this)
        }

        /**
         * Throws ClassCastException if the injector does not implement ServiceHolder.
         */
        override fun getServiceHolder(): ServiceHolder = injector as ServiceHolder

        override fun applicationInjector2() = injector

        @Inject
        lateinit var crashLogger: SyncManager

        @Inject
        lateinit var applicationLifecycleListener: Set<@JvmSuppressWildcards IApplicationLifecycleListener>

        @Inject
        lateinit var policyRepository: PolicyRepository

        @Inject
        lateinit var policyRetriever: PolicyRetriever

        override fun getEventHandler(): WS1AnchorEventListener {
            // A new handler instance is returned on every call.
            return ClearDataHandler()
        }

        override fun getStartIntent(): Intent? = Intent(this, MainActivity::class.java)

        fun installLogFilter() {
            // Only error level (6) and above is let through
            AppLogger.addAppender(LogAppenderInternalLogcat(LogFilter { level, _, _, _ -> level >= 6 }))
        }

        private val listener = object : PolicyRepository.Listener {
            override fun onPoliciesChanged() {
                // GlobalScope runs this on the default dispatcher, off the main thread, and ties
                // it to no component's lifetime, so overlapping policy changes can run
                // concurrently.
                GlobalScope.launch {
                    val policy = policyRepository.getPolicy(Policy.DisallowBackgroundSyncWhenAppIsLocked::class.java)
                    // Enabled means the SDK is torn down on SESSION_LOCK; disabled disposes it
                    // immediately.
                    if(policy.isEnabled){
                        policyRetriever.registerDestroyListener(DestroyPolicy.Event.SESSION_LOCK)
                    }else{
                        policyRetriever.disposeSdk()
                    }
                }
            }
        }
    }
