/*
 * Supplies a SuspendBooleanSource whose awaitFlag returns false at once, never null.
 */
package app.settings

import javax.inject.Inject

class NoOpFlagSource @Inject constructor() : SuspendBooleanSource {
    override suspend fun awaitFlag(): Boolean = false
}
