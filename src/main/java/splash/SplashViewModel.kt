package splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import exchange.ExchangeAccountStore
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Written for SplashFragment, the start destination, with just the two events it observes; the
 * class exists nowhere else in the tree (DaggerAppComponent imports it under this name and has
 * no binding for it). Once, on creation, it looks for a stored Exchange account off the main
 * thread: without one the user is asked whether to sync with Exchange (authDecisionEvent, which
 * opens auth with UserDecision); with one the splash moves on to the notebooks (retryEvent, which
 * SplashFragment routes to AuthNavigator.showError, the navigation that pops the splash).
 */
class SplashViewModel @Inject constructor(
    private val exchangeAccountRepository: ExchangeAccountStore,
    private val contextProvider: DispatcherProvider
) : ViewModel() {

    private val _retryEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val retryEvent: LiveData<ConsumableEvent<Unit>> = _retryEvent

    private val _authDecisionEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val authDecisionEvent: LiveData<ConsumableEvent<Unit>> = _authDecisionEvent

    init {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            if (exchangeAccountRepository.getAccount() == null) {
                _authDecisionEvent.postValue(ConsumableEvent(Unit))
            } else {
                _retryEvent.postValue(ConsumableEvent(Unit))
            }
        }
    }
}
