/*
 * Pairs a value with its runner; isReady defers to the gate's owner-thread check.
 */
package app.state3

import app.concurrent2.ThreadAffinity

class StateContainer<T : Any>(private val value: T, val stateRunner: StateRunner) {

  val gate = ThreadAffinity()

  fun release() {}

  fun getValue() = value

  fun isReady() = gate.isOwnerThread
}
