package validation

/**
 * The outcome of ConfigValidator.validatePayload: errorCode 0 with the verified payload, or the
 * code of the first check that failed with no payload.
 */
data class ValidationResult(val errorCode: Int, val payload: String?)
