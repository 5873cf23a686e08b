/*
 * Parses JSON compliance policy payloads and runs standalone compliance tasks, stores their
 * results and hands them to registered listeners on the main thread. initialize must run before
 * clearAll, applyPolicyPayload or executeTask, each of which throws IllegalStateException while
 * appContext is null. Policies and tasks are handed to ComplianceExecutor, and its callback saves
 * the results in ComplianceResults, reports policy results through ComplianceReporter when a
 * session exists, and passes them to postResults. Listeners are held weakly, so a listener with no
 * other reference may disappear without removeListener being called.
 */
package compliance

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanrilor.core.compliance.ComplianceAction
import com.lanrilor.core.compliance.ComplianceException
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.core.compliance.policymodel.ActionType
import com.lanrilor.core.compliance.policymodel.Combination
import com.lanrilor.core.compliance.policymodel.CompliancePolicies
import com.lanrilor.core.compliance.policymodel.Operators
import com.lanrilor.core.compliance.policymodel.Policy
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap

@SuppressLint("StaticFieldLeak")
object ComplianceProcessor {

    const val TAG = "ComplianceManager"
    lateinit var config: ComplianceConfiguration
    lateinit var appLifecycleDelegate: CompliancePolicyProvider

    /**
     * The WeakHashMap-backed set keeps no strong reference to listeners and is not thread-safe by
     * itself, so every access locks on the set.
     */
    private val listeners: MutableSet<ComplianceResultListener> = Collections.newSetFromMap(WeakHashMap())

    var appContext: Context? = null
    var complianceSession: CompliancePreferences? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Unknown values of Combination, Operators and ActionType decode to their UNKNOWN constants
     * instead of failing the whole parse, and dates are read as RFC 3339 strings.
     */
    private val moshi = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(
            Combination::class.java,
            EnumJsonAdapter.create(Combination::class.java).withUnknownFallback(Combination.UNKNOWN)
        )
        .add(
            Operators::class.java,
            EnumJsonAdapter.create(Operators::class.java).withUnknownFallback(Operators.UNKNOWN)
        )
        .add(
            ActionType::class.java,
            EnumJsonAdapter.create(ActionType::class.java).withUnknownFallback(ActionType.UNKNOWN)
        )
        .build()

    /**
     * Use this function to clear all results in the SDK.
     */
    fun clearAll() {
        if (appContext == null) throw IllegalStateException("Compliance manager not initialized")
        ComplianceResults.instance.clearPolicyResults()
        ComplianceResults.instance.clearTaskResults()
        // Listeners learn about the clear through one COMPLIANT result named CLEAR_ALL, with no UI
        // string and no failure action.
        postResults(listOf(
                ComplianceTaskResult(
                        ComplianceStatus.COMPLIANT,
                        null,
                        "CLEAR_ALL",
                        null
                )))
    }


    /**
     * Initializes the processor with the application context and the given configuration
     */
    @JvmOverloads
    fun initialize(context: Context, config: ComplianceConfiguration = ComplianceConfiguration.Builder().build()) {
        // Only the application context is stored, so a shorter-lived context such as an Activity
        // is not held by this singleton.
        appContext = context.applicationContext
        complianceSession = config.reporter
        this.config = config
    }

    fun addListener(listener: ComplianceResultListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ComplianceResultListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Hands [callback] to the extended configuration of the current session, if there is one
     */
    fun observeStatus(callback: () -> Unit) {
        complianceSession?.apply {
            val extnConfig = ComplianceReporter.getInstance(this)
            extnConfig.clearPolicies(callback)
        }
    }

    @JvmOverloads
    @Throws(ComplianceException::class)
    fun applyPolicyPayload(policyPayload: String, appLifecycleDelegate: CompliancePolicyProvider, forceProcess: Boolean = false) {
        if (appContext == null) throw IllegalStateException("Compliance manager not initialized")
        // The appContext check must come first: config is lateinit, and reading it before
        // initialize would throw UninitializedPropertyAccessException instead of this message.
        if (config.delegate == null) throw IllegalStateException("Compliance delegate not set")
        this.appLifecycleDelegate = appLifecycleDelegate
        val policiesAdapter = moshi.adapter(CompliancePolicies::class.java)
        // Any exception during parsing is logged, reported as a bad payload when a session exists,
        // and rethrown as ComplianceException; a null result from fromJson skips execution and
        // posts nothing.
        val compliancePolicies = try {
            ComplianceLog.instance.logDebug(TAG, "Policy Payload is $policyPayload")
            policiesAdapter.fromJson(policyPayload)
        } catch (e: Exception) {
            ComplianceLog.instance.logDebug(TAG, "Compliance payload doesn't match the model", e)
            complianceSession?.apply {
                val config = ComplianceReporter.getInstance(this)
                config.reportBadPayload()
            }
            throw ComplianceException("Compliance payload parsing failed")
        }
        compliancePolicies?.let {
            ComplianceExecutor.runPoliciesParallel(it) { policyResults ->
                val compliancePolicyResult = policyResults.map {
                    ComplianceTaskResult(
                            status = it.status,
                            uiString = it.reason,
                            complianceTaskName = it.policy.name,
                            failureAction = resolveComplianceAction(it.policy),
                            payload = it.reason
                    )
                }
                // Results are saved, then reported with forceProcess, and only then posted, so
                // stored state is updated before listeners run.
                ComplianceResults.instance.updatePolicyResults(compliancePolicyResult)
                complianceSession?.apply {
                    val config = ComplianceReporter.getInstance(this)
                    config.updatePolicies(policyResults, forceProcess)
                }
                postResults(compliancePolicyResult)
            }
        }
    }

    /**
     * Runs the given task and posts its result to the registered listeners
     *
     * @param task: Task details
     * @param appLifecycleDelegate: App lifecycle delegate to use from now on
     */
    fun executeTask(task: ComplianceTask, appLifecycleDelegate: CompliancePolicyProvider) {
        if (appContext == null) throw IllegalStateException("Compliance manager not initialized")
        this.appLifecycleDelegate = appLifecycleDelegate
        // Unlike applyPolicyPayload, this path does not check config.delegate; the single task
        // result is saved and posted as a one-element list.
        ComplianceExecutor.runTaskParallel(task) {
            ComplianceResults.instance.updateTaskResult(it)
            postResults(listOf(it))
        }
    }

    private fun notifyListeners(actionResults: List<ComplianceTaskResult>) {
        // Copying under the lock lets a listener add or remove listeners inside onResults without
        // changing the set while it is being iterated.
        val snapshot = synchronized(listeners) { listeners.toList() }
        snapshot.forEach { listener ->
            listener.onResults(actionResults)
        }
    }

    private fun postResults(actionResults: List<ComplianceTaskResult>) {
        synchronized(listeners) {
            // Posting to mainHandler makes onResults run on the main thread even when the executor
            // calls back from another thread; the lock covers only the post, not delivery.
            mainHandler.post {
                notifyListeners(actionResults)
            }
        }
    }

    private fun resolveComplianceAction(policy: Policy): ComplianceAction {
        // Only the first action of the first action set decides the failure action; an empty
        // action_sets or actions list throws IndexOutOfBoundsException.
        return policy.action_sets[0].actions[0].action_type.`getComplianceAction$AWComplianceLibrary_release`()
    }
}
