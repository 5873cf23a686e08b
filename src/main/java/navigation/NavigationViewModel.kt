/*
 * Collects snack notifications for as long as the ViewModel lives and republishes each one as a
 * ConsumableEvent in LiveData. That way, each notification can be handled once by an observer.
 * Collection starts in init and runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.snack.SnackNotifier
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.ui.extension.createResultLiveData
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Exposes the snack notifications as consumable events.
 */
class NavigationViewModel @Inject constructor(
    private val snackRepository: SnackNotifier,
    private val contextProvider: DispatcherProvider
) : ViewModel() {

    val snackNotifications: MutableLiveData<ConsumableEvent<SnackNotification>> =
        createResultLiveData()

    init {
        // Runs on the IO dispatcher, which is why values are set with postValue rather than
        // setValue.
        viewModelScope.launch(contextProvider.ioDispatcher) {
            subscribeToSnackNotifications()
        }
    }

    private suspend fun subscribeToSnackNotifications() {
        snackRepository.snackNotifications.collect { snackNotification ->
            snackNotifications.postValue(ConsumableEvent(snackNotification))
        }
    }
}
