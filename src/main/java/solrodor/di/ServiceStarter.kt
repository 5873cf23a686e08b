package solrodor.di

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Starts the service an intent names; the sync commands send their service intents through it.
 * Services that must wait for unlock queue the intent themselves.
 */
class ServiceStarter @Inject constructor() {

    fun start(context: Context, intent: Intent) {
        context.startService(intent)
    }
}
