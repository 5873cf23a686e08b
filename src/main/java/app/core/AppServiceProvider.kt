package app.core

/**
 * An application that hands out its dependency graph.
 */
interface AppServiceProvider {
    fun getServiceHolder(): ServiceHolder
}
