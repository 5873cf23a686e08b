/*
 * Closeable SQL driver: queries return a Cursor2, statements return nothing. Both take an optional
 * binder lambda. Nested b_2 declares a version and two driver callbacks, one given old and new
 * versions.
 */
package sqlite

import java.io.Closeable
import com.squareup.sqldelight.Transacter

interface SqlDriver: Closeable {
    interface b_2 {
        val version: Int

        fun a(driver: SqlDriver)

        fun b(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int,
        )
    }

    /**
     * The binder defaults to null, so calls without bound values can omit it.
     */
    fun executeQuery(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (StatementBinder.() -> Unit)? = null,
    ): Cursor2

    fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (StatementBinder.() -> Unit)? = null,
    )

    fun O0(): Transacter.Transaction

    fun e1(): Transacter.Transaction?
}
