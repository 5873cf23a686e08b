/*
 * Holds the shared single-thread runner that state holders use by default.
 */
package app.state3

object StateRunners {

  val defaultRunner: StateRunner = SingleThreadStateRunner()
}
