/*
 * Supplies the PrisaBex component's collaborators from one Context. Each collaborator is created
 * on its first request and reused after that. The interface getters only forward to the public
 * accessors, so both routes return the same instance. Creating the manager through agent() also
 * creates the token storage, because its initializer calls getPolicy().
 */
package app.keysetup

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.auth.wrap.PbeStorage
import app.auth.wrap.TokenCrypto
import app.auth.wrap.TokenManager
import app.keys.KeyUtils
import prisabex.PinAttemptState
import prisabex.PrisaBexComponent
import prisabex.PrisaBexConstants
import prisabex.PrisaBexManager
import com.lanrilor.keymanagement.prisabex.escrow.DefaultEscrowKeyManager
import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager
import com.lanrilor.login.ui.activity.SDKSplashActivity
import component.AppComponent

class ServiceRegistry(private val context: Context): PrisaBexComponent {

    /**
     * The first agent() call also creates the token storage through getPolicy(). Kotlin's default
     * lazy mode is synchronized, so concurrent first calls still get a single TokenChannel.
     */
    private val lazyAgent = lazy { TokenChannel(context, mainLooper, getPolicy()) }
    private val lazyRegistry = lazy { PrisaBexInputNotificationManager(context) }
    private val lazyTokenStorage = lazy { KeyUtils.getTokenStorage(context, mainLooper) }
    private val lazyKeyStore = lazy { PrisaBexChangeChannel(context, mainLooper) }
    private val lazyEscrowKeyManager = lazy { DefaultEscrowKeyManager(context) }
    private val lazyPolicyStore = lazy { PbeStorage(context) }

    /**
     * This field is declared after the lazy fields that read it. That works because a lazy
     * initializer runs only on first access, after construction has assigned this field; an eager
     * initializer placed above this line would read null.
     */
    private val mainLooper = Looper.getMainLooper()

    fun agent(): PrisaBexManager = lazyAgent.value
    fun policyStore(): TokenCrypto = lazyPolicyStore.value
    fun escrowManager() = lazyEscrowKeyManager.value
    fun tokenStorage() = lazyTokenStorage.value
    fun keyStore(): PrisaBexConstants = lazyKeyStore.value
    fun registry() = lazyRegistry.value

    override fun getPrisaBexManager(): PrisaBexManager {
        return agent()
    }

    override fun getLaunchIntent(): Intent {
        // Hands on the application's main intent when the context is the application; otherwise
        // falls back to SDKSplashActivity.
        return (context as? AppComponent)?.mainIntent
            ?: Intent(context, SDKSplashActivity::class.java)
    }

    /**
     * Returns the same storage instance that was handed to TokenChannel when the manager was
     * created.
     */
    override fun getPolicy(): TokenManager {
        return tokenStorage()
    }

    override fun getDeviceInfo(): TokenCrypto {
        return policyStore()
    }

    override fun getPrisaBexConstants(): PrisaBexConstants {
        return keyStore()
    }

    override fun getEscrowCallback(): EscrowKeyManager {
        return escrowManager()
    }

    override fun getStatusHolder(): PinAttemptState {
        return registry()
    }
}
