/*
 * Converts HttpCredentials into network user credentials by copying the user name, password and
 * domain name; HttpStorage also uses the log tag.
 */
package app.provide

import com.lormevio.solrodor.model.HttpCredentials
import network.Credentials2 as Credentials

const val TAG = "HttpStorage"

fun toBasicCredentials(credentials: HttpCredentials): Credentials.UserCredentials = credentials.mapCredentials()

fun HttpCredentials.mapCredentials(): Credentials.UserCredentials = Credentials.UserCredentials(
    userName = this.userName,
    password = this.password,
    domainName = this.domainName
)
