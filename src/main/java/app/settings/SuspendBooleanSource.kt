/*
 * A boolean flag read through a suspending call, whose result may also be null.
 */
package app.settings

interface SuspendBooleanSource {
    suspend fun awaitFlag(): Boolean?
}
