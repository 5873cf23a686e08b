/*
 * Contract for posting snack notifications and exposing them as a shared flow to collectors.
 */
package app.snack

import com.lormevio.solrodor.model.SnackNotification
import kotlinx.coroutines.flow.SharedFlow

interface SnackNotifier {
    fun showSnackNotification(snackNotification: SnackNotification)

    val snackNotifications: SharedFlow<SnackNotification>
}
