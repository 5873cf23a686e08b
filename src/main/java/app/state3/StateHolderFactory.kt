/*
 * Builds a StateContainer by running both producer and the constructor on the runner.
 */
package app.state3

object StateHolderFactory {

  fun <T : Any> createStateHolder(
    producer: () -> T,
    stateRunner: StateRunner = StateRunners.defaultRunner
  ) = stateRunner.run {
    StateContainer(
      producer(), stateRunner
    )
  }
}
