package runtime

import com.vmware.settings.ASMError
import com.vmware.settings.SetCallback
import com.vmware.settings.Settings
import com.vmware.xsw.opdata.OperationalDataStartup
import com.vmware.xsw.settings.logger.LoggerFacade
import com.vmware.xsw.settings.logger.LoggerLevel
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Shared state of the operational data SDK: the settings instance its providers attach to, the
 * single worker its tasks run on in launch order, and the channel on which every asynchronous
 * settings write reports its result.
 */
object OperationalDataRuntime {
    /** The default settings instance. */
    val settings: Settings by lazy { Settings.getDefault() }

    /** Set once the providers are registered. */
    @Volatile
    var initialized = false

    /** One element per completed write: its error, or null on success. */
    val channel = Channel<ASMError?>(Channel.UNLIMITED)

    /** Hands each completed write to [channel]. */
    val callback = object : SetCallback {
        override fun onSetComplete(setKeypath: String?, error: ASMError?) {
            channel.trySend(error)
        }
    }

    private val scope = CoroutineScope(
        SupervisorJob() +
            Executors.newSingleThreadExecutor { r -> Thread(r, "OperationalDataRuntime") }.asCoroutineDispatcher() +
            CoroutineExceptionHandler { _, e ->
                LoggerFacade.logAt(LoggerLevel.error, "OperationalDataRuntime task failed. " + e.stackTraceToString())
            }
    )

    /**
     * Runs [block] on the runtime's worker. Unless [requiresInitialization] is false, the block
     * fails with [OperationalDataStartup.NotInitializedException] while the SDK is not initialized.
     */
    fun launch(requiresInitialization: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            if (requiresInitialization && !initialized) {
                throw OperationalDataStartup.NotInitializedException()
            }
            block()
        }
}
