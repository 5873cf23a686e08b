package app.nullcheck

object NullChecks {
    /** Returns the value if it is not null, throws an exception otherwise */
    @JvmStatic
    fun <T> requireValue(value: T?): T {
        // A null value throws NullPointerException here instead of returning.
        return value!!
    }
}
