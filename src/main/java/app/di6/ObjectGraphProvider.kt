/*
 * Gives access to the root object graph that ObjectGraphController holds and shares.
 */
package app.di6

import app.injectors.ObjectGraphRoot

interface ObjectGraphProvider {
    fun getRootGraph(): ObjectGraphRoot
}
