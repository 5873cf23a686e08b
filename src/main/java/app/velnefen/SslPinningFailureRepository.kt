package app.velnefen

/**
 * The SDK's store of SSL pinning failures, one shared instance registered in Koin.
 */
class SslPinningFailureRepository
