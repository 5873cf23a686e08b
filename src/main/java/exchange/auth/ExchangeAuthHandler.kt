/*
 * Gates the handler chain on Exchange sign-in. On the IO dispatcher, handle looks up the stored
 * account. If one exists, it resets and then resumes the synchronization listener, and when the
 * OAuth policy check returns false it continues the chain on the main dispatcher. Otherwise it
 * opens ExchangeAuthenticationActivity, whose result decides between continuing the chain and
 * finishing the activity.
 */
package exchange.auth

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import exchange.ExchangeAccountStore
import app.actions.CheckOAuthPolicyUseCase
import app.core2.DispatcherProvider
import app.handlers.SdkBaseHandler
import app.listeners.PlaybackListener
import com.lanrilor.notebook.exchangeAuth.ExchangeAuthenticationActivity
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import di.Provider2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solrodor.di.ObjectGraphController
import javax.inject.Inject

class ExchangeAuthHandler(private val activity: AppCompatActivity) : SdkBaseHandler() {

    @Inject
    lateinit var exchangeAccountRepository: Provider2<ExchangeAccountStore>

    @Inject
    lateinit var synchronizationRepository: Provider2<PlaybackListener>

    @Inject lateinit var checkOAuthPolicy: Provider2<CheckOAuthPolicyUseCase>

    @Inject lateinit var contextProvider: DispatcherProvider

    private lateinit var sdkDataModel: SDKDataModel

    /**
     * Registered at construction, since AndroidX allows registration only before the activity is
     * STARTED; any result other than RESULT_OK finishes the host activity.
     */
    private val authLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode == Activity.RESULT_OK) {
            handleNextHandler(sdkDataModel)
        } else {
            activity.finish()
        }
    }

    @Keep
    var scope: CoroutineScope

    init {
        // Injection must come first: the next line reads contextProvider, a lateinit field that
        // stays unset until the graph fills it.
        ObjectGraphController.getGraph().inject(this)
        scope = CoroutineScope(contextProvider.ioDispatcher)
    }

    override fun handle(sdkDataModel: SDKDataModel) {
        // Stored before launching because the activity-result callback reads it later.
        this.sdkDataModel = sdkDataModel
        scope.launch {
            val account = exchangeAccountRepository.get().getAccount()
            if(account != null) {
                synchronizationRepository.get().onReset()
                synchronizationRepository.get().onResume()
                // A false result skips the sign-in screen and continues the chain; return@launch
                // keeps the code below from also opening that screen.
                if(!checkOAuthPolicy.get().invoke()) {
                    withContext(contextProvider.mainDispatcher) {
                        handleNextHandler(sdkDataModel)
                    }
                    return@launch
                }
            }
            withContext(contextProvider.mainDispatcher) {
                authLauncher.launch(
                    Intent(activity,ExchangeAuthenticationActivity::class.java)
                )
            }
        }
    }
}
