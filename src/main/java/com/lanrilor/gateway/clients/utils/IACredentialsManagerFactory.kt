package com.lanrilor.gateway.clients.utils

/**
 * Holds the credentials manager through which integrated authentication prompts for and stores
 * the user's credentials.
 */
object IACredentialsManagerFactory {
    val iaCredentialsManager: IACredentialsManager by lazy { DefaultIACredentialsManager() }
}
