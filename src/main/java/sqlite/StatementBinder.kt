package sqlite

/**
 * Binder class for binding parameters in SQL statements.
 */
interface StatementBinder {
    /**
     * Binds a long value to the specified index in the SQL statement.
     *
     * @param index The index at which the long value should be bound.
     * @param value The long value to bind to the SQL statement.
     */
    fun bindLong(index: Int, value: Long?)

    /**
     * Binds a string value to the specified index in the SQL statement.
     *
     * @param index The index at which the string value should be bound.
     * @param value The string value to bind to the SQL statement.
     */
    fun bindString(index: Int, value: String?)

    /**
     * Binds a double value to the specified index in the SQL statement.
     *
     * @param index The index at which the double value should be bound.
     * @param value The double value to bind to the SQL statement.
     */
    fun bindDouble(index: Int, value: Double?)

    /**
     * Binds a byte array value to the specified index in the SQL statement.
     *
     * @param index The index at which the byte array value should be bound.
     * @param value The byte array value to bind to the SQL statement.
     */
    fun bindBytes(index: Int, value: ByteArray?)
}
