package platform

import com.vmware.settings.ASMError
import com.vmware.settings.SetCallback
import com.vmware.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import runtime.OperationalDataRuntime

/**
 * Access to the operational data runtime for the reporting calls: its settings, its worker, and
 * the callback and channel of asynchronous writes.
 */
object GcmSpecs {
    fun settings(): Settings = OperationalDataRuntime.settings

    fun runAsync(block: suspend CoroutineScope.() -> Unit): Job = OperationalDataRuntime.launch(block = block)

    fun callback(): SetCallback = OperationalDataRuntime.callback

    fun resultChannel(): ReceiveChannel<ASMError?> = OperationalDataRuntime.channel
}
