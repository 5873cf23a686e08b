/*
 * A shared Locked or Unlocked state whose changes are pushed to registered Listener objects.
 */
package com.lanrilor.integration.app

interface AppState {
    enum class State {
        Locked,
        Unlocked
    }

    interface Listener {
        fun onStateChanged(state: State)
    }

    fun set(state: State)
    fun get() : State
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun observe(listener: Listener)
}
