/*
 * Abstracts a single value slot that is written and read back.
 */
package app.model.resource

interface Register<T> {
    fun write(value: T)
    fun read(): T
}
