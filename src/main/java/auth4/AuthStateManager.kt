package auth4

import net.openid.appauth.AuthState

/**
 * Holds the app's current OAuth state; one instance for the process.
 */
class AuthStateManager private constructor() {

    @get:Synchronized
    var current: AuthState = AuthState()
        private set

    @Synchronized
    fun replace(state: AuthState): AuthState {
        current = state
        return state
    }

    companion object {
        private val shared by lazy { AuthStateManager() }

        @JvmStatic
        fun getInstance(): AuthStateManager = shared
    }
}
