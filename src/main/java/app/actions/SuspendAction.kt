/*
 * A single unit of work run as a suspending call through perform.
 */
package app.actions

interface SuspendAction {
    suspend fun perform()
}
