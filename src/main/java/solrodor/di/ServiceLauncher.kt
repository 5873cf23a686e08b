package solrodor.di

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Launches the service an intent names, as the sync manager does for the flagged-items service.
 * Services that must wait for unlock queue the intent themselves.
 */
class ServiceLauncher @Inject constructor() {

    fun launch(context: Context, intent: Intent) {
        context.startService(intent)
    }
}
