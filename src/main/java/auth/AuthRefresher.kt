package auth

/**
 * Renews the stored OAuth state.
 */
interface AuthRefresher {

    fun refreshAuthState()
}
