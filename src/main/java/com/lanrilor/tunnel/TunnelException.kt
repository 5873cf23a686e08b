/*
 * Exception that carries an integer error code alongside the usual message and cause, with the
 * known codes kept as constants in its companion object.
 */
package com.lanrilor.tunnel

class TunnelException : Exception {
    /**
     * Mutable, and set by each constructor from its first argument.
     */
    var errorCode: Int

    constructor(errorCode: Int, message: String, e: Exception?) : super(message, e) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, message: String) : super(message) {
        this.errorCode = errorCode
    }

    constructor(errorCode: Int, ex: Exception) : super(ex) {
        this.errorCode = errorCode
    }

    companion object {
        const val ERROR_NONE = -1
        const val ERROR_UNKNOWN = -1
        const val ERROR_NOT_STARTED = -2
        const val ERROR_INVALID_CALLBACK = -3
        const val ERROR_INTERNAL = -4
    }
}
