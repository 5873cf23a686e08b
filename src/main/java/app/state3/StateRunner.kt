/*
 * Runs a block and hands its result straight back to the caller.
 */
package app.state3

interface StateRunner {
  fun <R> run(block: () -> R): R
}
