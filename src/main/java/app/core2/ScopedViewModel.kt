package app.core2

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A view model that is also the scope of its coroutines: they run on the main dispatcher unless
 * given another, and are cancelled when the view model is cleared.
 */
abstract class ScopedViewModel(
    private val dispatcherProvider: DispatcherProvider = DispatcherProvider()
) : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.mainDispatcher + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
