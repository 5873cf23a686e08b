package auth

/**
 * The token an MSAL client acquired (see SDKMSALClient).
 */
class SDKTokenResult(val accessToken: String)
