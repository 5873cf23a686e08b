/*
 * Four stateless commands for a connection: start, stop, retry and cancel.
 */
package connection

sealed class ConnectionAction {
    object Start : ConnectionAction()
    object Stop : ConnectionAction()
    object Retry : ConnectionAction()
    object Cancel : ConnectionAction()
}
