/*
 * Closed set of connection states. Only Connected carries data, the AuthenticationMode in use;
 * every other state is a singleton object.
 */
package connection

import com.lormevio.solrodor.model.AuthenticationMode

sealed class ConnectionState {
    object Disconnected : ConnectionState()
    data class Connected(val authenticationMode: AuthenticationMode) : ConnectionState()
    object Connecting : ConnectionState()
    object Unauthorized : ConnectionState()
    object Expired : ConnectionState()
    object Error : ConnectionState()

    object Idle : ConnectionState()
    object Refreshing : ConnectionState()
}
