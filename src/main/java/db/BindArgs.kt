/*
 * Collects values bound to a statement in call order and ignores the index argument. takeValues
 * returns a copy and clears the list, so the next statement starts empty.
 */
package db

import sqlite.StatementBinder

class BindArgs : StatementBinder {
    val values = mutableListOf<Any?>()
    fun takeValues(): List<Any?> {
        val result = values.toList()
        values.clear()
        return result
    }
    override fun bindLong(index: Int, value: Long?) {
        values.add(value)
    }
    override fun bindString(index: Int, value: String?) {
        values.add(value)
    }
    override fun bindDouble(index: Int, value: Double?) {
        values.add(value)
    }
    override fun bindBytes(index: Int, value: ByteArray?) {
        values.add(value)
    }
}
