package connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import exchange.ExchangeAccountStore
import app.core2.Bloc
import app.core2.ConsumableEvent
import app.credential.CredentialValidator
import app.listeners.PlaybackListener
import logging.Logger2
import policy.PolicyRepository
import app.settings.SettingsStore
import app.toggle.Toggleable
import app.ui.extension.kvalue
import com.lormevio.solrodor.model.AuthenticationMode
import com.lormevio.solrodor.model.AuthenticationMode.ByCba
import com.lormevio.solrodor.model.AuthenticationMode.ByEmail
import com.lormevio.solrodor.model.AuthenticationMode.ByExchangeUrl
import com.lormevio.solrodor.model.AuthenticationMode.ByKerberos
import com.lormevio.solrodor.model.AuthenticationMode.ByUsername
import com.lormevio.solrodor.model.CredentialSecret
import com.lormevio.solrodor.model.ExchangeCredential
import com.lormevio.solrodor.model.IExchangeCredential
import com.lormevio.solrodor.model.Password
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createNullableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Turns ConnectionAction events into ConnectionState flows and mirrors each state into LiveData
 * for the form. The order of attempts is as follows. A stored account gives Connected. Without
 * one, policies pick CBA and then Kerberos. Failing both, the form starts at Error (the email
 * step) and moves on failed attempts to Idle (username) and then Refreshing (server URL).
 */
@ExperimentalCoroutinesApi
class ExchangeAccountBloc @Inject constructor(
    private val loggingRepo: Toggleable,
    private val exchangeAccountRepo: ExchangeAccountStore,
    private val authExchangeRepo: CredentialValidator,
    private val policyRepo: PolicyRepository,
    private val synchronizationRepo: PlaybackListener,
    private val userPreferencesRepo: SettingsStore
) : Bloc<ConnectionState, ConnectionAction>() {

    /**
     * Form fields start empty and are filled by setIfBlank or checkExistingAccount. They are
     * exposed below as MutableLiveData, so the view can also write them.
     */
    private val exchangeUrl: MutableLiveData<String> = createMutableLiveData("")
    private val email: MutableLiveData<String> = createMutableLiveData("")
    private val username: MutableLiveData<String> = createMutableLiveData("")
    private val password: MutableLiveData<String> = createMutableLiveData("")
    private val passwordVisible: MutableLiveData<Boolean> = createMutableLiveData(false)

    private val emailError: MutableLiveData<Boolean> = createMutableLiveData(false)
    private val usernameError: MutableLiveData<Boolean> = createMutableLiveData(false)
    private val exchangeUrlError: MutableLiveData<Boolean> = createMutableLiveData(false)

    /**
     * Fired once for each failed manual attempt in tryConnect.
     */
    val connectionEvents: MutableLiveData<ConsumableEvent<Unit>> = createResultLiveData()

    /**
     * Fired only by onUrlChecked.
     */
    val authEvents: MutableLiveData<ConsumableEvent<Unit>> = createResultLiveData()

    /**
     * Null until the first state arrives from subscribeState. Every derived flag below maps from
     * it.
     */
    private val state: MutableLiveData<ConnectionState?> = createNullableLiveData()

    /**
     * True only in Refreshing, the last fallback step.
     */
    private val isPasswordRequired: LiveData<Boolean> = state.map {
        it is ConnectionState.Refreshing
    }

    /**
     * True for both fallback steps, Idle and Refreshing, and false for the email step Error.
     */
    private val isUsernameAuth: LiveData<Boolean> = state.map {
        it is ConnectionState.Refreshing || it is ConnectionState.Idle
    }

    /**
     * For Connected it follows requiresPassword, so a CBA or Kerberos connection gives false.
     * Every other state, null included, gives true.
     */
    private val isAccountConnected: LiveData<Boolean> = state.map {
        if (it is ConnectionState.Connected) {
            requiresPassword(it.authenticationMode)
        } else true
    }

    /**
     * True in the initial Disconnected state and in the Unauthorized state that is emitted before
     * each attempt.
     */
    private val isConnecting: LiveData<Boolean> = state.map {
        it is ConnectionState.Disconnected || it is ConnectionState.Unauthorized
    }

    /**
     * True only in Connected.
     */
    private val isNotConnected: LiveData<Boolean> = state.map {
        it is ConnectionState.Connected
    }

    /**
     * Exposes usernameError.
     */
    val trueFlagState: MutableLiveData<Boolean>
        get() = usernameError

    val usernameAuthLive: LiveData<Boolean>
        get() = isUsernameAuth

    val emailState: MutableLiveData<String>
        get() = email

    val exchangeUrlState: MutableLiveData<String>
        get() = exchangeUrl

    val passwordState: MutableLiveData<String>
        get() = password

    val stateLiveData: MutableLiveData<ConnectionState?>
        get() = state

    val usernameState: MutableLiveData<String>
        get() = username

    /**
     * Exposes isNotConnected, which is true only in Connected.
     */
    val accountBtnLive: LiveData<Boolean>
        get() = isNotConnected

    /**
     * Exposes emailError.
     */
    val passwordVisibleState: MutableLiveData<Boolean>
        get() = emailError

    /**
     * Exposes passwordVisible.
     */
    val emailErrorState: MutableLiveData<Boolean>
        get() = passwordVisible

    val passwordRequiredLive: LiveData<Boolean>
        get() = isPasswordRequired

    val connectingLive: LiveData<Boolean>
        get() = isConnecting

    val exchangeUrlErrorState: MutableLiveData<Boolean>
        get() = exchangeUrlError

    val accountConnectedLive: LiveData<Boolean>
        get() = isAccountConnected

    companion object {
        private val TAG: String = ExchangeAccountBloc::class.java.simpleName

        /**
         * Writes only when the incoming value has text and the field is still blank, so typed or
         * loaded text is kept. For example, field "" with policy "u1" becomes "u1", field "me"
         * stays "me", and policy "" changes nothing.
         */
        private fun setIfBlank(liveData: MutableLiveData<String>, value: String) {
            if (value.isNotBlank() && liveData.kvalue.isBlank()) {
                liveData.value = value
            }
        }
    }

    /**
     * Launched from init, it copies each state received from subscribeState into state, so the
     * LiveData flags follow the flow output.
     */
    private suspend fun observeCurrentState() {
        subscribeState()
            .consumeEach {
                state.value = it
            }
    }

    /**
     * Runs as the email step starts, supplying policy defaults only for fields that are still
     * blank.
     */
    private suspend fun prefillCredentialsFromPolicies() {
        Logger2.tag(TAG).debug("prefillCredentialsFromPolicies()")

        val repoEmail = policyRepo.getPolicy(Policy.DefaultExchangeEmail::class.java).value

        val repoUsername = policyRepo.getPolicy(Policy.DefaultUsername::class.java).value

        setIfBlank(exchangeUrl, policyRepo.getPolicy(Policy.DefaultExchangeUrl::class.java).value)
        setIfBlank(email, repoEmail)
        setIfBlank(username, repoUsername)

        setIfBlank(password, policyRepo.getPolicy(Policy.DefaultPassword::class.java).value)
    }

    /**
     * The when has no else branch, so every new AuthenticationMode must be placed here before the
     * code compiles.
     */
    fun requiresPassword(authenticationMode: AuthenticationMode): Boolean {
        return when (authenticationMode) {
            ByEmail, ByUsername, ByExchangeUrl -> true
            ByCba, ByKerberos -> false
        }
    }

    private fun applyNewExchangeCredential(
        credential: IExchangeCredential,
        mode: AuthenticationMode
    ) {
        Logger2.tag(TAG).debug("applyNewExchangeCredential($credential, AuthenticationMode: $mode)")

        // Synchronization is paused while the mode and account are rewritten.
        synchronizationRepo.onPause()

        userPreferencesRepo.setAuthenticationMode(mode)

        // Account identity (URL, username, email) is compared ignoring case. A match stores the
        // new credential with the existing account. Any difference saves the account and the
        // credential separately. With no account, only the credential is saved.
        exchangeAccountRepo.getAccount()?.also { existingAccount ->
            if (existingAccount.exchangeUrl.equals(credential.exchangeUrl, true) &&
                existingAccount.username.equals(credential.username, true) &&
                existingAccount.email.equals(credential.email, true)
            ) {
                exchangeAccountRepo.saveAccountWithCredential(existingAccount, credential)
            } else {
                exchangeAccountRepo.saveAccount(existingAccount)
                exchangeAccountRepo.saveCredential(credential)
            }
        } ?: kotlin.run {
            exchangeAccountRepo.saveCredential(credential)
        }
        // This is the only onResume call in the class, so it also ends the pause left by
        // disconnect.
        synchronizationRepo.onResume()
    }

    fun clearPasswordAndNotify() {
        password.value = ""
        // Start maps to disconnect, which emits Expired and then sends Stop to re-read any stored
        // account.
        sendEvent(ConnectionAction.Start)
    }

    fun onRetry() {
        // Cancel is the action mapped to tryConnect, so this submits the form for the current
        // step.
        sendEvent(ConnectionAction.Cancel)
    }

    fun onUrlChecked() {
        // Only signals authEvents; the state is unchanged.
        authEvents.value = ConsumableEvent(Unit)
    }

    /**
     * Username is left empty, and the URL policy value is used as it is, without buildExchangeUrl.
     */
    private suspend fun getCredentialsFromPolicies(secret: CredentialSecret): IExchangeCredential {
        val defaultExchangeUrl = policyRepo.getPolicy(Policy.DefaultExchangeUrl::class.java).value
        val email = policyRepo.getPolicy(Policy.DefaultExchangeEmail::class.java).value
        return ExchangeCredential(
            email, "", secret, defaultExchangeUrl
        )
    }

    private fun buildExchangeUrl(): String = try {
        val url = exchangeUrl.kvalue
        // Text with a "/" is parsed as a URI, with https assumed when it names no scheme.
        // Otherwise the whole text is taken as the host.
        val uri = (if (url.contains("/")) URI(if (url.contains("://")) url else "https://$url")
            else URI(null, url, null, null))
        val finalUrl = URI(
            "https",
            uri.userInfo,
            uri.host,
            uri.port,
            "/EWS/Exchange.asmx",
            null,
            null
        ).toString()
        finalUrl
    } catch (e: URISyntaxException) {
        Logger2.error(e)
        // On a parse error the typed text is returned unchanged and sent to the validator as it
        // is.
        exchangeUrl.kvalue
    }

    // A doubled "@" in the email switches logging on; the address itself is used with a single "@".
    private fun buildEmail(): String {
        // Runs on every call, so an address typed without the doubled sign turns logging off
        // again.
        loggingRepo.setEnabled(email.kvalue.contains("@@"))
        return email.kvalue.replace("@@", "@")
    }

    /**
     * Stop checks for a stored account, Start disconnects, Retry opens the email step, and Cancel
     * attempts a connection with the form values.
     */
    override fun mapEventToState(event: ConnectionAction): Flow<ConnectionState> = flow {
        when (event) {
            ConnectionAction.Stop -> { emitAll(checkExistingAccount()) }
            ConnectionAction.Start -> { emitAll(disconnect()) }
            ConnectionAction.Retry -> { emitAll(startEmailAuthorization()) }
            ConnectionAction.Cancel -> { emitAll(tryConnect()) }
        }
    }

    private fun startEmailAuthorization(): Flow<ConnectionState> = flow {
        // Prefill runs before Error is emitted, so the fields are already filled when the email
        // step is observed.
        prefillCredentialsFromPolicies()
        emit(ConnectionState.Error)
    }

    private fun tryConnect(): Flow<ConnectionState> = flow {
        // Read before Unauthorized is emitted, because both the mode and the fallback step depend
        // on the step the user submitted from.
        val currentState = stateLiveData.kvalue

        emit(ConnectionState.Unauthorized)

        val credential = ExchangeCredential(
            buildEmail(), usernameState.kvalue,
            CredentialSecret.Password(Password(passwordState.kvalue.toCharArray())),
            buildExchangeUrl()
        )

        if (authExchangeRepo.isValid(credential)) {

            // Each step fixes the mode saved with the credential. Any other state, null included,
            // throws.
            val mode = when (currentState) {
                ConnectionState.Idle -> {
                    ByUsername
                }
                ConnectionState.Error -> {
                    ByEmail
                }
                ConnectionState.Refreshing -> {
                    ByExchangeUrl
                }
                else -> {
                    throw IllegalStateException("Can't get authenticationMode for $currentState state")
                }
            }

            applyNewExchangeCredential(credential, mode)
            emit(ConnectionState.Connecting)

        } else {
            connectionEvents.value = ConsumableEvent(Unit)

            // Each failure moves one step down: Error (email) to Idle (username) to Refreshing
            // (URL). Refreshing then stays in place.
            val nextState = when (currentState) {
                ConnectionState.Idle -> {
                    ConnectionState.Refreshing
                }
                ConnectionState.Error -> {
                    ConnectionState.Idle
                }
                ConnectionState.Refreshing -> {
                    ConnectionState.Refreshing
                }
                else -> {
                    throw IllegalStateException("Can't get next state for $currentState state")
                }
            }
            emit(nextState)
        }
    }

    private fun checkExistingAccount(): Flow<ConnectionState> = flow {
        // Loads a stored account into the form and reports Connected with the mode saved by
        // applyNewExchangeCredential.
        exchangeAccountRepo.getAccount()?.also {
            emailState.value = it.email
            usernameState.value = it.username
            exchangeUrlState.value = it.exchangeUrl

            // A secret that is not a password leaves the password field empty.
            val secret = (it.secret as? CredentialSecret.Password)
            (secret?.password?.passwordCharArray ?: CharArray(0)).also { password ->
                passwordState.value = String(password)
            }
            emit(ConnectionState.Connected(userPreferencesRepo.getAuthenticationMode()))
        } ?: run {
            // Unauthorized is emitted before any automatic attempt, so isConnecting stays true
            // during it.
            emit(ConnectionState.Unauthorized)
            emitAll(chooseAuthMethod())
        }
    }

    private fun chooseAuthMethod(): Flow<ConnectionState> = flow { // CBA, then Kerberos, otherwise email authorization
        // CBA is used only when dual auth is off. With both policies on, Kerberos or the email
        // step is chosen instead.
        val cbaOnly = policyRepo.getPolicy(Policy.AccountUseCBA::class.java).isEnabled &&
            !policyRepo.getPolicy(Policy.AccountUseDualAuth::class.java).isEnabled

        val isKerberos = policyRepo.getPolicy(Policy.Kerberos::class.java).isEnabled

        when {
            cbaOnly -> {
                Logger2.tag(TAG).info("**** AuthMethod Type : CBA *****")
                emitAll(connectWithCba())
            }

            isKerberos -> {
                Logger2.tag(TAG).info("**** Kerberos Enabled *****")
                emitAll(connectWithKerberos())
            }

            else -> {
                // No state is emitted here; the Retry action leads to the email step.
                sendEvent(ConnectionAction.Retry)
            }
        }
    }

    private fun connectWithCba(): Flow<ConnectionState> = flow {
        val credential = getCredentialsFromPolicies(CredentialSecret.CBA)

        // A rejected CBA credential goes to the email step without trying Kerberos.
        if (authExchangeRepo.isValid(credential)) {
            applyNewExchangeCredential(credential, ByCba)
            emit(ConnectionState.Connecting)
        } else {
            sendEvent(ConnectionAction.Retry)
        }
    }

    private fun connectWithKerberos(): Flow<ConnectionState> = flow {
        val credential = getCredentialsFromPolicies(CredentialSecret.Kerberos)

        // A rejected Kerberos credential also falls back to the email step.
        if (authExchangeRepo.isValid(credential)) {
            applyNewExchangeCredential(credential, ByKerberos)
            emit(ConnectionState.Connecting)
        } else {
            sendEvent(ConnectionAction.Retry)
        }
    }

    private fun disconnect(): Flow<ConnectionState> = flow {
        // Synchronization stays paused until applyNewExchangeCredential resumes it.
        synchronizationRepo.onPause()
        exchangeAccountRepo.getAccount()?.also { account ->
            exchangeAccountRepo.saveAccount(account)
        }
        // Expired is emitted before Stop, so checkExistingAccount then reports Connected if an
        // account is still stored.
        emit(ConnectionState.Expired)
        sendEvent(ConnectionAction.Stop)
    }

    init {
        // Observation starts before the first Stop, so states from the first account check reach
        // state.
        launch {
            observeCurrentState()
        }
        sendEvent(ConnectionAction.Stop)
    }

    /**
     * Disconnected comes first, so isConnecting is true before the first check finishes.
     */
    override val initialState: ConnectionState.Disconnected = ConnectionState.Disconnected
}
