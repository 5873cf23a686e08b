/*
 * Gives callers on any thread access to a container's value. When the container reports ready, the
 * work runs inline; otherwise it goes through the container's runner while the caller waits.
 */
package app.state3

open class StateHandle<T : Any>(private val stateHolder: StateContainer<T>) {

  constructor(producer: () -> T) : this(StateHolderFactory.createStateHolder(producer))

  fun <R> withState(block: (T) -> R) = if (stateHolder.isReady()) {
    block(stateHolder.getValue())
  } else {
    stateHolder.stateRunner.run {
      block(stateHolder.getValue())
    }
  }

  fun commit() {
    if (stateHolder.isReady()) {
      stateHolder.release()
    } else {
      stateHolder.stateRunner.run {
        stateHolder.release()
      }
    }
  }

  /**
   * Fork is refused unless ready, and the new container shares this container's runner.
   */
  fun <R : Any> fork(r: R): StateContainer<R> {
    return if (stateHolder.isReady()) {
      StateContainer(r, stateHolder.stateRunner)
    } else throw IllegalStateException("Must fork state from the state thread")
  }
}
