package app.bitmap

import android.app.Application
import android.content.Context
import app.core2.DispatcherProvider
import com.lormevio.solrodor.model.IApplicationLifecycleListener
import com.lormevio.solrodor.model.Policy
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import policy.PolicyRepository

/**
 * The app's crash logger: the application switches it on at start-up, and crash reports are sent
 * only while it is on and the CrashReports policy allows them. The policy is read when the
 * application is created and again on every policy change.
 */
@Singleton
class SyncManager @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val policyRepository: PolicyRepository,
    private val context: Context
) : IApplicationLifecycleListener {

    @Volatile
    private var enabled = false

    @Volatile
    private var allowedByPolicy = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isCrashReportingEnabled(): Boolean = enabled && allowedByPolicy

    override fun onCreate(application: Application) {
        readPolicy()
        policyRepository.addListener(object : PolicyRepository.Listener {
            override fun onPoliciesChanged() {
                readPolicy()
            }
        })
    }

    private fun readPolicy() {
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            allowedByPolicy = policyRepository.getPolicy(Policy.CrashReports::class.java).isEnabled
        }
    }
}
