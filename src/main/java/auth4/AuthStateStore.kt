/*
 * Keeps an AppAuth AuthState as serialized JSON under one preference key, and reads and writes it
 * while locked on this store instance.
 */
package auth4

import app.prefs.PreferenceStore
import javax.inject.Inject
import net.openid.appauth.AuthState

class AuthStateStore @Inject constructor(
    private val preferenceRepository: PreferenceStore
) {
    val authState: AuthState
        get() {
            synchronized(this) {
                // The read throws if nothing has been stored yet, so setAuthState must run before
                // the first read.
                return preferenceRepository.getString(AUTH_STATE_KEY)!!.let {
                    AuthState.jsonDeserialize(it)
                }
            }
        }

    fun setAuthState(value: AuthState) {
        synchronized(this) {
            preferenceRepository.putString(AUTH_STATE_KEY, value.jsonSerialize().toString())
        }
    }

    companion object {
        const val AUTH_STATE_KEY = "AuthState"
    }
}
