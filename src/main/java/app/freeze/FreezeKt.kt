package app.freeze

/**
 * Freezing does nothing here; returns this object unchanged.
 */
fun <T> T.identity(): T {
    // Code that freezes values always gets back the same instance.
    return this
}

/**
 * Returns whether or not this object is deeply frozen; objects are never frozen here.
 */
fun <T> T.isFrozen(): Boolean {
    // Callers that branch on frozen state always take the mutable path.
    return false
}

/**
 * Ensures that this object is never frozen; nothing to do here.
 */
fun Any.ensureNeverFrozen() {}
