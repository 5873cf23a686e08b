/*
 * Publishes snack notifications to collectors through one shared flow.
 */
package app.di.core

import com.lormevio.solrodor.model.SnackNotification
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class SnackNotifier @Inject constructor(
) : app.snack.SnackNotifier {

    /**
     * No replay and one buffer slot: an emission with no active collector is lost, and a full
     * buffer makes tryEmit fail without waiting.
     */
    private val snackFlow: MutableSharedFlow<SnackNotification> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun showSnackNotification(notification: SnackNotification) {
        snackNotifications.tryEmit(notification)
    }

    override val snackNotifications: MutableSharedFlow<SnackNotification>
        get() = snackFlow
}
