/*
 * Groups the server URL, user name, password and email that an account uses.
 */
package app.ews

import java.net.URL

data class EWSCredentials(
    val server: URL,
    val userName: String,
    val ewsPassword: EWSPassword,
    val userEmail: String,
)
